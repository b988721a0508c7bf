/*
 * Hosts a teacher's course screen: a ViewPager2 with two pages, an inner class fragment and a
 * leave-message fragment, driven by a DslTabLayout. initData creates the pager adapter from the
 * host activity, fills the page list, and installs ViewPager2Delegate for each tab layout in
 * tabLayoutList so tabs and pages follow each other. initView sets the toolbar: the right icon
 * opens TeacherClassScheduleActivity and the back button calls LiveMainActivity.setReturnFind. The
 * host must be a FragmentActivity, and for the back button a LiveMainActivity, or the casts throw.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.live.activity.LiveMainActivity
import com.ixrelin.multiartplatform.live.activity.TeacherClassScheduleActivity
import com.ixrelin.multiartplatform.live.presenter.LiveTeacherClassPresenter
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.mirinor.baselibrary.base.BaseMvpFragment
import kotlinx.android.synthetic.main.frag_live_teacher_class.*

class LiveTeacherClassFragment : BaseMvpFragment<LiveTeacherClassPresenter>() {

    var smartPagerAdapter: MainAdapter? = null

    // Tab layouts bound to the pager; the contains check in initData keeps dlTab from being added
    // twice if initData runs again.
    val tabLayoutList = mutableListOf<DslTabLayout>()

    //创建空List
    private val fragmentList: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }

    override fun getResId(): Int {
        return R.layout.frag_live_teacher_class
    }

    override fun getPresenter(): LiveTeacherClassPresenter {
        return LiveTeacherClassPresenter()
    }

    override fun initImmersionBar() {
    }


    override fun initData() {
        // The adapter is built from the host activity, not from this fragment, so it takes the
        // activity's fragment manager and lifecycle.
        smartPagerAdapter = MainAdapter(activity as FragmentActivity)
        vpMoneyContent.adapter = smartPagerAdapter
        val liveTeacherClassInnerFragment = LiveTeacherClassInnerFragment()
        fragmentList.add(liveTeacherClassInnerFragment)
        fragmentList.add(TeacherLeaveMsgFragment())
        // The fragment list is handed over after the adapter is attached to the pager.
        smartPagerAdapter?.fragments = fragmentList

        if (!tabLayoutList.contains(dlTab)) {
            tabLayoutList.add(dlTab)
        }
        // Each tab layout in the list gets its own delegate linking it to the same pager.
        for (layout in tabLayoutList) {
            ViewPager2Delegate.install(vpMoneyContent, layout)
        }
    }

    override fun initView(view: View?) {
        tvTitle.text = "课程"
        rlytRight.visibility = View.VISIBLE
        ivRight.setImageResource(R.mipmap.icon_class_list)

        ivRight.setOnClickListener {
            startActivity(
                this,
                null,
                TeacherClassScheduleActivity::class.java
            )
        }
        // Casts the host to LiveMainActivity; any other host throws ClassCastException when back
        // is tapped.
        toolbar_back.setOnClickListener {
            (activity as LiveMainActivity).setReturnFind()
        }

    }

    // No view ids are handled here beyond what the base class does.
    override fun onClick(v: View?) {
        super.onClick(v)
    }

}
