/*
 * Settings screen: initView shows the version and the cache size, wires each row to its screen or
 * action, and loads the personal recommendation flag from PreferenceProvider. Clearing the cache
 * deletes the internal cache and then posts message 1 to mHandler, which re-reads the size into
 * tvCacheSize; if the size was "0MB", it posts message 0, which only shows a toast. The isdelete
 * flag is shared between the click handler and mHandler. mIsChecked mirrors the stored "1"/"0"
 * preference between clicks. Both tv_zhuxiao and tv_exit go through exitApp, which logs the user
 * out and then opens LoginActivity.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.Toast
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.mine.presenter.SetPresenter
import com.ixrelin.multiartplatform.utils.AppUtils
import com.ixrelin.multiartplatform.utils.DataCleanManager
import com.ixrelin.multiartplatform.utils.LoginCheckUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.utils.ActivityManageUtils
import com.mirinor.baselibrary.widget.switchbutton.SwitchButton
import kotlinx.android.synthetic.main.activity_set.*

/**
 *  @describe 设置界面
 */
class SetActivity : BaseMvpActivity<SetPresenter>() {

    override fun getPresenter(): SetPresenter? {
        return SetPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_set
    }

    /**
     * 是否开启个性推荐 true 已开启 false 未开启
     */
    var mIsChecked: Boolean? = false

    @SuppressLint("SetTextI18n")
    override fun initView() {
        tvTitle.setText(R.string.strSet)
        //返回键
        toolbar_back.setOnClickListener { onBackPressed() }
        tv_zhuxiao.setOnClickListener { exitApp() }
        tv_exit.setOnClickListener { exitApp() }
        //意见反馈
        llytFeedback.setOnClickListener { startActivity(this, null, FeedBackActivity::class.java) }
        //版本
        tvVersion.text = AppUtils.getVerName(this)
        //缓存
        var mcache = ""
        // The cache size is computed only once, here. If getTotalCacheSize throws, "0MB" is shown
        // and the clear row treats the cache as already clean.
        try {
            var zjn_cacheDir = this.cacheDir.absolutePath
            Log.e("zjn", cacheDir.path + "\n" + zjn_cacheDir)
            mcache = DataCleanManager.getTotalCacheSize(this)
        } catch (e: Exception) {
            e.printStackTrace()
            mcache = "0MB"
        }
        //缓存大小
        tvCacheSize.text = mcache
        //清理缓存
        llytClearCache.setOnClickListener {
            // mcache keeps the size read when the view was built. The handler updates only
            // tvCacheSize and never mcache, so this branch always depends on the opening value.
            if ("0MB" == mcache) {
                mHandler.sendEmptyMessage(0)
            } else {
                // isdelete is reset before each clean so that the next message 1 is acted on once.
                isdelete = false
                DataCleanManager.cleanInternalCache(this)
                mHandler.sendEmptyMessage(1)
            }
        }
        //关于我们
        llytAboutUs.setOnClickListener { startActivity(this, null, AboutUsActivity::class.java) }
        //用户协议
        llytUserProtocol.setOnClickListener { onClickUserProtocol() }
        //隐私保护政策
        llytPrivacyProtocol.setOnClickListener { onClickUserSecretProtocol() }

        // The flag is true only when the stored value is exactly "1". Any other value, including
        // an unset one, counts as off.
        mIsChecked = "1" == PreferenceProvider.GXSwitchButton

        // mIsChecked was assigned a non-null value on the line above, so this !! cannot throw
        // here.
        sbSetTop.setChecked(mIsChecked!!)
        // Each click inverts the flag, writes "1" or "0" back to PreferenceProvider and updates
        // mIsChecked, so the next click toggles it back. For example, a stored "0" becomes "1"
        // with the "opened" toast.
        sbSetTop.setOnClickListener {
            if (!mIsChecked!!) {
                //开启个性推荐
                PreferenceProvider.GXSwitchButton = "1"
                toast("开启个性推荐成功")
                mIsChecked = true
            } else {
                PreferenceProvider.GXSwitchButton = "0"
                mIsChecked = false
                toast("关闭个性推荐成功")
            }
        }
    }

    override fun initData() {

    }

    /**
     * 注销应用
     */
    @SuppressLint("CheckResult")
    private fun exitApp() {
        // User data is cleared and every activity is finished before the WeChat authorisation is
        // revoked, so the login screen opens from the revoke callback, whether it completes, is
        // cancelled or fails.
        LoginCheckUtils.clearUserInfo()
        ActivityManageUtils.getInstance().finishAll()
        UMShareAPI.get(this).deleteOauth(
            this,
            SHARE_MEDIA.WEIXIN,
            object : UMAuthListener {
                override fun onComplete(platform: SHARE_MEDIA?, status: Int, data: Map<String, String>?) {
                    startActivity(this@SetActivity, null, LoginActivity::class.java)
                    Log.e("zjn", "删除完成")
                }

                override fun onCancel(platform: SHARE_MEDIA?, status: Int) {
                    startActivity(this@SetActivity, null, LoginActivity::class.java)
                    Log.e("zjn", "删除取消")
                }

                override fun onError(platform: SHARE_MEDIA?, status: Int, error: Throwable?) {
                    startActivity(this@SetActivity, null, LoginActivity::class.java)
                    Log.e("zjn", "删除错误")
                }

                override fun onStart(platform: SHARE_MEDIA?) {
                    Log.e("zjn", "删除开始")
                }
            })
    }

    // This is set true by mHandler when it handles message 1 and reset to false by the clear
    // click. A repeated message 1 without a new click is therefore ignored.
    private var isdelete = false

    //清理缓存
    @SuppressLint("HandlerLeak")
    var mHandler: Handler = object : Handler() {
        // Message 0 means nothing was cleaned and only shows a toast. Message 1 follows
        // cleanInternalCache: it shows the success toast and recomputes the cache size, falling
        // back to "0MB" if that throws.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> Toast.makeText(applicationContext, "已经很干净啦~", Toast.LENGTH_SHORT).show()
                1 -> {
                    if (!isdelete) {
                        isdelete = true
                        Toast.makeText(applicationContext, "清理成功！", Toast.LENGTH_SHORT).show()
                        // tempSize is assigned in both the try and the catch, so it is always
                        // initialised before tvCacheSize reads it.
                        lateinit var tempSize: String
                        try {
                            tempSize = DataCleanManager.getTotalCacheSize(this@SetActivity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            tempSize = "0MB"
                        }
                        //缓存大小
                        tvCacheSize.text = tempSize
                    }
                }
            }
        }
    }

    // This field is replaced by a fresh Bundle in each protocol method. Each Bundle carries the
    // "url" and "title" keys that are passed to NormalWebviewActivity.
    var bundle: Bundle? = null

    /**
     * 用户服务协议
     */
    fun onClickUserProtocol() {
        bundle = Bundle()
        bundle?.putString("url", "http://app.example/h5/use-agreement.html")
        bundle?.putString("title", getString(R.string.strPlatUseProtocol))
        startActivity(this, bundle, NormalWebviewActivity::class.java)
    }

    /**
     * 用户隐私政策
     */
    fun onClickUserSecretProtocol() {
        bundle = Bundle()
        bundle?.putString("url", "http://app.example/h5/privacy-agreement.html")
        bundle?.putString("title", getString(R.string.strPlatSecretProtocol))
        startActivity(this, bundle, NormalWebviewActivity::class.java)
    }

}
