/*
 * Form for the bank account used for withdrawals. If a bankInfoBean extra is passed, its values
 * fill the four fields, the fields are locked and the right toolbar area is hidden, so the screen
 * is read-only. Without one, the empty form stays editable and can be submitted. submitBankInfo
 * checks the required fields and sends them through the presenter. The presenter answers through
 * getUpdateBankInfoSuccess, which closes the screen, or getUpdateBankInfoError.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.entity.BankInfoBean
import com.ixrelin.multiartplatform.mine.presenter.BindBroughtAccountPresenter
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 *  @Description: 绑定提现账户
 */
class BindBroughtAccountActivity : BaseMvpActivity<BindBroughtAccountPresenter>() {

    /**
     * Null means no existing account, so the form is editable.
     */
    private var bankInfoBean:BankInfoBean? = null

    /**
     * Only "1" makes a successful submit return RESULT_OK to the caller.
     */
    private var type:String? = ""

    override fun getPresenter(): BindBroughtAccountPresenter {
        return BindBroughtAccountPresenter()
    }

    override fun initData() {
        if(mBundle != null){
            // A missing key gives null, which is handled the same as having no bundle.
            bankInfoBean = mBundle?.getParcelable("bankInfoBean")
            type = mBundle?.getString("type")
            if(bankInfoBean == null){
                findViewById<RelativeLayout>(R.id.rlytRight).visibility=View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.rlytRight).visibility=View.GONE
                findViewById<EditText>(R.id.edtRealName).isEnabled = false
                findViewById<EditText>(R.id.edtBankAccountName).isEnabled = false
                findViewById<EditText>(R.id.edtBroughtToAccount).isEnabled = false
                findViewById<EditText>(R.id.edtPhone).isEnabled = false
            }
            // With no bean these calls pass null, which a TextView shows as empty text.
            findViewById<EditText>(R.id.edtRealName).setText(bankInfoBean?.real_name)
            findViewById<EditText>(R.id.edtBankAccountName).setText(bankInfoBean?.bank_name)
            findViewById<EditText>(R.id.edtBroughtToAccount).setText(bankInfoBean?.bank_account)
            findViewById<EditText>(R.id.edtPhone).setText(bankInfoBean?.mobile)
        } else {
            findViewById<RelativeLayout>(R.id.rlytRight).visibility=View.VISIBLE
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strBroughtToAccountInfo)
        findViewById<TextView>(R.id.tvRight).text = "提交"
        findViewById<TextView>(R.id.tvRight).setOnClickListener(View.OnClickListener {
            submitBankInfo()
        })
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
    }

    /**
     *修改对公账户信息
     */
    private fun submitBankInfo() {
        val userName = findViewById<EditText>(R.id.edtRealName).text.toString()
        val bankName = findViewById<EditText>(R.id.edtBankAccountName).text.toString()
        val accountNumber = findViewById<EditText>(R.id.edtBroughtToAccount).text.toString()
        val phone = findViewById<EditText>(R.id.edtPhone).text.toString()

        // Name, bank and account are required; phone is optional and is sent as an empty string
        // when blank. Only the first missing field is reported, checked in that order.
        if(userName.length > 0 && bankName.length > 0 && accountNumber.length > 0){
            showDialogLoding()
            val map = HashMap<String, String>()
            map.put("real_name", userName)
            map.put("bank_name", bankName)
            map.put("bank_account", accountNumber)
            map.put("mobile", "${phone}")
            mPresenter?.getUpdateBankInfo(map)
        } else if(userName.length == 0){
            toast("请输入您的姓名")
        } else if(bankName.length == 0){
            toast("请输入开户银行名称")
        } else if(accountNumber.length == 0){
            toast("请输入对公账号")
        }
    }

    fun getUpdateBankInfoSuccess(v2GeneralResult: V2GeneralResult<*>) {
        disDialogLoding()
        toast("提交成功")
        // For any other type, finish() returns the default result, RESULT_CANCELED, even after a
        // successful submit.
        if("1" == type ){
            setResult(RESULT_OK)
        }
        finish()
    }

    fun getUpdateBankInfoError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // Only the loading indicator is hidden; the form keeps its entered values so the user can
        // retry.
        toast(simpleResponse?.msg)
    }

    override fun getResId(): Int {
        return R.layout.activity_bind_brought_account
    }
}
