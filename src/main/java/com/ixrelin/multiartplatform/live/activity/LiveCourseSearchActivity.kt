/*
 * Runs the live-course search screen. Typing in the field waits 100 ms, then asks the presenter
 * for matching suggestions and shows them in rlv_search_result. A search starts from the keyboard
 * search key, the search button, a suggestion or a history chip. Each start hides history and
 * suggestions, shows the tab strip and pager, saves the keyword to local history and preferences,
 * and calls the presenter's getSearchList. The presenter calls back getSearchListSuccess or
 * getSearchResultSuccess, which build the two-tab pager or fill the suggestion list. History lives
 * under mSearchTag through mSaveUtils and is reloaded in onResume.
 */
package com.ixrelin.multiartplatform.live.activity

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.listener.OnTabSelectListener
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.LiveSearchEventFragmentAdapter
import com.ixrelin.multiartplatform.live.adapter.SearchResultAdapter
import com.ixrelin.multiartplatform.live.adapter.SearchTabAdapter
import com.ixrelin.multiartplatform.live.entity.SearchResultBean
import com.ixrelin.multiartplatform.live.entity.SearchTabEntity
import com.ixrelin.multiartplatform.live.presenter.LiveCourseSearchPresenter
import com.ixrelin.multiartplatform.live.utils.SharePreUtils
import com.ixrelin.multiartplatform.utils.ShapePSaveRecordUtils
import com.ixrelin.multiartplatform.widget.FlowLayoutManager
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_live_course_search.*

class LiveCourseSearchActivity : BaseMvpActivity<LiveCourseSearchPresenter>() {

    // Set in initData. The history methods and the clear dialog use it with !!, so they must run
    // after initData.
    private var mSaveUtils: ShapePSaveRecordUtils? = null
    private  val searchTabAdapter by lazy { SearchTabAdapter() }
    private val searchResultAdapter by lazy { SearchResultAdapter() }
    // Key for reading and writing the history list, also passed to the ShapePSaveRecordUtils
    // constructor.
    private var mSearchTag = "liveCourseSearch"
    // Trimmed keyword from the last keyboard search action. The history chip click saves this
    // value again.
    private var mSearch = "";//关键词
    // Holds the stored history as entities. Chip clicks index into it by adapter position, so it
    // must match what the adapter shows.
    private var mTabEntitys: MutableList<SearchTabEntity> = ArrayList()
    // The no-argument Handler binds to the looper of the thread that builds the activity, so
    // delayRun runs on the UI thread.
    private val handler = Handler()
    // Reads the field when it fires, not when it is posted, so the request carries the text
    // present after the last edit.
    private val delayRun =  Runnable(){
        getSearchResult(et_search.text.toString(), "all", 1,"true")
    }

    override fun getPresenter(): LiveCourseSearchPresenter {
        return LiveCourseSearchPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_live_course_search

    }

    // The saver must exist before any history read, and both lists must be wired before the
    // listeners that show them.
    override fun initData() {
        mSaveUtils = ShapePSaveRecordUtils(this, mSearchTag)
        initSearchRecord()
        initSearchResult()
        loadMain()

    }

    private fun loadMain() {
        // A blank or whitespace-only entry shows a toast and consumes the action. Otherwise the
        // screen switches to the tab view, the keyword is recorded, the keyboard is hidden and the
        // search is requested.
        et_search.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                if (TextUtils.isEmpty(v.text.toString().trim())){
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show()
                    return@OnEditorActionListener true
                }
                llyt_message_record.visibility = View.GONE
                rlv_search_result.visibility = View.GONE
                slidingTabs.visibility = View.VISIBLE
                vp_message_event.visibility = View.VISIBLE
                mSearch = v.text.toString().trim()
                saveSearchRecord(mSearch)
                val view = this.currentFocus
                if (view != null) {   //强制隐藏当前的软键盘
                    (getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager).hideSoftInputFromWindow(
                        view.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
                // The preference group is cleared before writing, so only the newest keyword
                // remains under "mSearch".
                SharePreUtils.clearSharefs("userSearchinfo",this)
                SharePreUtils.saveUserSearchInfo(mSearch, "mSearch",this)
                getSearchList(mSearch)
                return@OnEditorActionListener true
            }
            // Other editor actions are not consumed, so default handling still applies.
            false
        })
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Each edit cancels the pending request and posts a new one. Typing "abc" quickly
            // sends one request for "abc", not three. Calls to setText also land here, and
            // clearing the field schedules a request with an empty name.
            override fun afterTextChanged(s: Editable) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟任务
                    handler.removeCallbacks(delayRun)

                }
                handler.postDelayed(delayRun, 100)
            }

        })
    }

    private fun initSearchResult() {
        val manager = LinearLayoutManager(this)
        rlv_search_result.layoutManager = manager
        rlv_search_result.adapter = searchResultAdapter
        // A suggestion click copies its text into the field and then runs the same submit steps as
        // the search button.
        searchResultAdapter.setOnItemClickListener { adapter, view, position ->
            et_search.setText(searchResultAdapter.getItem(position)?.content)
            llyt_message_record.visibility = View.GONE
            rlv_search_result.visibility = View.GONE
            // The setText above has just posted delayRun. Removing it stops getSearchResult from
            // showing the suggestion list again over the tabs.
            handler.removeCallbacks(delayRun)
            slidingTabs.visibility = View.VISIBLE
            vp_message_event.visibility = View.VISIBLE
            val search = et_search.text.toString().trim()
            saveSearchRecord(search)
            SharePreUtils.clearSharefs("userSearchinfo",this)
            SharePreUtils.saveUserSearchInfo(search, "mSearch",this)
            val v = this.currentFocus
            //强制隐藏当前的软键盘
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                v!!.windowToken,    InputMethodManager.HIDE_NOT_ALWAYS
            )
            // The request sends the suggestion's content as it is, while history gets the trimmed
            // field text.
            getSearchList(searchResultAdapter.getItem(position)?.content!!)
        }

    }

    private fun initSearchRecord() {
        val manager = FlowLayoutManager()
        rlv_search_record.layoutManager = manager
        rlv_search_record.adapter = searchTabAdapter
        // A history chip click puts the chip's name in the field, cancels the debounce that
        // setText posted, stores the name in preferences and requests it.
        searchTabAdapter.setOnItemClickListener { adapter, view, position ->
                //关键词
            if (!mSearch.equals(" ", true) || !TextUtils.isEmpty(mSearch)) {
                saveSearchRecord(mSearch)
                et_search.setText(mTabEntitys[position].search_name)
                handler.removeCallbacks(delayRun)
                llyt_message_record.visibility = View.GONE
                rlv_search_result.visibility = View.GONE
                slidingTabs.visibility = View.VISIBLE
                vp_message_event.visibility = View.VISIBLE
                val searchName = mTabEntitys[position].search_name
                SharePreUtils.clearSharefs("userSearchinfo",this)
                SharePreUtils.saveUserSearchInfo(searchName!!, "mSearch",this)
                getSearchList(searchName!!)
            }
        }

    }

    // History is read again on every resume, so the chips match what is stored.
    override fun onResume() {
        super.onResume()
        getSearchRecord()
    }

    // Rebuilds mTabEntitys from the stored list. If the store holds ["b","a"], chips b and a
    // appear, the delete button shows and "no record" hides. An empty or null store empties the
    // adapter and shows the "no record" text.
    private fun getSearchRecord() {


        val dataList = mSaveUtils!!.getDataList(mSearchTag)
        if (dataList != null && dataList.size > 0) {
            tv_no_record.visibility = View.GONE
            mTabEntitys.clear()
            var i = 0
            val size = dataList.size
            while (i < size) {
                var entity = SearchTabEntity()
                entity.search_name = dataList[i]
                mTabEntitys.add(entity)
                i++
            }
            if (mTabEntitys.size > 0) {
                tv_delete_search.visibility = View.VISIBLE
                searchTabAdapter.setList(mTabEntitys)
            } else {
                tv_delete_search.visibility = View.GONE
            }
        } else {
            mTabEntitys.clear()
            searchTabAdapter.setList(mTabEntitys)
            tv_no_record.visibility = View.VISIBLE
            tv_delete_search.visibility = View.GONE
        }

    }

    // All four views send their clicks to this activity's onClick.
    override fun initView() {
        iv_back.setOnClickListener(this)
        tv_search.setOnClickListener(this)
        tv_delete_search.setOnClickListener(this)
        iv_clear_icon.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_clear_icon -> {
                et_search.setText("")
            }
            // Only an empty field is rejected here. Whitespace-only text passes, trims to "", is
            // skipped by saveSearchRecord and is still sent to getSearchList.
            R.id.tv_search -> {
                if (TextUtils.isEmpty(et_search.text.toString())) {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show()
                    return
                }
                llyt_message_record.visibility = View.GONE
                rlv_search_result.visibility = View.GONE
                slidingTabs.visibility = View.VISIBLE
                vp_message_event.visibility = View.VISIBLE
                //关键词
                val search = et_search.text.toString().trim()
                saveSearchRecord(search)
                SharePreUtils.clearSharefs("userSearchinfo",this)
                SharePreUtils.saveUserSearchInfo(search, "mSearch",this)
                getSearchList(search)
            }
            R.id.tv_delete_search -> {
                openDialog()
            }
        }
    }

    // History keeps at most 10 keywords, newest first. An empty keyword is ignored, and a keyword
    // already present stays where it is.
    private fun saveSearchRecord(search: String) {
        if (search.isEmpty()) {//如果传的一个空值不进来
            return
        }
        var dataList: MutableList<String>? =
            mSaveUtils!!.getDataList(mSearchTag)
        if (dataList == null) {
            dataList = ArrayList()
        }
        if (dataList.size > 0) {
            var i = 0
            val size = dataList.size
            while (i < size) {
                val item = dataList[i]
                // Exact, case-sensitive comparison. "Art" and "art" are stored as two entries.
                if (search == item) {
                    return
                }
                i++
            }
        }
        // Ten stored items [j..a] plus a new "k" drop "a", leaving [k, j..b], still 10 entries.
        if (dataList.size >= 10) {
            dataList.removeAt(dataList.size - 1)
        }
        val list: MutableList<String> = ArrayList()
        list.add(search)
        list.addAll(dataList)
        mSaveUtils!!.setDataList(mSearchTag, list)
    }

    //获取关键匹配词
    private fun getSearchList(search: String) {
        // Only the keyword goes under "name". Paging is not sent for this request.
        val map = HashMap<String, String>()
        map["name"] = search
        mPresenter!!.getSearchList(map)
    }

    //获取关键匹配词 接口返回
    fun getSearchListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        initTab()
    }

    //tab 初始化
    private fun initTab() {
        val tabs = ArrayList<String>()
        tabs.add("课程")
        tabs.add("团队")
        initViewPager(tabs)
    }

    // Each call creates a new fragment adapter and adds another page-change listener to the same
    // pager.
    private fun initViewPager(titles: MutableList<String>) {
        //将fragment装进列表中
        val adapter = LiveSearchEventFragmentAdapter(supportFragmentManager, this, titles)
        // The limit equals the tab count, 2 here, so both pages stay alive and are not rebuilt
        // when switching tabs.
        vp_message_event.offscreenPageLimit = titles.size
        vp_message_event.adapter = adapter
        //将ViewPager和TabLayout绑定
        slidingTabs.setViewPager(vp_message_event)
        //监听TabLayout Tab变化
        slidingTabs.setOnTabSelectListener(object : OnTabSelectListener {
            // Both tabs get the same styling: the selected title goes to 15sp and both colours are
            // applied again.
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    slidingTabs.getTitleView(position).textSize = 15f
                    slidingTabs.setTextSelectColor(resources.getColor(R.color.textFF5380))
                    slidingTabs.setTextUnselectColor(resources.getColor(R.color.mainTextColor))
                }
                if (position == 1) {
                    slidingTabs.getTitleView(position).textSize = 15f
                    slidingTabs.setTextSelectColor(resources.getColor(R.color.textFF5380))
                    slidingTabs.setTextUnselectColor(resources.getColor(R.color.mainTextColor))
                }
            }

            override fun onTabReselect(position: Int) {}
        })
        //注册界面滑动监听
        vp_message_event.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {
                if (state == 0) {
                    slidingTabs.getTitleView(state).textSize = 15f
                    slidingTabs.setTextSelectColor(resources.getColor(R.color.textFF5380))
                    slidingTabs.setTextUnselectColor(resources.getColor(R.color.mainTextColor))
                }
                if (state == 1) {
                    slidingTabs.getTitleView(state).textSize = 15f
                    slidingTabs.setTextSelectColor(resources.getColor(R.color.textFF5380))
                    slidingTabs.setTextUnselectColor(resources.getColor(R.color.mainTextColor))
                }
            }
        })
        // Initial look: every title at 14sp and the first, selected by default, at 15sp.
        val titleView = slidingTabs.getTitleView(0) as TextView
        slidingTabs.setTextsize(14f)
        titleView.textSize = 15f
        slidingTabs.setTextSelectColor(resources.getColor(R.color.textFF5380))
        slidingTabs.setTextUnselectColor(resources.getColor(R.color.mainTextColor))
    }


    //搜索列表
    private fun  getSearchResult(keyword:String,scope:String,page:Int,flag:String){
        llyt_message_record.visibility = View.GONE
        rlv_search_result.visibility = View.VISIBLE
        val map = HashMap<String,String>()
        map["name"] = keyword
        map["current"] = "1"
        map["size"] = "10"
        mPresenter!!.getSearchResult(map)

    }

    //搜索列表
    fun getSearchResultSuccess(v2GeneralResult: V2GeneralResult<*>?){
        try{
            val searchResults = v2GeneralResult?.result
            // The cast does not check element types. A null or non-list result throws here, is
            // caught and logged, and the list keeps its earlier items.
            searchResultAdapter.setList(searchResults as MutableList<SearchResultBean>)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }


    // Asks for confirmation. On OK the dialog closes, stored history is cleared, the chip list is
    // reloaded and rewired, the chip view hides and a toast confirms.
    private fun openDialog() {
        MessageDialog.show(this, null, "是否要清空所有搜索记录", "确定", "取消", "")
            .setButtonOrientation(LinearLayout.HORIZONTAL).setOnOkButtonClickListener(
                OnDialogButtonClickListener { baseDialog, v ->
                    baseDialog.doDismiss()
                    mSaveUtils!!.clearList(mSearchTag)
                    // With the store empty, this empties the adapter, shows the "no record" text
                    // and hides the delete button.
                    getSearchRecord()
                    initSearchRecord()
                    rlv_search_record.visibility = View.GONE
                    Toast.makeText(this, "已清空", Toast.LENGTH_SHORT).show()
                    true
                })
    }


    // Errors from the presenter change nothing, so the screen keeps its current view.
    fun getSearchListError(simpleResponse: V2SimpleResponse?) {
    }

    // A failed suggestion request leaves the list as it was.
    fun getSearchResultError(simpleResponse: V2SimpleResponse?) {
    }


}
