/*
 * Builds a user-center screen out of five lists of menu items, each shown in its own RecyclerView
 * and each item routed by its mainTitle to an activity to launch. initListData fills the lists and
 * wires the adapters and click handlers; onResume then checks login and either asks the presenter
 * for the profile or resets the screen with setNoLogin. loadUserInfoSuccess takes a fetched
 * profile, shows the nickname, phone and avatar, rebuilds the merchant grid from role flags, and
 * appends role-only rows to lists 1 and 3. loadUserInfoError shows the failure message. The lists
 * and adapters are fields shared by all of these methods, and the click lambdas read the list
 * fields each time a click happens.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveClassListActivity
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveManagementActivity
import com.ixrelin.multiartplatform.home.activity.InvitePartnerActivity
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsCenterActivity
import com.ixrelin.multiartplatform.merchants.activity.MyPartnerCityAgentCenterActivity
import com.ixrelin.multiartplatform.mine.activity.BusinessCooperationInfoSubmitActivity
import com.ixrelin.multiartplatform.mine.activity.CityAgentConsultingActivity
import com.ixrelin.multiartplatform.mine.activity.CourseBuyRecordListActivity
import com.ixrelin.multiartplatform.mine.activity.MyClockInEarningActivity
import com.ixrelin.multiartplatform.mine.activity.MyConsultantTeamEarningActivity
import com.ixrelin.multiartplatform.mine.activity.MyNewRetailVipInfoActivity
import com.ixrelin.multiartplatform.mine.activity.MyPartnerAgentEarningActivity
import com.ixrelin.multiartplatform.mine.activity.MyQiangGouGoodsEarningActivity
import com.ixrelin.multiartplatform.mine.activity.MySupermarketVipCardActivity
import com.ixrelin.multiartplatform.mine.activity.MyWalletListActivity
import com.ixrelin.multiartplatform.mine.activity.MyYingXiaoKeListActivity
import com.ixrelin.multiartplatform.mine.activity.PandaRedCenterActivity
import com.ixrelin.multiartplatform.mine.activity.RedCenterActivity
import com.ixrelin.multiartplatform.mine.activity.SetActivity
import com.ixrelin.multiartplatform.mine.activity.UserInfoActivity
import com.ixrelin.multiartplatform.mine.adapter.UserCenterCommonItemAdapter
import com.ixrelin.multiartplatform.mine.adapter.UserCenterTopItemAdapter
import com.ixrelin.multiartplatform.mine.entity.MineItemInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.mine.presenter.UserCenterV2Presenter
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.LoginCheckUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.wisdom.activity.MyMarketingClassCollectActivity
import com.ixrelin.multiartplatform.wisdom.activity.MyMarketingClassOrderListActivity
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import de.hdodenhof.circleimageview.CircleImageView

class UserCenterV2Fragment : BaseMvpFragment<UserCenterV2Presenter>(), View.OnClickListener {

    override fun getResId(): Int {
        return R.layout.frag_user_center_v2
    }

    override fun getPresenter(): UserCenterV2Presenter {
        return UserCenterV2Presenter()
    }

    /**
     * Holds the last profile passed to loadUserInfoSuccess; setNoLogin leaves it as it is.
     */
    var userInfoBean: UserInfoBean? = null
    /**
     * One Bundle field shared by every click that passes extras; each such click replaces it with
     * a new Bundle before filling it.
     */
    var bundle: Bundle? = null

    /**
     * These titles are both the text of each item and the key that click handlers and the contains
     * checks match with equals, so an item only routes if its mainTitle is exactly one of these
     * strings.
     */
    private val MARKETING_CLASS = "营销课" //营销课
    private val WISDOM_SUPER_MARKET = "智汇超市" //智汇超市
    private val NEW_SALE = "新零售" //新零售
    private val CLOCK_IN_CENTER = "打卡主页" //打卡主页
    private val PARTNER_TO_JOIN_IN = "合伙人入住" //合伙人入住
    private val EXPERIENCE_CLASS = "体验课" //体验课
    private val PANDA_RED_PACKET = "熊猫红包" //熊猫红包
    private val COMPREHENSIVE_CLASS = "综合体课程" //综合体课程
    private val COURSE_BUY_RECORD = "购买记录" //購買記錄

    private val STORE_CENTER = "店铺中心" //店铺中心
    private val CONSULTANT_TEAM = "顾问团" //顾问团
    private val RED_CENTER = "红包中心" //红包中心
    private val COMPREHENSIVE_MANAGEMENT = "综合体管理" //综合体管理

    private val MY_WALLET = "钱包" //钱包
    private val MY_PARTNER_AGENT = "合伙代理人" //合伙代理人
    private val MY_COLLECT = "收藏" //收藏

    private val TO_JOIN_IN = "加盟" //加盟
    private val BUSINESS_COOPERATION = "商务合作" //商务合作
    private val LIVE_CLASS = "直播课" //直播课

    private val ABOUT_PLATFORM = "关于平台" //关于平台

    /**
     * Each section has its own lazily created adapter; the top grid and the merchant grid use two
     * separate instances of the same adapter type.
     */
    private val userTopItemAdapter: UserCenterTopItemAdapter by lazy { UserCenterTopItemAdapter() }
    private val userMerchantsTopItemAdapter: UserCenterTopItemAdapter by lazy { UserCenterTopItemAdapter() }
    private val userCenter1CommonItemAdapter: UserCenterCommonItemAdapter by lazy { UserCenterCommonItemAdapter() }
    private val userCenter2CommonItemAdapter: UserCenterCommonItemAdapter by lazy { UserCenterCommonItemAdapter() }
    private val userCenter3CommonItemAdapter: UserCenterCommonItemAdapter by lazy { UserCenterCommonItemAdapter() }

    /**
     * Built in initListData; lists 1 and 3 are later changed in place, while the merchant list is
     * replaced by a new list on each login result or logout.
     */
    private var userTopDataList: MutableList<MineItemInfoBean>? = null
    private var userMerchantsDataList: MutableList<MineItemInfoBean>? = null
    private var userCenter1DataList: MutableList<MineItemInfoBean>? = null
    private var userCenter2DataList: MutableList<MineItemInfoBean>? = null
    private var userCenter3DataList: MutableList<MineItemInfoBean>? = null

    /**
     * Lists are built once here. A logged-in resume only adds to them, so items added per user
     * survive later resumes and need the contains checks below.
     */
    override fun initData() {
        Log.e("test", "user initData")
        initListData()
    }

    override fun onResume() {
        super.onResume()
        Log.e("test", "user onResume")
        // This runs on every resume, so a profile is fetched again each time the screen comes back
        // while logged in.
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

    private fun getUserInfo() {
        // Sends the profile request with an empty parameter map.
        mPresenter?.getUserInfo(HashMap())
    }

    override fun initView(view: View) {
        // All three views are handled by this fragment's onClick.
        requireView().findViewById<CircleImageView>(R.id.ivUserPhoto).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlEditUserInfo).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlSet).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlSet -> { //设置
                startActivity(this, null, SetActivity::class.java)
            }
            // The edit row and the avatar share one branch: when logged in they open the profile
            // editor, otherwise they show a not-logged-in toast.
            R.id.rlEditUserInfo, //编辑资料
            R.id.ivUserPhoto -> { //头像
                if (LoginCheckUtils.checkUserIsLogin()) {
                    startActivity(this, null, UserInfoActivity::class.java)
                } else {
                    toast("您还未登录")
                }
            }
        }
    }

    /**
     * Resets the nickname and avatar, and removes the merchant grid and role-only items added for
     * an earlier login.
     */
    private fun setNoLogin() {
        requireView().findViewById<TextView>(R.id.tvNickName).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llMerchantsCenter).visibility = View.GONE
        // A new empty list is assigned instead of clearing the old one; the merchant click handler
        // reads the field at click time, so it stays in step with what the adapter shows.
        userMerchantsDataList = ArrayList()
        userMerchantsTopItemAdapter?.setList(userMerchantsDataList)
        // Only the two role-only titles are removed, so the base rows of lists 1 and 3 stay.
        userCenter1DataList?.removeAll { MY_PARTNER_AGENT.equals(it.mainTitle) }
        userCenter1CommonItemAdapter?.setList(userCenter1DataList)
        userCenter3DataList?.removeAll { LIVE_CLASS.equals(it.mainTitle) }
        userCenter3CommonItemAdapter?.setList(userCenter3DataList)
        // findViewById returns null when the id is missing, so the avatar is reset only when that
        // view is found.
        if (requireView().findViewById<CircleImageView>(R.id.ivUserPhoto) != null) {
            requireView().findViewById<CircleImageView>(R.id.ivUserPhoto).setImageBitmap(null)
            requireView().findViewById<CircleImageView>(R.id.ivUserPhoto).setImageResource(R.mipmap.icon_default_head)
        }
    }

    fun loadUserInfoError(simpleResponse: V2SimpleResponse?) {
        // Uses the server message when it is present; a null or empty msg falls back to the
        // strSysError string, so a toast is shown in both cases.
        var des = simpleResponse?.msg
        if (TextUtils.isEmpty(des)) {
            des = getString(R.string.strSysError)
            des?.let { toast(it) }
        } else {
            des?.let { toast(it) }
        }
    }

    fun loadUserInfoSuccess(userInfoBean: UserInfoBean) {
        this.userInfoBean = userInfoBean
        // Saves the profile through LoginCheckUtils before updating the views.
        LoginCheckUtils.saveLoginInfo(userInfoBean)
        requireView().findViewById<TextView>(R.id.tvNickName).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvNickName).text =
            if (TextUtils.isEmpty(userInfoBean.nickname)) "无昵称" else userInfoBean.nickname
        requireView().findViewById<TextView>(R.id.tvUserId).text = userInfoBean.mobile
        // Asks for a 100 by 100 version of the avatar URL and loads it into the photo view, with
        // icon_default_head passed as the default image.
        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(userInfoBean.avatar, "100", "100"), requireView().findViewById<ImageView>(R.id.ivUserPhoto), context, R.mipmap.icon_default_head)

        // Inserted at index 0, so the LIVE_CLASS row appears above ABOUT_PLATFORM. The contains
        // check stops a second copy from being added on a later resume.
        if ("1".equals(userInfoBean.is_chat()) && !isContainsYingXiaoKe()) {
            userCenter3DataList?.add(0, MineItemInfoBean(LIVE_CLASS, "", 0, 0))
            userCenter3CommonItemAdapter?.setList(userCenter3DataList)
        }

        // Stores the teacher flag in preferences for code outside this fragment.
        PreferenceProvider.setIsTeacher(userInfoBean.is_teacher())
        // Unlike lists 1 and 3, the merchant list is rebuilt from scratch on each success, so a
        // role the server drops disappears from the grid.
        userMerchantsDataList = ArrayList()
        // The section is hidden only when none of the five flags is "1". For example, is_partner
        // "1" and red_packet "1" give a visible section with STORE_CENTER then RED_CENTER, one row
        // in the three-column grid.
        if (!userInfoBean.is_city_partner().equals("1") && !userInfoBean.is_partner().equals("1")
            && !userInfoBean.is_advisor().equals("1") && !userInfoBean.red_packet.equals("1")
            && !userInfoBean.is_synthesis().equals("1")) {
            requireView().findViewById<LinearLayout>(R.id.llMerchantsCenter).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llMerchantsCenter).visibility = View.VISIBLE
            // Either the city-partner flag or the partner flag yields one STORE_CENTER item, not
            // two.
            if (userInfoBean.is_city_partner().equals("1") || userInfoBean.is_partner().equals("1")) {
                userMerchantsDataList?.add(MineItemInfoBean(STORE_CENTER, "", R.mipmap.icon_user_wisdom_store, 0))
            }
            if (userInfoBean.is_advisor().equals("1")) {
                userMerchantsDataList?.add(MineItemInfoBean(CONSULTANT_TEAM, "", R.mipmap.icon_consultant_team, 0))
            }
            if (userInfoBean.red_packet.equals("1")) {
                userMerchantsDataList?.add(MineItemInfoBean(RED_CENTER, "", R.mipmap.icon_red_center, 0))
            }
            if (userInfoBean.is_synthesis().equals("1")) {
                userMerchantsDataList?.add(MineItemInfoBean(COMPREHENSIVE_MANAGEMENT, "", R.mipmap.icon_comprehensive_management, 0))
            }
        }
        // Runs in both branches, so a hidden section still gets its adapter set to the new empty
        // list.
        userMerchantsTopItemAdapter?.setList(userMerchantsDataList)

        // Appended at the end, after MY_WALLET and MY_COLLECT. The contains check keeps it from
        // repeating across resumes.
        if (userInfoBean.is_partner_agent().equals("1") && !isContainsPartnerAgent()) {
            userCenter1DataList?.add(MineItemInfoBean(MY_PARTNER_AGENT, "", 0, 0))
            userCenter1CommonItemAdapter?.setList(userCenter1DataList)
        }
    }

    /**
     * Linear scan of list 1 by title. The !! needs initListData to have run first, otherwise it
     * throws.
     */
    private fun isContainsPartnerAgent(): Boolean {
        for (i in userCenter1DataList!!.indices) {
            if (MY_PARTNER_AGENT.equals(userCenter1DataList?.get(i)?.mainTitle)) {
                return true
            }
        }
        return false
    }

    /**
     * Same scan over list 3 for the LIVE_CLASS title, with the same need for initListData to have
     * run first.
     */
    private fun isContainsYingXiaoKe(): Boolean {
        for (i in userCenter3DataList!!.indices) {
            if (LIVE_CLASS.equals(userCenter3DataList?.get(i)?.mainTitle)) {
                return true
            }
        }
        return false
    }

    private fun initListData() {
        userTopDataList = ArrayList()
        // userVersion is read only here, so a later change to it does not show until this method
        // runs again.
        val userVersion = PreferenceProvider.userVersion
        userTopDataList?.add(MineItemInfoBean(CLOCK_IN_CENTER, "", R.mipmap.icon_clock_in_center, 0))
        userTopDataList?.add(MineItemInfoBean(WISDOM_SUPER_MARKET, "", R.mipmap.icon_user_wisdom_super_market, 0))
        // Only version "0" adds these four items. That gives nine top items in rows of 4, 4 and 1;
        // any other value gives five items in rows of 4 and 1.
        if ("0".equals(userVersion)) {
            userTopDataList?.add(MineItemInfoBean(NEW_SALE, "", R.mipmap.icon_user_new_sale, 0))
            userTopDataList?.add(MineItemInfoBean(MARKETING_CLASS, "", R.mipmap.icon_user_marketing_class, 0))
            userTopDataList?.add(MineItemInfoBean(PARTNER_TO_JOIN_IN, "", R.mipmap.icon_user_partner_to_join_in, 0))
            userTopDataList?.add(MineItemInfoBean(EXPERIENCE_CLASS, "", R.mipmap.icon_user_experience_class, 0))
        }
        userTopDataList?.add(MineItemInfoBean(PANDA_RED_PACKET, "", R.mipmap.icon_user_panda_red_packet, 0))
        userTopDataList?.add(MineItemInfoBean(COMPREHENSIVE_CLASS, "", R.mipmap.icon_user_comprehensive_class, 0))
        userTopDataList?.add(MineItemInfoBean(COURSE_BUY_RECORD, "", R.mipmap.icon_course_buy_record, 0))
        // Four columns, laid out vertically.
        requireView().findViewById<RecyclerView>(R.id.rlvTop).layoutManager = GridLayoutManager(activity, 4, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rlvTop).adapter = userTopItemAdapter
        userTopItemAdapter?.setList(userTopDataList)
        // The item is looked up in userTopDataList by the clicked position and routed by title; a
        // title with no branch does nothing.
        userTopItemAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = userTopDataList!![position]
            when {
                CLOCK_IN_CENTER.equals(bean?.mainTitle) -> {
                    startActivity(this, null, MyClockInEarningActivity::class.java)
                }
                WISDOM_SUPER_MARKET.equals(bean?.mainTitle) -> { //智汇超市
                    startActivity(this, null, MySupermarketVipCardActivity::class.java)
                }
                NEW_SALE.equals(bean?.mainTitle) -> { //新零售
                    startActivity(this, null, MyNewRetailVipInfoActivity::class.java)
                }
                MARKETING_CLASS.equals(bean?.mainTitle) -> { //营销课
                    startActivity(this, null, MyMarketingClassOrderListActivity::class.java)
                }
                PARTNER_TO_JOIN_IN.equals(bean?.mainTitle) -> { //合伙人入住
                    // The partner check reads the flag saved in PreferenceProvider, not the
                    // userInfoBean field. Non-partners open the invite screen with type "0".
                    if ("1".equals(PreferenceProvider.isPartner)) { //合伙人
                        startActivity(this, null, MyPartnerCityAgentCenterActivity::class.java)
                    } else { //普通用户
                        bundle = Bundle()
                        bundle?.putString("type", "0")
                        startActivity(this, bundle, InvitePartnerActivity::class.java)
                    }
                }
                EXPERIENCE_CLASS.equals(bean?.mainTitle) -> { //体验课
                    startActivity(this, null, MyQiangGouGoodsEarningActivity::class.java)
                }
                PANDA_RED_PACKET.equals(bean?.mainTitle) -> { //熊猫红包
                    startActivity(this, null, PandaRedCenterActivity::class.java)
                }
                COMPREHENSIVE_CLASS.equals(bean?.mainTitle) -> { //综合体课程
                    startActivity(this, null, ComprehensiveClassListActivity::class.java)
                }
                COURSE_BUY_RECORD.equals(bean?.mainTitle) -> { //購買記錄
                    startActivity(this, null, CourseBuyRecordListActivity::class.java)
                }
            }
        }

        // Three columns. setList here passes whatever userMerchantsDataList holds when this method
        // runs.
        requireView().findViewById<RecyclerView>(R.id.rlvMerchantsTop).layoutManager = GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rlvMerchantsTop).adapter = userMerchantsTopItemAdapter
        userMerchantsTopItemAdapter?.setList(userMerchantsDataList)
        userMerchantsTopItemAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = userMerchantsDataList!![position]
            when {
                STORE_CENTER.equals(bean?.mainTitle) -> {
                    startActivity(this, null, MyMerchantsCenterActivity::class.java)
                }
                CONSULTANT_TEAM.equals(bean?.mainTitle) -> {
                    startActivity(this, null, MyConsultantTeamEarningActivity::class.java)
                }
                RED_CENTER.equals(bean?.mainTitle) -> {
                    startActivity(this, null, RedCenterActivity::class.java)
                }
                COMPREHENSIVE_MANAGEMENT.equals(bean?.mainTitle) -> {
                    startActivity(this, null, ComprehensiveManagementActivity::class.java)
                }
            }
        }

        // Base rows for list 1. MY_PARTNER_AGENT is added after these by loadUserInfoSuccess and
        // removed by setNoLogin.
        userCenter1DataList = ArrayList()
        userCenter1DataList?.add(MineItemInfoBean(MY_WALLET, "", 0, 0))
        userCenter1DataList?.add(MineItemInfoBean(MY_COLLECT, "", 0, 0))
        val manager1 = LinearLayoutManager(context)
        manager1.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rlvCenter1).layoutManager = manager1
        requireView().findViewById<RecyclerView>(R.id.rlvCenter1).adapter = userCenter1CommonItemAdapter
        userCenter1CommonItemAdapter?.setList(userCenter1DataList)
        userCenter1CommonItemAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = userCenter1DataList!![position]
            when {
                MY_COLLECT.equals(bean?.mainTitle) -> {
                    startActivity(this, null, MyMarketingClassCollectActivity::class.java)
                }
                MY_PARTNER_AGENT.equals(bean?.mainTitle) -> {
                    startActivity(this, null, MyPartnerAgentEarningActivity::class.java)
                }
                MY_WALLET.equals(bean?.mainTitle) -> {
                    startActivity(this, null, MyWalletListActivity::class.java)
                }
            }
        }

        // List 2 has two fixed rows that no login state changes.
        userCenter2DataList = ArrayList()
        userCenter2DataList?.add(MineItemInfoBean(TO_JOIN_IN, "", 0, 0))
        userCenter2DataList?.add(MineItemInfoBean(BUSINESS_COOPERATION, "", 0, 0))
        val manager2 = LinearLayoutManager(context)
        manager2.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rlvCenter2).layoutManager = manager2
        requireView().findViewById<RecyclerView>(R.id.rlvCenter2).adapter = userCenter2CommonItemAdapter
        userCenter2CommonItemAdapter?.setList(userCenter2DataList)
        userCenter2CommonItemAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = userCenter2DataList!![position]
            when {
                TO_JOIN_IN.equals(bean?.mainTitle) -> {
                    startActivity(this, null, CityAgentConsultingActivity::class.java)
                }
                BUSINESS_COOPERATION.equals(bean?.mainTitle) -> {
                    startActivity(this, null, BusinessCooperationInfoSubmitActivity::class.java)
                }
            }
        }

        // List 3 starts with ABOUT_PLATFORM only; LIVE_CLASS is inserted ahead of it for users
        // whose is_chat is "1".
        userCenter3DataList = ArrayList()
        userCenter3DataList?.add(MineItemInfoBean(ABOUT_PLATFORM, "", 0, 0))
        val manager3 = LinearLayoutManager(context)
        manager3.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rlvCenter3).layoutManager = manager3
        requireView().findViewById<RecyclerView>(R.id.rlvCenter3).adapter = userCenter3CommonItemAdapter
        userCenter3CommonItemAdapter?.setList(userCenter3DataList)
        userCenter3CommonItemAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = userCenter3DataList!![position]
            when {
                LIVE_CLASS.equals(bean?.mainTitle) -> {
                    startActivity(this, null, MyYingXiaoKeListActivity::class.java)
                }
                ABOUT_PLATFORM.equals(bean?.mainTitle) -> {
                    // Passes a url and a title in the bundle to the web-view activity.
                    bundle = Bundle()
                    bundle?.putString("url", "http://demo-site.example/test/abc.html")
                    bundle?.putString("title", "测试地址")
                    startActivity(this, bundle, NormalWebviewActivity::class.java)
                }
            }
        }
    }
}
