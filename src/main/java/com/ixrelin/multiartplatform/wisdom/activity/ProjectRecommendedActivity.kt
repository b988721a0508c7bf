/*
 * Shows a static project introduction page: initView sets the toolbar title from a string resource
 * and the back button finishes the activity. initData does nothing, and the presenter is created
 * but not called here.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.widget.RelativeLayout
import android.widget.TextView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.wisdom.presenter.ProjectRecommendedPresenter

class ProjectRecommendedActivity:BaseMvpActivity<ProjectRecommendedPresenter>() {
    override fun getPresenter(): ProjectRecommendedPresenter {
        return ProjectRecommendedPresenter()
    }

    override fun initData() {

    }

    override fun getResId(): Int {
        return R.layout.activity_project_recommended
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strProjectIntroduction)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            finish()
        }
    }

}
