/*
 * Hosts three recommendation pages in a ViewPager2 with a linked DslTabLayout. It opens on the
 * page MainActivity.indexTwo asks for and follows page changes requested over RxBus. On every page
 * change it posts a PauseVideoEvent. The event carries true only while the main screen is on page
 * 1 and this pager is on page 1, the short video tab. The RxBus subscription is held in
 * itemClickDisposable and released in onDestroyView.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.MainItemClickEvent
import com.ixrelin.multiartplatform.home.activity.MainActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.ixrelin.multiartplatform.wisdom.entity.PauseVideoEvent
import com.ixrelin.multiartplatform.wisdom.presenter.YizhihuiPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.frag_yizhihui.*

/**
 * 描述：易智慧
 */
class YizhihuiFragment : BaseMvpFragment<YizhihuiPresenter>() {
    // Updated only while MainActivity.mainSelectPage is 1.
    var currentSelectPage = 0

    var smartPagerAdapter: MainAdapter? = null

    // Holds dlTab at most once, so each tab layout is linked to the pager a single time.
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList()

    private val fragmentList: MutableList<Fragment> by lazy { ArrayList() }

    private var itemClickDisposable: Disposable? = null

    override fun getResId(): Int = R.layout.frag_yizhihui

    override fun getPresenter(): YizhihuiPresenter = YizhihuiPresenter()

    override fun initView(view: View?) {}

    override fun initData() {
        smartPagerAdapter = MainAdapter(activity as FragmentActivity)
        vpMoneyContent.adapter = smartPagerAdapter

        // Adding order fixes page indices 0, 1 and 2. onPageSelected relies on index 1 being the
        // short video page.
        fragmentList?.add(RecommendedMarketingCourseListFragment())//推荐营销课
        fragmentList?.add(RecommendedShortVideoFragment())//推荐短视频
        fragmentList?.add(RecommendedProjectToJoinListFragment())//项目入驻（对接资源）

        smartPagerAdapter?.fragments = fragmentList

        tabLayoutList?.let { list ->
            val tabLayout = dlTab
            if (!list.contains(tabLayout)) {
                list.add(tabLayout)
            }
        }

        tabLayoutList?.let { list ->
            for (tabLayout in list) {
                // Links each collected tab layout to vpMoneyContent so tab taps and page swipes
                // follow each other.
                ViewPager2Delegate.install(vpMoneyContent, tabLayout)
            }
        }

        (activity as MainActivity).indexTwo?.let {
            // indexTwo is converted with toInt() and applied without animation, before the
            // page-change callback is registered.
            vpMoneyContent.setCurrentItem(it.toInt(), false)
        }

        vpMoneyContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // When the main screen is on another page, the event is always false, whatever tab
                // this pager shows.
                if ((activity as MainActivity).mainSelectPage == 1) {
                    currentSelectPage = position
                    if (currentSelectPage == 1) {
                        RxBus.getDefault().post(PauseVideoEvent(true))
                    } else {
                        RxBus.getDefault().post(PauseVideoEvent(false))
                    }
                } else {
                    RxBus.getDefault().post(PauseVideoEvent(false))
                }
            }
        })

        //接收RXBus广播
        itemClickDisposable?.dispose()
        itemClickDisposable = RxBus.getDefault().toObservable(MainItemClickEvent::class.java).subscribe {
            val event = it as MainItemClickEvent
            // Only events with index 1 move this pager, jumping straight to the event's indexTwo
            // page.
            if (event.index == 1) {
                // The subscription is disposed when the view is destroyed or initData runs again.
                vpMoneyContent.setCurrentItem(event.indexTwo, false)
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the field lets a later initData start without an active subscription.
        itemClickDisposable?.dispose()
        itemClickDisposable = null
        super.onDestroyView()
    }
}
