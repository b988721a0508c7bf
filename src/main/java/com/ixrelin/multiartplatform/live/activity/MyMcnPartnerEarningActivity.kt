/*
 * Shows the partner earnings screen: a ViewPager2 with two earning-list fragments tied to a
 * TabLayout, plus a header that is filled once the partner info requested in initData comes back.
 * The partner info kept by getPartnerInfoSuccess is the shared state that showMcnMyQCode reads
 * later. Until that info has arrived, tapping the promotion-code row shows a toast instead of the
 * dialog. Tapping the invite row shows a loading dialog and requests invite info; the success and
 * error callbacks close that dialog, and on success the returned share URL is shared to WeChat as
 * a web link.
 */
package com.ixrelin.multiartplatform.live.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.live.entity.InviteTeacherInfoBean
import com.ixrelin.multiartplatform.live.entity.McnPartnerInfoBean
import com.ixrelin.multiartplatform.live.fragment.MyMcnPartnerEarningListFragment
import com.ixrelin.multiartplatform.live.fragment.MyMcnPartnerRecommendedEarningListFragment
import com.ixrelin.multiartplatform.live.presenter.MyMcnPartnerEarningPresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.utils.TextStringDisposeUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyMcnPartnerEarningActivity : BaseMvpActivity<MyMcnPartnerEarningPresenter>() {

    var smartPagerAdapter: MainAdapter? = null
    /**
     * Filled once in initData and then handed to the adapter as its page list.
     */
    private val fragmentList: MutableList<Fragment> by lazy {
        ArrayList()
    }
    private var mediator: TabLayoutMediator? = null
    /**
     * Indexed by page position in the mediator callback, so it needs one title for each fragment
     * in fragmentList; there are two of each.
     */
    private val tabTitles = arrayOf("流水收益", "推荐收益")

    /**
     * Null until getPartnerInfoSuccess runs; showMcnMyQCode checks this before showing the code
     * dialog.
     */
    private var partnerInfoBean: McnPartnerInfoBean? = null

    override fun getPresenter(): MyMcnPartnerEarningPresenter {
        return MyMcnPartnerEarningPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_agent_partner_earning
    }

    override fun initData() {
        smartPagerAdapter = MainAdapter(this)

        val viewPager = findViewById<ViewPager2>(R.id.vpContent)
        // The adapter is set before attach below, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter.
        viewPager.adapter = smartPagerAdapter

        fragmentList?.add(MyMcnPartnerEarningListFragment())
        fragmentList?.add(MyMcnPartnerRecommendedEarningListFragment())

        // The adapter gets the fragment list only after both fragments are added, in page order:
        // the flow-earning list first, then the recommended-earning list.
        smartPagerAdapter?.fragments = fragmentList

        //初始化数据
        val tabLayout = findViewById<TabLayout>(R.id.tlLayout)
        val pager = findViewById<ViewPager2>(R.id.vpContent)
        mediator = TabLayoutMediator(
            tabLayout,
            pager
        ) { tab, position -> tab.text = tabTitles[position] }
        mediator?.attach()

        // The request is sent with an empty parameter map; the header views stay unfilled until
        // the info arrives.
        mPresenter.getMcnPartnerInfo(HashMap())

    }

    override fun initView() {

        findViewById<TextView>(R.id.tvTitle).setText(R.string.strAgentPartner)

        // These rows use the activity itself as their listener, so the clicks arrive in onClick
        // below.
        findViewById<RelativeLayout>(R.id.rlytInviteTeacher).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytMyQCode).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytPartnerManager).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            finish()
        }

    }

    override fun onClick(v: View?) {
        when (v?.getId()) {

            //邀请老师
            R.id.rlytInviteTeacher -> {
                // The loading dialog opened here is closed in getInviteTeacherInfoSuccess or
                // getInviteTeacherInfoError.
                showDialogLoding()
                mPresenter.getInviteTeacherInfo(HashMap())
            }
            //我的推广码
            R.id.rlytMyQCode -> {
                showMcnMyQCode()
            }

            //经纪人管理
            R.id.rlytPartnerManager -> {
                startActivity(
                    this,
                    null,
                    MyMcnPartnerManagerDetailActivity::class.java
                )
            }
        }
    }

    private fun showMcnMyQCode() {
        // The dialog opens only when the info has loaded and personalCode is non-empty; otherwise
        // a not-found toast appears.
        if (null != partnerInfoBean && !StringUtils.isEmpty(partnerInfoBean?.personalCode)) {
            CustomDialog.build(
                this,
                R.layout.layout_partner_promote_dialog,
                object : CustomDialog.OnBindView {
                    override fun onBind(dialog: CustomDialog, v: View) {
                        //推广码
                        val tvPromoteCode = v.findViewById<TextView>(R.id.tvPromoteCode)
                        tvPromoteCode.setText(partnerInfoBean?.personalCode)

                        //复制
                        v.findViewById<ImageView>(R.id.ivCopy)
                            .setOnClickListener {
                                // The dialog is dismissed first, then the text currently shown in
                                // tvPromoteCode, which is the personalCode, is copied.
                                dialog.doDismiss()
                                //复制操作
                                setClipboard(tvPromoteCode.text.toString())

                                toast("复制成功")
                            }
                    }
                }).setCustomLayoutParams(
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            ).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(true).setFullScreen(false).show()

        } else {
            toast("没找到您的推广码")
        }
    }

    fun getPartnerInfoSuccess(partnerInfoBean: McnPartnerInfoBean) {
        // The bean is stored before any view is filled, so the promotion-code dialog can use it
        // even if filling a view fails.
        this.partnerInfoBean = partnerInfoBean
        //用户名
        findViewById<TextView>(R.id.tvName).setText(
            "欢迎您  " + partnerInfoBean.realName
        )

        //省市 + 经纪合伙人
        findViewById<TextView>(R.id.tvAddressAndIdentity).setText(
            TextStringDisposeUtils.disposeTextString(partnerInfoBean.province) + " " +
                    TextStringDisposeUtils.disposeTextString(partnerInfoBean.city) + "  经纪合伙人"
        )

        //累计收益
        findViewById<TextView>(R.id.tvTotalEarning).setText(partnerInfoBean.totalIncome)

        //待到账收益
        findViewById<TextView>(R.id.tvWaitEarning).setText(partnerInfoBean.todoIncome + "")

        //昨日收益
        findViewById<TextView>(R.id.tvYesterdayEarning).setText(
            "+" + partnerInfoBean.yesterdayIncome
        )

        //今日收益
        findViewById<TextView>(R.id.tvTodayEarning).setText("+" + partnerInfoBean.todayIncome)

        //累计收益
        findViewById<TextView>(R.id.tvEarning).setText(partnerInfoBean.totalIncome + "")

    }

    fun getInviteTeacherInfoSuccess(o: V2GeneralResult<*>?) {

        disDialogLoding()
        // The generic result is cast straight to InviteTeacherInfoBean, and only its shareUrl is
        // used.
        val inviteTeacherInfoBean =
            o?.result as InviteTeacherInfoBean
        //分享
        shareToPlatform(SHARE_MEDIA.WEIXIN, inviteTeacherInfoBean.shareUrl)
    }

    fun getInviteTeacherInfoError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        if (null != simpleResponse && !TextUtils.isEmpty(simpleResponse.msg)) {
            toast(simpleResponse.msg)
        }
    }

    private fun shareToPlatform(plat: SHARE_MEDIA, url: String?) {
        // The app launcher icon is used as the thumbnail, together with a fixed title and
        // description for the shared link.
        val image = UMImage(this, R.mipmap.ic_launcher)
        val web = UMWeb("" + url)
        web.setDescription("欢迎加入蓝鲸学苑在线直播平台")
        web.setThumb(image)
        web.setTitle("邀请成为老师")
        // Each outcome of the share, apart from its start, shows its own toast: success, failure
        // or cancel.
        ShareAction(this).withMedia(web).setPlatform(plat).setCallback(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {}

            override fun onResult(share_media: SHARE_MEDIA) {
                toast("分享成功")
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                toast("分享失败")
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                toast("分享取消")
            }
        }).share()
    }

    fun setClipboard(code: String) {
        val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // 将文本内容放到系统剪贴板里。
        val data = ClipData.newPlainText("Label", code)
        manager.setPrimaryClip(data)
    }


    fun getPartnerInfoError(simpleResponse: V2SimpleResponse?) {

    }
}
