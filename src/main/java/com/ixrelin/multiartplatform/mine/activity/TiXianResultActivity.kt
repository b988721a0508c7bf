/*
 * Withdrawal result screen. initData reads resultType and tixianType from mBundle and styles the
 * screen for the result: "1" is success in red with the tips hidden, "0" is failure in orange with
 * the tips hidden, and "2" is under review in orange with the tips shown. Tapping the back arrow
 * or the previous-page button finishes the screen. The record button opens a record list chosen by
 * tiXianType. initImmersionBar makes the screen full-screen, with top_view standing in for the
 * status bar.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsDrawMoneyRecordsListActivity
import com.ixrelin.multiartplatform.mine.presenter.TiXianResultPresenter
import kotlinx.android.synthetic.main.activity_tixian_result.*

/**
 * 提现结果界面
 */
class TiXianResultActivity : BaseMvpActivity<TiXianResultPresenter>(), View.OnClickListener {

    override fun getPresenter(): TiXianResultPresenter? {
        return TiXianResultPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_tixian_result
    }

    override fun initView() {
        toolbar_back.setOnClickListener(this)
        rlPrePage.setOnClickListener(this)
        rlTiXianRecord.setOnClickListener(this)

    }

    /**
     * 1 提现成功 0 提现失败 2 提现审核中
     */
    var resultType = "1"

    /**
     * 1、2 查看提现记录对应页签  3 查看机构提现记录
     */
    var tiXianType = "1"

    override fun initData() {
        // The !! throws if mBundle is null. A missing key falls back to "1", so a bundle without
        // resultType shows the success state.
        resultType = mBundle!!.getString("resultType", "1")
        tiXianType = mBundle!!.getString("tixianType", "1")
        // A resultType other than "0", "1" or "2" matches no branch, and the layout keeps its
        // default look.
        if ("1" == resultType) {
            tvTitle.setText("提现成功")
            tvTiXianResult.setText("提现成功！")
            ivTiXianFace.setImageResource(R.mipmap.icon_tixian_success_face)
            ivTiXianTopBg.setBackgroundResource(R.mipmap.icon_tixian_success_bg)
            rlPrePage.setBackgroundResource(R.drawable.shape_red_22radius_ff2d1a)
            rlTiXianRecord.setBackgroundResource(R.drawable.shape_red_border_22radius_ff2d1a)
            tvQueryRecord.setTextColor(resources.getColor(R.color.bgFF2D1A))
            rlTiXianTips.visibility = View.GONE
        } else if ("0" == resultType) {
            tvTitle.setText("提现失败")
            tvTiXianResult.setText("提现失败！")
            ivTiXianFace.setImageResource(R.mipmap.icon_tixian_failed_faces)
            ivTiXianTopBg.setBackgroundResource(R.mipmap.icon_tixian_failed_bg)
            rlPrePage.setBackgroundResource(R.drawable.shape_orange_22radius_fd6405)
            rlTiXianRecord.setBackgroundResource(R.drawable.shape_orange_border_22radius_fd6405)
            tvQueryRecord.setTextColor(resources.getColor(R.color.bgFD6405))
            rlTiXianTips.visibility = View.GONE
        } else if ("2" == resultType) {
            tvTitle.setText("提现审核中")
            tvTiXianResult.setText("提现审核中！")
            ivTiXianFace.setImageResource(R.mipmap.icon_tixian_applying_face)
            ivTiXianTopBg.setBackgroundResource(R.mipmap.icon_tixian_failed_bg)
            rlPrePage.setBackgroundResource(R.drawable.shape_orange_22radius_fd6405)
            rlTiXianRecord.setBackgroundResource(R.drawable.shape_orange_border_22radius_fd6405)
            tvQueryRecord.setTextColor(resources.getColor(R.color.bgFD6405))
            rlTiXianTips.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back, R.id.rlPrePage -> finish()
            R.id.rlTiXianRecord -> {
                // A tiXianType of "1" opens MyDrawMoneyRecordListActivity on tab index 0 and "2"
                // opens it on index 1. "3" opens the merchant records list with no bundle. Any
                // other value does nothing.
                if ("1" == tiXianType) {
                    bundle = Bundle()
                    bundle!!.putInt("index", 0)
                    startActivity(this, bundle, MyDrawMoneyRecordListActivity::class.java)
                } else if ("2" == tiXianType) {
                    bundle = Bundle()
                    bundle!!.putInt("index", 1)
                    startActivity(this, bundle, MyDrawMoneyRecordListActivity::class.java)

                } else if ("3" == tiXianType) {
                    startActivity(this, null, MyMerchantsDrawMoneyRecordsListActivity::class.java)
                }
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(R.id.top_view)
            .navigationBarColor(R.color.colorPrimary)
            .fullScreen(true)
            .addTag("PicAndColor")
            .init()
    }

    // This field is rebuilt on each record click that needs a tab index.
    var bundle: Bundle? = null

}
