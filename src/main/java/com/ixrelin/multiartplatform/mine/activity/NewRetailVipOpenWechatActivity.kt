package com.ixrelin.multiartplatform.mine.activity

import android.content.Intent
import android.net.Uri
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.NewRetailVipOpenWechatPresenter

/**
 * Screen whose one action opens WeChat through its URL scheme.
 */
class NewRetailVipOpenWechatActivity : BaseMvpActivity<NewRetailVipOpenWechatPresenter>() {
    override fun getPresenter(): NewRetailVipOpenWechatPresenter {
        return NewRetailVipOpenWechatPresenter()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "新零售会员"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        findViewById<RelativeLayout>(R.id.rlOpenWeChat).setOnClickListener {
            // Without an app that handles the weixin scheme, startActivity throws
            // ActivityNotFoundException.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("weixin://")))
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_new_retail_vip_open_wechat
    }

    override fun initData() {}
}
