/*
 * Shows the result screen after a purchase. The layout is chosen by the "type" string in mBundle.
 * Types "1", "2" and "3" each read a different Parcelable from "content" and put its name and fee
 * into the same three rows, plus the time the screen opened. The two return buttons each build a
 * new Bundle with int "index" extras and start either MainActivity or
 * MyBeneficialWisdomOrderDetailActivity.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.activity.MainActivity
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean
import com.ixrelin.multiartplatform.wisdom.presenter.BeneficialWisdomBuyResultPresenter
import kotlinx.android.synthetic.main.activity_beneficial_wisdom_buy_result.*
import java.util.Date

class BeneficialWisdomBuyResultActivity : BaseMvpActivity<BeneficialWisdomBuyResultPresenter>() {
    var strType: String? = ""
    /**
     * Holds only the extras for the next navigation. onClick replaces it on every button press.
     */
    private var bundle: Bundle? = null

    override fun getResId() = R.layout.activity_beneficial_wisdom_buy_result

    override fun getPresenter() = BeneficialWisdomBuyResultPresenter()

    override fun initData() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }.init()
        // Any value other than "1", "2" or "3", including null, matches no branch. The labels and
        // tip visibility then stay as the layout defines them.
        strType = mBundle.getString("type")
        if ("1" == strType) {
            // Only the scheme type shows tvSchemeTips. The other two types hide it explicitly.
            tvSchemeTips.visibility = View.VISIBLE
            val bean: SchemeBean? = mBundle.getParcelable("content")
            tvTitleOneKey.text = "方案名称"
            tvTitleOne.text = bean?.scheme_name
            tvTitleTwo.text = bean?.fee
            // The third row is the device clock when initData runs, formatted like "2024-01-05
            // 14:30". It does not come from the bean.
            tvTitleThree.text = DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd HH:mm")
        } else if ("2" == strType) {
            tvSchemeTips.visibility = View.GONE
            val bean: ProjectInfoBean? = mBundle.getParcelable("content")
            tvTitleOneKey.text = "项目加盟"
            tvTitleOne.text = bean?.project_name
            tvTitleTwo.text = bean?.fee
            tvTitleThree.text = DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd HH:mm")
        } else if ("3" == strType) {
            tvSchemeTips.visibility = View.GONE
            val bean: MarketingCourseInfoBean? = mBundle.getParcelable("content")
            tvTitleOneKey.text = "课程名称"
            tvTitleOne.text = bean?.title
            tvTitleTwo.text = bean?.fee
            tvTitleThree.text = DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd HH:mm")
        }
    }

    override fun initView() {
        // Every button routes to this activity's onClick, which dispatches by view id.
        tvReturnMain.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        tvReturnOrder.setOnClickListener(this)
    }

    fun getBundle() = bundle

    fun setBundle(bundle: Bundle?) {
        this.bundle = bundle
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.tvReturnMain -> {
                // A fresh Bundle on each press keeps extras from an earlier press from reaching
                // the next screen.
                setBundle(Bundle())
                // MainActivity receives index 0 and indexTwo 1 as int extras.
                getBundle()?.putInt("index", 0)
                getBundle()?.putInt("indexTwo", 1)
                startActivity(this, getBundle(), MainActivity::class.java)
            }
            R.id.tvReturnOrder -> {
                setBundle(Bundle())
                getBundle()?.putInt("index", 2)
                // The order-detail screen receives only index 2.
                startActivity(this, getBundle(), MyBeneficialWisdomOrderDetailActivity::class.java)
            }
        }
    }

    /**
     * Left empty; the status bar is configured in initData instead.
     */
    override fun initImmersionBar() {}
}
