/*
 * Shows one project-joining order that arrives as the "content" parcelable in the launch bundle.
 * initData stores it in projectInfoBean, and refreshUI copies its fields into the layout's views.
 * The same bean is read later by onClick, which initView wires to the contact row: the click asks
 * for confirmation and then opens the phone dialer with the order's mobile number. The screen
 * fills once from the bundle and makes no other data load.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.kongzue.dialog.v3.MessageDialog
import com.makeramen.roundedimageview.RoundedImageView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.MyBeneficialWisdomProjectToJoinOrderDetailPresenter

/**
 * Des：项目加盟详情订单详情
 */
class MyBeneficialWisdomProjectToJoinOrderDetailActivity :
    BaseMvpActivity<MyBeneficialWisdomProjectToJoinOrderDetailPresenter>() {

    /**
     * Order shown on this screen. It stays null when there is no bundle, and then the contact-row
     * click does nothing.
     */
    var projectInfoBean: ProjectInfoBean? = null

    override fun getResId(): Int {
        return R.layout.activity_my_beneficial_wisdom_project_to_join_order_detail
    }

    override fun getPresenter(): MyBeneficialWisdomProjectToJoinOrderDetailPresenter {
        return MyBeneficialWisdomProjectToJoinOrderDetailPresenter()
    }

    /**
     * The contact row is sent to onClick below, while the back row uses its own lambda.
     */
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strOrderDetails)
        findViewById<RelativeLayout>(R.id.rlytContactMerchant).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * refreshUI runs only when a bundle exists, so with no bundle the layout keeps its default
     * texts. A bundle without "content" gives a null bean, and every text view is then given null.
     */
    override fun initData() {
        if (mBundle != null) {
            projectInfoBean = mBundle.getParcelable("content")
            refreshUI()
        }
    }

    //刷新ui
    private fun refreshUI() {

        // Loads img into rivPic and passes the default rectangle mipmap for ImageUtils to use as
        // the fallback image.
        ImageUtils.getPic(
            projectInfoBean?.img,
            findViewById<RoundedImageView>(R.id.rivPic),
            this,
            R.mipmap.icon_image_rectangle_default
        )

        findViewById<TextView>(R.id.tvTag).text = projectInfoBean?.trade_name

        findViewById<TextView>(R.id.tvInnerTitle).text = projectInfoBean?.project_name

        //此项可能为空
        val joinCount: String? = projectInfoBean?.join_count
        val intentionCount: String? = projectInfoBean?.intention_count

        // Builds the subtitle from fixed text and the two counts. Each count gets its own
        // textFF2D1A color span, so only the numbers are colored. For example, join_count "120"
        // and intention_count "35" give the prefix, "120" in color, the store text and separator,
        // "35" in color, and then the suffix.
        val builder = SpannableStringBuilder()

        builder.append("全国")
        val string = SpannableString(joinCount ?: "")
        val span = ForegroundColorSpan(resources.getColor(R.color.textFF2D1A))
        // The span covers 0 to the count's own length and is set before the append, so the builder
        // keeps it over exactly those copied characters.
        string.setSpan(span, 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(string)

        builder.append("家加盟店铺  |  ")

        val string1 = SpannableString(intentionCount ?: "")
        string1.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.textFF2D1A)),
            0,
            string1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(string1)

        builder.append("人有意向")

        findViewById<TextView>(R.id.tvSubTitle).text = builder

        findViewById<TextView>(R.id.tvStartTimeValue).text = projectInfoBean?.meeting_start_time

        findViewById<TextView>(R.id.tvFirstPlace).text = projectInfoBean?.meeting_address

        //负责人
        findViewById<TextView>(R.id.tvResponsible).text = projectInfoBean?.contact

        findViewById<TextView>(R.id.tvContact).text = projectInfoBean?.mobile

        findViewById<TextView>(R.id.tvDrawMoneyValue).text = projectInfoBean?.pay_price

        findViewById<TextView>(R.id.tvOrderCode).text = projectInfoBean?.order_no

        findViewById<TextView>(R.id.tvPayTime).text = projectInfoBean?.create_time

        // A pay_type of "1" picks the first payment label. Any other value, including null from a
        // missing bean, shows the second label.
        if ("1" == projectInfoBean?.pay_type) {
            findViewById<TextView>(R.id.tvPayType).text = "微信"
        } else {
            findViewById<TextView>(R.id.tvPayType).text = "支付宝"
        }

        findViewById<TextView>(R.id.tvTotalPrice).text = projectInfoBean?.price
        findViewById<TextView>(R.id.tvPayCode).text = projectInfoBean?.pay_sn
    }

    /**
     * Only the contact row is handled; clicks on any other view fall through the when.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            //联系商家
            R.id.rlytContactMerchant -> {
                // The phone number is read when the row is clicked and then put into both the
                // dialog message and the tel: URI.
                if (projectInfoBean != null) {
                    //拨打电话
                    val phone = projectInfoBean?.mobile
                    //提示拨打电话
                    MessageDialog.show(
                        this@MyBeneficialWisdomProjectToJoinOrderDetailActivity,
                        null,
                        "拨打$phone?",
                        "确定",
                        "取消",
                        ""
                    )
                        .setButtonOrientation(LinearLayout.HORIZONTAL)
                        .setOnOkButtonClickListener { baseDialog, _ ->
                            baseDialog.doDismiss()
                            // ACTION_DIAL only opens the dialer with the number filled in, and the
                            // user still places the call, so no call permission is used here.
                            startActivity(
                                Intent(
                                    Intent.ACTION_DIAL,
                                    Uri.parse("tel:$phone")
                                )
                            )
                            true
                        }
                }
            }
        }
    }
}
