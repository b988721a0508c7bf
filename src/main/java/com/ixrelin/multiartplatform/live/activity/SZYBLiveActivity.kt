/*
 * Hosts a GoodsVideoListFragment inside the framelayout container of the goods video list layout,
 * while its data and click hooks do nothing.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.presenter.MoreCoursePresenter
import com.ixrelin.multiartplatform.shop.fragment.GoodsVideoListFragment

class SZYBLiveActivity : BaseMvpActivity<MoreCoursePresenter>() {
    override fun getPresenter(): MoreCoursePresenter {
        return MoreCoursePresenter()
    }


    override fun initView() {
        // add() runs only when framelayout is empty; after recreation the restored fragment is kept.
        if (supportFragmentManager.findFragmentById(R.id.framelayout) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.framelayout, GoodsVideoListFragment())
                .commit()
        }
    }

    /**
     * This layout must contain the framelayout id that initView adds the fragment to.
     */
    override fun getResId(): Int {
        return R.layout.activity_goods_video_list
    }

    /**
     * Nothing is loaded here; the activity only supplies the container.
     */
    override fun initData() {

    }

    override fun onClick(v: View?) {

    }
}
