/*
 * Shows the user's profile and links to the related account screens. initData asks the presenter
 * for the profile, and the success method stores it in userInfoBean and fills the nickname, avatar
 * and phone views. Clicks on the rows then open other screens. The phone row chooses between
 * unbinding and binding by checking the stored profile.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.mine.presenter.UserInfoPresenter
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_user_info.*

class UserInfoActivity : BaseMvpActivity<UserInfoPresenter>(){
    // Stays null until the profile loads, so a click on the phone row before then goes to the bind
    // screen.
    var userInfoBean: UserInfoBean? = null
    // Replaced with a new Bundle on each unbind click.
    var bundle: Bundle?=null

    override fun getPresenter(): UserInfoPresenter = UserInfoPresenter()

    override fun getResId(): Int = R.layout.activity_user_info

    override fun initData() {
        // The profile request sends an empty parameter map.
        mPresenter.getPersonalInfo(HashMap<String, String>())
    }

    override fun initView() {
        tvTitle.setText(R.string.strUserInfo)
        llytMyShippingAddress.setOnClickListener(this)
        llytBroughtToAccountInfo.setOnClickListener(this)
        llytPhone.setOnClickListener(this)
        llytSetPwd.setOnClickListener(this)
        // Back uses its own lambda instead of going through onClick.
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llytMyShippingAddress -> startActivity(this, null, OptionPhoneNumActivity::class.java)
            // Only a stored value of exactly the string "1" opens the list; any other value, null
            // included, shows the refusal toast.
            R.id.llytBroughtToAccountInfo -> if ("1" == PreferenceProvider.isPartner) {
                startActivity(this, null, BroughtAccountListActivity::class.java)
            } else {
                toast("很抱歉，您不能使用此功能")
            }
            R.id.llytPhone -> {
                // A bound number opens the unbind screen with that number; otherwise the bind
                // screen opens.
                val strMobile = userInfoBean?.mobile
                if (!TextUtils.isEmpty(strMobile)) {
                    bundle = Bundle()
                    bundle?.putString("phone", strMobile)
                    startActivity(
                        this@UserInfoActivity, bundle,
                        UserCenterUnBindPhoneActivity::class.java
                    )
                } else {
                    tvPhone.setText("未绑定")
                    startActivity(
                        this@UserInfoActivity, null,
                        UserCenterBindPhoneActivity::class.java
                    )
                }
            }
            R.id.llytSetPwd -> startActivity(this, null, SetPwdActivity::class.java)
        }
    }

    fun getPersonalInfoSuccess(v2GeneralResult: V2GeneralResult<*>?){
        // A non-null cast: the result must be a UserInfoBean, and a null or other type throws
        // here.
        userInfoBean = v2GeneralResult?.result as UserInfoBean
        // An empty or null nickname is shown as the fallback text.
        tvNickName.setText(
                if (TextUtils.isEmpty(userInfoBean?.nickname)) "无昵称"
                else
                userInfoBean?.nickname
        )
        // Requests a 100×100 version of the avatar, with the default head image as the
        // placeholder.
        ImageUtils.getPic(
                ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(userInfoBean?.avatar, "100", "100"),
                ivUserPhoto,
                this@UserInfoActivity,
                R.mipmap.icon_default_head
        )
        if (!TextUtils.isEmpty(userInfoBean?.mobile))
            tvPhone.setText(userInfoBean?.mobile)
        else
            tvPhone.setText("未绑定")
    }

    // Does nothing, so on failure the views keep their layout values and userInfoBean stays null.
    fun getPersonalInfoError(simpleResponse: V2SimpleResponse?){

    }

}
