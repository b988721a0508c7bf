/*
 * Sets up process-wide services at app start: a class-load block registers the default
 * pull-to-refresh header and footer, attachBaseContext installs MultiDex, and onCreate starts the
 * rest. Analytics, the RxJava error hook, the streaming environment and push registration start
 * only when LoginCheckUtils reports a logged-in user at launch. The HTTP client, dialog style,
 * crash reporting and image loader start on every launch.
 */
package com.ixrelin.multiartplatform

import android.content.Context
import android.util.Log

import androidx.multidex.MultiDex

import cn.jpush.android.api.JPushInterface

import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.util.DialogSettings
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.qiniu.pili.droid.streaming.StreamingEnv
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.ixrelin.multiartplatform.http.OkGoUtils
import com.ixrelin.multiartplatform.utils.LoginCheckUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.UMengHelper
import com.mirinor.baselibrary.application.GlobalApplication
import com.mirinor.baselibrary.utils.LogUtils

import io.reactivex.rxjava3.plugins.RxJavaPlugins

class MyApplication : GlobalApplication() {
    override fun getAppContext(): Context = this

    companion object {
        /**
         * Runs once when the class is loaded, before any screen inflates a SmartRefreshLayout, so
         * every layout without its own header or footer gets these classic ones.
         */
        init {
            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId()

                ClassicsHeader(context) //指定为经典Header
            }
            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                //指定为经典Footer
                ClassicsFooter(context)
            }
        }
    }


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Comes after super.attachBaseContext because MultiDex needs the base context, and before
        // onCreate so classes in secondary dex files can be loaded when initialisation starts.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        //在程序的入口进行初始化操作
        if (LoginCheckUtils.checkUserIsLogin()) {
            UMengHelper.init(this)
            //okGo初始化
            OkGoUtils.initOkGo(this, "https://multiart.example/")

            //错误处理
            RxJavaPlugins.setErrorHandler { e -> LogUtils.d("onRxJavaErrorHandler ---->: $e") }

            //第一步：初始化推流环境
            StreamingEnv.init(applicationContext)
            //第二步：检查鉴权状态
            StreamingEnv.checkAuthentication { authstat ->
                when (authstat) {
                    1 -> Log.i("xmzh", "Authorized")
                    0 -> Log.i("xmzh", "UnAuthorized")
                    -1 -> Log.i("xmzh", "UnCheck")
                }
            }

            // 极光
            JPushInterface.setDebugMode(true)
            JPushInterface.init(this)
            // The ID is read right after init, saved through PreferenceProvider and then used as
            // the push alias, so the alias and the stored ID are the same string.
            val registrationID = JPushInterface.getRegistrationID(this)  //获取极光推送的 regId
            PreferenceProvider.setJpushRegistrationID(registrationID)
            Log.e("TAG", "RegistrationID1:=====$registrationID")
            JPushInterface.setAlias(this, 100, registrationID)
        }
        //okGo初始化
        OkGoUtils.initOkGo(this, "https://multiart.example/")
        // Sets the iOS style for every kongzue dialog shown afterwards, such as the schedule
        // dialog of the class-count list screen.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS // 设置主题

        //腾讯bugly
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)

        // ImageLoader must be initialised before any screen calls ImageLoader.getInstance() to
        // display images.
        initImageLoader()

    }

    fun initImageLoader() {
        val configuration = ImageLoaderConfiguration.createDefault(this)
        ImageLoader.getInstance().init(configuration)
    }

    override fun onTerminate() {
        BaseDialog.unload()
        super.onTerminate()
    }
}
