/*
 * Shows a teacher's profile screen. initData builds a two-page ViewPager2 (introduction and the
 * teacher's course list) and binds it to a tab layout. It also sets up a flow-laid tag list, then
 * requests the teacher's details using the "teacherId" from the launch bundle.
 * getTeacherDetailsSuccess hands the result to refreshUI, which fills the header, fills the tags,
 * posts the bean on the default RxBus and toggles the live-room entry. The error callback leaves
 * the screen unchanged.
 */
package com.ixrelin.multiartplatform.live.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.live.adapter.TeacherDetailsTagAdapter
import com.ixrelin.multiartplatform.live.entity.TeacherInfoBean
import com.ixrelin.multiartplatform.live.fragment.TeacherDetailsCourseListFragment
import com.ixrelin.multiartplatform.live.fragment.TeacherIntroduceFragment
import com.ixrelin.multiartplatform.live.presenter.TeacherDetailPresenter
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.widget.FlowLayoutManager
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.mirinor.baselibrary.entity.V2SimpleResponse

import pl.droidsonroids.gif.GifTextView

class TeacherDetailActivity  : BaseMvpActivity<TeacherDetailPresenter>() {
    /**
     * ViewPager2适配器
     */
    var smartPagerAdapter: MainAdapter? = null
    /**
     * Each tab layout in this list is bound to the vpContent pager in initData, so tabs and pages
     * switch together.
     */
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList()
    private val fragmentList:MutableList<Fragment> by lazy { mutableListOf() }
    private val teacherDetailsTagAdapter:TeacherDetailsTagAdapter by lazy { TeacherDetailsTagAdapter() }
    private var strTeacherId: String? = null
    override fun getPresenter(): TeacherDetailPresenter {
        return TeacherDetailPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_teacher_detail
    }

    override fun initData() {
        strTeacherId = mBundle.getString("teacherId")
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpContent).adapter = smartPagerAdapter
        fragmentList?.add(TeacherIntroduceFragment())
        // The course page receives the teacher id; if newInstance returns null, only the
        // introduction page is added.
        TeacherDetailsCourseListFragment.newInstance(strTeacherId)?.let { fragmentList.add(it) }
        // Assigned after both pages are added, so the adapter sees the list holding the
        // introduction first and the course list second.
        smartPagerAdapter?.fragments = fragmentList
        findViewById<DslTabLayout>(R.id.dlTab).apply {
            if (!tabLayoutList.contains(this)) {
                tabLayoutList.add(this)
            }
        }
        tabLayoutList.forEach {
            val pager = findViewById<ViewPager2>(R.id.vpContent)
            ViewPager2Delegate.install(pager, it)
        }
        val manager = FlowLayoutManager()
        findViewById<RecyclerView>(R.id.rlv_tips).layoutManager = manager
        findViewById<RecyclerView>(R.id.rlv_tips).adapter = teacherDetailsTagAdapter
        getTeacherDetails()

    }



    /**
     *获取老师详情
     */
    private fun getTeacherDetails() {
        val map: MutableMap<String, String> = HashMap()
        // Requires "teacherId" in the launch bundle; without it this throws before any request is
        // made.
        map["teacherId"] = strTeacherId!!
        mPresenter.getTeacherDetails(map)
    }

    override fun initView() {
        findViewById<ImageButton>(R.id.back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            com.shuyu.gsyvideoplayer.lib.R.id.back -> onBackPressed()

        }
    }
    /**
     * Receives the loaded details and delegates all rendering to refreshUI.
     */
    fun getTeacherDetailsSuccess(teacherInfoBean: TeacherInfoBean){
        refreshUI(teacherInfoBean)
    }



    /**
     *页面展示
     */
    private fun refreshUI(result: TeacherInfoBean) {
        // For example, grade "G" and subject "S" display as "G · S".
        findViewById<TextView>(R.id.tv_teacher_teach).text = "${result.gradeName} · ${result.subjectName}"
        // Tags keep the fixed order school, age, education; null or empty fields are skipped, so
        // the list holds zero to three entries.
        val list = mutableListOf<String>()
        if (!TextUtils.isEmpty(result.school)){
            list.add(result.school!!)
        }
        if (!TextUtils.isEmpty(result.ageName)){
            list.add(result.ageName!!)
        }
        if (!TextUtils.isEmpty(result.educationName)){
            list.add(result.educationName!!)
        }
        teacherDetailsTagAdapter.setList(list)
        // The surname is followed by "老师"; surname "Wang" shows "Wang老师".
        findViewById<TextView>(R.id.tv_title).text = "${result.surname+"老师"}"
        findViewById<TextView>(R.id.tv_teacher_title).text = "${result.achievement+""}"
        findViewById<TextView>(R.id.tv_teacher_content).text = "${result.style+""}"
        // Posted after the header views are filled, carrying the whole bean.
        RxBus.getDefault().post(result)
        // The live-room entry is shown only when isZhibo() is exactly "1"; null, empty or any
        // other value hides it.
        if (!TextUtils.isEmpty(result.isZhibo())) {
            if ("1" == result.isZhibo()) {
                findViewById<GifTextView>(R.id.tv_enter_live_room).visibility = View.VISIBLE
            }else{
                findViewById<GifTextView>(R.id.tv_enter_live_room).visibility = View.GONE
            }
        }else{
            findViewById<GifTextView>(R.id.tv_enter_live_room).visibility = View.GONE
        }
    }

    /**
     * Does nothing, so a failed load leaves the views as the layout defines them.
     */
    fun getTeacherDetailsError(simpleResponse: V2SimpleResponse?) {
    }
}
