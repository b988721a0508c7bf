/*
 * Builds the home tab from several independent requests sent through HomePresenter: banners, a
 * headline ticker, clock-in stats and tips, platform clock-in records, and three hot-content
 * lists. Each answer is drawn by its own public success or error method. initData hooks
 * pull-to-refresh to loadAllData and runs it once. onResume reloads only the sign info, and
 * onStart/onStop restart or halt the two tickers and the auto-scrolling record list. Tapping the
 * clock-in entry chains two requests, the user's clock-in list and then the recommended chat
 * course, and either answer of the second opens the bottom dialog. The shared `bundle` field and
 * the list fields filled by callbacks are read later by click handlers.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.EnterpriseMarketingListActivity
import com.ixrelin.multiartplatform.home.activity.InvitePartnerActivity
import com.ixrelin.multiartplatform.home.activity.MainActivity
import com.ixrelin.multiartplatform.home.activity.MainSearchActivity
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.home.activity.PartnerClockInShareActivity
import com.ixrelin.multiartplatform.home.activity.UserClockInShareActivity
import com.ixrelin.multiartplatform.home.adapter.ClockInCourseListAdapter
import com.ixrelin.multiartplatform.home.adapter.ClockInDateListAdapter
import com.ixrelin.multiartplatform.home.adapter.HomeGoodsInfoAdapter
import com.ixrelin.multiartplatform.home.adapter.HomeHotProjectAdapter
import com.ixrelin.multiartplatform.home.adapter.HomeHotRecommendedAdapter
import com.ixrelin.multiartplatform.home.adapter.HomeMarketingCourseAdapter
import com.ixrelin.multiartplatform.home.adapter.HomePlatJoinClockInListAdapter
import com.ixrelin.multiartplatform.home.adapter.ImageBannerAdapter
import com.ixrelin.multiartplatform.home.adapter.ImageBannerResIdAdapter
import com.ixrelin.multiartplatform.home.entity.HeadLineInfoBean
import com.ixrelin.multiartplatform.home.entity.MyClockInShopBean
import com.ixrelin.multiartplatform.home.entity.OutSignLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.RecommendChatCourseBean
import com.ixrelin.multiartplatform.home.entity.SignInfoBean
import com.ixrelin.multiartplatform.home.entity.SignMessageInfoBean
import com.ixrelin.multiartplatform.home.presenter.HomePresenter
import com.ixrelin.multiartplatform.live.entity.BannerInfoBean
import com.ixrelin.multiartplatform.mine.activity.MyCommonPartnerEarningActivity
import com.ixrelin.multiartplatform.mine.activity.MyMessageActivity
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MessageJumpActivityUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.AutoScrollRecyclerView
import com.ixrelin.multiartplatform.wisdom.activity.PlayListActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomMarketingCourseDetailActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomProjectToJoinDetailActivity
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean
import com.ixrelin.multiartplatform.xmchat.activity.StudentOnlineCourseChatActivity
import com.ixrelin.multiartplatform.xmchat.activity.TeacherOnlineCourseChatActivity
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.indicator.RoundLinesIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.widget.layoutscroll.EasyLayoutListener
import com.mirinor.baselibrary.widget.layoutscroll.EasyLayoutScroll
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import java.util.HashMap

class HomeFragment : BaseMvpFragment<HomePresenter>() {
    private val TAG = "HomeFragment"
    override fun getResId(): Int {
        // Every requireView().findViewById lookup in this class expects its id to exist in this
        // layout; a missing id makes the non-null calls throw.
        return R.layout.frag_home
    }
    private val homeHotRecommendedAdapter: HomeHotRecommendedAdapter by lazy {
        HomeHotRecommendedAdapter()
    }
    /**
     * Lazy, so `activity!!` runs on first access, which is initView. A detached fragment at that
     * moment would throw.
     */
    private val homeHotProjectAdapter: HomeHotProjectAdapter by lazy {
        HomeHotProjectAdapter(this.activity!!, null)
    }
    private val homeMarketingCourseAdapter: HomeMarketingCourseAdapter by lazy {
        HomeMarketingCourseAdapter()
    }
    private val homeGoodsInfoAdapter: HomeGoodsInfoAdapter by lazy {
        HomeGoodsInfoAdapter()
    }
    private val clockInDateListAdapter: ClockInDateListAdapter by lazy{
        ClockInDateListAdapter()
    }
    /**
     * Set by getHotProjectListSuccess and indexed by position in the project click handler. It
     * stays aligned with the adapter because both receive the same list in the same call.
     */
    private var projectInfoBeanList: List<ProjectInfoBean>? = null
    private var videoCaseInfoBeanList: List<VideoCaseInfoBean>? = null
    /**
     * Set by getHotBusinessListSuccess, even when empty or null. The marketing-course click reads
     * the id at the tapped position from it.
     */
    private var courseInfoBeanList: List<OnlineCourseInfoBean>? = null
    private var userInfoBeanList: List<SignInfoBean>? = null
    /**
     * The lazy block runs once. If the activity is null at first access, the value stays null for
     * the fragment's life and every `?.` call on it is skipped.
     */
    private val imageBannerAdapter: ImageBannerAdapter? by lazy {
        if(this.activity !=null) {
            ImageBannerAdapter(this.activity!!,null)
        }else{
            null
        }
    }
    private val imageBannerResIdAdapter: ImageBannerResIdAdapter? by lazy {
        if(this.activity !=null) {
            ImageBannerResIdAdapter(this.activity!!,null)
        }else{
            null
        }
    }
    /**
     * Drawable ids shown by the partner banner. initView adds exactly one entry, so position 0 is
     * the only one that banner can report.
     */
    private var mResIdList: MutableList<Int>? = null
    override fun getPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun initData() {
        // Only pull-down refresh is enabled. A refresh reruns loadAllData, which does not include
        // the sign info that onResume loads.
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadAllData()
            }
        })
        loadAllData()
        requireView().findViewById<EasyLayoutScroll>(R.id.esClockInList)
            .setOnItemClickListener(object : EasyLayoutListener.OnItemClickListener{
                override fun onItemClick(position: Int, view: View) {
                    // signMessageInfoBeanList and the tip views come from the same message list in
                    // the same order, so the clicked position picks the matching message. An
                    // out-of-range position or any other failure is swallowed by the empty catch,
                    // and the click does nothing.
                    if (signMessageInfoBeanList != null) {
                        try {
                            if (!TextUtils.isEmpty(signMessageInfoBeanList!![position].url)) {
                                var url: String? = signMessageInfoBeanList!![position].url

                                // `bundle` is the shared field. Each navigation replaces it with a
                                // fresh Bundle before starting the activity.
                                bundle = Bundle()
                                bundle!!.putString("url", url)
                                bundle!!.putString("title", "打卡抽奖介绍")
                                startActivity(
                                    this@HomeFragment,
                                    bundle,
                                    NormalWebviewActivity::class.java
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

            })
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so the date list, the remaining/total/day-count labels and the
        // tips refresh whenever the fragment returns to the foreground.
        getSignInfo()
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Six requests are sent back to back with no ordering among their answers. Each success method
     * touches only its own views and fields, so they may arrive in any order.
     */
    private fun loadAllData() {
        getBannerList()
        getSignRecordList()
        getHeadlineList()
        getHotBusinessList()
        getHotVideoList()
        getHotProjectList()
    }

    private fun getHotProjectList() {
        val map: MutableMap<String, String> = HashMap()
        map["pageIndex"] = "1"
        // Asks for the first page with two projects per page.
        map["pageSize"] = "2"
        mPresenter.getHotProjectList(map)
    }

    private fun getHotVideoList() {
        val map: MutableMap<String, String> = HashMap()
        map["pageIndex"] = "1"
        map["pageSize"] = "2"
        mPresenter.getHotVideoList(map)
    }

    private fun getHotBusinessList() {
        val map: MutableMap<String, String> = HashMap()
        map["pageIndex"] = "1"
        // Page size 4; this request feeds the marketing-course list, not a business list.
        map["pageSize"] = "4"
        mPresenter.getHotBusinessList(map)
    }

    private fun getHeadlineList() {
        val map: MutableMap<String, String> = HashMap()
        // Sent with an empty map; the headline request takes no parameters here.
        mPresenter.getHeadlineList(map)
    }

    private fun getSignRecordList() {
        val map: MutableMap<String, String> = HashMap()
        map["pageIndex"] = "1"
        // Up to 100 records on one page feed the auto-scrolling platform list.
        map["pageSize"] = "100"
        mPresenter.getSignRecordList(map)
    }

    private fun getSignInfo() {
        val map: MutableMap<String, String> = HashMap()
        mPresenter.getSignInfo(map)
    }

    private fun getBannerList() {
        val map: MutableMap<String, String> = HashMap()
        // "type" = "1" selects which banner set the request asks for.
        map["type"] = "1"
        mPresenter.getBannerList(map)
    }

    override fun initView(view: View) {
        // The unchecked cast matches getBannerListSuccess, which feeds the adapter image paths as
        // strings.
        val banner = requireView().findViewById<View>(R.id.banner) as Banner<String, ImageBannerAdapter>
        banner.setAdapter(imageBannerAdapter)
        val rlvHotRecommended = requireView().findViewById<View>(R.id.rlvHotRecommended) as RecyclerView
        rlvHotRecommended.setAdapter(homeHotRecommendedAdapter)
        // The partner banner is built from a local drawable list with no request, so it is filled
        // right away instead of in a callback.
        mResIdList = ArrayList()
        mResIdList!!.add(R.mipmap.icon_become_a_partner)
        val partnerBanner = requireView().findViewById<View>(R.id.partnerBanner) as Banner<Int, ImageBannerResIdAdapter>
        partnerBanner.setAdapter(imageBannerResIdAdapter)
        imageBannerResIdAdapter?.setDatas(mResIdList)
        imageBannerResIdAdapter?.notifyDataSetChanged()
        requireView().findViewById<Banner<*, *>>(R.id.partnerBanner).setIndicator(requireView().findViewById<RoundLinesIndicator>(R.id.indicator), false)
        // BannerUtils.dp2px converts 15 dp to pixels for the selected indicator line.
        requireView().findViewById<Banner<*, *>>(R.id.partnerBanner).setIndicatorSelectedWidth(BannerUtils.dp2px(15.0f).toInt())
        imageBannerResIdAdapter?.setOnBannerListener(object: OnBannerListener<Int>{
            override fun OnBannerClick(data: Int?, position: Int) {
                // isPartner equal to "1" opens the earnings screen with no extras. Any other
                // value, including null, opens the invite screen with "type" set to the position
                // as a string, e.g. "0".
                val isPartner = PreferenceProvider.isPartner
                if(position == 0) {
                    if ("1".equals(isPartner)) {
                        //"我的-合伙人收益"
                        startActivity(this@HomeFragment, null, MyCommonPartnerEarningActivity::class.java)
                    } else {
                        bundle = Bundle()
                        bundle?.putString("type", "$position");
                        startActivity(this@HomeFragment, bundle, InvitePartnerActivity::class.java)
                    }
                }else{
                    bundle = Bundle()
                    bundle?.putString("type", "$position");
                    startActivity(this@HomeFragment, bundle, InvitePartnerActivity::class.java)
                }
            }

        })
        // Called before any hot-video answer, so this passes the list as it stands when the view
        // is set up.
        homeHotRecommendedAdapter.setList(videoCaseInfoBeanList)
        homeHotRecommendedAdapter.setOnItemClickListener{adapter, view, position ->
            bundle = Bundle()
            // Only the tapped position is passed as "index". The video data itself is not stored
            // in this fragment.
            bundle?.putInt("index",position)
            startActivity(this@HomeFragment,bundle,PlayListActivity::class.java)
        }
        val rlvHotProject = requireView().findViewById<View>(R.id.rlvHotProject) as RecyclerView
        rlvHotProject.setAdapter(homeHotProjectAdapter)
        homeHotProjectAdapter.setDatas(projectInfoBeanList)
        homeHotProjectAdapter.setOnBannerListener{data, position ->
            bundle = Bundle()
            // If projectInfoBeanList is null, the safe calls put a null id into the bundle.
            bundle?.putString("id",projectInfoBeanList?.get(position)?.id)
            startActivity(this@HomeFragment,bundle,WisdomProjectToJoinDetailActivity::class.java)
        }
        val rlvMarketingCourse = requireView().findViewById<View>(R.id.rlvMarketingCourse) as RecyclerView
        rlvMarketingCourse.setAdapter(homeMarketingCourseAdapter)
        homeMarketingCourseAdapter.setList(courseInfoBeanList)
        homeMarketingCourseAdapter.setOnItemClickListener{adapter, view, position ->
            bundle = Bundle()
            // Same lookup as the project click: the course id at the tapped position, or null when
            // the list is null.
            bundle?.putString("id",courseInfoBeanList?.get(position)?.id)
            startActivity(this@HomeFragment,bundle,WisdomMarketingCourseDetailActivity::class.java)
        }

        val rlvClockDate = requireView().findViewById<View>(R.id.rlvClockDate) as RecyclerView
        // Left empty here; getSignInfoSuccess fills it on each answer.
        rlvClockDate.setAdapter(clockInDateListAdapter)

        // Each view below is routed to onClick, which switches on the view id.
        requireView().findViewById<ImageView>(R.id.ivOnLineLive).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivEnterpriseMarketing).setOnClickListener(this)//企业营销
        requireView().findViewById<LinearLayout>(R.id.llytGoClockIn).setOnClickListener(this)//打卡
        requireView().findViewById<CardView>(R.id.cvSearch).setOnClickListener(this)//搜索
        requireView().findViewById<TextView>(R.id.tvHotRecommendedMore).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvHotProjectMore).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvMarketingCourseMore).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivMessage).setOnClickListener(this)

    }

    /**
     * Built by setViews and getSignInfoSuccess. onStart reads them to decide whether each ticker
     * should restart.
     */
    var mHeadlineViewList: List<View>? = null
    var mClockInTipsViewList: List<View>? = null

    //平台打卡用户信息
    private var homePlatJoinClockInListAdapter
            : HomePlatJoinClockInListAdapter? = null

    /**
     * Runs on every getSignRecordListSuccess, so each refresh replaces the adapter and layout
     * manager with new ones. Nested scrolling is turned off, so the outer layout handles
     * scrolling.
     */
    private fun initPlatformClockRecycleView() {
        requireView().findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).setHasFixedSize(false)
        requireView().findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).setNestedScrollingEnabled(false)
        val layoutManager = LinearLayoutManager(activity)
        homePlatJoinClockInListAdapter = HomePlatJoinClockInListAdapter()
        requireView().findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).setLayoutManager(layoutManager)
        requireView().findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).setAdapter(
            homePlatJoinClockInListAdapter!!
        )
    }

    var isAutoScrollClockIn: Boolean? = false

    override fun onStart() {
        super.onStart()
        // The `!= null && (== null || size != 0)` test reduces to "non-null and non-empty". The
        // headline ticker restarts only when setViews has produced at least one view.
        if (requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine) != null) {
            if (mHeadlineViewList != null && (mHeadlineViewList == null || mHeadlineViewList!!.size != 0)) {
                requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine).startScroll()
            }
        }

        if(requireView().findViewById<EasyLayoutScroll>(R.id.esClockInList) !=null){
            if(mClockInTipsViewList !=null&&(mClockInTipsViewList ==null||(mClockInTipsViewList!!.size !=0))){
                // A single tip is held still; two or more are scrolled. This matches the "more
                // than one" rule in getSignInfoSuccess.
                if(mClockInTipsViewList!!.size ==1){
                    requireView().findViewById<EasyLayoutScroll>(R.id.esClockInList).stopScroll()
                }else {
                    requireView().findViewById<EasyLayoutScroll>(R.id.esClockInList).startScroll()
                }
            }
        }

        // The adapter stays null until the first record answer, so nothing starts before then.
        // After that, only an empty record list skips the start; a null list still starts it.
        if (homePlatJoinClockInListAdapter != null) {
            if (signInfoBeanList == null || signInfoBeanList!!.size != 0) {
                requireView().findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).start()
            }
        }
    }

    override fun onStop() {
        // Mirrors onStart: both tickers and the auto-scrolling list are halted while the fragment
        // is not visible.
        super.onStop()
        if (requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine) != null) {
            requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine).stopScroll()
        }
        if (requireView().findViewById<EasyLayoutScroll>(R.id.esClockInList) != null) {
            requireView().findViewById<EasyLayoutScroll>(R.id.esClockInList).stopScroll()
        }
        if (homePlatJoinClockInListAdapter != null) {
            if (signInfoBeanList == null || signInfoBeanList!!.size != 0) {
                requireView().findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).stop()
            }
        }
    }

    /**
     * Shared extras holder, rebuilt before each navigation. null is passed where no extras are
     * sent.
     */
    var bundle: Bundle? = null
    override fun onClick(v: View?) {
        // Every MainActivity jump passes "index" 1 and picks a sub-tab with "indexTwo": live and
        // marketing-course "more" use 0, hot recommended uses 1, hot project uses 2.
        when(v?.id){
            R.id.ivOnLineLive -> {
                bundle = Bundle()
                bundle?.putInt("index",1)
                bundle?.putInt("indexTwo",0)
                startActivity(this@HomeFragment,bundle,MainActivity::class.java)
            }
            R.id.ivEnterpriseMarketing -> startActivity(this@HomeFragment,null,EnterpriseMarketingListActivity::class.java)
            R.id.llytGoClockIn ->{
                // Starts the two-request chain that ends in showClockPop.
                getMyClockList()
            }
            R.id.cvSearch -> startActivity(this@HomeFragment,null, MainSearchActivity::class.java)
            R.id.tvHotRecommendedMore -> {
                bundle = Bundle()
                bundle?.putInt("index",1)
                bundle?.putInt("indexTwo",1)
                startActivity(this@HomeFragment,bundle,MainActivity::class.java)
            }
            R.id.tvHotProjectMore -> {
                bundle = Bundle()
                bundle?.putInt("index",1)
                bundle?.putInt("indexTwo",2)
                startActivity(this@HomeFragment,bundle,MainActivity::class.java)
            }
            R.id.tvMarketingCourseMore -> {
                bundle = Bundle()
                bundle?.putInt("index",1)
                bundle?.putInt("indexTwo",0)
                startActivity(this@HomeFragment,bundle,MainActivity::class.java)
            }
            R.id.ivMessage -> startActivity(this@HomeFragment,null,MyMessageActivity::class.java)
        }
    }

    private fun getMyClockList(){
        // The loading dialog stays up across both requests. It is dismissed only in
        // getChatRecommendCourseSuccess or getChatRecommendCourseError.
        showDialogLoding()
        val map: MutableMap<String, String> = HashMap()
        mPresenter.getMyClockInList(map)
    }

    /**
     * Replaced only by getMyClockInListSuccess. After an error, the list from an earlier success
     * is still shown.
     */
    private var myClockInShopBeanList : List<MyClockInShopBean>? = null
    private fun showClockPop(){
        // The host must be MainActivity; the `as` cast throws otherwise.
        val mContext: MainActivity = this@HomeFragment.activity as MainActivity


        CustomDialog.build(
            mContext,
            R.layout.layout_custom_clock_in_dialog,
            object :CustomDialog.OnBindView{
                override fun onBind(dialog: CustomDialog?, view: View?) {
                    // The casts are non-null, so layout_custom_clock_in_dialog must contain every
                    // one of these ids.
                    val rlvMarketDetail =
                        view?.findViewById<View>(R.id.rlvMarketDetail) as RecyclerView
                    val rlytClose = view?.findViewById<View>(R.id.rlytClose) as RelativeLayout
                    val rlEmpty = view?.findViewById<View>(R.id.rlEmpty) as RelativeLayout
                    val tvRecommendChatTitle = view?.findViewById<View>(R.id.tvRecommendChatTitle) as TextView
                    val llRecommendChatRoom = view?.findViewById<View>(R.id.llRecommendChatRoom) as LinearLayout
                    val llEnterChatRoom = view?.findViewById<View>(R.id.llEnterChatRoom) as LinearLayout

                    // The recommended room row is shown only for a non-empty id. A null bean or a
                    // null id gives length 0 through `?:` and hides the row.
                    if(chatCourseBean !=null && (chatCourseBean?.id?.length ?: 0) >0){
                        llRecommendChatRoom.visibility = View.VISIBLE
                        tvRecommendChatTitle.setText("${chatCourseBean?.title.toString()}")
                    }else{
                        llRecommendChatRoom.visibility = View.GONE
                    }

                    // clockInListAdapter is a single lazy instance reused by every dialog. With an
                    // empty list, its old items remain but the RecyclerView is hidden and the
                    // empty view is shown.
                    rlvMarketDetail.setAdapter(clockInListAdapter)
                    if(myClockInShopBeanList !=null&&myClockInShopBeanList?.isEmpty() == false){
                        rlvMarketDetail.visibility=View.VISIBLE
                        rlEmpty.visibility=View.GONE
                        clockInListAdapter.setList(myClockInShopBeanList)
                    }else{
                        rlvMarketDetail.visibility=View.GONE
                        rlEmpty.visibility=View.VISIBLE
                    }

                    // The listener is set again on each bind so it captures this dialog. Tapping
                    // an item then dismisses this dialog before goClockIn navigates.
                    clockInListAdapter.clickListener = (object : ClockInCourseListAdapter.ClickListener{
                        override fun onClickDetails(v: MyClockInShopBean) {
                            dialog?.doDismiss()
                            goClockIn(v)
                        }
                    })


                    //关闭页面
                    rlytClose.setOnClickListener {
                        dialog?.doDismiss()
                    }

                    llEnterChatRoom.setOnClickListener {
                        //聊天课堂 1 老师，跳转到老师界面 0 学生，判断权限，有权限跳转到学生界面 无权限提示
                        if("1".equals(chatCourseBean?.is_teacher)){
                            bundle = Bundle()
                            bundle?.putString("courseId",chatCourseBean?.id.toString())
                            // The banner image path is added only when img is non-empty; otherwise
                            // the extra is absent.
                            if(chatCourseBean !=null && !StringUtils.isEmpty(chatCourseBean?.img)){
                                bundle?.putString("imageBannerPath",chatCourseBean?.img)
                            }
                            startActivity(
                                this@HomeFragment,
                                bundle,
                                TeacherOnlineCourseChatActivity::class.java
                            )
                        }else if("0".equals(chatCourseBean?.is_teacher)){
                            if("1".equals(chatCourseBean?.is_enter)){
                                bundle = Bundle()
                                bundle?.putString("courseId",chatCourseBean?.id.toString())
                                if(chatCourseBean !=null && !StringUtils.isEmpty(chatCourseBean?.img)){
                                    bundle?.putString("imageBannerPath",chatCourseBean?.img)
                                }
                                startActivity(
                                    this@HomeFragment,
                                    bundle,
                                    StudentOnlineCourseChatActivity::class.java
                                )
                            }else{
                                toast("您没有权限进入此课堂！")
                            }
                        }
                    }
                }

            })
            .setCustomLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            .setAlign(BaseDialog.ALIGN.BOTTOM)
            .setCancelable(true)
            .setFullScreen(false)
            .show()
    }

    //打卡列表
    //打卡合作列表打卡
    val clockInListAdapter: ClockInCourseListAdapter by lazy {
        ClockInCourseListAdapter()
    }

    fun goClockIn(myClockInShopBean: MyClockInShopBean){
        // type "1" or "3" opens the partner share screen. Every other type, including null, opens
        // the user share screen.
        if("1".equals(myClockInShopBean.type) || "3".equals(myClockInShopBean.type)){
            bundle = Bundle()
            bundle?.putString("clockInType",myClockInShopBean.type)
            bundle?.putString("schoolName",myClockInShopBean.name)
            // String templates turn a null school_id or trade_id into the text "null".
            bundle?.putString("id","${myClockInShopBean.school_id}")
            bundle?.putString("tradeId","${myClockInShopBean.trade_id}")
            startActivity(this@HomeFragment,bundle,PartnerClockInShareActivity::class.java)
        }else{
            bundle = Bundle()
            // trade_id is mapped to "type": "1"→"1", "10"→"2", "11"→"3", anything else→"0". For
            // example, trade_id "10" sends type "2".
            if("1".equals(myClockInShopBean.trade_id)){
                bundle?.putString("type","1")
            }else if("10".equals(myClockInShopBean.trade_id)){
                bundle?.putString("type","2")
            }else if("11".equals(myClockInShopBean.trade_id)){
                bundle?.putString("type","3")
            }else{
                bundle?.putString("type","0")
            }
            bundle?.putString("clockInType",myClockInShopBean.type)
            bundle?.putString("schoolName",myClockInShopBean.name)
            bundle?.putString("id","${myClockInShopBean.school_id}")
            bundle?.putString("logo","${myClockInShopBean.logo}")
            bundle?.putString("tradeId","${myClockInShopBean.trade_id}")
            startActivity(this@HomeFragment,bundle,UserClockInShareActivity::class.java)
        }
    }

    fun getBannerListSuccess(outLayerInfoBean: OutLayerInfoBean<List<BannerInfoBean?>?>) {
        // Entries with a null bean or null img are skipped, so the banner shows only entries that
        // have an image path.
        var imageBannerPathList: MutableList<String?> = ArrayList<String?>()
        outLayerInfoBean.data?.forEach { imgBean: BannerInfoBean? ->
            if (imgBean?.img != null) {
                imageBannerPathList.add(imgBean.img)
            }
        }
        imageBannerAdapter?.setDatas(imageBannerPathList)
        imageBannerAdapter?.notifyDataSetChanged()
        // The lifecycle observer, the circle indicator, start and the click listener are applied
        // again on every successful answer, including each refresh.
        requireView().findViewById<Banner<*, *>>(R.id.banner).addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(context))
        (requireView().findViewById<View>(R.id.banner) as Banner<*, *>).start()
        (requireView().findViewById<View>(R.id.banner) as Banner<String, ImageBannerAdapter>).setOnBannerListener(object :
            OnBannerListener<String> {
            override fun OnBannerClick(data: String?, position: Int) {
                // The reported position is looked up directly in the response data, and that bean
                // is passed to MessageJumpActivityUtils. `!!` throws if the data is null or the
                // entry at that position is null.
                val bannerInfo: BannerInfoBean? =
                    if (outLayerInfoBean.getData() != null) outLayerInfoBean.getData()!![position] else null
                MessageJumpActivityUtils.jumpActivity(
                    this@HomeFragment.getActivity(),
                    bannerInfo!!
                )
            }
        })
    }

    /**
     * Empty, so the banner keeps whatever images it last showed.
     */
    fun getBannerListError(simpleResponse: V2SimpleResponse) {

    }

    /**
     * Set by getSignRecordListSuccess. onStart and onStop skip the auto-scroll start/stop only
     * when this list is empty.
     */
    var signInfoBeanList: List<SignInfoBean>? = null

    /**
     * Replaced only when an answer carries non-empty messages, so an answer without messages
     * leaves the old list for the tip click handler.
     */
    var signMessageInfoBeanList: List<SignMessageInfoBean>? = null
    fun getSignInfoSuccess(outLayerInfoBean: OutSignLayerInfoBean) {
        // The date list takes the response data as is, even when it is null.
        clockInDateListAdapter.setList(outLayerInfoBean.data)

        // Each label falls back to "--" in place of the number when its field is null or empty.
        // For example, remain "2" puts 2 in the sentence, and remain null shows "--".
        if((outLayerInfoBean.remain?.length ?: 0) >0){
            requireView().findViewById<TextView>(R.id.tvShengYuCount).setText("今日还有"+outLayerInfoBean.remain+"次机会")
        }else{
            requireView().findViewById<TextView>(R.id.tvShengYuCount).setText("今日还有--次机会")
        }
        if((outLayerInfoBean.total?.length ?: 0) >0){
            requireView().findViewById<TextView>(R.id.tvClockInRewardMoney).setText("共领取奖励"+outLayerInfoBean.total+"元")
        }else{
            requireView().findViewById<TextView>(R.id.tvClockInRewardMoney).setText("共领取奖励--元")
        }
        if((outLayerInfoBean.count?.length ?: 0) >0){
            requireView().findViewById<TextView>(R.id.tvClockInRewardDayCount).setText("您已参与领取"+outLayerInfoBean.count+"天")
        }else{
            requireView().findViewById<TextView>(R.id.tvClockInRewardDayCount).setText("您已参与领取--天")
        }
        // When messages are null or empty, neither mClockInTipsViewList nor
        // signMessageInfoBeanList is reset, and the ticker is given the previous views again
        // below.
        if(outLayerInfoBean.message!=null && !outLayerInfoBean.message!!.isEmpty()){
            mClockInTipsViewList = ArrayList<View>()
            // `0..size-1` visits every index; three messages give i = 0, 1, 2.
            for(i in 0.. outLayerInfoBean.message!!.size -1){
                @SuppressLint("InflateParams") val headLine = LayoutInflater.from(context)
                    .inflate(R.layout.view_clock_in_des_line, null)
                val tvClockInTip = headLine.findViewById<TextView>(R.id.tvClockInTip)
                val tvQueryDetail = headLine.findViewById<TextView>(R.id.tvQueryDetail)
                val ivEnterClickContent = headLine.findViewById<ImageView>(R.id.ivEnterClickContent)
                // The "view detail" text and arrow appear only for messages with a URL, matching
                // the click handler, which opens only non-empty URLs.
                if(TextUtils.isEmpty(outLayerInfoBean.message!!.get(i).url)){
                    tvQueryDetail.visibility = View.GONE
                    ivEnterClickContent.visibility = View.GONE
                }else{
                    tvQueryDetail.visibility = View.VISIBLE
                    ivEnterClickContent.visibility = View.VISIBLE
                }
                tvClockInTip.setText(outLayerInfoBean.message!!.get(i).content)
                if (mClockInTipsViewList != null) {
                    (mClockInTipsViewList as ArrayList<View>?)?.add(headLine)
                }
            }
            signMessageInfoBeanList = outLayerInfoBean.message
        }

        if (mClockInTipsViewList != null) {
            // Scrolling starts only for two or more tips, before the views are handed over on the
            // next line. A single tip stays fixed.
            if (mClockInTipsViewList!!.size > 1) {
                requireView().findViewById<EasyLayoutScroll>(R.id.esClockInList).startScroll()
            }
        }
        requireView().findViewById<EasyLayoutScroll>(R.id.esClockInList).setEasyViews(mClockInTipsViewList)
    }

    fun getSignInfoError(simpleResponse: V2SimpleResponse) {

    }

    fun getSignRecordListSuccess(outLayerInfoBean: OutLayerInfoBean<List<SignInfoBean>>) {
        // Stored before the adapter is rebuilt so onStart/onStop see the same list the adapter
        // shows.
        signInfoBeanList = outLayerInfoBean.data
        initPlatformClockRecycleView()
        if (homePlatJoinClockInListAdapter != null) {
            homePlatJoinClockInListAdapter!!.setList(outLayerInfoBean.data)
        }
        // Started on every answer regardless of list size, unlike onStart, which skips an empty
        // list.
        requireView().findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).start()
        requireView().findViewById<TextView>(R.id.tvJoinPeopleCount).setText(outLayerInfoBean.count.toString() + "")
    }

    fun getSignRecordListError(simpleResponse: V2SimpleResponse) {

    }

    fun getHeadlineListSuccess(outLayerInfoBean: OutLayerInfoBean<List<HeadLineInfoBean>>) {
        // All headline rendering happens in setViews.
        setViews(outLayerInfoBean)
    }

    fun getHeadlineListError(simpleResponse: V2SimpleResponse) {

    }

    fun getHotBusinessListSuccess(outLayerInfoBean: OutLayerInfoBean<List<OnlineCourseInfoBean>>) {
        courseInfoBeanList = outLayerInfoBean.data
        // The condition reduces to "non-null and non-empty". Then the header and list are shown
        // and viewMarketingCourse is hidden. Otherwise the header and list are hidden and
        // viewMarketingCourse is shown.
        if (outLayerInfoBean.data != null && (outLayerInfoBean.data == null || outLayerInfoBean.data.isNotEmpty())) {
            requireView().findViewById<LinearLayout>(R.id.llMarketingCourse).setVisibility(View.VISIBLE)
            requireView().findViewById<RecyclerView>(R.id.rlvMarketingCourse)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<View>(R.id.viewMarketingCourse)
                .setVisibility(View.GONE)
            homeMarketingCourseAdapter.setList(courseInfoBeanList)
        } else {
            requireView().findViewById<LinearLayout>(R.id.llMarketingCourse).setVisibility(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.rlvMarketingCourse)
                .setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.viewMarketingCourse)
                .setVisibility(View.VISIBLE)
        }
    }

    /**
     * Empty, so the section keeps its previous visibility and items.
     */
    fun getHotBusinessListError(simpleResponse: V2SimpleResponse) {
    }

    fun getHotVideoListSuccess(outLayerInfoBean: OutLayerInfoBean<List<VideoCaseInfoBean>>) {
        // Same "non-null and non-empty" test. The video list itself is not kept in a field, only
        // handed to the adapter.
        if (outLayerInfoBean.getData() != null && (outLayerInfoBean.getData() == null || !outLayerInfoBean
                .getData().isEmpty())
        ) {
            requireView().findViewById<RecyclerView>(R.id.rlvHotRecommended)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<View>(R.id.viewHotRecommended)
                .setVisibility(View.GONE)
            homeHotRecommendedAdapter.setList(outLayerInfoBean.data)
        } else {
            requireView().findViewById<RecyclerView>(R.id.rlvHotRecommended)
                .setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.viewHotRecommended)
                .setVisibility(View.VISIBLE)
        }
    }

    fun getHotVideoListError(simpleResponse: V2SimpleResponse) {
        // On failure the list is hidden and viewHotRecommended is shown, the same as for an empty
        // answer.
        requireView().findViewById<RecyclerView>(R.id.rlvHotRecommended)
            .setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.viewHotRecommended)
            .setVisibility(View.VISIBLE)
    }

    fun getHotProjectListSuccess(outLayerInfoBean: OutLayerInfoBean<List<ProjectInfoBean>>) {
        projectInfoBeanList = outLayerInfoBean.data
        // Same pattern as the marketing courses: data shows llHotProject and the list and hides
        // viewHotProject; empty data does the reverse.
        if (outLayerInfoBean.data != null && (outLayerInfoBean.data == null || outLayerInfoBean.data.isNotEmpty())) {
            requireView().findViewById<LinearLayout>(R.id.llHotProject).setVisibility(View.VISIBLE)
            requireView().findViewById<RecyclerView>(R.id.rlvHotProject)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<View>(R.id.viewHotProject)
                .setVisibility(View.GONE)
            homeHotProjectAdapter.setDatas(projectInfoBeanList)
        } else {
            requireView().findViewById<LinearLayout>(R.id.llHotProject).setVisibility(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.rlvHotProject)
                .setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.viewHotProject)
                .setVisibility(View.VISIBLE)
        }
    }

    fun getHotProjectListError(simpleResponse: V2SimpleResponse) {
        // Only the header is hidden here. The list and viewHotProject keep their previous
        // visibility.
        requireView().findViewById<LinearLayout>(R.id.llHotProject).setVisibility(View.GONE)
    }

    private fun setViews(outLayerInfoBean: OutLayerInfoBean<List<HeadLineInfoBean>>) {
        // A new list on every call, so an answer without data leaves the ticker with no views.
        mHeadlineViewList = ArrayList<View>()
        if (outLayerInfoBean.data != null && !outLayerInfoBean.data.isEmpty()) {
            for (i in 0..outLayerInfoBean.getData().size - 1) {
                @SuppressLint("InflateParams") val headLine = LayoutInflater.from(context)
                    .inflate(R.layout.view_head_line, null)
                val ivHeadLinePic = headLine.findViewById<CircleImageView>(R.id.ivHeadLinePic)
                val tvHeadLine = headLine.findViewById<TextView>(R.id.tvHeadLine)
                ImageUtils.getPic(
                    outLayerInfoBean.data.get(i).img,
                    ivHeadLinePic,
                    context,
                    R.mipmap.icon_default_head
                )
                tvHeadLine.setText(outLayerInfoBean.data.get(i).content)
                try {
                    // getSize()!! throws when size is null, and the catch then skips the bold
                    // setting too. Such a line keeps its default size and boldness. bold "1" makes
                    // the text fake-bold; any other value clears it.
                    tvHeadLine.setTextSize(outLayerInfoBean.getSize()!!.toFloat())
                    val tp = tvHeadLine.getPaint()
                    if ("1".equals(outLayerInfoBean.getBold())) {
                        tp.setFakeBoldText(true)
                    } else {
                        tp.setFakeBoldText(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (mHeadlineViewList != null) {
                    (mHeadlineViewList as ArrayList<View>?)?.add(headLine)
                }
            }
        }
        requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine).setEasyViews(mHeadlineViewList)
        try {
            requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine).setDuration(1000)
            // Interval is speed × 10000; speed "3" gives 30000. A null or non-numeric speed
            // throws, the catch swallows it, and the interval stays as it was.
            requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine)
                .setInterval(outLayerInfoBean.getSpeed()!!.toInt() * 10000)
        } catch (e: Exception) {
        }
        // Started even with an empty view list, unlike onStart, which restarts only a non-empty
        // one.
        requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine).startScroll()
        requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine).setOnItemClickListener(object :
            EasyLayoutListener.OnItemClickListener {
            // Headline items ignore clicks.
            override fun onItemClick(position: Int, view: View) {
            }
        })
    }
    fun getMyClockInListSuccess(outLayerInfoBean: OutLayerInfoBean<List<MyClockInShopBean>>) {
        // First step of the clock-in chain. The list is stored for showClockPop before the second
        // request goes out.
        myClockInShopBeanList = outLayerInfoBean.data
        getRecommendCourseInfo()
    }


    private fun getRecommendCourseInfo(){
        val map: MutableMap<String, String> = HashMap()
        mPresenter.getChatRecommendCourse(map)
    }

    fun getMyClockInListError(simpleResponse: V2SimpleResponse?) {
        // The server message is shown, or "null" when the response is null. The chain still
        // continues, so the dialog opens even when the clock-in list fails.
        toast("${simpleResponse?.msg}")
        getRecommendCourseInfo()
    }

    /**
     * Read by showClockPop to show the recommended room row and to pick the teacher or student
     * screen.
     */
    var chatCourseBean: RecommendChatCourseBean? = null

    fun getChatRecommendCourseSuccess(outLayerInfoBean: OutLayerInfoBean<RecommendChatCourseBean?>) {
        // Ends the loading dialog that getMyClockList opened, then opens the clock-in dialog with
        // the fresh course.
        disDialogLoding()
        chatCourseBean = outLayerInfoBean.data
        showClockPop()
    }

    fun getChatRecommendCourseError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // Cleared so the recommended room row is hidden, while the dialog still opens with the
        // clock-in list.
        chatCourseBean = null
        showClockPop()
    }


}
