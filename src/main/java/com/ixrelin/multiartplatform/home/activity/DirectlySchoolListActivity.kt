/*
 * Shows a paged, searchable list of shops, titled by the "type" extra. Refresh, search, clear and
 * load-more each set mCurrentPage, and sometimes keyWords, then call getListData, which sends
 * name, location, page and type to the presenter. getDataListSuccess and getDataListError handle
 * the results: they replace or extend mDataList, or switch to the empty view. getListData and item
 * clicks both read mType, which only initView sets.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.SchoolListAdapter
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.home.presenter.DirectlySchoolListPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_directly_school_list.*

class DirectlySchoolListActivity : BaseMvpActivity<DirectlySchoolListPresenter>() {
    override fun getPresenter(): DirectlySchoolListPresenter {
        return DirectlySchoolListPresenter()
    }

    var bundle: Bundle? = null
    // Null until the first non-empty response; page 1 replaces the reference with the response's
    // list and later pages append to it.
    private var mDataList: MutableList<ShopInfoBean> ? = null

    private val schoolListAdapter: SchoolListAdapter by lazy {
        SchoolListAdapter()
    }
    private var mCurrentPage = 1
    override fun initData() {
        rlvList.adapter = schoolListAdapter
        // The list is still null here, before any response has arrived.
        schoolListAdapter?.setList(mDataList)
        // A tap passes the tapped shop's id and the current mType to the detail screen; position
        // indexes mDataList, the same list last given to the adapter.
        schoolListAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle!!.putString(
                "id",
                mDataList?.get(position)?.id
            )
            if(bundle!=null){
                bundle!!.putInt(
                    "type",
                    mType!!
                )
            }
            startActivity(
                this,
                bundle,
                DirectlySchoolDetailActivity::class.java
            )
        }
        // Pull-to-refresh goes back to page 1 and turns load-more on again, since an earlier empty
        // page may have turned it off.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            stfLayout.setEnableLoadMore(true)
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // The page is advanced before the query; if that page comes back empty,
            // getDataListSuccess steps it back.
            mCurrentPage++
            getListData()
        }

        mCurrentPage = 1
        getListData()

        //进行搜索操作的时候调用此方法
        etMainFindSearch.setSingleLine()
        etMainFindSearch.setLines(1)
        // A single-line field with the search IME action, so the keyboard's action key triggers
        // the search below.
        etMainFindSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        etMainFindSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the search action; any other action returns false and is
                // left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mCurrentPage = 1
                    stfLayout.setEnableLoadMore(true)
                    // Paging keeps this keyword until the next search.
                    keyWords = etMainFindSearch.text.toString()
                    getListData()
                    return true
                }
                return false
            }
        })

        // Returning false lets touches reach the field's own handling.
        etMainFindSearch.setOnTouchListener { v, event ->
            false
        }
        // Clearing empties both the field and keyWords, then reloads page 1 with an empty name.
        rlClearEdt.setOnClickListener {
            etMainFindSearch.text.clear()
            mCurrentPage = 1
            stfLayout.setEnableLoadMore(true)
            keyWords = ""
            getListData()
        }

    }

    // Sent as "name" on every page request. Only search and clear change it, so refresh and
    // load-more keep the last searched term.
    var keyWords = ""
    private fun getListData() {
        // The stored location is sent as string lat/lon with each request.
        val latitude = PreferenceProvider.getLatitude()
        val longitude = PreferenceProvider.getLongitude()
        var map = HashMap<String,String>()
        map["name"]= keyWords.toString()
        map["lat"] = latitude.toString()
        map["lon"] = longitude.toString()
        map["pageIndex"] = mCurrentPage.toString()
        // Pages hold 10 items and pageIndex starts at 1. For example, after a refresh, three
        // load-mores ask for pageIndex 4.
        map["pageSize"] = "10"
        map["type"] = mType.toString()
        mPresenter.getDataList(map)

    }


    // 1 selects the directly-run-school title and anything else the wisdom-store title; the value
    // is also sent in queries and passed to the detail screen.
    var mType: Int?=0
    override fun initView() {
        // If the extra is missing, Bundle.getInt gives 0, which shows the wisdom-store title.
        mType = mBundle.getInt("type")
        rlytRight.visibility = View.GONE
        if(1== mType){
            tvTitle.text = resources.getString(R.string.strDirectlySchool)
        }else{
            tvTitle.text = resources.getString(R.string.strWisdomStore)
        }
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    override fun getResId(): Int {
        return R.layout.activity_directly_school_list
    }

    // Non-empty data replaces the list on page 1 and is appended on later pages. Empty data on
    // page 1 shows the empty view. On a later page it turns off load-more, undoes the increment
    // and shows a toast. Example: page 3 comes back empty, so mCurrentPage returns to 2 until a
    // refresh, search or clear.
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ShopInfoBean>>) {
        // The list is shown first; the empty branch may hide it again through showEmptyView.
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        if (detailInfoBean.data != null && detailInfoBean.data!!.isNotEmpty()) {
            if (mCurrentPage == 1){
                mDataList = detailInfoBean.data
            }else{
                mDataList?.addAll(detailInfoBean.data!!)
            }
        } else {
            if (mCurrentPage == 1){
                showEmptyView()
            }else{
                stfLayout.setEnableLoadMore(false)
                mCurrentPage--
                toast(R.string.strAlreayLoadComplete)
            }
        }

        // The adapter is given the list again on every response, even when nothing changed.
        schoolListAdapter?.setList(mDataList)
    }

    // On error, loaded items stay visible past page 1. mCurrentPage is left unchanged.
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }

    // Switches to the empty layout only on page 1; on later pages it keeps the list showing.
    private fun showEmptyView() {
        if (mCurrentPage == 1){
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        }else{
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }


}
