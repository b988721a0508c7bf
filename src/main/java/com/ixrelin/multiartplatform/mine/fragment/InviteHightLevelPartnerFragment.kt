package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.activity.BecomePartnerIntroduceActivity
import com.ixrelin.multiartplatform.mine.entity.BindInfoBean
import com.ixrelin.multiartplatform.mine.presenter.InviteHightLevelPartnerPresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * Differs from the economic variant: it sends "personal_code", opens the introduction with type
 * "0", and skips the submit once the account is bound.
 */
class InviteHightLevelPartnerFragment : BaseMvpFragment<InviteHightLevelPartnerPresenter>() {
    var bindInfoBean: BindInfoBean? = null

    override fun getResId(): Int {
        return R.layout.frag_invite_partner
    }

    override fun initImmersionBar() {

    }

    override fun getPresenter(): InviteHightLevelPartnerPresenter {
        return InviteHightLevelPartnerPresenter()
    }

    override fun initData() {
        mPresenter.run {
            queryIsBind(HashMap<String, String>())
        }
    }

    override fun initView(view: View?) {
        requireView().findViewById<LinearLayout>(R.id.llytEnter).setOnClickListener {
            returnPartnerIntroduce()
        }
        requireView().findViewById<RelativeLayout>(R.id.rlytSubmit).setOnClickListener {
            // is_bind() is compared as the string "true". A null bindInfoBean, before the query
            // returns, falls through to a submit.
            if("true" == bindInfoBean?.is_bind) {
                returnPartnerIntroduce()
            } else {
                bindRelative()
            }
        }
    }

    private fun bindRelative() {
        val role_code =
            requireView().findViewById<EditText>(R.id.edtInviteCode).text.toString()
        when {
            role_code.isNotEmpty() -> {
                val map = HashMap<String, String>()
                // The server key here is "personal_code", not "code" as in the economic fragment.
                map["personal_code"] = role_code
                showDialogLoding()
                mPresenter?.run {
                    submitBind(map)
                }
            }

            role_code.isEmpty() -> {
                toast("请输入功能码")
            }
        }
    }

    fun queryIsBindSuccess(bindInfoBean: BindInfoBean) {
        this.bindInfoBean = bindInfoBean
        // Only a non-empty existing code locks the field, so an unbound user can still type one.
        if (!StringUtils.isEmpty(bindInfoBean.person_code)) {
            requireView().findViewById<EditText>(R.id.edtInviteCode).setEnabled(false)
            requireView().findViewById<EditText>(R.id.edtInviteCode).setText(bindInfoBean.person_code)
        }
    }

    fun queryIsBindError(simpleResponse: V2SimpleResponse?) {

    }

    fun submitBindSuccess(result: V2GeneralResult<*>?) {
        disDialogLoding()
        returnPartnerIntroduce()
        activity?.finish()
    }

    fun submitBindError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    var bundle: Bundle? = null
    private fun returnPartnerIntroduce() {
        bundle = Bundle()
        bundle!!.putString("type", "0")
        startActivity(this, bundle, BecomePartnerIntroduceActivity::class.java)
    }


}
