/*
 * Hosts the marketing course home screen. initView sets up the toolbar: the right slot is hidden,
 * the title comes from a string resource, and back finishes the screen. initData places a
 * RecommendedMarketingCourseListFragment into the container, and that fragment supplies the
 * screen's content.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.wisdom.fragment.RecommendedMarketingCourseListFragment
import com.ixrelin.multiartplatform.wisdom.presenter.MarketingClassMainPresenter

/**
 * 营销课程-主页
 */
class MarketingClassMainActivity : BaseMvpActivity<MarketingClassMainPresenter>() {

    override fun getPresenter(): MarketingClassMainPresenter {
        return MarketingClassMainPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_marketing_class_main
    }

    override fun initData() {
        // The fragment is added into framlyt_container without a back stack entry, so pressing
        // back leaves the activity instead of removing the fragment.
        supportFragmentManager.beginTransaction().add(
            R.id.framlyt_container,
            RecommendedMarketingCourseListFragment()
        ).commit()
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.GONE
        // The right label gets its text even though its parent slot was just set to GONE, so it is
        // not shown.
        findViewById<TextView>(R.id.tvRight).text = getText(R.string.tabMine)
        findViewById<TextView>(R.id.tvTitle).text =
            resources.getString(R.string.strMarketingCourse)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
    }
}
