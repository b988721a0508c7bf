/*
 * Shows a full-screen pager over the paths in the "photos" extra and opens it at "index". Each
 * path gets one EnlargePhotoFragment, which is given that path and the whole list. A counter shows
 * "position/total", and each page selection posts PauseVideoEvent on RxBus: true when the selected
 * path is an mp4, false otherwise.
 */
package com.ixrelin.multiartplatform.home.activity

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.SimpleFragmentAdapter
import com.ixrelin.multiartplatform.home.fragment.EnlargePhotoFragment
import com.ixrelin.multiartplatform.home.presenter.EnlargePhotoPresenter
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.entity.PauseVideoEvent
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_enlarge_photo.*

class EnlargePhotoActivity : BaseMvpActivity<EnlargePhotoPresenter>() {
    override fun getPresenter(): EnlargePhotoPresenter {
        return EnlargePhotoPresenter()
    }

    override fun initData() {
        // If "index" is missing, the pager opens at the first page.
        mIndex = mBundle.getInt("index", 0)
        mPhotos = mBundle.getStringArrayList("photos")
        mAdapter = SimpleFragmentAdapter(supportFragmentManager)
        var i = 0;
        // The "photos" extra must be present. The range counter itself is unused, and i walks 0 to
        // size-1 alongside it; an empty list gives the range 0..-1, so no fragments are built.
        for (item in 0..(mPhotos?.size!! - 1)) {
            fragmentList.add(EnlargePhotoFragment.newInstance(mPhotos!![i++], mPhotos!!))
        }
        mAdapter?.setFragments(fragmentList)
        preview_pager.adapter = mAdapter
        preview_pager.currentItem = mIndex!!
        // One page on each side of the current one is kept alive.
        preview_pager.offscreenPageLimit = 1
        // The counter starts at 1: index 0 of 5 paths shows "1/5".
        tvPage.text = "${mIndex!! + 1}/${mPhotos?.size}"
        // The listener is added after currentItem is set, so opening the screen posts no
        // PauseVideoEvent; only later selections do.
        preview_pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tvPage.text = "${position + 1}/${mPhotos?.size}"
                if(StringUtils.isMp4(mPhotos?.get(position))){
                    RxBus.getDefault().post(PauseVideoEvent(true))//发消息给上个fragment，然后停下上一个界面的视频
                }else{
                    RxBus.getDefault().post(PauseVideoEvent(false))
                }
            }

        })
    }

    override fun initView() {
    }

    override fun getResId(): Int {
        return R.layout.activity_enlarge_photo
    }

    private var mPhotos :ArrayList<String>?=null

    // Filled once in initData, in the same order as mPhotos, so pager position and list index
    // match.
    private val fragmentList : MutableList<Fragment> by lazy {
        ArrayList<Fragment>()
    }
    private var mAdapter: SimpleFragmentAdapter? = null
    private var mIndex: Int? = 0
}
