/*
 * Opens the partner invitation screen. initData picks a type, sets the title and adds one of two
 * fragments into flytContent, while initView makes the toolbar back button act as system back.
 */
package com.ixrelin.multiartplatform.home.activity

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.presenter.InvitePartnerPresenter
import com.ixrelin.multiartplatform.mine.fragment.InviteEconomicPartnerFragment
import com.ixrelin.multiartplatform.mine.fragment.InviteHightLevelPartnerFragment
import kotlinx.android.synthetic.main.activity_invite_partner.*

/**
 * 主要功能：邀请合伙人
 */
class InvitePartnerActivity: BaseMvpActivity<InvitePartnerPresenter>() {

    private var strType: String? = ""
    override fun getResId(): Int {
        return R.layout.activity_invite_partner
    }

    override fun getPresenter(): InvitePartnerPresenter {
        return InvitePartnerPresenter()
    }

    override fun initData() {
        // A launch URI takes precedence and supplies "type" from its query; otherwise the bundle's
        // "type" is used.
        if (intent.data != null){
            strType = intent.data!!.getQueryParameter("type")

        }else{
            strType = mBundle.getString("type")
        }
        // Only exactly "0" shows the high-level partner fragment. Null or any other value, such as
        // "1", leads to the economic one.
        if ("0" == strType){
            tvTitle.text = "合伙人入住"
            supportFragmentManager.beginTransaction().add(R.id.flytContent, InviteHightLevelPartnerFragment()).commit()
        }else{
            tvTitle.text = "经纪合伙人"
            supportFragmentManager.beginTransaction().add(R.id.flytContent, InviteEconomicPartnerFragment()).commit()
        }
    }

    override fun initView() {
        toolbar_back.setOnClickListener { onBackPressed() }
    }
}
