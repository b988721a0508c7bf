/*
 * Shows the user's new-retail membership: avatar, balance, card number and phone, plus the user's
 * own shop. A picker can switch which shop's membership is shown. initData fires three independent
 * presenter requests, and their results come back through the public Success/Error methods, which
 * fill the views. mDataList, stored by getShopListSuccess, feeds both the picker adapter and the
 * selection lookup. newShopId is the state that carries the picked shop into getVipInfo. Some
 * clicks open screens directly; detail records and the VIP password first ask the presenter and
 * continue in the matching callback.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.makeramen.roundedimageview.RoundedImageView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsNewRetailVipInfoActivity
import com.ixrelin.multiartplatform.mine.adapter.NewRetailShopAdapter
import com.ixrelin.multiartplatform.mine.entity.NewRetailShopBean
import com.ixrelin.multiartplatform.mine.entity.NewRetailUserInfoBean
import com.ixrelin.multiartplatform.mine.entity.OutLayerNewRetailShopBean
import com.ixrelin.multiartplatform.mine.entity.UserBindInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyNewRetailVipInfoPresenter
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.ActivityManageUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 新零售vip
 */
class MyNewRetailVipInfoActivity : BaseMvpActivity<MyNewRetailVipInfoPresenter>() {
    /**
     * Filled from the senior field of the share-domain response and used as the prefix for the
     * recharge or consumption detail URL.
     */
    var baseUrl: String? = null
    /**
     * Rebuilt from scratch on every getClockInShareUrlSuccess, so extras from an earlier detail
     * page never carry over.
     */
    var bundle: Bundle? = null
    /**
     * Stays null until getShopListSuccess stores the list; the change-shop button is only made
     * visible when it holds two or more shops.
     */
    private var mDataList: MutableList<NewRetailShopBean>? = null
    /**
     * Created once and reused every time the picker dialog opens, so selection flags on the shared
     * list items stay visible between openings.
     */
    private val mAdapter by lazy { NewRetailShopAdapter() }//店铺适配器
    /**
     * Starts as "0" for the first VIP request and is replaced by the id of the shop confirmed in
     * the picker.
     */
    private var newShopId: String? = "0"


    override fun initData() {
        ActivityManageUtils.getInstance().addSingleActivity(this)
        // The three requests are not chained, so their callbacks may arrive in any order and each
        // one updates only its own views.
        getNewRetailShop()

        getVipInfo()

        val maps = HashMap<String, String>()
        mPresenter.getShopList(maps)
    }

    private fun getNewRetailShop() {
        val map = HashMap<String, String>()
        mPresenter.getMyNewRetailShopInfo(map)
    }

    override fun getPresenter(): MyNewRetailVipInfoPresenter {
        return MyNewRetailVipInfoPresenter()
    }

    /**
     * Every clickable row routes to onClick, which branches on the view id.
     */
    override fun initView() {
        findViewById<View>(R.id.rl_back).setOnClickListener(this)
        findViewById<View>(R.id.ivChangeShop).setOnClickListener(this)
        findViewById<View>(R.id.rlXiaoFeiDetail).setOnClickListener(this)
        findViewById<View>(R.id.rlChongZhiJiLu).setOnClickListener(this)
        findViewById<View>(R.id.rlMyOrder).setOnClickListener(this)
        findViewById<View>(R.id.rlVipPwd).setOnClickListener(this)
        findViewById<View>(R.id.rlEnterShop).setOnClickListener(this)
        findViewById<View>(R.id.rlQinshuka).setOnClickListener(this)
    }

    /**
     * Runs once at start and again after each confirmed shop switch, always sending the current
     * newShopId as new_shop_id.
     */
    private fun getVipInfo() {
        val map = HashMap<String, String>()
        map["new_shop_id"] = "$newShopId"
        mPresenter.getVipInfo(map)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlChongZhiJiLu -> {
                // The loading dialog shown here is dismissed in getClockInShareUrlSuccess or
                // getClockInShareUrlError.
                showDialogLoding()
                val maps = HashMap<String, String>()
                // The type string is echoed back to the success callback: "1" opens recharge
                // details, "2" opens consumption details.
                mPresenter.getShareDomainUrl(maps, "1")
            }

            R.id.rlXiaoFeiDetail -> {
                showDialogLoding()
                val maps = HashMap<String, String>()
                mPresenter.getShareDomainUrl(maps, "2")
            }

            R.id.rlQinshuka -> {
                startActivity(this, null, NewRetailVipOpenWechatActivity::class.java)
            }

            R.id.rlMyOrder -> {
                startActivity(this, null, MyClockInOrderActivity::class.java)
            }

            R.id.rlVipPwd -> {
                // Dismissed in isBindPwdSuccess or isBindPwdError, which decide the next screen.
                showDialogLoding()
                mPresenter.isBindPwd(HashMap<String, String>())
            }

            R.id.rlEnterShop -> {
                startActivity(this, null, MyMerchantsNewRetailVipInfoActivity::class.java)
            }
            R.id.ivChangeShop -> {
                openChangeShopPop()
            }

            R.id.rl_back -> {
                finish()
            }

        }
    }

    /**
     * Lets the user pick one shop from mDataList in a full-width dialog; confirming re-requests
     * VIP info for that shop.
     */
    private fun openChangeShopPop() {
        CustomDialog.build(this, R.layout.layout_show_change_new_retail_shop_dialog) { dialog, view ->
            val rvShowPhoto: RecyclerView = view.findViewById(R.id.rvShowPhoto)
            val rlCancel: RelativeLayout = view.findViewById(R.id.rlCancel)
            val rlConfirmUse: RelativeLayout = view.findViewById(R.id.rlConfirmUse)

            rvShowPhoto.adapter = mAdapter
            mAdapter.setList(mDataList)

            // Single selection: every flag is cleared first, then only the tapped item is set, so
            // getSelectShop sees at most one selected item from this path.
            mAdapter.setOnItemClickListener { _, _, position ->
                for (i in mDataList!!.indices) {
                    mDataList?.get(i)?.isSelect = false
                }
                mDataList?.get(position)?.isSelect = true
                mAdapter.notifyDataSetChanged()
            }

            rlCancel.setOnClickListener {
                dialog?.doDismiss()
            }

            rlConfirmUse.setOnClickListener {
                // The dialog closes before the check, so confirming with nothing selected just
                // closes it without a new request.
                dialog?.doDismiss()
                if (getSelectShop(mDataList) == null) {
                    return@setOnClickListener
                } else {
                    newShopId = getSelectShop(mDataList)?.id
                    getVipInfo()
                }
            }

        }.setCustomLayoutParams(RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            .setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(true).setFullScreen(false).show()
    }

    /**
     * Scans the whole list and keeps overwriting the result, so it returns the last selected item;
     * flags [false, true, true] yield index 2, and all-false yields null.
     */
    private fun getSelectShop(mDataList: MutableList<NewRetailShopBean>?): NewRetailShopBean? {
        var mNewRetailShopBean:NewRetailShopBean? = null
        for (i in mDataList!!.indices) {
            if (mDataList[i].isSelect!!) {
                mNewRetailShopBean = mDataList[i]
            }
        }
        return mNewRetailShopBean
    }

    /**
     * Fills the member card, substituting placeholder text wherever a field is empty.
     */
    private fun refreshUI(data: NewRetailUserInfoBean?){
        val imgUrl = ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(data?.img, "100", "100")
        ImageUtils.getPic(
            imgUrl, findViewById<CircleImageView>(R.id.ivUserPhoto), this, R.mipmap.icon_default_head
        )

        findViewById<TextView>(R.id.tvVipTitle).text =
            if (TextUtils.isEmpty(data?.name)) "暂无消费店铺" else data?.name

        // An empty balance shows "¥0.00"; otherwise the currency sign is prefixed to the value
        // formatted by MoneyDisposeUtils.
        findViewById<TextView>(R.id.tvAccountMoney).text =
            if (TextUtils.isEmpty(data?.remain_money)) "¥0.00" else "¥" + MoneyDisposeUtils.disposeMoney(
                data?.remain_money
            )

        findViewById<TextView>(R.id.tvAccountIntegral).text =
            if (TextUtils.isEmpty(data?.consume_money)) "0" else data?.consume_money

        var phone = data?.mobile
        if (StringUtils.isEmpty(phone)) phone = "未绑定手机号"
        findViewById<TextView>(R.id.tvPhone).text = phone

        val cardId = data?.card_num
        // A card number "123" shows as "NO.123"; an empty one shows "NO.--".
        findViewById<TextView>(R.id.tvVipCardId).text =
            if (StringUtils.isEmpty(cardId)) "NO.--" else "NO.$cardId"


        // These two fields have no placeholder, so a null value leaves the TextView empty.
        findViewById<TextView>(R.id.tvClockMoney).text = data?.clock_money
        findViewById<TextView>(R.id.tvToMoney).text = data?.to_money

    }

    /**
     * 成功
     */
    fun getVipInfoSuccess(detailInfoBean: NewRetailUserInfoBean) {
        refreshUI(detailInfoBean)
    }

    /**
     * 失败
     */
    fun getVipInfoError(simpleResponse: V2SimpleResponse) {
    }

    /**
     * 获取分享域名成功
     */
    fun getClockInShareUrlSuccess(
        outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>,
        type: String
    ) {
        // Closes the loading dialog opened in onClick before leaving for the web page.
        disDialogLoding()
        val data = outLayerInfoBean.data
        baseUrl = data?.senior
        bundle = Bundle()
        var url = ""
        // Only the type sent from onClick picks the title and URL; the bundle keys title, url and
        // isShowShare are read by NormalWebviewActivity.
        if ("1" == type) {
            bundle?.putString("title", "充值明细")
            url = ShareInfoConstants.getNewRetailRechargeDetail(baseUrl)
        } else if ("2" == type) {
            bundle?.putString("title", "消费明细")
            url = ShareInfoConstants.getNewRetailConsumptionDetail(baseUrl)
        }
        bundle?.putString("url", url)
        bundle?.putBoolean("isShowShare", false)
        startActivity(this, bundle, NormalWebviewActivity::class.java)
    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse) {
        disDialogLoding()
    }

    /**
     * 获取列表成功
     */
    fun getShopListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<NewRetailShopBean>>) {
        // Replaces any earlier list; the picker adapter gets this same list when the dialog is
        // next opened.
        mDataList = detailInfoBean.data

        if (mDataList == null) {
            findViewById<ImageView>(R.id.ivChangeShop).visibility = View.GONE
        } else {
            // Switching needs a choice, so the button appears only for two or more shops; zero or
            // one shop hides it.
            if (mDataList!!.size >= 2) {
                findViewById<ImageView>(R.id.ivChangeShop).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.ivChangeShop).visibility = View.GONE
            }
        }
    }

    /**
     * 获取列表失败
     */
    fun getShopListError(simpleResponse: V2SimpleResponse) {
        // On failure the button is hidden, so the picker cannot open with a stale or missing list.
        findViewById<ImageView>(R.id.ivChangeShop).visibility = View.GONE
    }


    /**
     * Prompts the user to bind a phone; tapping the button closes the prompt and opens
     * DrawMoneyBindPhoneActivity.
     */
    private fun showBindPhoneTipPop() {
        CustomDialog.build(this, R.layout.layout_show_bind_phone_tip_dialog) { dialog, view ->
            val rlGoBind = view.findViewById<RelativeLayout>(R.id.rlGoBind)

            rlGoBind.setOnClickListener {
                dialog?.doDismiss()
                startActivity(this@MyNewRetailVipInfoActivity, null, DrawMoneyBindPhoneActivity::class.java)
            }

        }.setCustomLayoutParams(RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            .setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(true).setFullScreen(false).show()
    }

    /**
     * 支付密码回调
     */
    fun isBindPwdSuccess(detailInfoBean: UserBindInfoBean) {
        // A bound mobile ("1") is checked first: with a password already set ("1") it opens
        // MySupermarketVipSetPwdActivity, otherwise SetPwdActivity; without a mobile it shows the
        // bind-phone prompt.
        disDialogLoding()
        val userInfoBean = detailInfoBean
        if ("1" == userInfoBean.set_mobile) {
            if ("1" == userInfoBean.set_password) {
                startActivity(this, null, MySupermarketVipSetPwdActivity::class.java)
            } else {
                startActivity(this, null, SetPwdActivity::class.java)
            }
        } else {
            showBindPhoneTipPop()
        }
    }

    fun isBindPwdError(simpleResponse: V2SimpleResponse) {
        disDialogLoding()
    }

    /**
     * 查询成功
     */
    @SuppressLint("SetTextI18n")
    fun getMyNewRetailShopInfoSuccess(newRetailShopBean: OutLayerNewRetailShopBean) {
        val data = newRetailShopBean.data
        // A missing response body or an empty shop id means the user has no shop, so the whole
        // shop section is hidden.
        if (data == null || StringUtils.isEmpty(data.id)) {
            findViewById<LinearLayout>(R.id.llMyShop).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llMyShop).visibility = View.VISIBLE
            refreshShop(data)
        }
    }

    /**
     * 查询失败
     */
    fun getMyNewRetailShopInfoError(simpleResponse: V2SimpleResponse) {
    }

    /**
     * Shows the shop's image at 220×220, its name with a placeholder when empty, and its address.
     */
    private fun refreshShop(data: NewRetailShopBean?) {
        val imgUrl = ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(data?.shop_img, "220", "220")
        ImageUtils.getPic(
            imgUrl, findViewById<RoundedImageView>(R.id.rivPic), this, R.mipmap.icon_default_head
        )
        findViewById<TextView>(R.id.tvShopName).text =
            if (TextUtils.isEmpty(data?.shop_name)) "暂无消费店铺" else data?.shop_name
        findViewById<TextView>(R.id.tvAddress).text = "" + data?.address
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Status bar text is kept light, the navigation bar is coloured libWhite, and
        // ImmersionBar's keyboard handling is turned off.
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(false, 0.2f)
            .navigationBarColor(R.color.libWhite).init()
    }

    /**
     * Layout inflated for this screen; every view id looked up above must exist in it.
     */
    override fun getResId(): Int {
        return R.layout.activity_my_new_retail_vip_info
    }
}
