/*
 * Drives the third-party login screen. It first hides the phone login area and builds the
 * agreement line with two tappable links. Tapping the login button needs the agreement checkbox
 * and then shows UserProtocolDialog. The dialog's agree callback initializes the SDKs and, if
 * WeChat is installed, starts authorization through UMShareAPI. The authorization data becomes a
 * request map for the presenter, which answers with loginSuccess or loginError. On success, tokens
 * go into PreferenceProvider, the user moves to MainActivity or InputPhoneActivity, and this
 * screen finishes.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.webkit.WebStorage
import android.widget.Toast

import cn.jpush.android.api.JPushInterface

import com.qiniu.pili.droid.streaming.StreamingEnv
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.activity.MainActivity
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.mine.presenter.LoginPresenter
import com.ixrelin.multiartplatform.mine.widget.UserProtocolDialog
import com.ixrelin.multiartplatform.utils.DeviceUtils
import com.ixrelin.multiartplatform.utils.LoginCheckUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.ToastUtils
import com.ixrelin.multiartplatform.utils.UMengHelper
import com.ixrelin.multiartplatform.utils.UUIDUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.LogUtils
import com.mirinor.baselibrary.utils.PlatformUtils

import io.reactivex.rxjava3.plugins.RxJavaPlugins

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseMvpActivity<LoginPresenter>(), UserProtocolDialog.OnButtonClickListener {
    // Shared by every navigation method. Each caller assigns a new Bundle before filling it, so
    // extras from one screen never reach another.
    var bundle: Bundle? = null

    override fun getResId(): Int = R.layout.activity_login

    override fun getPresenter(): LoginPresenter = LoginPresenter()

    override fun initData() {
        // Only the third-party login path is offered, so the phone login area stays hidden.
        rlytPhoneLogin.visibility = View.GONE
        initBottomContent()
    }

    // Builds one spannable of the form description, use agreement, "and", privacy agreement. Each
    // link carries a ClickableSpan and a color span over 0 to its own length. Because the spans
    // sit on a separate SpannableString, they keep covering just that link after it is appended.
    fun initBottomContent() {
        val firstString = getString(R.string.strLoginBottomDesc1)
        val protocol = getString(R.string.strPlatUseProtocolBook)
        val secretProtocol = getString(R.string.strPlatSecretProtocolBook)
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.run {
            append(firstString)
            val useProtocol = SpannableString(protocol)
            useProtocol.run {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClickUserProtocol()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Removes the underline ClickableSpan draws by default, so the link is
                        // marked only by the color span.
                        ds.isUnderlineText = false
                    }
                }, 0, protocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.mainTextColor)),
                    0,
                    protocol.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            append(useProtocol)
            append(getString(R.string.strAnd))
            val useSecretProtocol = SpannableString(secretProtocol)
            useSecretProtocol.run {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClickUserSecretProtocol()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }, 0, secretProtocol.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.mainTextColor)),
                    0,
                    secretProtocol.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            append(useSecretProtocol)
        }
        tvProtocol.text = stringBuilder
        // Without LinkMovementMethod, taps never reach ClickableSpan.onClick, and the links would
        // show but do nothing.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun initView() {
        // rlytLogin is the only view wired to onClick here.
        rlytLogin.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytLogin -> {
                // With the box unchecked, only a toast appears asking the user to read and tick
                // the agreement. The dialog, and so the login, is reached only when the box is
                // checked.
                if (cbAgree.isChecked) {
                    UserProtocolDialog.showUserProtocolDialog(this, this)
                } else {
                    ToastUtils.showToast(this, "请阅读并勾选页面协议")
                }
            }
        }
    }

    fun loginByThirdPlatform(platform: SHARE_MEDIA) {
        // onComplete does not dismiss this loading dialog. It stays until onError, onCancel,
        // loginSuccess or loginError dismisses it.
        showDialogLoding()
        val shareAPI = UMShareAPI.get(this)
        val listener = object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA) {

            }

            override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
                // Any value other than the localized strMan maps to "2", including a missing
                // "gender" key. So this path always passes "1" or "2" to commitWXLogin.
                val sex = if (getString(R.string.strMan) == data["gender"]) "1" else "2"
                data.also {
                    commitWXLogin(
                        it["openid"],
                        it["unionid"],
                        sex,
                        it["iconurl"],
                        it["name"]
                    )
                }
            }

            override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
                LogUtils.e(javaClass.simpleName, t.localizedMessage)
                disDialogLoding()
            }

            override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                disDialogLoding()
                Toast.makeText(this@LoginActivity, getString(R.string.strAlreadyCancel), Toast.LENGTH_LONG)
                    .show()
            }

        }
        // Returns at once; the result arrives later through one of the listener callbacks.
        shareAPI.getPlatformInfo(this, platform, listener)
    }

    private fun commitWXLogin(
        openid: String?,
        unionid: String?,
        sex: String?,
        img: String?,
        name: String?
    ) {
        // Nullable arguments are put in with "$x" templates, so a null becomes the literal text
        // "null" rather than a missing key.
        val map = HashMap<String, String>()
        val appId = UUIDUtils.getUUID()
        val jPushRegistrationID = JPushInterface.getRegistrationID(this)
        // Stored again on every login, so the saved ID matches the one sent as jtoken.
        PreferenceProvider.jpushRegistrationID = jPushRegistrationID
        // Joins three DeviceUtils values with hyphens, giving a form like
        // brand-manufacturer-release.
        val device = "${DeviceUtils.getBrand()}-${DeviceUtils.getManufacturer()}-${DeviceUtils.getRelease()}"
        map["appid"] = appId
        map["unionid"] = "$unionid"
        map["openid"] = "$openid"
        map["nick_name"] = "$name"
        // Only "1" and "2" pass through; null or any other value is sent as "0". The !! cannot
        // fail here because sex has just matched a non-null literal.
        if (sex == "1" || sex == "2") {
            map["sex"] = sex!!
        } else {
            map["sex"] = "0"
        }
        map["avatar"] = "$img"
        map["jtoken"] = "$jPushRegistrationID"
        map["device"] = device
        map["device_type"] = "2"
        mPresenter.weChatLogin(map)
    }


    fun loginSuccess(v2GeneralResult: V2GeneralResult<*>) {
        disDialogLoding()
        // Clears all WebStorage data before the new session's tokens are saved.
        WebStorage.getInstance().deleteAllData()   //清除webview数据库缓存
        // The result must be a UserInfoBean; any other type throws ClassCastException before any
        // token is stored.
        val userInfoBean = v2GeneralResult.result as UserInfoBean
        PreferenceProvider.token = userInfoBean.token
        PreferenceProvider.hToken = userInfoBean.htoken
        PreferenceProvider.bindMobile = userInfoBean.bind_mobile
        // If the check passes, MainActivity opens with index 0, indexTwo 1 and the new_shop_user
        // flag. Otherwise InputPhoneActivity opens with no extras.
        if (LoginCheckUtils.checkUserIsBindPhone()) {
            bundle = Bundle()
            bundle?.putInt("index", 0)
            bundle?.putInt("indexTwo", 1)
            bundle?.putString("newShopUser",userInfoBean.new_shop_user)
            startActivity(this, bundle, MainActivity::class.java)
        } else {
            startActivity(this, null, InputPhoneActivity::class.java)
        }
        // Finishing removes the login screen from the back stack in both branches.
        finish()
    }


    fun loginError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // A null response only dismisses the loading dialog and shows no message.
        if (simpleResponse == null) return
        toast(simpleResponse.msg)
    }

    // Runs SDK initialization before starting authorization. When WeChat is not available, nothing
    // follows the initialization and no loading dialog is shown.
    override fun onClickAgree() {
        rlytLogin.isEnabled = true
        PreferenceProvider.setNoFirstStart()
        initApplicationParams()
        if (PlatformUtils.isWeixinAvailable(this)) {
            loginByThirdPlatform(SHARE_MEDIA.WEIXIN)
        }
    }


    // Runs only from the agree callback, and again each time the user agrees.
    private fun initApplicationParams() {
        UMengHelper.init(this)  //友盟初始化
        // Replaces the global RxJava error handler, so errors RxJava cannot deliver are logged
        // rather than passed to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { LogUtils.d("onRxJavaErrorHandler ---->: $it") } //RxJava全局错误处理
        //七牛直播初始化
        StreamingEnv.init(applicationContext)
        StreamingEnv.checkAuthentication {
            // The callback only logs the authentication state; -1, 0 and 1 are the only values it
            // handles.
            when (it) {
                -1 -> Log.i("xmzh", "UnCheck") //未检测
                0 -> Log.i("xmzh", "UnAuthorized") //未授权
                1 -> Log.i("xmzh", "Authorized") //已授权
            }
        }
        //注册极光推送服务
        JPushInterface.setDebugMode(true)    //设置开启日志
        JPushInterface.init(this) //初始化 JPush
        val registrationID = JPushInterface.getRegistrationID(this)
        PreferenceProvider.jpushRegistrationID = registrationID
        Log.e("TAG", "RegistrationID1:=====$registrationID")
        // Uses the registration ID itself as the alias, with the fixed sequence value 100.
        JPushInterface.setAlias(this, 100, registrationID)
    }

    // Declining still enables the button and marks the first start as done, but skips SDK
    // initialization and login.
    override fun onClickNoAuth() {
        rlytLogin.isEnabled = true
        PreferenceProvider.setNoFirstStart()
    }

    // Called both from the dialog and from the agreement link span; it opens NormalWebviewActivity
    // with url and title extras.
    override fun onClickUserProtocol() {
        bundle = Bundle()
        bundle?.putString("url", "http://agreements.example/h5/use-agreement.html")
        bundle?.putString("title", getString(R.string.strPlatUseProtocol))
        startActivity(this, bundle, NormalWebviewActivity::class.java)
    }

    override fun onClickUserSecretProtocol() {
        bundle = Bundle()
        bundle?.putString("url", "http://agreements.example/h5/privacy-agreement.html")
        bundle?.putString("title", getString(R.string.strPlatSecretProtocol))
        startActivity(this, bundle, NormalWebviewActivity::class.java)
    }
}
