/*
 * Displays search results as five tabbed pages in a ViewPager2, each one a
 * MainSearchContentFragment seeded with the keyword from the bundle. initData sets a dark status
 * bar font, fills the adapter's list, links the DslTabLayout to the pager through
 * ViewPager2Delegate, and selects the tab given by "position". A new search typed here is not sent
 * to the fragments directly; it is posted as a SearchKeyWordsEvent on RxBus.
 */
package com.ixrelin.multiartplatform.home.activity

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainSearchAdapter
import com.ixrelin.multiartplatform.home.entity.SearchKeyWordsEvent
import com.ixrelin.multiartplatform.home.fragment.MainSearchContentFragment
import com.ixrelin.multiartplatform.home.presenter.MainSearchPresenter
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import kotlinx.android.synthetic.main.activity_main_search_content.*

/**
 * 主要功能：信息流搜索内容
 */
class MainSearchContentActivity : BaseMvpActivity<MainSearchPresenter>() {

    override fun getResId(): Int {
        return R.layout.activity_main_search_content
    }

    override fun getPresenter(): MainSearchPresenter {
        return MainSearchPresenter()
    }

    private var titleList: MutableList<String>? = null
    private var fragmentList: MutableList<androidx.fragment.app.Fragment>? = null

    var smartPagerAdapter: MainSearchAdapter? = null
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList()
    var keyWords = ""

    override fun initData() {
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.init()
        mImmersionBar!!.init()
        // The keyword is empty when the bundle has none.
        keyWords = mBundle.getString("keyWords","")
        smartPagerAdapter = MainSearchAdapter(this)
        vpMoneyContent.adapter = smartPagerAdapter

        titleList = ArrayList()
        titleList?.add("商铺")
        titleList?.add("店铺商品")
        titleList?.add("短视频")
        titleList?.add("项目加盟")
        titleList?.add("营销课程")
        fragmentList = ArrayList()
        // One fragment per title, in the same order. The fragment's search types are 0 campus,
        // 1 goods, 2 activity, 3 short video, 4 project, 5 course; activity has no tab, so tabs from
        // 2 on take the type after it. Every fragment starts with the keyword passed in.
        for (index in titleList!!.indices) {
            fragmentList?.add(MainSearchContentFragment.newInstance(if (index < 2) index else index + 1,"$keyWords"))
        }
        smartPagerAdapter?.list = fragmentList!!


        // The contains check keeps dlTab in the list only once, so the loop below installs the
        // delegate for it a single time per pass.
        if (!tabLayoutList.contains(dlTab)) {
            tabLayoutList.add(dlTab)
        }
        for (layout in tabLayoutList) {
            ViewPager2Delegate.install(vpMoneyContent, layout)
        }
        // getInt without a default gives 0 when "position" is missing. MainSearchActivity always
        // sends 0, so its searches open on the first tab, 商铺.
        index = mBundle.getInt("position",)
        dlTab.setCurrentItem(index!!, true, false)
        etFindSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etFindSearch)
                    // The trimmed text updates keyWords and is the payload of the event; for
                    // example, "  tea " becomes "tea". The pages are not rebuilt here.
                    keyWords = v?.text.toString().trim()
                    RxBus.getDefault().post(SearchKeyWordsEvent(v?.text.toString().trim()))
                    return true
                }
                return false
            }
        })
    }

    // Hides the keyboard the same way as in MainSearchActivity, keyed to the given view's window
    // token.
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Starting tab index, set from the bundle in initData before it is used.
    var index :Int?=0
    override fun initView() {
        toolbar_back.setOnClickListener { onBackPressed() }
    }
}
