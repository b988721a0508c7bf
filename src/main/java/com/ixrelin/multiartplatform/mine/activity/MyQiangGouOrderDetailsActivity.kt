/*
 * Shows the details of one order passed in the launch bundle under the key "content": two images
 * and a set of text fields are filled from that object, and the screen closes at once if none was
 * passed. initView wires the back button and a contact row that reads the same stored order when
 * tapped. Tapping the contact row asks for confirmation and then opens the dialer with the order's
 * mobile number. The money value is formatted once per field through
 * MoneyDisposeUtils.disposeMoney, and pay_type picks the payment label.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.kongzue.dialog.v3.MessageDialog
import com.makeramen.roundedimageview.RoundedImageView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.entity.QiangGouCourseOrderInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyQiangGouOrderDetailsPresenter
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.StringUtils

class MyQiangGouOrderDetailsActivity: BaseMvpActivity<MyQiangGouOrderDetailsPresenter>() {
    override fun getPresenter(): MyQiangGouOrderDetailsPresenter {
        return MyQiangGouOrderDetailsPresenter()
    }

    /**
     * Null until initData reads the bundle; the contact-row handler reads this field at click
     * time, so it sees whatever initData stored.
     */
    var qiangGouCourseOrderInfoBean: QiangGouCourseOrderInfoBean? = null

    override fun initData() {
        // A missing "content" entry yields null, which sends control to the finish() branch below.
        qiangGouCourseOrderInfoBean = mBundle.getParcelable("content")

        if (qiangGouCourseOrderInfoBean != null) {
            // Both images fall back to the same default square mipmap while loading or on failure.
            ImageUtils.getPic(qiangGouCourseOrderInfoBean?.school_logo,
                    findViewById<RoundedImageView>(R.id.rivPic), this,
                    R.mipmap.icon_image_square_default)

            ImageUtils.getPic(qiangGouCourseOrderInfoBean?.main_img,
                    findViewById<RoundedImageView>(R.id.rivGoodsPic), this,
                    R.mipmap.icon_image_square_default)

            findViewById<TextView>(R.id.tvTitle).text = "订单详情"
            findViewById<TextView>(R.id.tvInnerTitle).text = "${qiangGouCourseOrderInfoBean?.school_name}"
            findViewById<TextView>(R.id.tvHotRecommendedTag).text = "${qiangGouCourseOrderInfoBean?.school_address}"
            findViewById<TextView>(R.id.tvGoodsTitle).text = "${qiangGouCourseOrderInfoBean?.course_name}"
            // The same money value fills three fields; only this price field gets the ¥ prefix.
            findViewById<TextView>(R.id.tvGoodsPrice).text = "¥${MoneyDisposeUtils.disposeMoney(qiangGouCourseOrderInfoBean?.money)}"
            findViewById<TextView>(R.id.tvDrawMoneyValue).text = "${MoneyDisposeUtils.disposeMoney(qiangGouCourseOrderInfoBean?.money)}"
            findViewById<TextView>(R.id.tvOrderCode).text = "${qiangGouCourseOrderInfoBean?.order_num}"
            findViewById<TextView>(R.id.tvPayTime).text = "${qiangGouCourseOrderInfoBean?.pay_time}"

            // "1" shows WeChat and "2" Alipay; any other value, null included, falls through to
            // the official-account label.
            if ("1" == qiangGouCourseOrderInfoBean?.pay_type) {
                findViewById<TextView>(R.id.tvPayType).text = "微信"
            }else if ("2" == qiangGouCourseOrderInfoBean?.pay_type) {
                findViewById<TextView>(R.id.tvPayType).text = "支付宝"
            }else {
                findViewById<TextView>(R.id.tvPayType).text = "公众号"
            }
            findViewById<TextView>(R.id.tvTotalPrice).text = "${MoneyDisposeUtils.disposeMoney(qiangGouCourseOrderInfoBean?.money)}"
            findViewById<TextView>(R.id.tvPayCode).text = "${qiangGouCourseOrderInfoBean?.pay_sn}"
        }else {
            // With no order object there is nothing to display, so the activity closes.
            finish()
        }

    }

    override fun getResId(): Int {
        return R.layout.activity_my_clock_in_order_details
    }

    override fun initView() {
        // tvTitle is also set in initData, so the text left on screen is whichever of the two
        // calls runs later.
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strOrderDetails)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<RelativeLayout>(R.id.rlytContactMerchant).setOnClickListener {
            // Dialing needs both a loaded order and a non-empty mobile; otherwise a toast says the
            // merchant has not uploaded a phone number.
            if (qiangGouCourseOrderInfoBean!=null && !StringUtils.isEmpty(qiangGouCourseOrderInfoBean?.mobile)) {
                var phone = qiangGouCourseOrderInfoBean?.mobile
                // OK and Cancel are laid out side by side; only OK leads to dialing.
                MessageDialog.show(this@MyQiangGouOrderDetailsActivity, null, "拨打$phone?",
                        "确定", "取消", "") .setButtonOrientation(LinearLayout.HORIZONTAL)
                        .setOnOkButtonClickListener { baseDialog, v ->
                            baseDialog.doDismiss()
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call, so no call permission is requested.
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                            true
                        }
            } else {
                toast("商家还没有上传电话")
            }
        }
    }

    /**
     * No ids are matched here; all clicks are handled by the lambdas set in initView.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }
}
