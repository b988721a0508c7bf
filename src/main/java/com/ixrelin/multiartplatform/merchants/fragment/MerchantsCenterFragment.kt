/*
 * Shows a merchant dashboard. Each resume sends four presenter requests: merchant totals, mall
 * list, user profile and consultant-team info. The public ...Success and ...Error methods take
 * those results and fill the text views, the mall list, the nickname and the avatar. The totals
 * and the team info are kept in fields (merchantsCenterInfoBean, mConsultantTeamInfoBean,
 * partnerId), so that later taps on the draw-money, invite and team-count views can pass them to
 * the next activity in a Bundle. Every callback reaches its views through requireView(), so each
 * one needs the fragment's view to exist when it is called.
 */
package com.ixrelin.multiartplatform.merchants.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.merchants.activity.InvitationConsultantTeamShareQCodeActivity
import com.ixrelin.multiartplatform.merchants.activity.MyConsultantTeamPersonListActivity
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsDrawMoneyActivity
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsMallActivity
import com.ixrelin.multiartplatform.merchants.adapter.MerchantsCenterItemAdapter
import com.ixrelin.multiartplatform.merchants.entity.ConsultantTeamInfoBean
import com.ixrelin.multiartplatform.merchants.entity.MallInfoBean
import com.ixrelin.multiartplatform.merchants.entity.MyMerchantsCenterInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MerchantsCenterPresenter
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.LoginCheckUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse

import de.hdodenhof.circleimageview.CircleImageView

class MerchantsCenterFragment : BaseMvpFragment<MerchantsCenterPresenter>(), View.OnClickListener {
    /**
     * Built on first use and shared by two places: initData attaches it to the RecyclerView and
     * its item clicks, and getMallListSuccess replaces its rows.
     */
    private val merchantsCenterItemAdapter: MerchantsCenterItemAdapter by lazy { MerchantsCenterItemAdapter() }
    /**
     * Each click handler assigns a fresh Bundle here before starting an activity, so no extras
     * carry over from one tap to the next.
     */
    var bundle: Bundle? = null
    /**
     * Stays empty until a team response arrives with is_open "1"; while it is empty, the invite
     * tap does nothing.
     */
    var partnerId: String = ""
    /**
     * Null until the first totals response arrives; a draw-money tap before then passes a null
     * isBindBank.
     */
    var merchantsCenterInfoBean: MyMerchantsCenterInfoBean? = null
    /**
     * Set by every successful team response, whatever its is_open value; the team-count tap is
     * ignored while this is null.
     */
    var mConsultantTeamInfoBean: ConsultantTeamInfoBean? = null

    override fun getPresenter(): MerchantsCenterPresenter {
        return MerchantsCenterPresenter()
    }

    override fun initData() {
        // A mall row tap reads the item at that position from the adapter's current data and sends
        // its id, school name and logo to MyMerchantsMallActivity.
        requireView().findViewById<RecyclerView>(R.id.rlvMineOther).adapter = merchantsCenterItemAdapter
        merchantsCenterItemAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.apply {
                putString("id", merchantsCenterItemAdapter?.data?.get(position)?.id)
            }
            bundle?.apply {
                putString("schoolName", merchantsCenterItemAdapter?.data?.get(position)?.school_name)
            }
            bundle?.apply {
                putString("schoolLogo", merchantsCenterItemAdapter?.data?.get(position)?.school_logo)
            }
            startActivity(this, bundle, MyMerchantsMallActivity::class.java)
        }
    }

    /**
     * Every return to this screen, including coming back from the activities it opens, repeats all
     * four requests, so the shown figures are reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        getMerchantsDetail()
        getMallList()
        getUserInfo()
        getConsultantTeamInfo()
    }

    /**
     * The team, profile and mall requests send an empty parameter map; only the totals request
     * adds a field.
     */
    private fun getConsultantTeamInfo() {
        val map = HashMap<String, String>()
        mPresenter.getConsultantTeamInfo(map)
    }

    private fun getUserInfo() {
        val map = HashMap<String, String>()
        mPresenter.getUserInfo(map)
    }

    private fun getMallList() {
        val map = HashMap<String, String>()
        mPresenter.getMallList(map)
    }

    private fun getMerchantsDetail() {
        val map = HashMap<String, String>()
        map["school_id"] = "0"
        mPresenter.getMerchantsDetailInfo(map)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun getResId(): Int {
        return R.layout.frag_merchants_center
    }

    override fun initView(view: View) {
        // All three areas share this fragment as their listener, and onClick tells them apart by
        // view id.
        requireView().findViewById<RelativeLayout>(R.id.rlDrawMoney).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llInvitationConsultantTeam).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llConsultantTeamPersonCount).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlDrawMoney -> {
                bundle = Bundle()
                bundle?.apply {
                    // Forwards is_bind_bank exactly as last loaded, so the value can be stale or
                    // null.
                    putString("isBindBank", merchantsCenterInfoBean?.is_bind_bank)
                }
                startActivity(this, bundle, MyMerchantsDrawMoneyActivity::class.java)
            }

            R.id.llInvitationConsultantTeam -> {
                // The invite screen opens only once a team response with is_open "1" has set
                // partnerId.
                if (!StringUtils.isEmpty(partnerId)) {
                    bundle = Bundle()
                    bundle?.apply {
                        putString("partnerId", partnerId)
                    }
                    startActivity(this, bundle, InvitationConsultantTeamShareQCodeActivity::class.java)
                }
            }

            R.id.llConsultantTeamPersonCount -> {
                if (mConsultantTeamInfoBean != null) {
                    bundle = Bundle()
                    bundle?.apply {
                        // Kotlin's toString on a nullable value gives the text "null", so a
                        // missing count or bonus reaches the next screen as that string.
                        putString("count", mConsultantTeamInfoBean?.count.toString())
                    }
                    bundle?.apply {
                        putString("bonus", mConsultantTeamInfoBean?.bonus.toString())
                    }
                    startActivity(this, bundle, MyConsultantTeamPersonListActivity::class.java)
                }
            }
        }
    }

    fun getMerchantsDetailInfoSuccess(detailInfoBean: MyMerchantsCenterInfoBean) {
        this.merchantsCenterInfoBean = detailInfoBean
        refreshUI(detailInfoBean)
    }

    private fun refreshUI(data: MyMerchantsCenterInfoBean?) {
        // A null data argument sets all four TextViews to null, which clears their text.
        requireView().findViewById<TextView>(R.id.tvTotalEarning).text = data?.turnover_money
        requireView().findViewById<TextView>(R.id.tvTodayOrderCount).text = data?.order_num
        requireView().findViewById<TextView>(R.id.tvTotalTurnover).text = data?.total_money
        requireView().findViewById<TextView>(R.id.tvTotalOrderNumber).text = data?.total_num
    }

    /**
     * Does nothing, so on failure the totals keep whatever was last shown.
     */
    fun getMerchantsDetailInfoError(bean: V2SimpleResponse?) {

    }

    fun getMallListSuccess(detailInfoBean: MutableList<MallInfoBean>) {
        merchantsCenterItemAdapter?.setList(detailInfoBean)
    }

    /**
     * Does nothing, so on failure the mall list keeps its previous rows.
     */
    fun getMallListError(bean: V2SimpleResponse?) {

    }

    fun loadUserInfoError(bean: V2SimpleResponse?) {
        // Inside apply, this is the message: a null or empty msg shows the generic strSysError
        // text, and any other msg is shown as it is.
        bean?.msg.apply {
            if (TextUtils.isEmpty(this)) {
                toast(getString(R.string.strSysError))
            } else {
                toast(this!!)
            }
        }
    }


    fun loadUserInfoSuccess(userInfoBean: UserInfoBean?) {
        // The profile is stored through LoginCheckUtils before the header is filled, whether or
        // not it is null.
        LoginCheckUtils.saveLoginInfo(userInfoBean)
        // A null or empty nickname shows a fixed placeholder string instead.
        requireView().findViewById<TextView>(R.id.tvNickName).text =
            if (TextUtils.isEmpty(userInfoBean?.nickname)) "无昵称" else userInfoBean?.nickname
        // Asks for a 100 by 100 version of the avatar URL and passes it to ImageUtils.getPic
        // together with the default head icon resource.
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(userInfoBean?.avatar, "100", "100"),
            requireView().findViewById<CircleImageView>(R.id.ivUserPhoto),
            context,
            R.mipmap.icon_default_head
        )
    }

    /*顾问团数量*/
    fun getConsultantTeamInfoSuccess(detailInfoBean: ConsultantTeamInfoBean) {
        // Stored before is_open is checked, so the team-count tap can use it even when the team is
        // not open.
        mConsultantTeamInfoBean = detailInfoBean
        // Shown first; the is_open check below then either keeps the card visible or hides it.
        requireView().findViewById<LinearLayout>(R.id.cvMyConsultantTeam).visibility = View.VISIBLE
        if ("1" == detailInfoBean.is_open) {
            requireView().findViewById<LinearLayout>(R.id.cvMyConsultantTeam).visibility = View.VISIBLE
            // The count is followed by a unit suffix; for example, a count of 5 shows as "5人".
            requireView().findViewById<TextView>(R.id.tvConsultantTeamPersonCount).text =
                detailInfoBean.count.toString() + "人"
            partnerId = detailInfoBean.id.toString()
        } else {
            requireView().findViewById<LinearLayout>(R.id.cvMyConsultantTeam).visibility = View.GONE
        }
    }

    fun getConsultantTeamInfoError(bean: V2SimpleResponse?) {
        // Hides the card but leaves partnerId and mConsultantTeamInfoBean as they were after the
        // last success.
        requireView().findViewById<LinearLayout>(R.id.cvMyConsultantTeam).visibility = View.GONE
    }
}
