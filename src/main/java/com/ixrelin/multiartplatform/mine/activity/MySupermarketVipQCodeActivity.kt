/*
 * Shows a member QR code for either the main card or a relative's card, and marks it expired once
 * its countdown ends. initData reads strType and asks the presenter for the matching code. A
 * success callback draws the code at size 240 and hides the expiry overlay and refresh icon. When
 * the response carries a time, it starts countdownUtils with a listener that shows them again.
 * Refresh clicks cancel the running countdown and repeat the same request, and onDestroy cancels
 * it as well.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.entity.MySupermarketVipInfoBean
import com.ixrelin.multiartplatform.mine.entity.SupermarketQCodeInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MySupermarketVipQCodePresenter
import com.ixrelin.multiartplatform.utils.CountDownUtils
import com.ixrelin.multiartplatform.utils.QRCodeUtil
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * Description: 会员二维码
 *
 */
class MySupermarketVipQCodeActivity : BaseMvpActivity<MySupermarketVipQCodePresenter>(),
    View.OnClickListener {
    /**
     * Created on first use, then reused across refreshes: each success calls getTimer and
     * setTimeFinishListener on this same object, replacing the earlier listener.
     */
    private val countDownUtils: CountDownUtils by lazy {
        CountDownUtils(
        )
    }

    /**
     * "1" selects the main card and any other value, null included, selects the relative's card.
     */
    private var strType: String? = "1"
    override fun getPresenter(): MySupermarketVipQCodePresenter {
        return MySupermarketVipQCodePresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_supermarket_vip_q_code
    }

    override fun initData() {
        // The default "1" survives only when there is no bundle; a bundle without the key makes
        // getString return null, which selects the relative's card.
        if (mBundle != null) {
            strType = mBundle.getString("strType")
        }
        getQCodeInfoByType()
    }

    private fun getQCodeInfoByType() {
        if ("1" == strType) {
            Log.e("zjn", "取主卡")
            getQCodeInfo()
        } else {
            Log.e("zjn", "取亲属卡")
            val map: MutableMap<String?, String?> = HashMap<String?, String?>()
            mPresenter.getQinShuVipNum(map)
        }
    }

    private fun getQCodeInfo() {
        val map: MutableMap<String?, String?> = HashMap<String?, String?>()
        mPresenter.getMerchantsQCodeInfo(map)
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llVip).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivRefresh).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llBottomRefresh).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_back, R.id.llVip -> onBackPressed()
            // Refresh re-requests the code of the card the screen was opened for.
            R.id.ivRefresh, R.id.llBottomRefresh -> {
                // Cancelling first keeps the old countdown's finish listener from marking the
                // newly drawn code as expired.
                if (countDownUtils != null) {
                    countDownUtils!!.cancelTimer()
                }
                getQCodeInfoByType()
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its listener does not change views after the activity is gone.
        if (countDownUtils != null) {
            countDownUtils!!.cancelTimer()
        }
    }

    fun getMerchantsQCodeInfoSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        if (v2GeneralResult?.result != null) {
            findViewById<ImageView>(R.id.ivFailureSuperMarketVipQCode).visibility = View.GONE
            findViewById<ImageView>(R.id.ivRefresh).visibility = View.GONE
            // The cast throws ClassCastException if result holds any other type.
            val bean: SupermarketQCodeInfoBean = v2GeneralResult?.result as SupermarketQCodeInfoBean
            var bitmap: Bitmap = QRCodeUtil.createQRCode(bean.code, 240)
            findViewById<ImageView>(R.id.ivSuperMarketVipQCode).setImageBitmap(bitmap)
            if (!StringUtils.isEmpty(bean.time)) {
                // time is a numeric string: "60" becomes 60L for getTimer. A non-numeric value
                // throws NumberFormatException, and an empty one skips the countdown, so the code
                // never shows as expired.
                val time: Long? = bean.time?.toLong()
                countDownUtils!!.getTimer(time!!)
                // The listener only restores the expired overlay and refresh icon; it does not
                // fetch a new code.
                countDownUtils.setTimeFinishListener(object : CountDownUtils.TimeFinishListener {
                    override fun timeFinish() {
                        findViewById<ImageView>(R.id.ivFailureSuperMarketVipQCode).visibility =
                            View.VISIBLE
                        findViewById<ImageView>(R.id.ivRefresh).visibility = View.VISIBLE
                    }
                })
            }
        } else {
            // Without a result, a fixed code is drawn at the utility's default size. No countdown
            // starts, and the overlay and refresh icon keep their current visibility.
            val bitmap: Bitmap = QRCodeUtil.createQRCode("http://www.baidu.com")
            findViewById<ImageView>(R.id.ivSuperMarketVipQCode).setImageBitmap(bitmap)
        }
    }

    fun getMerchantsQCodeInfoError(simpleResponse: V2SimpleResponse?) {}
    /**
     * Same display path as getMerchantsQCodeInfoSuccess but for a relative's card; the bean is
     * non-null, so there is no fallback branch.
     */
    fun getQinShuVipNumSuccess(detailInfoBean: MySupermarketVipInfoBean) {
        findViewById<ImageView>(R.id.ivFailureSuperMarketVipQCode).visibility = View.GONE
        findViewById<ImageView>(R.id.ivRefresh).visibility = View.GONE
        val bitmap: Bitmap = QRCodeUtil.createQRCode(detailInfoBean.code, 240)
        findViewById<ImageView>(R.id.ivSuperMarketVipQCode).setImageBitmap(bitmap)
        if (!StringUtils.isEmpty(detailInfoBean.time)) {
            val time: Long? = detailInfoBean.getTime()?.toLong()
            countDownUtils!!.getTimer(time!!)
            countDownUtils.setTimeFinishListener(CountDownUtils.TimeFinishListener {
                findViewById<ImageView>(R.id.ivFailureSuperMarketVipQCode).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.ivRefresh).visibility = View.VISIBLE
            })
        }
    }

    fun getQinShuVipNumError(simpleResponse: V2SimpleResponse?) {}
}
