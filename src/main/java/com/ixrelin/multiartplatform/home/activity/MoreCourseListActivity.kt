/*
 * Shows a tabbed list of courses for one id passed in the launch bundle. initData reads the id,
 * wires a ViewPager2 to a MainAdapter and to the DslTabLayout, then asks the presenter for
 * categories. The presenter answers through getComprehensiveCateListSuccess. That callback walks
 * the categories with the shared iterator field and adds one tab view and one fragment per
 * category in the same order, so tab position and page position line up. Only then does it hand
 * the fragment list to the adapter.
 */
package com.ixrelin.multiartplatform.home.activity

import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.gyf.immersionbar.ImmersionBar
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.entity.SynthesisCateBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.home.fragment.ComprehensiveCourseListFragment
import com.ixrelin.multiartplatform.home.presenter.MoreCourseListPresenter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MoreCourseListActivity : BaseMvpActivity<MoreCourseListPresenter>() {

    private val fragmentList: MutableList<Fragment> by lazy { mutableListOf() }
    var cateList: MutableList<SynthesisCateBean>? = null
    var iterator: Iterator<SynthesisCateBean>? = null
    var smartPagerAdapter: MainAdapter? = null
    val tabLayoutList = mutableListOf<DslTabLayout>()

    var strId: String? = ""

    override fun getResId(): Int {
        return R.layout.activity_more_course_list
    }

    override fun getPresenter(): MoreCourseListPresenter {
        return MoreCourseListPresenter()
    }

    override fun initData() {
        if (mBundle != null) {
            strId = mBundle.getString("id")
        }
        // finish() only schedules the close, so the pager setup and the category request below
        // still run for a blank id.
        if (StringUtils.isBlank(strId)) {
            finish()
        }
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpContent).adapter = smartPagerAdapter
        val magicIndicator = findViewById<DslTabLayout>(R.id.dlTab)
        // The contains check keeps the same tab layout from being added twice, so install below
        // runs once per layout.
        if (!tabLayoutList.contains(magicIndicator)) {
            tabLayoutList.add(magicIndicator)
        }
        findViewById<ViewPager2>(R.id.vpContent).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Reapplies the dark status bar font and the white navigation bar each time a page is
            // selected.
            override fun onPageSelected(position: Int) {
                ImmersionBar.with(this@MoreCourseListActivity)
                    .keyboardEnable(false)
                    .statusBarDarkFont(true, .2f)
                    .navigationBarColor(R.color.whiteBg)
                    .init()

            }
        })

        for (indicator in tabLayoutList) {
            ViewPager2Delegate.install(findViewById(R.id.vpContent), indicator)
        }
        getComprehensiveCateList()
    }

    private fun getComprehensiveCateList() {
        val params = hashMapOf<String, String?>()
        params["id"] = "$strId"
        mPresenter.getComprehensiveCateList(params)
    }

    /**
     * Styles one tab label as grey, 16sp, single-line, centred text. Its padding is given in dp
     * and converted to pixels: left 0, top 4, right 15, bottom 8.
     */
    private fun setTextView(tv: TextView, s: String) {
        tv.text = s
        tv.setTextColor(resources.getColor(R.color.text666666))
        tv.gravity = Gravity.CENTER
        tv.textSize = 16F
        tv.setSingleLine(true)
        tv.setPadding(
            0,
            DensityUtil.dip2px(this, 4F),
            DensityUtil.dip2px(this, 15F),
            DensityUtil.dip2px(this, 8F)
        )
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "全部课程"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun getComprehensiveCateListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<SynthesisCateBean>>) {
        this.cateList = detailInfoBean.data
        if (cateList != null) {
            if (cateList!!.isNotEmpty()) {
                // The iterator is kept in a field because tabAddView advances it itself.
                iterator = this.cateList!!.iterator()
                if (iterator!!.hasNext()) {
                    tabAddView(iterator?.next())
                }
                // Assigned after every tab and fragment is added. For example, categories A, B and
                // C give tabs A, B and C over fragments built from (strId, A.id), (strId, B.id)
                // and (strId, C.id).
                smartPagerAdapter?.fragments = fragmentList
            }
        }
    }

    /**
     * Recursive: adds the given category's tab and fragment, then calls itself with the iterator's
     * next item until the iterator is used up. The recursion depth therefore equals the category
     * count.
     */
    private fun tabAddView(cate: SynthesisCateBean?) {
        val magicIndicator = findViewById<DslTabLayout>(R.id.dlTab)
        val textView = TextView(this)
        setTextView(textView, cate?.name!!)
        magicIndicator.addView(textView)
        fragmentList?.add(ComprehensiveCourseListFragment.newInstance(strId!!, cate?.id!!))

        if (iterator != null) {
            if (iterator!!.hasNext()) {
                tabAddView(iterator!!.next())
            }
        }
    }

    fun getComprehensiveCateListError(simpleResponse: V2SimpleResponse) {

    }

}
