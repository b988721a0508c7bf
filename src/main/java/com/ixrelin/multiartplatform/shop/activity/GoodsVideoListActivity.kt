/*
 * Shows the goods video list by adding a single GoodsVideoListFragment into the framelayout
 * container of this activity's layout; the activity itself reacts to no clicks and loads no data.
 */
package com.ixrelin.multiartplatform.shop.activity

import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.shop.fragment.GoodsVideoListFragment
import com.ixrelin.multiartplatform.wisdom.presenter.PlayListPresenter

//视频列表
class GoodsVideoListActivity : BaseMvpActivity<PlayListPresenter>() {
    override fun getPresenter(): PlayListPresenter {
        return PlayListPresenter()
    }

    override fun initView() {
        // Each call adds another fragment instance, because add, unlike replace, keeps any
        // fragment already in framelayout.
        supportFragmentManager.beginTransaction().add(R.id.framelayout, GoodsVideoListFragment())
            .commit()
    }

    override fun onClick(v: View?) {
        when(v?.id){

        }
    }

    override fun getResId(): Int {
        return R.layout.activity_goods_video_list
    }

    override fun initData() {
    }

}
