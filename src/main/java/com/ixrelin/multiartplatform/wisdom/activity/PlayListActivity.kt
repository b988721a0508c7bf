/*
 * Hosts one short-video list fragment in framelayout, chosen by the bundle's "type". Any non-empty
 * type adds CollectListShortVideoFragment and an empty or missing type adds
 * ListShortVideoFragment. index, strType and keywords are public fields filled from the bundle
 * before the fragment is added; the fragments are built without arguments. The close button goes
 * back, and the status bar is tinted.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.view.View
import android.widget.RelativeLayout

import com.gyf.immersionbar.ImmersionBar
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.fragment.CollectListShortVideoFragment
import com.ixrelin.multiartplatform.wisdom.fragment.ListShortVideoFragment
import com.ixrelin.multiartplatform.wisdom.presenter.PlayListPresenter

class PlayListActivity :BaseMvpActivity<PlayListPresenter>(){
    var  index:Int?=0
    var strType:String?=""
    var keywords:String=""
    override fun getResId(): Int {
        return R.layout.activity_play_list
    }

    override fun getPresenter(): PlayListPresenter {
        return PlayListPresenter()
    }

    override fun initData() {
        // getInt gives 0 when "index" is absent.
        index=mBundle.getInt("index")
        strType=mBundle.getString("type")
        // Defaults to "" so keywords is never null.
        keywords=mBundle.getString("keywords","")
        if (!StringUtils.isEmpty(strType)){
            // The fragment is added, not replaced, each time initData runs.
            supportFragmentManager.beginTransaction()
                .add(R.id.framelayout, CollectListShortVideoFragment())
                .commit()
        }else
        supportFragmentManager.beginTransaction()
            .add(R.id.framelayout, ListShortVideoFragment())
            .commit()



    }

    override fun onClick(v: View?) {

    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlClose).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Blue status bar mixed at 0.8, dark status text, black navigation bar, and no keyboard
     * adjustment.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarColor(R.color.blue, 0.8f)
            .statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.black)//导航栏颜色，也可以设置透明度
            .init()
    }

}
