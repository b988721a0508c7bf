/*
 * Hosts the main screen: a ViewPager2 of three fragments switched by a bottom navigation bar,
 * along with the startup work around it. initData clears web cookies and storage, registers the
 * push registration ID as an alias, reads the starting page from mBundle, and fires presenter
 * requests for update info and the user version. The user-version reply chooses the V6 or V2
 * fragment set, fills the pager, and requests user info. Results arrive through the public Success
 * and Error methods. The reward popup and the count popup share mChouJiangDialog, and onResume
 * refreshes the unread-message badge on the second tab.
 */
package com.ixrelin.multiartplatform.home.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import cn.jpush.android.api.JPushInterface

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.MapsInitializer
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tbruyelle.rxpermissions3.RxPermissions
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.config.SystemDir
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.entity.VersionUpdateInfoBean
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.home.entity.ChouJiangCountInfoBean
import com.ixrelin.multiartplatform.home.fragment.HomeV2Fragment
import com.ixrelin.multiartplatform.home.presenter.MainPresenter
import com.ixrelin.multiartplatform.jpush.TagAliasOperatorHelper
import com.ixrelin.multiartplatform.mine.activity.InputPhoneActivity
import com.ixrelin.multiartplatform.mine.entity.OutLayerMessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MessageListFragment
import com.ixrelin.multiartplatform.mine.fragment.UserCenterV2Fragment
import com.ixrelin.multiartplatform.utils.AppUtils
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.LoginCheckUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.utils.ToastUtils
import com.ixrelin.v6.entity.OutLayerInfoV6Bean
import com.ixrelin.v6.home.entity.CurrentSynDataBean
import com.ixrelin.v6.home.entity.ListSynDataBean
import com.ixrelin.v6.home.entity.SynDataBean
import com.ixrelin.v6.home.fragment.HomeV6Fragment
import com.ixrelin.v6.home.fragment.MessageListV6Fragment
import com.ixrelin.v6.mine.fragment.UserCenterV6Fragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.ActivityManageUtils
import com.mirinor.updateapputils.util.CheckVersionRunnable
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseMvpActivity<MainPresenter>(),
    BottomNavigationView.OnNavigationItemSelectedListener {

    // Its fragments are assigned only in changePageData, so the pager shows no pages until the
    // user-version reply arrives.
    private val mainAdapter by lazy { MainAdapter(this) }

    // Filled by changePageData in page order: home, message list, user center. The page callback
    // indexes it by position.
    private val fragmentList by lazy { mutableListOf<Fragment>() }

    val rxPermissions by lazy { RxPermissions(this) }

    // Each V2/V6 fragment is lazy, so a fragment is constructed only when changePageData adds its
    // set.
    private val homeFragment by lazy { HomeV2Fragment() }

    private val homeV6Fragment by lazy { HomeV6Fragment() }

    private val messageListFragment by lazy { MessageListFragment() }

    private val messageListV6Fragment by lazy { MessageListV6Fragment() }

    private val userCenterFragment by lazy { UserCenterV2Fragment() }

    private val userCenterV6Fragment by lazy { UserCenterV6Fragment() }

    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    // Pager index from 0 to 2, paired with navigation_one, navigation_two and navigation_four. It
    // is set from the launch bundle, the navigation bar or a new intent, and changePageData
    // applies it once the pages exist.
    var mainSelectPage = 0
    // Nullable because onNewIntent reads it through getBundleExtra, which can be null.
    var index: Int? = 0
    var indexTwo: Int? = 1
    var alias: String? = ""
    var tvMessageCount: TextView? = null
    var rlMessageCount: RelativeLayout? = null
    var isForeground = false
    // Holds whichever popup is open, either the reward or the count popup. showChouJiangCountPop
    // returns early while it is non-null, so a count popup never opens over another popup. Every
    // close button sets it back to null.
    var mChouJiangDialog: CustomDialog? = null
    // These view fields are filled when the reward popup builds its layout, and openRedEnvelope
    // animates them later.
    var ivRedEnvelope: ImageView? = null
    var ivOpenRedEnvelope: ImageView? = null
    var ivWiningMoney: ImageView? = null
    var tvWiningInfo: TextView? = null
    var ivStars1: ImageView? = null
    var ivStars2: ImageView? = null
    var rlRedEnvelopeResult: RelativeLayout? = null
    var ivSure: ImageView? = null
    // Id from the latest count reply. It is stored even when the popup is suppressed, and
    // getClockInShareUrlSuccess uses it to build the web page URL.
    var mCardId:String? = ""
    // Time in milliseconds of the last back press that showed the exit toast.
    var mTime = 0L

    // Privacy flags are set before the client is created. The listener saves latitude and
    // longitude as strings only when errorCode is 0, and callLocation later reads them back.
    private fun initLocation() {
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        mLocationClient = AMapLocationClient(applicationContext)
        mLocationClient?.setLocationListener { aMapLocation ->
            if (aMapLocation != null) {
                if (aMapLocation.errorCode == 0) {
                    PreferenceProvider.setLatitude(aMapLocation.latitude.toString() + "")
                    PreferenceProvider.setLongitude(aMapLocation.longitude.toString() + "")
                }
            }
        }
        mLocationOption = AMapLocationClientOption()
        // Requests a single fix instead of continuous updates.
        mLocationOption?.isOnceLocation = true
        mLocationOption?.isOnceLocationLatest = true
        mLocationClient?.setLocationOption(mLocationOption)
        mLocationClient?.startLocation()
    }

    // Double-back to exit. With mTime 0, a press at 5000 ms gives a gap above 1000, so it shows
    // the toast and sets mTime to 5000. A second press at 5600 ms gives a gap of 600, so finishAll
    // closes the tracked activities. Returning true consumes every back press, so the default
    // handling never finishes this activity.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val mNowTime = System.currentTimeMillis()
            if (mNowTime - this.mTime > 1000) {
                this.mTime = mNowTime
                ToastUtils.showToast(this, "再次点击退出")
            } else {
                ActivityManageUtils.getInstance().finishAll()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // Maps menu id to page: one goes to 0, two to 1, four to 2. Each branch restores the white bar
    // and status-bar styling. Video pauses only when leaving for pages 1 and 2. Pages 0 and 2 also
    // query the count, whose reply may open a popup. Returning false for other ids leaves the item
    // unselected.
    override fun onNavigationItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.navigation_four -> {
            mainSelectPage = 2
            GSYVideoManager.onPause()
            navigation.setBackgroundColor(resources.getColor(R.color.whiteBg))
            ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.whiteBg)
                .init()
            // Jumps without a scroll animation; the page callback then keeps the bar in step.
            vp.setCurrentItem(2, false)
            queryChouJiangCount()
            true
        }

        R.id.navigation_one -> {
            mainSelectPage = 0
            navigation.setBackgroundColor(resources.getColor(R.color.whiteBg))
            ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.whiteBg)
                .init()
            vp.setCurrentItem(0, false)
            queryChouJiangCount()
            true
        }

        R.id.navigation_two -> {
            mainSelectPage = 1
            GSYVideoManager.onPause()
            navigation.setBackgroundColor(resources.getColor(R.color.whiteBg))
            ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.whiteBg)
                .init()
            vp.setCurrentItem(1, false)
            true
        }

        else -> false
    }

    // Long-click listeners that return true consume the long press on each of the three tabs, so
    // the default long-press handling is skipped.
    private fun hideLongClick() {
        val bottomNavigation = navigation.getChildAt(0)
        val homeMenu = bottomNavigation.findViewById<View>(R.id.navigation_one)
        homeMenu.setOnLongClickListener { true }
        val msgMenu = bottomNavigation.findViewById<View>(R.id.navigation_two)
        msgMenu.setOnLongClickListener { true }
        val mineMenu = bottomNavigation.findViewById<View>(R.id.navigation_four)
        mineMenu.setOnLongClickListener { true }
    }

    private fun onPermissionResult(activity: MainActivity, granted: Boolean) {
        if (!granted) {
            ToastUtils.showToast(activity, "权限被拒绝");
        }
    }

    // Layout id that the base activity inflates.
    override fun getResId() = R.layout.activity_main

    override fun getPresenter(): MainPresenter {
        return MainPresenter()
    }

    // Adds a badge layout to the second menu item, the message tab. The casts rely on child 0 of
    // navigation being the menu view. The badge starts hidden until refreshMessageCount shows it.
    override fun initView() {
        val bottomNavigation = navigation.getChildAt(0) as BottomNavigationMenuView
        val msgMenu = bottomNavigation.getChildAt(1) as BottomNavigationItemView
        val view = LayoutInflater.from(this).inflate(R.layout.layout_msg_tip, bottomNavigation, false)
        msgMenu.addView(view)
        tvMessageCount = view.findViewById<TextView>(R.id.tvCount)
        rlMessageCount = view.findViewById<RelativeLayout>(R.id.rlCount)
        rlMessageCount?.visibility = View.GONE
    }

    override fun initData() {
        navigation.setBackgroundColor(resources.getColor(R.color.whiteBg))
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarColor(R.color.whiteBg)
            .init()
        // Every start wipes all cookies and web storage, so web pages opened later begin without
        // earlier sessions.
        CookieSyncManager.createInstance(this)
        val cookieManager = CookieManager.getInstance()
        // Both branches remove the same cookies. From Lollipop on, flush persists the change;
        // before that, CookieSyncManager sync does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookie()
            cookieManager.flush()
        } else {
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookie()
            CookieSyncManager.getInstance().sync()
        }
        WebStorage.getInstance().deleteAllData()
        // The registration ID is stored locally and sent as an alias through
        // TagAliasOperatorHelper.
        alias = JPushInterface.getRegistrationID(this)
        PreferenceProvider.setJpushRegistrationID(alias)
        val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
        tagAliasBean.action = 2
        tagAliasBean.alias = alias
        tagAliasBean.isAliasAction = true
        TagAliasOperatorHelper.getInstance().handleAction(applicationContext, 2, tagAliasBean)
        // Bundle.getInt returns 0 for a missing key, so a launch without "index" opens the first
        // page.
        index = mBundle.getInt("index")
        indexTwo = mBundle.getInt("indexTwo")
        mainSelectPage = index!!
        // A null tint list lets the menu icons keep their own colors.
        navigation.itemIconTintList = null
        navigation.setOnNavigationItemSelectedListener(this)
        hideLongClick()
        // The adapter is attached now, but its fragments come later from the user-version reply.
        vp.adapter = mainAdapter
        getVersionInfo()
        getUserVersion()
        initLocation()
        val newShopUser = mBundle.getString("newShopUser")
        // The reward popup opens only when "newShopUser" is exactly "1".
        if (!StringUtils.isEmpty(newShopUser) && "1" == newShopUser) {
            showRedEnvelopePop()
        }
        // RxPermissions emits true only when every requested permission is granted, so denying
        // either one shows the toast.
        rxPermissions.request(
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe { b: Boolean ->
            if (!b) {
                ToastUtils.showToast(this, "权限被拒绝");
            }
        }

    }

    // The reply goes to getUserVersionSuccess, which builds the pager pages.
    private fun getUserVersion() {
        val map = HashMap<String?, String?>()
        mPresenter.getUserVersion(map)
    }

    // Builds a non-cancelable popup whose builder callback stores its views in fields for
    // openRedEnvelope. Only the close and confirm buttons dismiss it, and both clear
    // mChouJiangDialog.
    private fun showRedEnvelopePop() {
        CustomDialog.build(this, R.layout.layout_red_envelope_pop) { dialog: CustomDialog, v: View ->
            mChouJiangDialog = dialog
            ivRedEnvelope = v.findViewById<ImageView>(R.id.ivRedEnvelope)
            ivOpenRedEnvelope = v.findViewById<ImageView>(R.id.ivOpenRedEnvelope)
            ivWiningMoney = v.findViewById<ImageView>(R.id.ivWiningMoney)
            ivStars1 = v.findViewById<ImageView>(R.id.ivStars1)
            ivStars2 = v.findViewById<ImageView>(R.id.ivStars2)
            val ivClose = v.findViewById<ImageView>(R.id.ivClose)
            ivSure = v.findViewById<ImageView>(R.id.ivSure)
            tvWiningInfo = v.findViewById<TextView>(R.id.tvWiningInfo)
            rlRedEnvelopeResult = v.findViewById<RelativeLayout>(R.id.rlRedEnvelopeResult)
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append("恭喜您获得")
            val spannableString1 = SpannableString("5")
            // Both spans cover only the single character "5", from 0 to 1, giving it its own color
            // and a size of 40 dp converted to pixels.
            spannableString1.setSpan(ForegroundColorSpan(resources.getColor(R.color.textFAE38C)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString1.setSpan(AbsoluteSizeSpan(DensityUtil.dip2px(this, 40f)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(spannableString1)
            val spannableString2 = SpannableString("元红包已存入您的零钱账户")
            spannableStringBuilder.append(spannableString2)
            tvWiningInfo?.text = spannableStringBuilder
            ivClose.setOnClickListener {
                dialog.doDismiss()
                mChouJiangDialog = null
            }
            // The tap only sends the reward request. The popup changes to the opened state in
            // getUserSendRewardSuccess; on error it stays closed.
            ivOpenRedEnvelope?.setOnClickListener {
                getOpenRedEnvelope()
            }
            ivSure?.setOnClickListener {
                dialog.doDismiss()
                mChouJiangDialog = null
            }
        }
            .setCustomLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(false)
            .setFullScreen(false)
            .show()
    }

    // Shows a loading indicator that both the reward success and error handlers hide.
    private fun getOpenRedEnvelope() {
        showDialogLoding()
        val map = HashMap<String?, String?>()
        mPresenter.getUserSendReward(map)
    }

    // Swaps the closed envelope for the result panel, then starts seven one-second animators
    // together, each moving from an offset to 0 pixels. The money image rises 200 and fades in,
    // the text rises 400, and the two stars slide in from the right (150) and the left (-150)
    // while rising.
    private fun openRedEnvelope() {
        ivOpenRedEnvelope?.visibility = View.GONE
        ivRedEnvelope?.visibility = View.GONE
        rlRedEnvelopeResult?.visibility = View.VISIBLE
        ivSure?.visibility = View.VISIBLE
        val animator1: ObjectAnimator = ObjectAnimator.ofFloat(ivWiningMoney, "translationY", 200f, 0f)
        animator1.duration = 1000
        animator1.start()
        val animator2: ObjectAnimator = ObjectAnimator.ofFloat(ivWiningMoney, "alpha", 0f, 1f)
        animator2.duration = 1000
        animator2.start()
        val animator3: ObjectAnimator = ObjectAnimator.ofFloat(tvWiningInfo, "translationY", 400f, 0f)
        animator3.duration = 1000
        animator3.start()
        val animator4: ObjectAnimator = ObjectAnimator.ofFloat(ivStars1, "translationX", 150f, 0f)
        animator4.duration = 1000
        animator4.start()
        val animator5: ObjectAnimator = ObjectAnimator.ofFloat(ivStars1, "translationY", 400f, 0f)
        animator5.duration = 1000
        animator5.start()
        val animator6: ObjectAnimator = ObjectAnimator.ofFloat(ivStars2, "translationX", -150f, 0f)
        animator6.duration = 1000
        animator6.start()
        val animator7: ObjectAnimator = ObjectAnimator.ofFloat(ivStars2, "translationY", 300f, 0f)
        animator7.duration = 1000
        animator7.start()

    }

    // The reply goes to getVersionInfoSuccess.
    private fun getVersionInfo() {
        val map = HashMap<String?, String?>()
        map["id"] = "1"
        mPresenter.getVersionInfo(map)
    }

    // Builds a JSON object from the stored coordinates, for example
    // {"latitude":30.5,"longitude":120.1}. The values are inserted without quotes.
    fun callLocation() : String{
        var latitude = PreferenceProvider.getLatitude()
        var longitude = PreferenceProvider.getLongitude()
        val sb = StringBuffer()
        sb.append("{")
        sb.append("\"latitude\":" + latitude + ",")
        sb.append("\"longitude\":" + longitude)
        sb.append("}")
        return sb.toString()
    }

    // Reads index from the "bundle" extra of the new intent. A missing bundle makes index null,
    // and the first page is then opened.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        index = intent?.getBundleExtra("bundle")?.getInt("index")
        indexTwo = intent?.getBundleExtra("bundle")?.getInt("indexTwo")
        mainSelectPage = index ?: 0
        // This also fires the page callback, which selects the matching tab.
        vp.setCurrentItem(mainSelectPage, false)

    }

    //加载用户信息成功
    fun loadUserInfoSuccess(userInfoBean: UserInfoBean?) {
        // Saves the login info. If mobile is empty, it opens InputPhoneActivity and finishes this
        // activity.
        LoginCheckUtils.saveLoginInfo(userInfoBean)
        if (StringUtils.isEmpty(userInfoBean?.mobile)) {
            startActivity(this, null, InputPhoneActivity::class.java)
            finish()
        }
    }

    //加载用户信息失败
    fun loadUserInfoError(simpleResponse: V2SimpleResponse?) {

    }

    // Builds an update check from the local version code and the server version, forcing the
    // update when is_force is "1". It runs on a new thread, off the main thread. A null data field
    // skips the check.
    fun getVersionInfoSuccess(detailInfoBean: OutLayerInfoBean<VersionUpdateInfoBean>) {
        val bean = detailInfoBean.data
        val versionCode = AppUtils.getVersionCode(this)
        if (bean != null) {
            val isForce = "1" == bean.is_force
            val runnable = CheckVersionRunnable.from(this)
                .setApkPath(SystemDir.getDownLoadUpdateDir(this))
                .setDownLoadUrl(bean.apk_url) //设置下载地址
                .setDownLoadPageUrl(bean.url) //设置下载页地址
                .setServerUpLoadLocalVersion(versionCode.toString()) //设置本地版本号
                .setServerVersion(bean.main_version) //设置服务器版本号
                .setHandleForceUpdate(isForce)
                .setUpdateMsg(bean.content) //设置提示内容
                .isUseCustomDialog(true)  // 设置是否使用自己自定义的弹窗
                .setNotifyTitle(getString(R.string.app_name))
            Thread(runnable).start()
        }
    }

    fun getVersionInfoError(simpleResponse: V2SimpleResponse?) {

    }

    // The reply goes to queryChouJiangInfoSuccess.
    private fun queryChouJiangCount() {
        val map = HashMap<String?, String?>()
        mPresenter.queryChouJiangInfo(map)
    }

    // mCardId is updated before the early return, so the button in an already open popup uses the
    // newest id. The go button dismisses the popup, shows loading and requests the share domain,
    // whose reply opens the web page.
    private fun showChouJiangCountPop(num: String?, cardId: String?) {
        mCardId = cardId
        if (mChouJiangDialog != null) {
            return
        }
        CustomDialog.build(this, R.layout.layout_choujiang_count_pop) { dialog: CustomDialog, v: View ->
            mChouJiangDialog = dialog
            val tvChouJiangCount = v.findViewById<TextView>(R.id.tvChouJiangCount)
            val rlGoChouJiang = v.findViewById<RelativeLayout>(R.id.rlGoChouJiang)
            v.findViewById<RelativeLayout>(R.id.rlClose).setOnClickListener {
                // Clearing the field lets a later count query open the popup again. The
                // red-envelope dialog clears it the same way when it is closed.
                dialog.doDismiss()
                mChouJiangDialog = null
            }
            // Shows the granted count inside the message text.
            tvChouJiangCount.text = "分享成功，获得$num" + "次抽奖机会，赶快去抽奖吧！"
            rlGoChouJiang.setOnClickListener {
                dialog.doDismiss()
                mChouJiangDialog = null
                showDialogLoding()
                mPresenter.getShareDomainUrl(HashMap());
            }
        }
            .setCustomLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(false)
            .setFullScreen(false)
            .show()
    }

    fun queryChouJiangInfoError(simpleResponse: V2SimpleResponse?) {
    }

    // A popup opens only when is_open is "1" and num parses above zero. For example, num "3" opens
    // it, while "0" or an empty num does nothing.
    fun queryChouJiangInfoSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        val chouJiangCountInfoBean = v2GeneralResult?.result as ChouJiangCountInfoBean
        if ("1" == chouJiangCountInfoBean.is_open && !TextUtils.isEmpty(chouJiangCountInfoBean.num)) {
            if (chouJiangCountInfoBean.num?.toInt()!! > 0) {
                showChouJiangCountPop(chouJiangCountInfoBean.num, chouJiangCountInfoBean.id)
            }
        }
    }

    // Hides the loading indicator shown by the count popup's go button.
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    var baseUrl : String? = null
    // Combines the senior domain with mCardId through ShareInfoConstants.getAward. It then opens
    // NormalWebviewActivity with that URL, a title and sharing turned off. The bundle field is
    // replaced on each call.
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        disDialogLoding()
        val shareDomainInfoBean = outLayerInfoBean.data
        baseUrl = shareDomainInfoBean?.senior
        val url = ShareInfoConstants.getAward(baseUrl, mCardId)
        bundle = Bundle()
        bundle?.putString("url", url)
        bundle?.putString("title", "抽奖")
        bundle?.putBoolean("isShowShare", false)
        startActivity(this, bundle, NormalWebviewActivity::class.java)
    }

    var bundle: Bundle? = null

    // Refreshes the unread badge each time the activity returns to the foreground.
    override fun onResume() {
        super.onResume()
        getMessageCount()
    }

    // Pauses video playback whenever the activity leaves the foreground.
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause();
    }

    // Requests the first page of 10 messages; only unread_num from the reply drives the badge.
    private fun getMessageCount() {
        val map = HashMap<String?, String?>()
        map["pageIndex"] = "1"
        map["pageSize"] = "10"
        mPresenter.getUserMessageList(map)
    }

    fun getUserMessageListSuccess(outLayerMessageInfoBean: OutLayerMessageInfoBean) {
        refreshMessageCount(outLayerMessageInfoBean)
    }

    fun getUserMessageListError(simpleResponse: V2SimpleResponse?) {
        rlMessageCount?.visibility = View.GONE
    }

    // unread_num "150" shows "99+", "7" shows "7", and "0", null or empty hides the badge.
    private fun refreshMessageCount(outLayerMessageInfoBean: OutLayerMessageInfoBean) {
        if (outLayerMessageInfoBean.unread_num != null && outLayerMessageInfoBean.unread_num!!.isNotEmpty()) {
            rlMessageCount?.visibility = View.VISIBLE
            if (Integer.parseInt(outLayerMessageInfoBean.unread_num) > 99) {
                tvMessageCount?.text = "99+"
            } else if (Integer.parseInt(outLayerMessageInfoBean.unread_num) == 0) {
                rlMessageCount?.visibility = View.GONE
            } else {
                tvMessageCount?.text = outLayerMessageInfoBean.unread_num.toString()
            }
        } else {
            rlMessageCount?.visibility = View.GONE
        }
    }

    // Hides the loading indicator, then plays the opening animation.
    fun getUserSendRewardSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        openRedEnvelope()
    }

    fun getUserSendRewardError(response: V2SimpleResponse?) {
        disDialogLoding()
    }

    var syn_list: List<SynDataBean>? = null
    // Stores the version and the current item's id, name and images only when current is present;
    // otherwise the earlier stored values remain. Then it requests user info and builds the pages
    // from the version.
    fun getUserVersionSuccess(outLayerInfoBean: OutLayerInfoV6Bean<ListSynDataBean>) {
        var version = outLayerInfoBean.version
        PreferenceProvider.setUserVersion(version)
        if (outLayerInfoBean.data?.current != null) {
            var current: CurrentSynDataBean? = outLayerInfoBean.data?.current
            PreferenceProvider.setCurrentSynId(current?.syn_id);
            PreferenceProvider.setCurrentSynName(current?.syn_name);
            PreferenceProvider.setCurrentSynImgs(current?.imgs);
        }
        if (outLayerInfoBean.data?.syn_list != null) {
            syn_list = outLayerInfoBean.data?.syn_list
        }
        mPresenter.getUserInfo(HashMap<String?, String?>())
        changePageData(version)
    }

    // Version "1" selects the V6 set; any other value, null included, selects V2. The list order
    // must match the 0/1/2 mapping used by the navigation bar and the page callback.
    private fun changePageData(version: String?) {
        if ("1" == version) {
            fragmentList.add(homeV6Fragment)
            fragmentList.add(messageListV6Fragment)
            fragmentList.add(userCenterV6Fragment)
        } else {
            fragmentList.add(homeFragment)
            fragmentList.add(messageListFragment)
            fragmentList.add(userCenterFragment)
        }
        mainAdapter.fragments = fragmentList
        vp.setCurrentItem(mainSelectPage, false)
        vp.offscreenPageLimit = 1 //设置预加载界面个数
        vp.isUserInputEnabled = false //设置是否可以滑动
        // Sets userVisibleHint true only for the page at position and false for the others, then
        // selects the matching tab. Because swiping is disabled, pages change only through
        // setCurrentItem.
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (i in 0 until fragmentList.size) {
                    fragmentList[i].userVisibleHint = position == i
                }
                when (position) {
                    0 -> {
                        navigation.selectedItemId = R.id.navigation_one
                    }

                    1 -> {
                        navigation.selectedItemId = R.id.navigation_two
                    }

                    2 -> {
                        navigation.selectedItemId = R.id.navigation_four
                    }
                }
            }
        })

    }

    //加载用户信息成功
    fun loadUserInfoV6Success(outLayerInfoV6Bean: OutLayerInfoBean<UserInfoBean>) {
        // Same handling as loadUserInfoSuccess, with the user taken from data.
        val bean = outLayerInfoV6Bean.data
        LoginCheckUtils.saveLoginInfo(bean)
        if (StringUtils.isEmpty(bean?.mobile)) {
            startActivity(this, null, InputPhoneActivity::class.java)
            finish()
        }
    }

    //加载用户信息失败
    fun loadUserInfoV6Error(simpleResponse: V2SimpleResponse?) {
    }

    fun getUserVersionError(simpleResponse: V2SimpleResponse?) {

    }

}
