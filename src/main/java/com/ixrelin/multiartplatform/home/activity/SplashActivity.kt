/*
 * Shows the splash layout, then after two seconds opens the main screen for a logged-in user or
 * the login screen otherwise, and closes itself; initData starts this delayed launch.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.os.Handler
import com.tbruyelle.rxpermissions3.RxPermissions
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.presenter.SplashPresenter
import com.ixrelin.multiartplatform.mine.activity.LoginActivity
import com.ixrelin.multiartplatform.utils.LoginCheckUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider

class SplashActivity : BaseMvpActivity<SplashPresenter>() {

    val rxPermissions by lazy { RxPermissions(this) }
    var bundle: Bundle? = null
    override fun getResId(): Int {
        return R.layout.activity_splash
    }

    override fun getPresenter(): SplashPresenter {
        return SplashPresenter()
    }

    override fun initView() {


    }

    override fun initData() {
         toLauncherApp()
     }
    //启动app
    private fun toLauncherApp(){
        PreferenceProvider.getToken()
        // The routing runs once, 2000 ms after initData, and the splash stays on screen until
        // then.
        Handler().postDelayed({
            //判断是否登录
            if (LoginCheckUtils.checkUserIsLogin()){
                // Logged-in users get a bundle with index 0 and indexTwo 1 for MainActivity.
                bundle = Bundle()
                bundle!!.putInt("index",0)
                bundle!!.putInt("indexTwo",1)
                startActivity(this,bundle,MainActivity::class.java)
            }else{
                startActivity(this,null,LoginActivity::class.java)
            }
            // Finishing after either startActivity takes the splash off the back stack, so Back
            // does not return to it.
            finish()
        },2000)
    }

    private fun toMainPager(){

    }

    private fun toGuidePager(){
    }

}
