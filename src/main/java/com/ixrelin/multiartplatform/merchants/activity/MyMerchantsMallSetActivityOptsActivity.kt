/*
 * Lets a merchant set up six prize slots for a lucky-draw activity tied to the id passed in the
 * launch bundle, and switch that activity on or off. The shared list of six ChouJiangInfoBean
 * comes first from a local ACache entry or as blank beans, and the server detail response then
 * overwrites any slot it fills. Tapping a slot opens a validated edit dialog that writes into the
 * same list the adapter shows. The switch only asks for confirmation and calls the presenter; the
 * public result methods at the end set mIsChecked and the switch from the outcome. Leaving via the
 * toolbar back button offers to save the list locally under "huodong_<id>".
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.merchants.adapter.SetChouJiangInfoItemAdapter
import com.ixrelin.multiartplatform.merchants.entity.ActiveDetailInfoBean
import com.ixrelin.multiartplatform.merchants.entity.ChouJiangInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsMallSetActivityOptsPresenter
import com.ixrelin.multiartplatform.utils.JSONUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.ACache
import com.mirinor.baselibrary.utils.GsonUtils
import kotlinx.android.synthetic.main.activity_my_merchants_mall_set_activity_opts.*
import java.util.HashMap

class MyMerchantsMallSetActivityOptsActivity : BaseMvpActivity<MyMerchantsMallSetActivityOptsPresenter>() {
    /**
     * Built fresh on each click only to carry the id to the settlement detail screen.
     */
    var bundle: Bundle? = null
    /**
     * Id read from the launch bundle; sent as school_id in the detail, open and close requests,
     * and used as the suffix of the cache key.
     */
    var strId: String? = null
    /**
     * Holds the prize slots shown by the adapter, edited by the dialog and sent when opening;
     * index 0 to 5 maps to bonus_1/num_1 through bonus_6/num_6, so the code that reads it assumes
     * six entries.
     */
    private var chouJiangInfoBeanList: MutableList<ChouJiangInfoBean>? = null
    override fun getPresenter(): MyMerchantsMallSetActivityOptsPresenter = MyMerchantsMallSetActivityOptsPresenter()

    override fun getResId(): Int = R.layout.activity_my_merchants_mall_set_activity_opts

    private val chouJiangInfoItemAdapter: SetChouJiangInfoItemAdapter by lazy {
        SetChouJiangInfoItemAdapter()
    }
    /**
     * Last state of the activity confirmed by a server callback; the switch is forced back to this
     * value on tap, and only the result methods change it.
     */
    var mIsChecked: Boolean? = false

    override fun initData() {
        strId = mBundle.getString("id")
        // An empty or missing id ends the screen before any view setup or request.
        if (TextUtils.isEmpty(strId)) {
            finish()
            return
        }
        // Two-column grid spacing for the six slot items.
        rlvList.addItemDecoration(GridSpacingItemDecoration(2, 1, false))
        rlvList.adapter = chouJiangInfoItemAdapter
        var aCache: ACache? = null
        // If ACache.get throws, aCache stays null and the cached slots are skipped rather than
        // crashing.
        try {
            aCache = ACache.get(this)
        } catch (e: Exception) {
            Log.e("zjn", e.localizedMessage)
        }
        // Same key the back-button save writes, so slots saved on a previous visit are restored
        // here.
        val chouJiangInfoBeanString: String? = aCache?.getAsString("huodong_$strId")
        if (!chouJiangInfoBeanString.isNullOrBlank()) {
            chouJiangInfoBeanList = GsonUtils.fromJson<MutableList<ChouJiangInfoBean>>(chouJiangInfoBeanString, object : TypeToken<MutableList<ChouJiangInfoBean>>() {
            }.type)
        }
        // No cache entry, a blank string, or an empty parsed list all fall back to six blank
        // slots.
        if (chouJiangInfoBeanList.isNullOrEmpty()) {
            chouJiangInfoBeanList = arrayListOf<ChouJiangInfoBean>().apply {
                add(ChouJiangInfoBean())
                add(ChouJiangInfoBean())
                add(ChouJiangInfoBean())
                add(ChouJiangInfoBean())
                add(ChouJiangInfoBean())
                add(ChouJiangInfoBean())
            }
        }
        chouJiangInfoItemAdapter.setList(chouJiangInfoBeanList)
        // Both the edit icon and the slot button open the same edit dialog for that position.
        chouJiangInfoItemAdapter.clickListener = object : SetChouJiangInfoItemAdapter.ClickListener {
            override fun onClickEditChouJiang(position: Int) {
                goShowChouJiangSetPop(position)
            }

            override fun onClickChouJiangButton(position: Int) {
                goShowChouJiangSetPop(position)
            }
        }
        sbSetTop.setOnClickListener {
            // Undoes the visual toggle so the switch reflects confirmed state only; e.g. off
            // (false): the tap shows it on, this line sets it back to false, and only
            // goOpenHuoDongSuccess turns it on.
            sbSetTop.isChecked = (mIsChecked)!!
            if (!mIsChecked!!) {
                // Opening needs amount and count in all six slots; closing has no such check.
                if (!isSetHuoDongJineOver()) {
                    toast("六格金额要全部设置才能开启活动")
                    return@setOnClickListener
                }
                MessageDialog.show(this, null, "确认开启抽奖活动吗？", "确认", "取消", "")
                        .setButtonOrientation(LinearLayout.HORIZONTAL)
                        .setOnOkButtonClickListener { baseDialog, v ->
                            baseDialog.doDismiss()
                            getOpenHuoDong()
                            true
                        }
                        .setOnCancelButtonClickListener { baseDialog, v ->
                            baseDialog.doDismiss()
                            true
                        }
            } else {
                MessageDialog.show(this, null, "确认关闭抽奖活动吗？", "确认", "取消", "")
                        .setButtonOrientation(LinearLayout.HORIZONTAL)
                        .setOnOkButtonClickListener { baseDialog, v ->
                            baseDialog.doDismiss()
                            getCloseHuoDong()
                            true
                        }
                        .setOnCancelButtonClickListener { baseDialog, v ->
                            baseDialog.doDismiss()
                            true
                        }
            }
        }
        // The balance request shows the loading dialog; the detail request does not, though its
        // callbacks dismiss it.
        getReChargeMoney()
        getHuoDongDetail()
    }

    private fun getHuoDongDetail() {
        val map: MutableMap<String, String> = HashMap()
        // strId is non-empty here because initData returned early otherwise.
        map["school_id"] = strId.toString()
        mPresenter.getLuckyDetail(map)
    }

    private fun getOpenHuoDong() {
        showDialogLoding()
        val map: MutableMap<String, String> = HashMap()
        map["school_id"] = strId.toString()
        // Only reached after isSetHuoDongJineOver passed, so each of the six slots has a non-empty
        // money and count string.
        map["bonus_1"] = chouJiangInfoBeanList?.get(0)?.money.toString()
        map["num_1"] = chouJiangInfoBeanList?.get(0)?.count.toString()
        map["bonus_2"] = chouJiangInfoBeanList?.get(1)?.money.toString()
        map["num_2"] = chouJiangInfoBeanList?.get(1)?.count.toString()
        map["bonus_3"] = chouJiangInfoBeanList?.get(2)?.money.toString()
        map["num_3"] = chouJiangInfoBeanList?.get(2)?.count.toString()
        map["bonus_4"] = chouJiangInfoBeanList?.get(3)?.money.toString()
        map["num_4"] = chouJiangInfoBeanList?.get(3)?.count.toString()
        map["bonus_5"] = chouJiangInfoBeanList?.get(4)?.money.toString()
        map["num_5"] = chouJiangInfoBeanList?.get(4)?.count.toString()
        map["bonus_6"] = chouJiangInfoBeanList?.get(5)?.money.toString()
        map["num_6"] = chouJiangInfoBeanList?.get(5)?.count.toString()
        mPresenter.goOpenHuoDong(map)
    }

    private fun getCloseHuoDong() {
        showDialogLoding()
        val map: MutableMap<String, String> = HashMap()
        map["school_id"] = strId.toString()
        mPresenter.goCloseHuoDong(map)
    }

    private fun getReChargeMoney() {
        showDialogLoding()
        val map: MutableMap<String, String> = HashMap()
        // The balance request is sent with no parameters.
        mPresenter.getRechargeMoney(map)
    }

    /**
     * True only when every slot has non-empty money and count; a null list gives false.
     */
    private fun isSetHuoDongJineOver(): Boolean {
        if (chouJiangInfoBeanList != null) {
            for (i in chouJiangInfoBeanList!!.indices) {
                if (chouJiangInfoBeanList!![i].money!!.isEmpty() || chouJiangInfoBeanList!![i].count!!.isEmpty()) {
                    return false
                }
            }
            return true
        }
        return false
    }

    //弹出抽奖设置界面
    private fun goShowChouJiangSetPop(position: Int) {
        CustomDialog.build(this, R.layout.layout_merchants_activity_choujiang_pop, object : CustomDialog.OnBindView {
            override fun onBind(dialog: CustomDialog, v: View) {
                val edtJine: EditText = v.findViewById(R.id.edtJine)
                val edtCount: EditText = v.findViewById(R.id.edtCount)
                val layout_pop_btn_close: RelativeLayout = v.findViewById(R.id.layout_pop_btn_close)
                val layout_pop_btn_ok: RelativeLayout = v.findViewById(R.id.layout_pop_btn_ok)
                // Prefills the fields only when the position exists in the list and the stored
                // values are non-empty, so a blank slot opens with empty fields.
                if (chouJiangInfoBeanList != null && chouJiangInfoBeanList!!.size > position) {
                    val chouJiangInfoBean = chouJiangInfoBeanList!![position]
                    if (chouJiangInfoBean != null) {
                        if (!TextUtils.isEmpty(chouJiangInfoBean.money)) {
                            edtJine.setText(chouJiangInfoBean.money)
                        }
                        if (!TextUtils.isEmpty(chouJiangInfoBean.count)) {
                            edtCount.setText(chouJiangInfoBean.count)
                        }
                    }
                }
                layout_pop_btn_close.setOnClickListener {
                    dialog.doDismiss()
                }
                layout_pop_btn_ok.setOnClickListener {
                    try {
                        val jine = edtJine.text.toString()
                        if (TextUtils.isEmpty(jine)) {
                            toast("请输入抽奖金额")
                            return@setOnClickListener
                        } else if (jine.toDouble() <= 0) {
                            toast("抽奖金额不能小于0")
                            return@setOnClickListener
                        }
                    } catch (e: Exception) {
                        toast("抽奖金额只能输入数字")
                        return@setOnClickListener
                    }
                    try {
                        // Count must parse as Int and be above zero; "2.5" makes toInt throw, so
                        // the numbers-only toast appears.
                        val count = edtCount.text.toString()
                        if (TextUtils.isEmpty(count)) {
                            toast("请输入抽奖个数")
                            return@setOnClickListener
                        } else if (count.toInt() <= 0) {
                            toast("抽奖个数不能小于0")
                            return@setOnClickListener
                        }
                    } catch (e: Exception) {
                        toast("抽奖个数只能输入数字")
                        return@setOnClickListener
                    }
                    // The raw input text is stored, e.g. "05" stays "05"; if the list does not
                    // hold exactly six entries the dialog still closes without storing anything.
                    if (chouJiangInfoBeanList != null && chouJiangInfoBeanList!!.size == 6) {
                        chouJiangInfoBeanList?.get(position)?.money = edtJine.text.toString()
                        chouJiangInfoBeanList?.get(position)?.count = edtCount.text.toString()
                    }
                    dialog.doDismiss()
                    // Refreshes the grid so the edited slot shows its new values.
                    chouJiangInfoItemAdapter.notifyDataSetChanged()
                }
            }
        }).setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .setFullScreen(false)
                .show()
    }

    override fun initView() {
        tvTitle.text = "抽奖活动设置"
        rlytRight.visibility = View.VISIBLE
        tvRight.text = "结算明细"
        // Both toolbar clicks are handled in onClick below.
        rlytRight.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlytRight -> {
                bundle = Bundle()
                // Passes the same activity id on to the settlement detail screen.
                bundle!!.putString("id", "$strId")
                startActivity(this, bundle, MyMerchantsMallActivityJieSuanDetailListActivity::class.java)
            }
            R.id.toolbar_back -> {
                // Saving here only writes the slot list as JSON to the local cache under the key
                // initData reads; nothing is sent to the server, and both answers leave the
                // screen.
                MessageDialog.show(this, null, "是否保存本次添加活动信息?", "是", "否", "")
                        .setButtonOrientation(LinearLayout.HORIZONTAL)
                        .setOnOkButtonClickListener { baseDialog, v ->
                            baseDialog.doDismiss()
                            ACache.get(this).put("huodong_$strId", JSONUtils.toJsonString(chouJiangInfoBeanList))
                            baseDialog.doDismiss()
                            onBackPressed()
                            true
                        }
                        .setOnCancelButtonClickListener { baseDialog, v ->
                            baseDialog.doDismiss()
                            onBackPressed()
                            true
                        }
            }
        }
    }

    fun getRechargeMoneySuccess(outLayerInfoBean: OutLayerInfoBean<String>) {
        disDialogLoding()
        // A non-empty balance is formatted by MoneyDisposeUtils; null or empty shows "--".
        if (!outLayerInfoBean.data.isNullOrEmpty()) {
            tvMoney.text = MoneyDisposeUtils.disposeMoney(outLayerInfoBean.data)
        } else {
            tvMoney.text = "--"
        }
    }

    fun getRechargeMoneyError(v2SimpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        if (v2SimpleResponse != null && !TextUtils.isEmpty(v2SimpleResponse.msg)) {
            toast(v2SimpleResponse.msg)
        } else {
            toast("获取充值余额失败")
        }
        // The balance shows "--" on any failure, whatever the message.
        tvMoney.text = "--"
    }

    fun getLuckyDetailSuccess(outLayerInfoBean: OutLayerInfoBean<ActiveDetailInfoBean>) {
        disDialogLoding()
        // Only the string "1" counts as open; any other value, null included, sets the switch off.
        if ("1" == outLayerInfoBean.is_open()) {
            mIsChecked = true
            sbSetTop.isChecked = (mIsChecked)!!
        } else {
            mIsChecked = false
            sbSetTop.isChecked = (mIsChecked)!!
        }
        outLayerInfoBean.data?.let {
            // A slot is overwritten unless both its bonus and num are empty; e.g. bonus_2 "10"
            // with num_2 "" sets slot 1 to money "10" and count "", replacing any cached values.
            if (!(TextUtils.isEmpty(it.bonus_1) && TextUtils.isEmpty(it.num_1))) {
                chouJiangInfoBeanList?.get(0)?.money = it.bonus_1
                chouJiangInfoBeanList?.get(0)?.count = it.num_1
            }
            if (!(TextUtils.isEmpty(it.bonus_2) && TextUtils.isEmpty(it.num_2))) {
                chouJiangInfoBeanList?.get(1)?.money = it.bonus_2
                chouJiangInfoBeanList?.get(1)?.count = it.num_2
            }
            if (!(TextUtils.isEmpty(it.bonus_3) && TextUtils.isEmpty(it.num_3))) {
                chouJiangInfoBeanList?.get(2)?.money = it.bonus_3
                chouJiangInfoBeanList?.get(2)?.count = it.num_3
            }
            if (!(TextUtils.isEmpty(it.bonus_4) && TextUtils.isEmpty(it.num_4))) {
                chouJiangInfoBeanList?.get(3)?.money = it.bonus_4
                chouJiangInfoBeanList?.get(3)?.count = it.num_4
            }
            if (!(TextUtils.isEmpty(it.bonus_5) && TextUtils.isEmpty(it.num_5))) {
                chouJiangInfoBeanList?.get(4)?.money = it.bonus_5
                chouJiangInfoBeanList?.get(4)?.count = it.num_5
            }
            if (!(TextUtils.isEmpty(it.bonus_6) && TextUtils.isEmpty(it.num_6))) {
                chouJiangInfoBeanList?.get(5)?.money = it.bonus_6
                chouJiangInfoBeanList?.get(5)?.count = it.num_6
            }
        }
        // Refreshes the grid after the server values are merged.
        chouJiangInfoItemAdapter.notifyDataSetChanged()
    }

    fun getLuckyDetailError(v2SimpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        if (v2SimpleResponse != null && !TextUtils.isEmpty(v2SimpleResponse.msg)) {
            toast(v2SimpleResponse.msg)
        } else {
            // On failure the cached or blank slots and the current switch state stay as they were.
            toast("获取活动位信息失败")
        }
    }

    fun goOpenHuoDongSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        // A successful open makes the activity confirmed on, which the next switch tap will offer
        // to close.
        mIsChecked = true
        sbSetTop.isChecked = (mIsChecked)!!
        toast("开启活动成功")
    }

    fun goOpenHuoDongError(v2SimpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // A failed open leaves the activity confirmed off, matching the state before the request.
        mIsChecked = false
        sbSetTop.isChecked = (mIsChecked)!!
        if (v2SimpleResponse != null && !TextUtils.isEmpty(v2SimpleResponse.msg)) {
            toast(v2SimpleResponse.msg)
        } else {
            toast("开启活动出错")
        }
    }

    fun goCloseHuoDongSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        // A successful close makes the activity confirmed off, so the next tap again requires all
        // six slots set.
        mIsChecked = false
        sbSetTop.isChecked = (mIsChecked)!!
        toast("关闭活动成功")
    }

    fun goCloseHuoDongError(v2SimpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // A failed close leaves the activity confirmed on, matching the state before the request.
        mIsChecked = true
        sbSetTop.isChecked = (mIsChecked)!!
        if (v2SimpleResponse != null && !TextUtils.isEmpty(v2SimpleResponse.msg)) {
            toast(v2SimpleResponse.msg)
        } else {
            toast("关闭活动出错")
        }
    }
}
