package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 银行卡（收款账户）; passed back to the withdraw screens as "bankInfoBean"
 */
@Parcelize
class BankInfoBean(
    var id: String? = "",
    var real_name: String? = "",
    var bank_name: String? = "",
    var bank_account: String? = "",
    var mobile: String? = ""
) : Parcelable
