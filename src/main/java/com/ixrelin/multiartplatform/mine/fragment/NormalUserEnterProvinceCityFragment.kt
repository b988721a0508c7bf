/*
 * Reads the stored company mobile number when the view is built. If there is one, tapping the
 * contact row asks for confirmation and then opens the dialer with that number. If there is none,
 * a toast appears instead.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import com.kongzue.dialog.v3.MessageDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.presenter.NormalUserEnterProvinceCityPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseActivity
import com.mirinor.baselibrary.base.BaseMvpFragment
import kotlinx.android.synthetic.main.frag_normal_user_enter_province_city.*

class NormalUserEnterProvinceCityFragment : BaseMvpFragment<NormalUserEnterProvinceCityPresenter>() {

    override fun getPresenter(): NormalUserEnterProvinceCityPresenter {
        return NormalUserEnterProvinceCityPresenter()
    }

    override fun initView(view: View) {
        // The number is read once per view creation, so a value stored later is only seen when the
        // view is rebuilt.
        val phone = PreferenceProvider.companyMobile

        // With no number, the row gets no click listener, and the toast shows as soon as the view
        // is built.
        if (!StringUtils.isEmpty(phone)) {
            rlytContactCompany.setOnClickListener {
                // The host context must be a BaseActivity, or this cast throws.
                MessageDialog.show(context as BaseActivity, null, "拨打$phone?", "确定", "取消", "")
                        .setButtonOrientation(LinearLayout.HORIZONTAL)
                        .setOnOkButtonClickListener { baseDialog1, _ ->
                            baseDialog1.doDismiss()
                            // ACTION_DIAL only fills in the dialer; the user still places the call
                            // there.
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                            true
                        }
            }
        } else {
            toast("未找到对应电话号码")
        }
    }

    override fun getResId(): Int {
        return R.layout.frag_normal_user_enter_province_city
    }

    override fun initData() {

    }

    override fun initImmersionBar() {
    }

}
