package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.activity.BecomePartnerIntroduceActivity
import com.ixrelin.multiartplatform.mine.entity.BindInfoBean
import com.ixrelin.multiartplatform.mine.presenter.InviteEconomicPartnerPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * Lets a user enter a code and submit it as "code"; on success it opens the partner introduction
 * with type "1" and closes the host activity.
 */
class InviteEconomicPartnerFragment : BaseMvpFragment<InviteEconomicPartnerPresenter>() {
    var bindInfoBean: BindInfoBean? = null

    override fun getResId(): Int {
        return R.layout.frag_invite_economic_partner
    }

    override fun initImmersionBar() {

    }

    override fun getPresenter(): InviteEconomicPartnerPresenter {
        return InviteEconomicPartnerPresenter()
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
            bindRelative()
        }
    }

    /**
     * Empty input is never sent: it shows a toast and no loading dialog, so there is no dialog to
     * dismiss.
     */
    private fun bindRelative() {
        val role_code = requireView().findViewById<EditText>(R.id.edtInviteCode).text.toString()
        when {
            role_code.isNotEmpty() -> {
                val map = HashMap<String, String>()
                map["code"] = role_code
                // The loading dialog is dismissed only by submitBindSuccess or submitBindError, so
                // the presenter must call back one of them.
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
        // A null person code clears the field instead of leaving earlier text in it.
        requireView().findViewById<EditText>(R.id.edtInviteCode).setText(bindInfoBean.person_code ?: "")
    }

    fun queryIsBindError(simpleResponse: V2SimpleResponse?) {

    }

    fun submitBindSuccess(result: V2GeneralResult<*>?) {
        disDialogLoding()
        // The introduction is started before the host activity finishes, so the user lands on it
        // rather than on the previous screen.
        returnPartnerIntroduce()
        activity?.finish()
    }

    fun submitBindError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    var bundle: Bundle? = null
    private fun returnPartnerIntroduce() {
        bundle = Bundle()
        bundle!!.putString("type", "1")
        startActivity(this, bundle, BecomePartnerIntroduceActivity::class.java)
    }



}
