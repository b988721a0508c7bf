/*
 * Shows the v6 user center screen: a four-column grid of top menu entries, a vertical list of
 * further entries, and the user's profile header. initData requests the menu, makes a tap in
 * either list open the tapped entry's url and mname, and subscribes to ContentRefreshEvent on
 * RxBus so the menu is requested again. getMenuListSuccess splits the returned items by type into
 * the two lists, which both the adapters and the click handlers read. onResume chooses between
 * requesting user info and showing the logged-out header, and loadUserInfoSuccess or
 * loadUserInfoError then fills the header or shows a toast.
 */
package com.ixrelin.v6.mine.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.ContentRefreshEvent
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.activity.SetActivity
import com.ixrelin.multiartplatform.mine.activity.UserInfoActivity
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.LoginCheckUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.v6.api.MessageJumpV6ActivityUtils
import com.ixrelin.v6.mine.adapter.UserCenterCommonItemV6Adapter
import com.ixrelin.v6.mine.adapter.UserCenterTopItemV6Adapter
import com.ixrelin.v6.mine.entity.UserCenterMenuListV6Bean
import com.ixrelin.v6.mine.presenter.UserCenterV6Presenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse

import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.android.synthetic.main.frag_user_center_v6.*

import java.io.Serializable
import java.util.HashMap

/**
 * v6 我的
 */
class UserCenterV6Fragment: BaseMvpFragment<UserCenterV6Presenter>() {
    private val userTopItemAdapter: UserCenterTopItemV6Adapter by lazy { UserCenterTopItemV6Adapter() }
    private val userCenter1CommonItemAdapter: UserCenterCommonItemV6Adapter by lazy { UserCenterCommonItemV6Adapter() }
    /**
     * Replaced on each menu result; the click handlers index it by the tapped position, so it must
     * match what userTopItemAdapter is showing.
     */
    private var userTopDataList: MutableList<UserCenterMenuListV6Bean>? = null
    private var userCenter1DataList: MutableList<UserCenterMenuListV6Bean>? = null
    var bundle: Bundle? = null
    var userInfoBean: UserInfoBean? = null
    /**
     * Kept so onDestroyView can dispose the subscription made in initData.
     */
    private var refreshDisposable: Disposable? = null

    override fun getPresenter(): UserCenterV6Presenter {
        return UserCenterV6Presenter()
    }
    override fun initData() {
        getMenuList()

        //用户中心之上数据  1行
        rlvTop.layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        rlvTop.adapter = userTopItemAdapter
        //用户中心之上item点击事件
        userTopItemAdapter?.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, i: Int ->
            MessageJumpV6ActivityUtils.jumpActivity(activity, userTopDataList?.get(i)?.url!!, userTopDataList!![i].mname!!)
        }

        //用户中心列表数据
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        rlvCenter1.layoutManager = linearLayoutManager
        rlvCenter1.adapter = userCenter1CommonItemAdapter

        //用户中心 1行数据点击事件处理
        userCenter1CommonItemAdapter?.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, i: Int ->
            MessageJumpV6ActivityUtils.jumpActivity(activity, userCenter1DataList?.get(i)?.url!!, userCenter1DataList?.get(i)?.mname!!)
        }

        //刷新事件
        refreshDisposable = RxBus.getDefault().toObservable(ContentRefreshEvent::class.java).subscribe {
            // Only events with refresh set to true request the menu again; events with false are
            // ignored.
            val contentRefreshEvent: ContentRefreshEvent = it as ContentRefreshEvent
            val refresh = contentRefreshEvent.refresh
            if(refresh) {
                getMenuList()
            }
        }
    }

    /**
     * 获取菜单栏目
     */
    private fun getMenuList() {
        val localParams: MutableMap<String, String?> = HashMap()
        // The syn_id is read on every call, so a refresh after it changes requests the menu for
        // the new value.
        localParams["syn_id"] = PreferenceProvider.getCurrentSynId().toString()
        mPresenter.getMenuList(localParams)
    }

    override fun onResume() {
        super.onResume()
        Log.e("test", "user onResume")
        // Checked on every resume, so a login or logout done on another screen updates the header
        // when this one returns.
        if (LoginCheckUtils.checkUserIsLogin()) {
            getUserInfo()
        } else {
            setNoLogin()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e("test", "user onPause")
    }

    override fun onDestroyView() {
        // Disposing here stops refresh events from calling getMenuList once the view is gone.
        refreshDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        val params: MutableMap<String, String?> = HashMap()
        // The user info request is sent with an empty parameter map.
        mPresenter.getUserInfo(params)
    }

    override fun getResId(): Int {
        return R.layout.frag_user_center_v6
    }

    override fun initView(view: View){
        ivUserPhoto.setOnClickListener(this)
        //编辑个人信息
        rlEditUserInfo.setOnClickListener(this)
        //进入设置界面
        rlSet.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The photo and the edit row share one branch that needs a login, while settings opens
        // without any login check.
        when (v?.id) {
            //设置
            R.id.rlSet -> startActivity(this, null, SetActivity::class.java)
            //头像、编辑个人信息
            R.id.ivUserPhoto, R.id.rlEditUserInfo ->
                if (LoginCheckUtils.checkUserIsLogin()) {
                    startActivity(this, null, UserInfoActivity::class.java)
                } else {
                    toast("您还未登录")
                }
        }
    }

    /**
     * 设置未登录情况下显示
     */
    private fun setNoLogin() {
        tvNickName.visibility = View.GONE

        val userHeader = ivUserPhoto
        if (userHeader != null) {
            // The bitmap is cleared before the default head is set; the null check guards the
            // synthetic view lookup.
            userHeader.setImageBitmap(null)
            userHeader.setImageResource(R.mipmap.icon_default_head)
        }
    }

    fun getMenuListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<UserCenterMenuListV6Bean>>) {
        // data must be non-null. Items with type "0" go to the top grid, those with "1" go to the
        // center list, and any other type is dropped. For example, types ["0","1","2","0"] give
        // the top grid items 0 and 3 and the center list item 1.
        val dataList: MutableList<UserCenterMenuListV6Bean> = outLayerInfoBean.data!!
        userTopDataList = ArrayList()
        userCenter1DataList = ArrayList()
        for (index in 0 until dataList.size) {
            if ("0" == dataList[index].type) {
                userTopDataList!!.add(dataList[index])
            } else if ("1" == dataList[index].type) {
                userCenter1DataList!!.add(dataList[index])
            }
        }
        userTopItemAdapter?.setList(userTopDataList)
        userCenter1CommonItemAdapter?.setList(userCenter1DataList)
    }

    /**
     * A failed menu request leaves both lists and both adapters unchanged.
     */
    fun getMenuListError(simpleResponse: V2SimpleResponse?) {
    }

    fun loadUserInfoSuccess(userInfoBean: UserInfoBean) {
        // Kept on the fragment and also saved through LoginCheckUtils, which onResume later checks
        // for the login state.
        this.userInfoBean = userInfoBean
        LoginCheckUtils.saveLoginInfo(userInfoBean)
        tvNickName.visibility = View.VISIBLE
        // A null or empty nickname shows the fallback text instead.
        tvNickName.text = if (TextUtils.isEmpty(userInfoBean.nickname)) "无昵称" else userInfoBean.nickname
        tvUserId.text = userInfoBean.mobile
        // The avatar is requested at a fixed size of 100 by 100, with the default head resource
        // also passed in.
        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(userInfoBean.avatar, "100", "100"),
                ivUserPhoto, context, R.mipmap.icon_default_head)
    }

    fun loadUserInfoError(simpleResponse: V2SimpleResponse?) {
        val msg = simpleResponse?.msg
        // A missing or empty message falls back to the generic strSysError text; otherwise the
        // server's msg is shown.
        if (TextUtils.isEmpty(msg)){
            toast(getString(R.string.strSysError))
        }else{ if (msg != null) { toast(msg) } }
    }
}
