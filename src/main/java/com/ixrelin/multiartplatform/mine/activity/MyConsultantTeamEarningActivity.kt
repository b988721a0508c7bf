/*
 * Shows the earning figures of one consultant team and lets the user switch between teams.
 * initData asks the presenter for the team list, and getConsultantTeamListSuccess passes the first
 * team to initPageData. initPageData records the team id in strId, rebuilds the ViewPager2 with
 * one shop-list fragment for that team, and then requests that team's earnings.
 * getConsultantTeamEarningInfoSuccess writes those figures to the header and keeps the bean, and
 * the click handlers forward its counts to detail screens along with strId. Choosing a team in the
 * switch dialog runs initPageData again, so later clicks carry the new team's id.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.adapter.ConsultantTeamListAdapter
import com.ixrelin.multiartplatform.mine.entity.ConsultantTeamInfoBean
import com.ixrelin.multiartplatform.mine.entity.MyConsultantTeamEarningInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyConsultantTeamShopListFragment
import com.ixrelin.multiartplatform.mine.presenter.MyConsultantTeamEarningPresenter
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyConsultantTeamEarningActivity : BaseMvpActivity<MyConsultantTeamEarningPresenter>(), View.OnClickListener {
    /**
     * Latest earnings for the shown team, stored before the views are filled. onClick reads its
     * bind, potential and unprocessed values, so it stays null until the first earnings response
     * arrives.
     */
    var mConsultantTeamEarningInfoBean: MyConsultantTeamEarningInfoBean? = null
    var smartPagerAdapter: MainAdapter? = null
    /**
     * Shared page list. initPageData clears and refills it for each team, then hands this same
     * list object to the newly created adapter.
     */
    private val fragmentList: MutableList<Fragment> by lazy { mutableListOf() }
    /**
     * Created once and reused by every switch dialog. openTeamPopup reassigns its list and click
     * listener on each open.
     */
    private val teamListAdapter: ConsultantTeamListAdapter by lazy { ConsultantTeamListAdapter() }
    var bundle: Bundle? = null
    /**
     * Id of the team currently shown. It is set only in initPageData and is sent under the "id"
     * key by every navigation click, so it is empty until a team has loaded.
     */
    private var strId = ""
    /**
     * The team list from the last list response, kept so the switch dialog can show it later.
     */
    var consultantTeamInfoList: MutableList<ConsultantTeamInfoBean>? = null

    override fun initData() {
        // Only the team list is requested here. The earnings request waits for initPageData
        // because it needs a chosen team's id.
        mPresenter.getConsultantTeamList(hashMapOf())

    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        // All seven views share this activity as their listener and are told apart by id in
        // onClick.
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llPreSaleMoney).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llCompleteOrder).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llConsultantTeamEarning).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlUntreatedOrder).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytDetails).setOnClickListener(this)

    }

    override fun getResId(): Int = R.layout.activity_my_consultant_team_earning

    override fun getPresenter(): MyConsultantTeamEarningPresenter = MyConsultantTeamEarningPresenter()
    fun getConsultantTeamEarningInfoSuccess(outlayerInfobean: OutLayerInfoBean<MyConsultantTeamEarningInfoBean>) {
        mConsultantTeamEarningInfoBean = outlayerInfobean.data
        try {
            findViewById<TextView>(R.id.tvConsultantTeamEarning).text = MoneyDisposeUtils.disposeMoney(mConsultantTeamEarningInfoBean?.bonus)
            findViewById<TextView>(R.id.tvPresaleMoney).text = MoneyDisposeUtils.disposeMoney(mConsultantTeamEarningInfoBean?.remain)
            findViewById<TextView>(R.id.tvCompleteOrderCount).text = mConsultantTeamEarningInfoBean?.processed + "单"
            findViewById<TextView>(R.id.tvCompleteMoney).text = MoneyDisposeUtils.disposeMoney(mConsultantTeamEarningInfoBean?.processed_price)
            findViewById<TextView>(R.id.tvUntreatedOrderCount).text = mConsultantTeamEarningInfoBean?.unprocessed + "单"
            findViewById<TextView>(R.id.tvSuccessPartnerCount).text = mConsultantTeamEarningInfoBean?.bind + "人"
            findViewById<TextView>(R.id.tvPotentialPartnerCount).text = mConsultantTeamEarningInfoBean?.potential + "人"

            // Hidden only when there are no untreated orders and pre-sale money remains
            if (mConsultantTeamEarningInfoBean?.unprocessed!!.toInt() > 0 || MoneyDisposeUtils.disposeMoney(mConsultantTeamEarningInfoBean?.remain).toDouble() <= 0) {
                findViewById<RelativeLayout>(R.id.rlBuyGoods).visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE, so the row still takes up its space in the layout.
                findViewById<RelativeLayout>(R.id.rlBuyGoods).visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            findViewById<TextView>(R.id.tvConsultantTeamEarning).text = "--"
            findViewById<TextView>(R.id.tvPresaleMoney).text = "--"
            findViewById<TextView>(R.id.tvCompleteOrderCount).text = "--单"
            findViewById<TextView>(R.id.tvCompleteMoney).text = "--"
            findViewById<TextView>(R.id.tvUntreatedOrderCount).text = "--单"
        }


    }

    fun getConsultantTeamEarningInfoError(simpleResponse: V2SimpleResponse?) {

    }

    fun getConsultantTeamListSuccess(outlayerinfobean: OutLayerInfoBean<MutableList<ConsultantTeamInfoBean>?>) {
        consultantTeamInfoList = outlayerinfobean.data
        // A null or empty list leaves the page with no team loaded: no title, no pages and no
        // earnings request.
        if ((consultantTeamInfoList?.size ?: 0) > 0) {
            // The switch button is only made visible when there are at least two teams. With a
            // single team it stays as the layout set it.
            if (consultantTeamInfoList?.size!! > 1) {
                findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvRight).text = "切换"
            }
            // The first team loads by default. Its id and real_name must be non-null, or !! throws
            // here outside any try.
            initPageData(consultantTeamInfoList?.get(0)?.id!!, consultantTeamInfoList?.get(0)?.real_name!!)

        }

    }

    fun getConsultantTeamListError(simpleResponse: V2SimpleResponse?) {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llConsultantTeamEarning -> {
                // Each branch builds a fresh Bundle carrying strId, the id of the team loaded
                // last.
                bundle = Bundle()
                bundle?.putString("id", "$strId")
                // Appending "" turns the count into text for putString.
                bundle?.putString("bindUser", mConsultantTeamEarningInfoBean?.bind + "")
                bundle?.putString("potentialUser", mConsultantTeamEarningInfoBean?.potential + "")
                startActivity(this, bundle, MyConsultantTeamUserListActivity::class.java)
            }

            R.id.llPreSaleMoney -> {

                bundle = Bundle()
                bundle?.putString("id", "$strId")
                startActivity(this, bundle, PreSaleGoodsDetailActivity::class.java)
            }

            // This opens the same list as rlytDetails, on the untreated-orders tab (index 0).
            R.id.rlUntreatedOrder -> {
                bundle = Bundle()
                bundle?.putString("id", "$strId")
                // untreatedCount comes from the last earnings response, not from the order list
                // itself.
                bundle?.putString("untreatedCount", mConsultantTeamEarningInfoBean?.unprocessed.toString())
                bundle?.putInt("index", 0)
                startActivity(this, bundle, MyConsultantTeamGoodsOrderListActivity::class.java)

            }
            R.id.llCompleteOrder -> {
                bundle = Bundle()
                bundle?.putString("id", "$strId")
                startActivity(this, bundle, MyConsultantTeamBillListActivity::class.java)
            }
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.rlytRight -> {
                openTeamPopup()
            }
            R.id.rlytDetails -> {
                bundle = Bundle()
                bundle?.putString("id", "$strId")
                bundle?.putString("untreatedCount", mConsultantTeamEarningInfoBean?.unprocessed.toString())
                bundle?.putInt("index", 0)
                startActivity(this, bundle, MyConsultantTeamGoodsOrderListActivity::class.java)

            }


        }
    }

    private fun openTeamPopup() {
        // A new dialog is built on every open while the adapter is shared, so the adapter's list
        // and listener are reassigned below before showing.
        val mDialog = Dialog(this, R.style.StsyleForConfirmDialog)
        val view: View = LayoutInflater.from(this).inflate(R.layout.layout_choose_team_dialog, null)
        mDialog.setContentView(view)
        val dialogWindow: Window = mDialog.window!!
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        dialogWindow.setGravity(Gravity.CENTER)
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim) //添加动画
        val ivCancel = view.findViewById<View>(R.id.iv_cancel) as ImageView
        val rvTeamList = view.findViewById<View>(R.id.rlv_team_list) as RecyclerView
        rvTeamList.setHasFixedSize(false)
        rvTeamList.isNestedScrollingEnabled = false
        val layoutManager = LinearLayoutManager(this)
        rvTeamList.layoutManager = layoutManager
        rvTeamList.adapter = teamListAdapter
        teamListAdapter.setList(consultantTeamInfoList)
        teamListAdapter.clickListener = (object : ConsultantTeamListAdapter.ClickListener {
            override fun onClickDetails(item: ConsultantTeamInfoBean) {
                mDialog.dismiss()
                // Picking a team closes the dialog and reloads the whole page for it, including a
                // new earnings request.
                initPageData(item.id!!, item.real_name!!)
            }

        })
        ivCancel.setOnClickListener {
            mDialog.dismiss()
        }
        mDialog.show()

    }


    fun initPageData(strId: String, strTitle: String) {
        this.strId = strId
        findViewById<TextView>(R.id.tvTitle).text = strTitle + "课程顾问团"
        // A new adapter is attached for every team load, and its fragments are set from
        // fragmentList only after it is attached to the ViewPager2.
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpContent).adapter = smartPagerAdapter
        fragmentList.clear()
        fragmentList.add(MyConsultantTeamShopListFragment.newInstance(strId)!!)
        smartPagerAdapter?.fragments = fragmentList
        // Earnings are requested last, after strId and the pages have switched, so the response
        // fills the header for the team now on screen.
        getConsultantTeamEarningInfo(strId)
    }

    private fun getConsultantTeamEarningInfo(id: String) {
        var params = HashMap<String, String>()
        // The single parameter uses the same "id" key that the click handlers use for strId.
        params["id"] = id
        mPresenter.getConsultantTeamEarningInfo(params)
    }

}
