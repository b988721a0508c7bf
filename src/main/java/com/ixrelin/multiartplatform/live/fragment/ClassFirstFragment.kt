/*
 * Shows the online class home page: an image banner, horizontal lists of recommended teachers,
 * teams and courses, and four tab labels that swap a content picture. The grade comes from the
 * arguments set by newInstance or later by updateArguments, and it goes into the course request
 * and the more pages. Each resume, pull-to-refresh or load-more calls refreshData, which posts
 * four presenter requests. The public success and error callbacks take the responses; each one
 * ends the refresh state, and on success it also fills its adapter. Item taps and the more buttons
 * open detail or list activities, passing ids in a Bundle.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.adapter.ImageBannerAdapter
import com.ixrelin.multiartplatform.live.activity.HomeWorkHallActivity
import com.ixrelin.multiartplatform.live.activity.LiveClassDetailsActivity
import com.ixrelin.multiartplatform.live.activity.LiveMainActivity
import com.ixrelin.multiartplatform.live.activity.MoreCourseActivity
import com.ixrelin.multiartplatform.live.activity.MoreTeacherActivity
import com.ixrelin.multiartplatform.live.activity.MoreTeamActivity
import com.ixrelin.multiartplatform.live.activity.TeacherDetailActivity
import com.ixrelin.multiartplatform.live.activity.TeamDetailsActivity
import com.ixrelin.multiartplatform.live.adapter.CourseRecommendAdapter
import com.ixrelin.multiartplatform.live.adapter.TeacherRecommendAdapter
import com.ixrelin.multiartplatform.live.adapter.TeamRecommendAdapter
import com.ixrelin.multiartplatform.live.entity.BannerInfoBean
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.OutLayerClassSingleBean
import com.ixrelin.multiartplatform.live.entity.OutLayerTeacherInfoBean
import com.ixrelin.multiartplatform.live.entity.OutLayerTeamInfoBean
import com.ixrelin.multiartplatform.live.entity.TeacherInfoBean
import com.ixrelin.multiartplatform.live.entity.TeamInfoBean
import com.ixrelin.multiartplatform.live.presenter.ClassFirstListPresenter
import com.ixrelin.multiartplatform.utils.MessageJumpActivityUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_class_first.*

/**
 * 在线课堂，首页
 */
class ClassFirstFragment : BaseMvpFragment<ClassFirstListPresenter>() {
    companion object {
        /**
         * The keys "grade" and "subjectId" must match the ones initData reads; a null id is stored
         * as a null value.
         */
        fun newInstance(gradeId: String?, subjectId: String?): ClassFirstFragment =
                ClassFirstFragment().apply {
                    arguments = Bundle().apply {
                        putString("grade", gradeId)
                        putString("subjectId", subjectId)
                    }
                }
    }

    // Scratch Bundle shared by the click handlers; each handler assigns a fresh one before passing
    // it to startActivity.
    private var bundle: Bundle? = null

    //直播课程推荐
    private var mClassRecommendEntityList: List<CourseInfoBean>? = null

    //直播导师推荐
    private var mTeacherRecommendEntityList: List<TeacherInfoBean>? = null

    //直播团队推荐
    private var mTeamRecommendEntityList: List<TeamInfoBean>? = null

    //首页广告轮播
    private val imageBannerAdapter: ImageBannerAdapter? by lazy {
        // Null if the fragment has no activity when first used; the banner binding in initView
        // relies on it being non-null.
        activity?.let { ImageBannerAdapter(it, null) }
    }

    private val mTeacherRecommendAdapter: TeacherRecommendAdapter? by lazy { TeacherRecommendAdapter() }
    private val mClassRecommendAdapter: CourseRecommendAdapter? by lazy { CourseRecommendAdapter() }
    private val mTeamRecommendAdapter: TeamRecommendAdapter? by lazy { TeamRecommendAdapter() }

    // Set to 1 on refresh and incremented on load-more, but refreshData sets it back to 1, and
    // each request sends a fixed current of "1".
    private var mCurrentPage = 1
    private var strCurrentGradeId = ""
    private var strSubjectId = ""

    override fun initImmersionBar() {
    }

    override fun getResId(): Int {
        return R.layout.frag_class_first
    }

    override fun getPresenter(): ClassFirstListPresenter {
        return ClassFirstListPresenter()
    }

    override fun initData() {
        // If an argument is missing, toString() on the null gives the text "null", and that text
        // becomes the grade sent with the course request.
        strSubjectId = arguments?.getString("subjectId").toString()
        strCurrentGradeId = arguments?.getString("grade").toString()

        //获取老师id
        PreferenceProvider.getTeacherId()

        // Pull-to-refresh reloads all four sections; stfLayout is the synthetic view from
        // frag_class_first, so this must run after the view exists.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            refreshData()
        }

        //点击加载更多
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            refreshData()
        }


    }

    // Wires the three lists to their adapters and click listeners, binds the banner, and routes
    // every tab and more button to onClick.
    override fun initView(view: View) {
        //默认选择第一项
        tv_online_check_one.isSelected = true

        //推荐导师列表
        rlv_teacher_recommend.setHasFixedSize(false)
        // Nested scrolling is turned off, and the teacher list lays out horizontally.
        rlv_teacher_recommend.isNestedScrollingEnabled = false
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rlv_teacher_recommend.layoutManager = manager

        rlv_teacher_recommend.adapter = mTeacherRecommendAdapter
        mTeamRecommendEntityList = ArrayList()
        mTeacherRecommendAdapter?.setList(mTeacherRecommendEntityList)
        mTeacherRecommendAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            // position indexes the list last given to the adapter, so the field and the adapter
            // list must be replaced together, as the success callbacks do.
            bundle?.putString("teacherId", mTeacherRecommendEntityList!![position].id)
            startActivity(this, bundle, TeacherDetailActivity::class.java)
        }

        rlv_class_recommend.adapter = mClassRecommendAdapter
        mClassRecommendEntityList = ArrayList()
        mClassRecommendAdapter?.setList(mClassRecommendEntityList)
        mClassRecommendAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.putString("courseId", mClassRecommendEntityList!![position].id)
            // The chapter count is forwarded under the key totalSize for the details screen.
            bundle?.putString("totalSize", mClassRecommendEntityList!![position].chapCounts)
            startActivity(this, bundle, LiveClassDetailsActivity::class.java)
        }

        rlv_team_recommend.adapter = mTeamRecommendAdapter
        mTeamRecommendEntityList = ArrayList()
        mTeamRecommendAdapter?.setList(mTeamRecommendEntityList)
        mTeamRecommendAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.putString("teamId", mTeamRecommendEntityList!![position].id)
            startActivity(this, bundle, TeamDetailsActivity::class.java)
        }

        //空的绑定adapter
        if (!imageBannerAdapter?.hasObservers()!!) {
            (banner as Banner<String, ImageBannerAdapter>).setAdapter(imageBannerAdapter)
        } else {
            // An adapter with observers is already attached to the banner, so only a redraw is
            // requested instead of a second setAdapter.
            imageBannerAdapter?.notifyDataSetChanged()
        }


        //监听
        tv_online_check_one.setOnClickListener(this)
        tv_online_check_two.setOnClickListener(this)
        tv_online_check_three.setOnClickListener(this)
        tv_online_check_four.setOnClickListener(this)
        iv_working.setOnClickListener(this)
        tv_teacher_commend_more.setOnClickListener(this)
        tv_team_more.setOnClickListener(this)
        tv_more_class.setOnClickListener(this)
    }


    override fun onResume() {
        super.onResume()
        // Every return to this fragment reloads the banner and all three lists.
        refreshData()
    }

    /**
     * 下拉刷新，重要刷新方法
     */
    private fun refreshData() {
        // Handler() uses the current thread's looper, so the four requests start from that looper
        // about 10 ms later, in banner, teacher, team, course order.
        Handler().postDelayed({
            mCurrentPage = 1
            getBanner()
            getTeacherListData()
            getTeamListData()
            getCourseListData()
        }, 10)
    }

    /**
     * 获取课程列表信息
     */
    private fun getCourseListData() {
        // Asks for the first page of 4 courses with state "2" for the current grade.
        val courseListParam: MutableMap<String, String> = HashMap()
        courseListParam["current"] = "1"
        courseListParam["state"] = "2"
        courseListParam["grade"] = strCurrentGradeId
        courseListParam["size"] = "4"
        mPresenter.getCourseList(courseListParam)
    }

    /**
     * 获取团队数据
     */
    private fun getTeamListData() {
        // Team request: first page, 6 items, with no grade filter.
        val map: MutableMap<String, String> = HashMap()
        map["current"] = "1"
        map["size"] = "6"
        mPresenter.getTeamListList(map)
    }

    /**
     * 获取老师数据
     */
    private fun getTeacherListData() {
        // Teacher request: first page, 4 items, with no grade filter.
        val map: MutableMap<String, String> = HashMap()
        map["current"] = "1"
        map["size"] = "4"
        mPresenter.getTeacherList(map)
    }

    /**
     * 获取轮播图数据
     */
    private fun getBanner() {
        // Banner request with type "2"; the reply arrives in getBannerListSuccess or
        // getBannerListError.
        val bannerParam: MutableMap<String, String> = HashMap()
        bannerParam["type"] = "2"
        mPresenter.getBannerList(bannerParam)
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        // The four tabs act as one group: each branch selects its own label, clears the other
        // three and shows its picture in iv_online_content.
        when (v?.id) {
            R.id.tv_online_check_one -> { //报名课程
                tv_online_check_one.isSelected = true
                tv_online_check_two.isSelected = false
                tv_online_check_three.isSelected = false
                tv_online_check_four.isSelected = false
                iv_online_content.setBackgroundResource(R.mipmap.icon_baomingkecheng)
            }
            R.id.tv_online_check_two -> { //免费试听
                tv_online_check_one.isSelected = false
                tv_online_check_two.isSelected = true
                tv_online_check_three.isSelected = false
                tv_online_check_four.isSelected = false
                iv_online_content.setBackgroundResource(R.mipmap.icon_mianfeitingke)
            }
            R.id.tv_online_check_three -> { //在线售课
                tv_online_check_one.isSelected = false
                tv_online_check_two.isSelected = false
                tv_online_check_three.isSelected = true
                tv_online_check_four.isSelected = false
                iv_online_content.setBackgroundResource(R.mipmap.icon_zaixianshouke)
            }
            R.id.tv_online_check_four -> { //课堂起飞
                tv_online_check_one.isSelected = false
                tv_online_check_two.isSelected = false
                tv_online_check_three.isSelected = false
                tv_online_check_four.isSelected = true
                iv_online_content.setBackgroundResource(R.mipmap.icon_ketangqifei)
            }
            R.id.iv_working -> { //作业吧
                enterZuoyeba()
            }
            // The more-teachers and more-courses screens get the current grade under "gradeId";
            // the more-teams screen gets no extras.
            R.id.tv_teacher_commend_more -> { //推荐导师
                bundle = Bundle()
                bundle?.putString("gradeId", strCurrentGradeId)
                startActivity(this, bundle, MoreTeacherActivity::class.java)
            }
            R.id.tv_team_more -> { //推荐团队
                startActivity(this, null, MoreTeamActivity::class.java)
            }
            R.id.tv_more_class -> { //推荐课程
                bundle = Bundle()
                bundle?.putString("gradeId", strCurrentGradeId)
                startActivity(this, bundle, MoreCourseActivity::class.java)
            }
        }
    }

    private fun enterZuoyeba() {
        // A stored teacher id of "0" shows the purchase prompt instead of opening the homework
        // hall.
        if ("0" == PreferenceProvider.getTeacherId()) {
            // The cast requires the fragment to be hosted by LiveMainActivity; any other host
            // throws ClassCastException.
            MessageDialog.show(context as LiveMainActivity, "", "对不起，您还没有购买过直播间课程，不能购买作业吧课时~", "去购买", "取消", "")
                .setButtonOrientation(LinearLayout.HORIZONTAL)
                .setOnOkButtonClickListener(OnDialogButtonClickListener { baseDialog, v ->
                    baseDialog.doDismiss()
                    // The OK button only dismisses the dialog; no purchase screen is opened from
                    // here.
                    true
                })
        } else {
            startActivity(this, null, HomeWorkHallActivity::class.java)
        }
    }

    // Called by all eight response callbacks, so any reply ends both the refresh and the load-more
    // indicator; the safe calls do nothing once the view is gone.
    private fun finishRefreshState() {
        stfLayout?.finishRefresh()
        stfLayout?.finishLoadMore()
    }

    // Keeps only the entries that have an image: three banners with one null img give two URLs.
    // The click listener then reads bannerInfoEntityList by the clicked position.
    fun getBannerListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        finishRefreshState()
        val imageUrls: MutableList<String> = ArrayList()
        val bannerInfoEntityList = v2GeneralResult?.result
                as MutableList<BannerInfoBean>?
        bannerInfoEntityList?.let {
            for (bi in it) {
                // A null img hits continue, so that entry adds no URL.
                bi.img?.let { it1 -> imageUrls.add(it1) } ?: continue
            }
        }
        // The adapter gets the new URLs first, and then start() runs the banner with them.
        imageBannerAdapter?.setDatas(imageUrls)
        //绑定数据
        banner.start()
        //监听
        (banner as Banner<Any, *>).setOnBannerListener(OnBannerListener<Any> { data, position ->
            MessageJumpActivityUtils.jumpActivity(
                    activity,
                    bannerInfoEntityList?.get(position)!!
            )
        })
    }

    fun getBannerListError(simpleResponse: V2SimpleResponse?) {
        finishRefreshState()
    }

    fun getTeacherListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        finishRefreshState()
        // The result must be a non-null OutLayerTeacherInfoBean; a null result or another type
        // makes the cast throw.
        val outLayerTeacherInfoBean = v2GeneralResult?.result
                as OutLayerTeacherInfoBean

        // A null or empty records list keeps the previous teachers, so an empty reply leaves the
        // old items on screen.
        if (outLayerTeacherInfoBean.records != null
                && !outLayerTeacherInfoBean.records.isEmpty()) {
            mTeacherRecommendEntityList = outLayerTeacherInfoBean.records
        }
        // The adapter is always given the field, so the list shown and the list used by the click
        // handler stay the same.
        mTeacherRecommendAdapter?.setList(mTeacherRecommendEntityList)
    }

    fun getTeacherListError(simpleResponse: V2SimpleResponse?) {
        finishRefreshState()
    }

    fun getTeamListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        finishRefreshState()
        // The result must be a non-null OutLayerTeamInfoBean, or the cast throws.
        val outLayerTeamInfoBean = v2GeneralResult?.result
                as OutLayerTeamInfoBean
        // As with teachers, only a non-empty records list replaces the current teams.
        if (outLayerTeamInfoBean.records != null
                && !outLayerTeamInfoBean.records.isEmpty()) {
            mTeamRecommendEntityList = outLayerTeamInfoBean.records
        }
        mTeamRecommendAdapter?.setList(mTeamRecommendEntityList)
    }

    fun getTeamListError(simpleResponse: V2SimpleResponse?) {
        finishRefreshState()
    }

    fun getCourseListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        finishRefreshState()
        // The result must be a non-null OutLayerClassSingleBean, or the cast throws.
        val outLayerClassSingleBean = v2GeneralResult?.result
                as OutLayerClassSingleBean
        // Only a non-empty records list replaces the courses; otherwise the earlier four stay on
        // screen.
        if (outLayerClassSingleBean.records != null
                && !outLayerClassSingleBean.records.isEmpty()) {
            mClassRecommendEntityList = outLayerClassSingleBean.records
        }
        mClassRecommendAdapter?.setList(mClassRecommendEntityList)
    }

    fun getCourseListError(simpleResponse: V2SimpleResponse?) {
        finishRefreshState()
    }

    // Stores the grade in the field for the next requests and in the arguments under "grade", so a
    // later initData reads the same value.
    fun updateArguments(gradeId: String, subjectId: String?) {
        strCurrentGradeId = gradeId
        arguments?.putString("grade", gradeId)
    }
}
