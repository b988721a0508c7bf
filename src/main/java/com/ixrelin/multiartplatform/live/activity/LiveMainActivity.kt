/*
 * Shows two live pages, a find page and a class page, in a ViewPager2 with swiping turned off, so
 * only the bottom navigation and setReturnFind change the page. A tap in onNavigationItemSelected
 * moves the pager. The page callback then selects the matching navigation item and tells each
 * fragment whether it is the visible one. initData also asks the presenter for the initial free
 * times of the stored user.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gyf.immersionbar.ImmersionBar
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.live.fragment.LiveClassFragment
import com.ixrelin.multiartplatform.live.fragment.LiveFindFragment
import com.ixrelin.multiartplatform.live.presenter.LiveMainPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import kotlinx.android.synthetic.main.activity_live_main.*

/**
 * 直播主页
 */

class LiveMainActivity : BaseMvpActivity<LiveMainPresenter>(), BottomNavigationView.OnNavigationItemSelectedListener {
    private val mainAdapter by lazy { MainAdapter(this) }
    // Order matters: index 0 is the find page and index 1 the class page, matching navigation_one
    // and navigation_two in both the page callback and the item listener.
    private val fragmentList by lazy { mutableListOf<Fragment>() }

    private val liveFindFragment by lazy { LiveFindFragment() }
    private val liveClassFragment by lazy { LiveClassFragment() }
    override fun getPresenter() = LiveMainPresenter()
    override fun initData() {
        //去除默认底部导航栏默认的覆盖效果
        navigation.itemIconTintList = null

        navigation.setOnNavigationItemSelectedListener(this)

        vp.adapter = mainAdapter
        fragmentList.add(liveFindFragment)
        fragmentList.add(liveClassFragment)

        mainAdapter.fragments = fragmentList

        //设置viewpager预加载页数为1
        vp.offscreenPageLimit = 1
        //设置viewpager禁止滑动
        vp.isUserInputEnabled = false

        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (index in fragmentList.indices) {
                    // Only the fragment at the selected position gets true; for position 1 the
                    // find page gets false and the class page gets true.
                    fragmentList[index].setUserVisibleHint(position == index)
                }
                when (position) {
                    0 -> navigation.selectedItemId = R.id.navigation_one
                    1-> navigation.selectedItemId = R.id.navigation_two
                }
            }
        })

        getInitFreeTimes()
    }


    // Jumps to the find page without animation; the page callback then selects navigation_one.
    fun setReturnFind() {
        vp.setCurrentItem(0, false)
    }

    private fun getInitFreeTimes() {
        val uid = PreferenceProvider.getUid()

        val map = HashMap<String, String>()
        // The uid is forced non-null, so a uid must already be saved before this screen starts or
        // this line throws.
        map["uid"] = uid!!

        mPresenter.getInitFreeTimes(map)
    }


    /**
     * 底部导航栏点击监听事件
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning true lets the bottom bar show the tapped item as selected; an unknown id
        // returns false and leaves page and selection unchanged.
        return when (item.itemId) {
            R.id.navigation_one -> {
                // Both items apply the same status and navigation bar styling before switching
                // page without animation.
                ImmersionBar.with(this)
                    .keyboardEnable(false)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.whiteBg)
                    .init()

                vp.setCurrentItem(0, false)
                true
            }
            R.id.navigation_two -> {
                ImmersionBar.with(this)
                    .keyboardEnable(false)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.whiteBg)
                    .init()

                vp.setCurrentItem(1, false)
                true
            }
            else -> {
                false
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_live_main
    }

    override fun initView() {
    }

    override fun onClick(v: View?) {
    }
}
