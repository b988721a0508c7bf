/*
 * Shows one team's detail page: the "teamId" from the launch bundle drives three presenter
 * requests (details, a page of courses, a page of teachers), and the public ...Success methods
 * take the results and fill the header text, style grid and two recommendation lists. initView
 * must run before results arrive, since it attaches the lazy adapters that those methods fill. A
 * scroll listener fades the toolbar in over the banner and switches status-bar font and back icon
 * at set points. The course list field is shared between the result handler and the course item
 * click handler, so each click position indexes the same list the adapter shows.
 */
package com.ixrelin.multiartplatform.live.activity

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.CourseRecommendAdapter
import com.ixrelin.multiartplatform.live.adapter.TeacherRecommendAdapter
import com.ixrelin.multiartplatform.live.adapter.TeamStyleAdapter
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.OutLayerClassSingleBean
import com.ixrelin.multiartplatform.live.entity.OutLayerTeacherInfoBean
import com.ixrelin.multiartplatform.live.entity.TeacherInfoBean
import com.ixrelin.multiartplatform.live.entity.TeamInfoBean
import com.ixrelin.multiartplatform.live.entity.TeamStyleBean
import com.ixrelin.multiartplatform.live.presenter.TeamDetailsPresenter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 团队详情
 */
class TeamDetailsActivity : BaseMvpActivity<TeamDetailsPresenter>() {
    /**
     * Scroll distance in pixels over which the toolbar fades, set in initView as 180dp minus the
     * status-bar height; for example at density 3 with a 72px status bar it is 540 - 72 = 468. It
     * stays 0 until then.
     */
    private var bannerHeight = 0
    /**
     * Read once in initData; each request builder uses !!, so a launch bundle without "teamId"
     * throws a NullPointerException on the first request.
     */
    private var strTeamId: String? = null

    override fun getPresenter(): TeamDetailsPresenter {
        return TeamDetailsPresenter()
    }


    /**
     * The id must be stored before the three requests, because each one reads it; the requests are
     * independent, so their results may come back in any order.
     */
    override fun initData() {
        strTeamId = mBundle.getString("teamId")
        getTeamDetails()
        getTeamCourseListData()
        getTeamTeacherListData()
    }

    /**
     * Asks for the first page of teachers with 4 per page, which is all the horizontal teacher
     * strip ever shows.
     */
    private fun getTeamTeacherListData() {
        val params: MutableMap<String, String> = HashMap()
        params["teamId"] = strTeamId!!
        params["current"] = "1"
        params["size"] = "4"
        mPresenter.getTeamTeacherListData(params)
    }

    /**
     * Asks for the first page of 10 courses, filtered by state "2", for the course recommendation
     * list.
     */
    private fun getTeamCourseListData() {
        val params: MutableMap<String, String> = HashMap()
        params["teamId"] = strTeamId!!
        params["state"] = "2"
        params["current"] = "1"
        params["size"] = "10"
        mPresenter.getTeamCourseListData(params)
    }

    private fun getTeamDetails() {
        val params: MutableMap<String, String> = HashMap()
        params["teamId"] = strTeamId!!
        mPresenter.getTeamDetails(params)
    }

    /**
     * Last team details received, kept after refreshUI has used them.
     */
    var teamInfoBean: TeamInfoBean? = null

    /**
     * Sets the start state: "wonderful moment" tab selected, white back icon and light status-bar
     * text over the banner, then wires the scroll fade, both lists and the click handlers.
     */
    override fun initView() {
        findViewById<TextView>(R.id.tv_wonderful_moment).isSelected = true
        findViewById<ImageView>(R.id.iv_back).setImageResource((R.mipmap.icon_white_back))
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        ImmersionBar.setTitleBar(this, findViewById<Toolbar>(R.id.toolbar))
        bannerHeight =
            DensityUtil.dip2px(this, 180f) - ImmersionBar.getStatusBarHeight(this)
        findViewById<ScrollView>(R.id.slv_content).setOnScrollChangeListener { _: View?, _: Int, scrollY1: Int, _: Int, _: Int ->
            if (scrollY1 < bannerHeight) {
                // Fraction of the banner scrolled past, from 0 up to just under 1; with
                // bannerHeight 468, scrollY 234 gives 0.5 and so takes the dark-font branch.
                val alpha = scrollY1 / bannerHeight.toFloat()
                // Under halfway the status-bar text stays light over the banner; from halfway on
                // it turns dark as the toolbar becomes mostly opaque.
                if (alpha < 0.5) {
                    // ImmersionBar.with(this) is only called while the activity is neither
                    // finishing nor destroyed, since scroll events can still arrive late.
                    if (!isDestroy(this)) {
                        Log.e("zjn", "没有被销毁")
                        ImmersionBar.with(this).statusBarDarkFont(false).init()
                    }
                } else {
                    if (!isDestroy(this)) {
                        Log.e("zjn", "没有被销毁")
                        ImmersionBar.with(this).statusBarDarkFont(true).init()
                    }
                }
                findViewById<ImageView>(R.id.iv_back).setImageResource((R.mipmap.icon_white_back))
                findViewById<Toolbar>(R.id.toolbar).alpha = alpha
            } else {
                if (!isDestroy(this)) {
                    Log.e("zjn", "没有被销毁")
                    ImmersionBar.with(this).statusBarDarkFont(true).init()
                }
                findViewById<ImageView>(R.id.iv_back)
                    .setImageResource((R.mipmap.icon_left_back))
                findViewById<Toolbar>(R.id.toolbar).alpha = 1f
            }
        }

        // Nested scrolling is off so the outer ScrollView keeps the scroll and its fade listener
        // sees all of it.
        findViewById<RecyclerView>(R.id.rlv_teacher_recommend).setHasFixedSize(false)
        findViewById<RecyclerView>(R.id.rlv_teacher_recommend).isNestedScrollingEnabled = false
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rlv_teacher_recommend).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rlv_teacher_recommend).adapter = mTeacherRecommendAdapter
        mTeacherRecommendAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> }
        findViewById<RecyclerView>(R.id.rlv_class_recommend).adapter = mClassRecommendAdapter
        // Position indexes mTeamDetailsCourseEntityList, which is the same list last handed to
        // this adapter, so the course id and chapter count sent on match the tapped row.
        mClassRecommendAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            bundle = Bundle()
            bundle?.putString("courseId", mTeamDetailsCourseEntityList!![position].id)
            bundle?.putString("totalSize", mTeamDetailsCourseEntityList!![position].chapCounts)
            startActivity(this, bundle, LiveClassDetailsActivity::class.java)
        }

        // The activity itself handles these clicks in onClick, which dispatches by view id.
        findViewById<RelativeLayout>(R.id.rlyt_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wonderful_moment).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_store_display).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more_class).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_teacher_more).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlyt_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlyt_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlyt_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlyt_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlyt_back).setOnClickListener(this)
    }

    override fun getResId(): Int {
        return R.layout.activity_team_details
    }

    /**
     * Lazy adapters are built on first use, in initView or in refreshUI, and the same instance is
     * reused for every later setList call.
     */
    private val mTeacherRecommendAdapter: TeacherRecommendAdapter by lazy {

        TeacherRecommendAdapter()
    }
    private val mClassRecommendAdapter: CourseRecommendAdapter by lazy {

        CourseRecommendAdapter()
    }

    private val teamStyleAdapter: TeamStyleAdapter by lazy {

        TeamStyleAdapter()
    }


    /**
     * The two tab views act as a pair: selecting one clears the other, so exactly one shows as
     * selected.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlyt_back -> {
                onBackPressed()
            }
            R.id.tv_wonderful_moment -> {
                findViewById<TextView>(R.id.tv_wonderful_moment).isSelected = true
                findViewById<TextView>(R.id.tv_store_display).isSelected = false
            }
            R.id.tv_store_display -> {
                findViewById<TextView>(R.id.tv_store_display).isSelected = true
                findViewById<TextView>(R.id.tv_wonderful_moment).isSelected = false
            }
            // The more-courses and more-teachers screens are started with a new, empty Bundle.
            R.id.tv_more_class -> {
                bundle = Bundle()
                startActivity(this, bundle, MoreCourseActivity::class.java)
            }
            R.id.tv_teacher_more -> {
                bundle = Bundle()
                startActivity(this, bundle, MoreTeacherActivity::class.java)
            }
        }
    }

    /**
     * True when there is no activity, it is finishing, or, on API 17 and up where isDestroyed
     * exists, it has been destroyed.
     */
    fun isDestroy(mActivity: Activity?): Boolean {
        return mActivity == null || mActivity.isFinishing || Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed
    }

    /**
     * Keeps the details and redraws the header and style grid from them.
     */
    fun getTeamDetailsSuccess(teamInfoBean: TeamInfoBean) {
        this.teamInfoBean = teamInfoBean
        refreshUI(teamInfoBean)
    }

    fun getTeamDetailsError(simpleResponse: V2SimpleResponse) {

    }

    /**
     * Expects a non-null result of type OutLayerTeacherInfoBean; a null result or another type
     * makes the cast throw.
     */
    fun getTeamTeacherListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        val teamTeacherEntity =
            v2GeneralResult?.result as OutLayerTeacherInfoBean
        // A null or empty page keeps the previous list, which starts as an empty ArrayList, so the
        // adapter is then given the old contents again.
        if (teamTeacherEntity.records != null && !teamTeacherEntity.records
                .isEmpty()
        ) {
            mTeamTeacherEntityList = teamTeacherEntity.records
        }
        mTeacherRecommendAdapter?.setList(mTeamTeacherEntityList)
    }

    private var mTeamTeacherEntityList: List<TeacherInfoBean>? = ArrayList()

    /**
     * Same rules as the teacher handler: the result must cast to OutLayerClassSingleBean, and an
     * empty page keeps the earlier list.
     */
    fun getTeamCourseListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        val teamDetailsEntity =
            v2GeneralResult?.result as OutLayerClassSingleBean
        if (teamDetailsEntity.records != null && !teamDetailsEntity.records
                .isEmpty()
        ) {
            mTeamDetailsCourseEntityList = teamDetailsEntity.records
        }
        mClassRecommendAdapter?.setList(mTeamDetailsCourseEntityList)
    }

    private var mTeamDetailsCourseEntityList: List<CourseInfoBean>? = ArrayList()
    /**
     * Reused holder for the extras of the next screen; each navigation path replaces it with a new
     * Bundle.
     */
    private var bundle: Bundle? = null

    /**
     * 更新团队详情
     */
    private fun refreshUI(result: TeamInfoBean) {
        // The three style entries below are laid out as one row of a three-column grid.
        val layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rlv_team_style_info).layoutManager = layoutManager
        val teamStyleEntities: MutableList<TeamStyleBean> = ArrayList()
        teamStyleEntities.add(
            TeamStyleBean(
                result.stylename1, result.style1
            )
        )
        teamStyleEntities.add(
            TeamStyleBean(
                result.stylename2, result?.style2
            )
        )
        teamStyleEntities.add(
            TeamStyleBean(
                result.stylename3, result.style3
            )
        )
        findViewById<RecyclerView>(R.id.rlv_team_style_info).adapter = teamStyleAdapter
        teamStyleAdapter?.setList(teamStyleEntities)
        // A null name is shown as the text "null", since a string template turns null into "null".
        findViewById<TextView>(R.id.tv_team_name).text = "${result.name}"


        // TextUtils.isEmpty counts null as empty, so a missing tag hides its view; nothing here
        // makes a hidden tag visible again on a later refresh.
        if (!TextUtils.isEmpty(result.tag1)) {
            findViewById<TextView>(R.id.tv_tag).text = "${result.tag1}"
        } else {
            findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(result.tag2)) {
            findViewById<TextView>(R.id.tv_tag2).text = "${result.tag2}"
        } else {
            findViewById<TextView>(R.id.tv_tag2).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(result.tag3)) {
            findViewById<TextView>(R.id.tv_tag3).text = "${result.tag3}"
        } else {
            findViewById<TextView>(R.id.tv_tag3).visibility = View.GONE
        }
        // The counts are shown with unit suffixes for teachers, lessons and people; a null count
        // shows as "null" followed by the suffix.
        findViewById<TextView>(R.id.tv_team_teacher).text = "${result.teachersCount}名"
        findViewById<TextView>(R.id.tv_team_class).text = "${result.coursesCount}节"

        findViewById<TextView>(R.id.tv_team_people).text = "${result.usersCount}人"
        findViewById<TextView>(R.id.tv_team_content).text = "${result.description}"

    }
}
