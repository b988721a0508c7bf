/*
 * Runs a center screen that shows a user's partner profile and their province or city agent
 * profile side by side. initData sends two independent presenter requests with empty parameter
 * maps. The public Success and Error methods then fill in or adjust the views from those results.
 * The agent section works as a gate: success enables the agent rows and hides the activation
 * prompt, and an agent error disables the rows and shows the prompt. Each row click opens an
 * earnings screen with an "index" value of 0 or 1.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.merchants.presenter.MyPartnerCityAgentPresenter
import com.ixrelin.multiartplatform.mine.activity.MyCommonPartnerEarningActivity
import com.ixrelin.multiartplatform.mine.activity.MyProvinceCityAgentEarningActivity
import com.ixrelin.multiartplatform.mine.entity.PartnerInfoBean
import com.ixrelin.multiartplatform.mine.entity.ProvinceCityAgentInfoBean
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyPartnerCityAgentCenterActivity : BaseMvpActivity<MyPartnerCityAgentPresenter>(),
    View.OnClickListener {
    /**
     * Shared scratch holder for launch extras. Every click that needs one replaces it with a new
     * Bundle before calling startActivity, so no value carries over from an earlier click.
     */
    var bundle: Bundle? = null

    override fun getPresenter(): MyPartnerCityAgentPresenter {
        return MyPartnerCityAgentPresenter()
    }

    override fun initData() {
        // Both requests start together and nothing here orders their replies, so either section
        // may fill first.
        mPresenter.getPartnerInfo(HashMap())
        mPresenter.getProvinceCityAgentInfo(HashMap())
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text =
            resources.getString(R.string.strMerchantsCenter)
        // The back button uses its own lambda. All the other rows go through this activity's
        // onClick.
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<RelativeLayout>(R.id.rlStoreHelp).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlBillEarn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlAgentBillEarn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlRecommendDetails).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlAgentRecommendDetails).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // This launch passes a null bundle, so the merchant center receives no extras.
            R.id.rlStoreHelp -> {
                //跳转到商家中心
                startActivity(this, null, MyMerchantsCenterActivity::class.java)
            }
            // The partner rows both open MyCommonPartnerEarningActivity and differ only in
            // "index": 0 for bill earnings and 1 for recommend details.
            R.id.rlBillEarn -> {
                bundle = Bundle()
                bundle?.putInt("index", 0)
                startActivity(this, bundle, MyCommonPartnerEarningActivity::class.java)
            }
            R.id.rlRecommendDetails -> {
                bundle = Bundle()
                bundle?.putInt("index", 1)
                startActivity(this, bundle, MyCommonPartnerEarningActivity::class.java)
            }
            // The agent rows follow the same 0/1 pattern, but open
            // MyProvinceCityAgentEarningActivity instead.
            R.id.rlAgentBillEarn -> {
                bundle = Bundle()
                bundle?.putInt("index", 0)
                startActivity(this, bundle, MyProvinceCityAgentEarningActivity::class.java)
            }
            R.id.rlAgentRecommendDetails -> {
                bundle = Bundle()
                bundle?.putInt("index", 1)
                startActivity(this, bundle, MyProvinceCityAgentEarningActivity::class.java)
            }
        }
    }

    fun getPartnerInfoSuccess(partnerInfoBean: PartnerInfoBean) {
        findViewById<TextView>(R.id.tvName).text = partnerInfoBean.real_name
        findViewById<TextView>(R.id.tvTotalEarning).text = partnerInfoBean.total_money
        // String templates turn any value into text. A null wait_money shows as the literal
        // "null".
        findViewById<TextView>(R.id.tvWaitEarning).text = "${partnerInfoBean.wait_money}"
        findViewById<TextView>(R.id.tvSuccessPartnerCount).text =
            "${partnerInfoBean.recommend_success_num}"
        findViewById<TextView>(R.id.tvPotentialPartnerCount).text =
            "${partnerInfoBean.recommend_fail_num}"
        // high_partner "1" is the senior label and "0" the ordinary one. Any other value leaves
        // tvUserId as it was.
        if ("1" == partnerInfoBean.high_partner) {
            findViewById<TextView>(R.id.tvUserId).text = "高级合伙人"
        } else if ("0" == partnerInfoBean.high_partner) {
            findViewById<TextView>(R.id.tvUserId).text = "普通合伙人"
        }
        findViewById<TextView>(R.id.tvInviteCode).text = partnerInfoBean.person_code.toString()
    }

    fun getProvinceCityAgentInfoSuccess(cityAgentInfoBean: ProvinceCityAgentInfoBean) {
        // Re-enabling here undoes an earlier agent error, so a later success restores the
        // clickable rows.
        findViewById<RelativeLayout>(R.id.rlAgentBillEarn).isEnabled = true
        findViewById<RelativeLayout>(R.id.rlAgentRecommendDetails).isEnabled = true
        findViewById<TextView>(R.id.tvActivation).visibility = View.GONE
        findViewById<TextView>(R.id.tvAgentName).text = "欢迎您  "+cityAgentInfoBean.real_name
        findViewById<TextView>(R.id.tvAgentTotalEarning).text = cityAgentInfoBean.total_money
        findViewById<TextView>(R.id.tvAgentWaitEarning).text = "${cityAgentInfoBean.today_money}"
        // This is an exact string match. Every other level_name, including null, gets the city
        // agent labels.
        if ("省代" == cityAgentInfoBean.level_name) {
            findViewById<TextView>(R.id.tvAgentTitle).text = "省代"
            findViewById<TextView>(R.id.tvAgentDesc).text = "省代理"
        } else {
            findViewById<TextView>(R.id.tvAgentTitle).text = "市代"
            findViewById<TextView>(R.id.tvAgentDesc).text = "市代理"
        }
    }

    /**
     * Disabled rows no longer take clicks, so onClick never opens the agent earnings screens. The
     * activation prompt takes their place.
     */
    fun getProvinceCityAgentInfoError(simpleResponse: V2SimpleResponse?) {
        findViewById<RelativeLayout>(R.id.rlAgentBillEarn).isEnabled = false
        findViewById<RelativeLayout>(R.id.rlAgentRecommendDetails).isEnabled = false
        findViewById<TextView>(R.id.tvActivation).visibility = View.VISIBLE
    }

    fun getPartnerInfoError(simpleResponse: V2SimpleResponse?) {

    }

    override fun getResId(): Int {
        return R.layout.activity_my_partner_city_agent_center
    }
}
