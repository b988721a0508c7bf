/*
 * Shows a partner agent's earnings summary, with a promotion code that can be copied and a single
 * list fragment in a ViewPager2. Each onResume asks the presenter for the summary, so the figures
 * are loaded again whenever the screen comes back to the front, for example after returning from
 * the withdrawal screen. The success callback caches the bean in mPartnerAgentInfoBean and fills
 * the name, the code text and five money fields. The copy button reads only that cached bean, so
 * it works only after a successful response.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.entity.PartnerAgentInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyPartnerAgentEarningListFragment
import com.ixrelin.multiartplatform.mine.presenter.MyPartnerAgentEarningPresenter
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 我的合伙代理人 - 资金收益信息
 */
class MyPartnerAgentEarningActivity :BaseMvpActivity<MyPartnerAgentEarningPresenter>() {
    /**
     * Pages for the ViewPager2; initData adds a single earnings-list fragment.
     */
    private val fragmentList: MutableList<Fragment> by lazy { mutableListOf() }
    var smartPagerAdapter: MainAdapter? = null
    var bundle: Bundle? = null
    /**
     * Latest summary from the success callback; null until the first response, which the copy
     * branch checks.
     */
    var mPartnerAgentInfoBean: PartnerAgentInfoBean? = null
    override fun getResId(): Int {
        return R.layout.activity_my_partner_agent_earning
    }

    override fun initData() {
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpContent).adapter = smartPagerAdapter
        //fragment
        fragmentList.add(MyPartnerAgentEarningListFragment())
        smartPagerAdapter?.fragments = fragmentList
    }

    override fun onResume() {
        super.onResume()
        //请求参数
        val params = HashMap<String, String>()
        // Sent with no parameters; this runs on every resume, not just once.
        mPresenter.getPartnerAgentEarningInfo(params)
    }

    override fun getPresenter(): MyPartnerAgentEarningPresenter {
        return MyPartnerAgentEarningPresenter()
    }

    override fun initView() {
        //标题栏
        findViewById<TextView>(R.id.tvTitle).text = "合伙代理人"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llDrawMoney).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llCopy).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.toolbar_back) {
            onBackPressed()
        } else if (id == R.id.llDrawMoney) {
            //提现
            startActivity(this, null, MyOnlineDrawMoneyActivity::class.java)
        } else if (id == R.id.llCopy){
            // Until the first success callback the cached bean is null, so copying shows the same
            // empty-code toast.
            if (mPartnerAgentInfoBean != null){
                // A response with a null or empty code shows the empty-code toast.
                if (!mPartnerAgentInfoBean?.person_code.isNullOrEmpty()){
                    // The non-null assertion relies on the isNullOrEmpty check just above.
                    setClipboard(mPartnerAgentInfoBean?.person_code!!)
                    toast("复制成功")
                }else{
                    toast("邀请码不能为空")
                }
            }else{
                toast("邀请码不能为空")
            }
        }
    }

    /**
     * 复制推广码
     *
     * @param code
     */
   public fun setClipboard(code: String) {
        // Puts the code on the system clipboard as plain text with the label "Label", replacing
        // whatever was there.
        val clipboard =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager // 获取系统剪贴板
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        val clipData = ClipData.newPlainText("Label", code)
        // 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData)
    }

    fun getPartnerAgentEarningInfoSuccess(partnerAgentInfoBean: PartnerAgentInfoBean) {
        mPartnerAgentInfoBean = partnerAgentInfoBean
        findViewById<TextView>(R.id.tvName).text = "${partnerAgentInfoBean.name}"
        findViewById<TextView>(R.id.tvPartnerAgentPromoteCode).text = "您的合伙代理人推广码 ${partnerAgentInfoBean.person_code}"

        // If disposeMoney throws for any of the five amounts, the catch writes all five raw
        // strings, so fields that were already formatted are overwritten too.
        try {
            findViewById<TextView>(R.id.tvTotalEarning).text = MoneyDisposeUtils.disposeMoney(partnerAgentInfoBean.total_money)
            findViewById<TextView>(R.id.tvYesterdayEarning).text = MoneyDisposeUtils.disposeMoney(partnerAgentInfoBean.yesterday_money)
            findViewById<TextView>(R.id.tvTodayEarning).text = MoneyDisposeUtils.disposeMoney(partnerAgentInfoBean.today_money)
            findViewById<TextView>(R.id.tvWaitEarning).text = MoneyDisposeUtils.disposeMoney(partnerAgentInfoBean.wait_money)
            findViewById<TextView>(R.id.tvDrawMoney).text = MoneyDisposeUtils.disposeMoney(partnerAgentInfoBean.withdraw_money)
        }catch (e :Exception){
            findViewById<TextView>(R.id.tvTotalEarning).text = partnerAgentInfoBean.total_money
            findViewById<TextView>(R.id.tvYesterdayEarning).text = partnerAgentInfoBean.yesterday_money
            findViewById<TextView>(R.id.tvTodayEarning).text = partnerAgentInfoBean.today_money
            findViewById<TextView>(R.id.tvWaitEarning).text = partnerAgentInfoBean.wait_money
            findViewById<TextView>(R.id.tvDrawMoney).text = partnerAgentInfoBean.withdraw_money
        }

    }

    /**
     * Leaves the views and the cached bean unchanged, so a failed reload keeps the last figures on
     * screen.
     */
    fun getPartnerAgentEarningInfoError(simpleResponse: V2SimpleResponse?) {

    }

}
