/*
 * Shows the signed-in user's profile and earnings, and two two-column grids of entry tiles that
 * lead to other screens. onResume either asks MinePresenter for the user info or resets the header
 * to a signed-out state. loadUserInfoSuccess fills the header, caches the user bean and adds or
 * removes tiles in the first grid based on the user's "1"/other flags. Every tile change goes
 * through enterpriseMarketList and is then pushed to its adapter with setList. The merchants
 * center is not a separate screen: it is a child fragment placed over flytContent.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialog.v3.MessageDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.activity.MainActivity
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.merchants.fragment.MerchantsCenterFragment
import com.ixrelin.multiartplatform.mine.activity.MyBillListActivity
import com.ixrelin.multiartplatform.mine.activity.MyClockInEarningActivity
import com.ixrelin.multiartplatform.mine.activity.MyCommonPartnerEarningActivity
import com.ixrelin.multiartplatform.mine.activity.MyConsultantTeamEarningActivity
import com.ixrelin.multiartplatform.mine.activity.MyMessageActivity
import com.ixrelin.multiartplatform.mine.activity.MyNewRetailVipInfoActivity
import com.ixrelin.multiartplatform.mine.activity.MyOnlineDrawMoneyActivity
import com.ixrelin.multiartplatform.mine.activity.MyPartnerAgentEarningActivity
import com.ixrelin.multiartplatform.mine.activity.MyProvinceCityAgentEarningActivity
import com.ixrelin.multiartplatform.mine.activity.MyQiangGouGoodsEarningActivity
import com.ixrelin.multiartplatform.mine.activity.MySupermarketVipCardActivity
import com.ixrelin.multiartplatform.mine.activity.MyYingXiaoKeListActivity
import com.ixrelin.multiartplatform.mine.activity.SetActivity
import com.ixrelin.multiartplatform.mine.activity.UserInfoActivity
import com.ixrelin.multiartplatform.mine.adapter.MineItemAdapter
import com.ixrelin.multiartplatform.mine.entity.MineItemInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MinePresenter
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.LoginCheckUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.activity.MyBeneficialWisdomEarningActivity
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import kotlinx.android.synthetic.main.frag_user_center.*

class UserCenterFragment : BaseMvpFragment<MinePresenter>() {


    // The overlay container starts hidden, so addMerchantsCenterFragment's visibility guard starts
    // from "not added"; the tile lists are built once here and later only changed in place.
    override fun initData() {
        flytContent.visibility = View.GONE
        initListData()
    }

    // Dark status-bar text and dark navigation icons on a white navigation bar, for a light page
    // background.
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun getPresenter(): MinePresenter {
       return MinePresenter()
    }

    // Runs on every return to the fragment, so the user info and the flag-driven tiles are
    // refreshed each time. The isContains* guards further down keep repeated refreshes from adding
    // the same tile twice.
    override fun onResume() {
        super.onResume()
        if(LoginCheckUtils.checkUserIsLogin()){
            getUserInfo()
        }else{
            setNoLogin()
        }
    }

    // Backing list for the first grid. It starts with four fixed tiles; loadUserInfoSuccess and
    // loadUserInfoError append optional tiles at the end, and removeItemByTitle takes them out
    // again.
    private var enterpriseMarketList: MutableList<MineItemInfoBean>? = null
    private var otherList: MutableList<MineItemInfoBean>? = null

    private val MY_CLOCK_IN = "我的打卡"
    private val MY_PARTNER = "合伙人"
    private val MY_PROVINCE_CITY = "省市代"
    private val MY_QIANGGOU = "我的抢购"
    private val MY_SHOP_CENTER = "商家中心"
    private val MY_YINGXIAOKE = "营销课程"
    private val MY_PARTNER_AGENT = "合伙代理人"
    private val MY_CONSULTANT_TEAM = "我的顾问团"
    private val MY_SUPERMARKET_VIP = "超市会员"
    private val MY_NEW_RETAIL_VIP = "新零售会员"

    private val enterpriseMarketingAdapter: MineItemAdapter by lazy {
        MineItemAdapter()
    }

    private val otherAdapter: MineItemAdapter by lazy {
        MineItemAdapter()
    }

    // Builds both grids, their adapters and their click handlers. Both grids use a vertical
    // GridLayoutManager with two columns, so tiles fill left to right, two per row.
    private fun initListData(){
        enterpriseMarketList = mutableListOf()
        enterpriseMarketList?.add(
            MineItemInfoBean(
                MY_CLOCK_IN,
                "打卡查收益",
                R.mipmap.icon_mine_my_clock_in,
                R.drawable.shape_pink_5radius_fff7f6
            )
        )
        enterpriseMarketList?.add(
            MineItemInfoBean(
                MY_PARTNER,
                "更多权益 更多专享",
                R.mipmap.icon_mine_my_pattern,
                R.drawable.shape_pink_5radius_fff7f6
            )
        )
        enterpriseMarketList?.add(
            MineItemInfoBean(
                MY_PROVINCE_CITY,
                "更多利润分成",
                R.mipmap.icon_mine_shengshidai,
                R.drawable.shape_pink_5radius_fff7f6
            )
        )
        enterpriseMarketList?.add(
            MineItemInfoBean(
                MY_QIANGGOU,
                "分享得奖励",
                R.mipmap.icon_mine_tiyanke,
                R.drawable.shape_pink_5radius_fff7f6,
                false
            )
        )

        rlvEnterpriseMarketing.layoutManager = GridLayoutManager(activity,2, RecyclerView.VERTICAL,false)
        rlvEnterpriseMarketing.adapter = enterpriseMarketingAdapter
        enterpriseMarketingAdapter?.setList(enterpriseMarketList)
        // Dispatches on the tapped tile's mainTitle rather than its position, because the optional
        // tiles are appended and removed at runtime and positions shift. For example, after a
        // partner with is_chat "1" loads, position 4 is MY_SHOP_CENTER; for a user without the
        // partner flags it is MY_YINGXIAOKE.
        enterpriseMarketingAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = enterpriseMarketList!!.get(position)
            when(bean?.mainTitle){
                MY_CLOCK_IN -> {
                    startActivity(this, null, MyClockInEarningActivity::class.java)
                }
                MY_PARTNER -> {
                    startActivity(this, null, MyCommonPartnerEarningActivity::class.java)
                }
                MY_PROVINCE_CITY -> {
                    startActivity(this, null, MyProvinceCityAgentEarningActivity::class.java)
                }
                MY_QIANGGOU -> {
                    startActivity(this, null, MyQiangGouGoodsEarningActivity::class.java)
                }
                MY_SHOP_CENTER -> {
                    // The merchants center opens inside this fragment as a child fragment instead
                    // of as a new activity.
                    addMerchantsCenterFragment()
                }
                MY_YINGXIAOKE -> {
                    startActivity(this, null, MyYingXiaoKeListActivity::class.java)
                }
                MY_PARTNER_AGENT -> {
                    startActivity(this, null, MyPartnerAgentEarningActivity::class.java)
                }
                MY_CONSULTANT_TEAM -> {
                    startActivity(this, null, MyConsultantTeamEarningActivity::class.java)
                }
                MY_SUPERMARKET_VIP -> {
                    startActivity(this, null, MySupermarketVipCardActivity::class.java)
                }
                MY_NEW_RETAIL_VIP -> {
                    startActivity(this, null, MyNewRetailVipInfoActivity::class.java)
                }
            }
        }

        // Second grid with exactly two fixed tiles that are never added to or removed, so its
        // click handler below can dispatch by position.
        otherList = mutableListOf()
        otherList?.add(
            MineItemInfoBean(
                "益智汇",
                "营销好项目",
                R.mipmap.icon_mine_yizhihui,
                R.drawable.shape_pink_5radius_fff9f5
            )
        )
        otherList?.add(
            MineItemInfoBean(
                "商务合作",
                "合作共赢",
                R.mipmap.icon_mine_business_cooperation,
                R.drawable.shape_pink_5radius_fff9f5
            )
        )

        rlvMineOther.layoutManager = GridLayoutManager(activity,2, RecyclerView.VERTICAL,false)
        rlvMineOther.adapter = otherAdapter
        otherAdapter?.setList(otherList)
        // Position 0 opens the earnings screen; position 1 offers to dial the company number from
        // the cached userInfoBean. If no user info has loaded yet, or the number is empty, a toast
        // is shown instead of the dialog.
        otherAdapter?.setOnItemClickListener { adapter, view, position ->
            when(position){
                0 -> {
                    startActivity(this, null, MyBeneficialWisdomEarningActivity::class.java)
                }
                1 -> {
                    if(userInfoBean == null || StringUtils.isEmpty(userInfoBean?.company_mobile)){
                        toast("未找到对应电话号码")
                    }else{
                        val phone = userInfoBean?.company_mobile
                        MessageDialog.show(
                            context as MainActivity,
                            null,
                            "拨打${phone}?",
                            "确定",
                            "取消",
                            "")
                            .setButtonOrientation(LinearLayout.HORIZONTAL)
                            .setOnOkButtonClickListener { baseDialog, v ->
                                baseDialog.doDismiss()
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call, so no call permission is involved.
                                val intent1 = Intent()
                                intent1.action = Intent.ACTION_DIAL
                                intent1.data = Uri.parse("tel:$phone")
                                startActivity(intent1)
                                true
                            }
                    }

                }
            }
        }

    }

    // One lazily created instance, reused for every add and remove, so the same fragment object
    // goes in and out of flytContent.
    val merchantsCenterFragment: MerchantsCenterFragment by lazy {
        MerchantsCenterFragment()
    }

    // Hides the container and then removes the child fragment. Hiding it also resets the guard in
    // addMerchantsCenterFragment, so the next tap adds the fragment again.
    fun removeMerchantsCenterFragment() {
        flytContent.visibility = View.GONE
        childFragmentManager.beginTransaction().remove(merchantsCenterFragment).commit()
    }

    fun addMerchantsCenterFragment() {
        // Container visibility works as the "already added" flag. This stops a second tap from
        // adding the same fragment instance to the transaction twice.
        if (flytContent.visibility == View.VISIBLE) return
        flytContent.visibility = View.VISIBLE
        childFragmentManager.beginTransaction()
            .add(R.id.flytContent, merchantsCenterFragment)
            .commit()
    }

    private fun getUserInfo(){
        // Sends an empty parameter map, so the request carries no extra parameters from this
        // fragment.
        mPresenter.getUserInfo(HashMap<String, String>())
    }

    override fun getResId(): Int {
        return R.layout.frag_user_center
    }

    // The fragment itself is the click listener for all six header views; onClick tells them apart
    // by view id.
    override fun initView(view: View?) {
        ivSet.setOnClickListener(this)
        ivMessage.setOnClickListener(this)
        ivUserPhoto.setOnClickListener(this)
        ivDrawBalance.setOnClickListener(this)
        cvMyBill.setOnClickListener(this)
        ivWebView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivWebView -> {
                // A new Bundle is built on each tap and kept in the bundle field. It passes a
                // title, a fixed URL and isShowShare=false to NormalWebviewActivity.
                bundle = Bundle()
                bundle?.putString("title", "测试")
                bundle?.putString("url", "http://promotion.example/vue/dists/#/userProfit")
                bundle?.putBoolean("isShowShare", false)
                startActivity(this,bundle,NormalWebviewActivity::class.java)
            }
            R.id.ivSet -> {
                startActivity(this, null, SetActivity::class.java)
            }
            R.id.ivMessage -> {
                startActivity(this, null, MyMessageActivity::class.java)
            }
            R.id.ivUserPhoto -> {
                startActivity(this, null, UserInfoActivity::class.java)
            }
            R.id.ivDrawBalance -> {
                startActivity(this, null, MyOnlineDrawMoneyActivity::class.java)
            }
            R.id.cvMyBill -> {
                startActivity(this, null, MyBillListActivity::class.java)
            }

        }
    }

    // Holds only the extras of the most recent web-view tap and is overwritten on every tap.
    var bundle: Bundle? = null


    // Logging out resets the name, avatar and earnings figures. Items added to the lists for an
    // earlier user remain in the lists.
    private fun setNoLogin(){
        // The nickname is hidden rather than blanked, and loadUserInfoSuccess makes it visible
        // again.
        tvNickName.visibility = View.GONE
        tvTotalEarning.text = ""
        tvYesterdayEarning.text = ""
        tvTodayEarning.text = ""
        tvDrawBalance.text = ""
        if(ivUserPhoto != null){
            // Clearing the bitmap first drops any avatar that an image loader set, before the
            // default head image is shown.
            ivUserPhoto.setImageBitmap(null)
            ivUserPhoto.setImageResource(R.mipmap.icon_default_head)
        }

    }

    // Shows the server's message, or a generic system-error string when the message is empty or
    // the response is null. Even on failure the supermarket-VIP tile is still added, once only
    // thanks to its guard. The new-retail-VIP tile is added only in loadUserInfoSuccess.
    fun loadUserInfoError(res: V2SimpleResponse?) {

        val msg = res?.msg
        if(TextUtils.isEmpty(msg)){
            toast(getString(R.string.strSysError))
        }else{
            msg?.let { toast(it) }
        }
        if(!isContainsSupermarketVip()){
            enterpriseMarketList?.add(
                MineItemInfoBean(
                    MY_SUPERMARKET_VIP,
                    "快速查询消费记录",
                    R.mipmap.icon_mine_my_supermarket_vip,
                    R.drawable.shape_pink_5radius_fff7f6,
                    false
                )
            )
            enterpriseMarketingAdapter?.setList(enterpriseMarketList)
        }

    }

    // Cached profile from the last successful load, read by the business-cooperation tile for its
    // phone number. It is null until the first success, and setNoLogin leaves it unchanged.
    var userInfoBean: UserInfoBean? = null

    // Expects res.result to be a UserInfoBean; the unchecked cast throws if res is null or holds
    // another type. Flags are compared with the string "1", so any other value, including null,
    // counts as off and removes that tile.
    fun loadUserInfoSuccess(res: V2GeneralResult<*>?) {
        val tBean = res?.result as UserInfoBean
        userInfoBean = tBean
        // Saves the freshly loaded bean through LoginCheckUtils before any view is touched.
        LoginCheckUtils.saveLoginInfo(tBean)

        tvNickName.visibility = View.VISIBLE
        // Falls back to a placeholder label when the nickname is null or empty.
        tvNickName.text = if(TextUtils.isEmpty(tBean.nickname)) "无昵称" else tBean.nickname
        // Requests the avatar at a fixed 100×100 size and shows the default head image as the
        // placeholder.
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(tBean.avatar, "100", "100"),
            ivUserPhoto,
            context,
            R.mipmap.icon_default_head
        )
        tvTotalEarning.text = tBean.total_money
        tvYesterdayEarning.text = tBean.yesterday_money
        tvTodayEarning.text = tBean.today_money
        tvDrawBalance.text = tBean.withdraw_money

        // The shop-center tile needs either partner flag. For example, is_city_partner "0" with
        // is_partner "1" still shows it, and only both being off removes it.
        if(tBean.is_city_partner() == "1" || tBean.is_partner() == "1"){
            // 合伙人 或省市代
            if(!isContainsBusinessCenter()){
                // Tiles are appended in the order they first qualify. For a partner whose is_chat
                // is "1", the list after the first load is the four fixed tiles, then shop center,
                // courses, supermarket VIP and new retail VIP: eight tiles. A flag that turns on
                // later puts its tile after the two VIP tiles.
                enterpriseMarketList?.add(
                    MineItemInfoBean(
                        MY_SHOP_CENTER,
                        "商家后台入口",
                        R.mipmap.icon_mine_merchants,
                        R.drawable.shape_pink_5radius_fff7f6
                    )
                )
                enterpriseMarketingAdapter?.setList(enterpriseMarketList)
            }
        }else{
            removeItemByTitle(MY_SHOP_CENTER)
        }

        if("1" == tBean.is_chat()){
            // 营销课程
            if(!isContainsYingXiaoKe()){
                enterpriseMarketList?.add(
                    MineItemInfoBean(
                        MY_YINGXIAOKE,
                        "讲师讲课入口",
                        R.mipmap.icon_mine_yingxiaoke,
                        R.drawable.shape_pink_5radius_fff7f6,
                        false
                    )
                )
                enterpriseMarketingAdapter?.setList(enterpriseMarketList)
            }
        }else{
            removeItemByTitle(MY_YINGXIAOKE)
        }

        if("1" == tBean.is_partner_agent()){
            // 合伙代理人
            if(!isContainsPartnerAgent()){
                enterpriseMarketList?.add(
                    MineItemInfoBean(
                        MY_PARTNER_AGENT,
                        "合伙代理人入口",
                        R.mipmap.icon_mine_partner_agent,
                        R.drawable.shape_pink_5radius_fff7f6,
                        false
                    )
                )
                enterpriseMarketingAdapter?.setList(enterpriseMarketList)
            }
        }else{
            removeItemByTitle(MY_PARTNER_AGENT)
        }
        if("1" == tBean.is_advisor()){
            // 我的顾问团
            if(!isContainsConsultantTeam()){
                enterpriseMarketList?.add(
                    MineItemInfoBean(
                        MY_CONSULTANT_TEAM,
                        "我的店铺入口",
                        R.mipmap.icon_mine_my_consultant_team,
                        R.drawable.shape_pink_5radius_fff7f6,
                        false
                    )
                )
                enterpriseMarketingAdapter?.setList(enterpriseMarketList)
            }
        }else{
            removeItemByTitle(MY_CONSULTANT_TEAM)
        }
        // The two VIP tiles need no flag, so after any successful load each one appears exactly
        // once.
        if(!isContainsSupermarketVip()){
            enterpriseMarketList?.add(
                MineItemInfoBean(
                    MY_SUPERMARKET_VIP,
                    "快速查询消费记录",
                    R.mipmap.icon_mine_my_supermarket_vip,
                    R.drawable.shape_pink_5radius_fff7f6,
                    false
                )
            )
            enterpriseMarketingAdapter?.setList(enterpriseMarketList)
        }

        if(!isContainsNewRetailVip()){
            enterpriseMarketList?.add(
                MineItemInfoBean(
                    MY_NEW_RETAIL_VIP,
                    "零售会员中心入口",
                    R.mipmap.icon_mine_my_new_retail_vip,
                    R.drawable.shape_pink_5radius_fff7f6,
                    false
                )
            )
            enterpriseMarketingAdapter?.setList(enterpriseMarketList)
        }
    }

    // The isContains* methods do a linear scan by mainTitle. They rely on initListData having
    // created enterpriseMarketList, because the !! throws if it is still null.
    private fun isContainsSupermarketVip(): Boolean{
        for(i in 0 until enterpriseMarketList!!.size){
            if(MY_SUPERMARKET_VIP == enterpriseMarketList?.get(i)?.mainTitle){
                return true
            }
        }
        return false
    }

    private fun isContainsConsultantTeam(): Boolean{
        for(i in 0 until enterpriseMarketList!!.size){
            if(MY_CONSULTANT_TEAM == enterpriseMarketList?.get(i)?.mainTitle){
                return true
            }
        }
        return false
    }

    private fun isContainsPartnerAgent(): Boolean{
        for(i in 0 until enterpriseMarketList!!.size){
            if(MY_PARTNER_AGENT == enterpriseMarketList?.get(i)?.mainTitle){
                return true
            }
        }
        return false
    }

    private fun isContainsYingXiaoKe(): Boolean{
        for(i in 0 until enterpriseMarketList!!.size){
            if(MY_YINGXIAOKE == enterpriseMarketList?.get(i)?.mainTitle){
                return true
            }
        }
        return false
    }

    private fun isContainsBusinessCenter(): Boolean{
        for(i in 0 until enterpriseMarketList!!.size){
            if(MY_SHOP_CENTER == enterpriseMarketList?.get(i)?.mainTitle){
                return true
            }
        }
        return false
    }

    private fun isContainsNewRetailVip(): Boolean{
        for(i in 0 until enterpriseMarketList!!.size){
            if(MY_NEW_RETAIL_VIP == enterpriseMarketList?.get(i)?.mainTitle){
                return true
            }
        }
        return false
    }

    // removeAll removes every tile with that title and returns true only if something was removed.
    // The adapter is refreshed only in that case; a null list gives null, which is not true, so
    // nothing happens.
    private fun removeItemByTitle(title: String){
        if(enterpriseMarketList?.removeAll { it.mainTitle == title } == true){
            enterpriseMarketingAdapter?.setList(enterpriseMarketList)
        }
    }


}
