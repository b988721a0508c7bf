/*
 * Hosts a GoodsVideoListFragment in the framelayout container of the goods video list layout. The
 * presenter comes from getPresenter, and both initData and onClick do nothing.
 */
package com.ixrelin.multiartplatform.shop.activity

import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.shop.fragment.GoodsVideoListFragment
import com.ixrelin.multiartplatform.shop.presenter.AddressManagerListPresenter

class AddressAddActivity : BaseMvpActivity<AddressManagerListPresenter>() {

    override fun getPresenter() = AddressManagerListPresenter()

    override fun initView() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // commit schedules the transaction, so the fragment attaches after initView returns, not
        // immediately.
        fragmentTransaction.add(R.id.framelayout, GoodsVideoListFragment()).commit()
    }

    override fun initData() {
    }

    override fun getResId() = R.layout.activity_goods_video_list

    override fun onClick(v: View?) {
    }
}
