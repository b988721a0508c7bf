/*
 * Lists teachers for one school grade, with one tab per subject of that grade. Start-up reads a
 * grade id from the bundle, normalizes it through SubjectInfoUtils, shows the grade name in the
 * title bar and asks the presenter for that grade's subjects. Tapping the name opens a popup of
 * three grades, and a pick repeats the request. Each successful reply rebuilds the tabs from the
 * returned subjects.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.androidkun.xtablayout.XTabLayout
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.MoreTeacherTopTabViewPagerAdapter
import com.ixrelin.multiartplatform.live.adapter.SubjectDialogAdapter
import com.ixrelin.multiartplatform.live.entity.SubjectCategoryBean
import com.ixrelin.multiartplatform.live.presenter.MoreTeacherPresenter
import com.ixrelin.multiartplatform.utils.SubjectInfoUtils
import com.ixrelin.multiartplatform.widget.FlowLayoutManager
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.widget.NoScrollViewPager

/**
 * 更多老师
 */

class MoreTeacherActivity : BaseMvpActivity<MoreTeacherPresenter>() {

    /**
     * Latest subject list from the presenter; its order gives both the tab order and the tab
     * titles.
     */
    var subjectCategoryList: List<SubjectCategoryBean>? = null

    /**
     * Tab selected after each rebuild; it starts at 0 and this class never changes it.
     */
    private var mIndex: Int = 0
    private var titles: MutableList<String>? = null

    private var strGradeId: String? = null

    override fun getPresenter(): MoreTeacherPresenter = MoreTeacherPresenter()

    override fun initData() {
        strGradeId = mBundle.getString("gradeId")
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = "老师"

        val tv_team = findViewById<TextView>(R.id.tv_team)
        tv_team.visibility = View.GONE

        // The id is turned into a simple grade name and back, so strGradeId holds the same id form
        // the popup produces.
        val grade = SubjectInfoUtils.getSimpleGradeName(strGradeId)

        strGradeId = SubjectInfoUtils.getSimpleGradeId(grade)

        findViewById<TextView>(R.id.tv_right).text = grade


        getSubjectByGrade(SubjectInfoUtils.getSimpleGradeId(grade))
    }

    /**
     * The grade is forced non-null, so a null id throws before any request is sent.
     */
    private fun getSubjectByGrade(grade: String?) {
        val map = HashMap<String, String>()
        map["grade"] = grade!!
        mPresenter.getGradeSubjectList(map)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            onPopup()
        }
        findViewById<ImageButton>(R.id.back).setOnClickListener {
            onBackPressed()
        }
    }

    private fun onPopup() {
        CustomDialog.build(this, R.layout.layout_subject_dialog) { dialog, v ->
            val rv_subject = v.findViewById<RecyclerView>(R.id.rv_subject)
            rv_subject.layoutManager = FlowLayoutManager()
            // These names go through getSimpleGradeId when picked, so each one has to be a name
            // that the mapping accepts.
            val datas = getGradeList()
            val adapter = SubjectDialogAdapter()
            rv_subject.adapter = adapter
            adapter.setList(datas)
            // A pick updates the label and strGradeId first, then requests the subjects, then
            // closes the dialog, so the reply rebuilds the tabs with the new grade.
            adapter.setOnItemClickListener{ adapter, view, position ->
                findViewById<TextView>(R.id.tv_right).text = datas.get(position)
                strGradeId = SubjectInfoUtils.getSimpleGradeId(datas.get(position))
                getSubjectByGrade(strGradeId)
                dialog.doDismiss()
            }
        }
            .setCustomLayoutParams(RelativeLayout.LayoutParams(320, 90))
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(true)
            .setFullScreen(false)
            .show()
    }

    private fun getGradeList(): MutableList<String> {
        val list= mutableListOf<String>()
        list.add("小学")
        list.add("初中")
        list.add("高中")
        return list
    }

    /**
     * 获取年级科目列表成功
     */
    fun getGradeSubjectListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // The result is cast unchecked, and a null result leaves the list null, which
        // initFragmentTabs does not accept.
        subjectCategoryList = v2GeneralResult?.result as MutableList<SubjectCategoryBean>?

        initFragmentTabs()
    }

    //重加载fragment
    private fun initFragmentTabs() {
        // Titles are rebuilt from scratch on every reply, one per subject in list order, and a
        // subject with a null name throws.
        titles = ArrayList()
        for (i in subjectCategoryList!!.indices) {
            if (titles != null){
                titles!!.add(subjectCategoryList?.get(i)?.subjectName!!)
            }
        }
        // A new adapter replaces the old one, so a grade change rebuilds every tab with the
        // current strGradeId; the tab layout is then bound to the pager to show the titles.
        val adapter = MoreTeacherTopTabViewPagerAdapter(supportFragmentManager, titles, strGradeId, subjectCategoryList)
        findViewById<NoScrollViewPager>(R.id.view_pager).adapter = adapter
        findViewById<XTabLayout>(R.id.sliding_tabs).setupWithViewPager(findViewById<NoScrollViewPager>(R.id.view_pager))
        findViewById<NoScrollViewPager>(R.id.view_pager).currentItem = mIndex
    }

    /**
     * Leaves the tabs of the previously loaded grade on screen.
     */
    fun getGradeSubjectListError(simpleResponse: V2SimpleResponse?) {

    }


    override fun getResId(): Int {
        return R.layout.activity_more_teacher
    }
}
