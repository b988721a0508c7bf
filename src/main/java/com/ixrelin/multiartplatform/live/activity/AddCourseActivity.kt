/*
 * Collects a course title, grade and subject and submits them through AddCoursePresenter; when the
 * start bundle carries a course id, the form is prefilled and that id is sent along too. initData
 * must run before any click, because doNext relies on the course type and id it stores. The grade
 * and subject pickers are CustomDialog popups that write the chosen label straight into
 * tv_class_grade and tv_subject, and doNext reads those views back as the source of truth. On
 * success the new course is handed to AddChapterActivity and this screen closes; on error the
 * response message is shown.
 */
package com.ixrelin.multiartplatform.live.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.SubjectDialogAdapter
import com.ixrelin.multiartplatform.live.entity.AddClassSuccessBean
import com.ixrelin.multiartplatform.live.presenter.AddCoursePresenter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.ScreenUtils
import com.ixrelin.multiartplatform.utils.SubjectInfoUtils
import com.ixrelin.multiartplatform.widget.FlowLayoutManager
import com.mirinor.baselibrary.entity.V2SimpleResponse

class AddCourseActivity : BaseMvpActivity<AddCoursePresenter>(), View.OnClickListener {
    /**
     * Course id from the start bundle; non-empty means the form was prefilled and the request also
     * carries courseId.
     */
    private var strCourseId: String? = null
    /**
     * Course type from the start bundle, sent in the request and forwarded to AddChapterActivity;
     * empty string when absent.
     */
    private var strCourseType: String? = null
    /**
     * Only assigned in addCourseSuccess, to carry the new course's data to the next screen.
     */
    var bundle: Bundle? = null

    override fun initView() {
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_class_grade).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_subject).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
    }

    override fun initData() {

        findViewById<TextView>(R.id.tvTitle).text = "添加课程"
        // Both keys use an empty-string default, so these fields are non-null once initData has
        // run, which the !! on strCourseType in doNext depends on.
        strCourseType = mBundle.getString("courseType","")
        strCourseId = mBundle.getString("couresId", "")
        // The stored grade and subject ids are turned into display names because the picker views
        // hold names, and doNext converts them back to ids.
        if(!TextUtils.isEmpty(strCourseId)){
            var biaoti = mBundle.getString("biaoti", "")
            var gradeId = mBundle.getString("gradeId", "")
            var subjectId = mBundle.getString("subjectId", "")
            findViewById<EditText>(R.id.et_class_title).setText(biaoti+"")
            findViewById<TextView>(R.id.tv_class_grade).text = SubjectInfoUtils.getGradeName(gradeId)+""
            findViewById<TextView>(R.id.tv_subject).text = SubjectInfoUtils.getSubjectName(subjectId)+""
        }
    }


    override fun getResId():Int{
        return R.layout.activity_add_course
    }

    override fun getPresenter(): AddCoursePresenter {
        return AddCoursePresenter()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                // Closes the form directly, with no confirmation and nothing saved.
                super.onBackPressed()
            }
            R.id.tv_class_grade -> {
                selectGradePop()
            }
            R.id.tv_subject -> {
                selectClassSubject()
            }
            R.id.tv_next -> {
                doNext()
            }
        }
    }

    private fun doNext() {
        var strGradeName = findViewById<TextView>(R.id.tv_class_grade).text.toString().trim()
        var strSubjectName = findViewById<TextView>(R.id.tv_subject).text.toString().trim()
        var className = findViewById<EditText>(R.id.et_class_title).text.toString().trim()
        var teacherId = PreferenceProvider.getTeacherId()!!

        // All four values must be non-empty to submit; otherwise only the first missing one is
        // reported, checked in the order title, grade, subject, teacher id.
        if (className.isNotEmpty() && strGradeName.isNotEmpty() && strSubjectName.isNotEmpty() && teacherId.isNotEmpty()
        ) {

            val map = HashMap<String, String>()
            map.put("teacherId", teacherId)
            map.put("name", className)
            // The views hold display names, so grade and subject are converted back through
            // SubjectInfoUtils; for example a grade picked as 初一 is sent as getGradeId("初一").
            map.put("grade", SubjectInfoUtils.getGradeId(strGradeName))
            map.put("subject", SubjectInfoUtils.getSubjectId(strSubjectName))
            map.put("type", strCourseType!!)
            // The courseId key is present only in the prefilled case; a new course omits it.
            if (!TextUtils.isEmpty(strCourseId)){
                map.put("courseId", strCourseId!!)
            }
            mPresenter.addCourse(map)

        } else {
            if (className.isEmpty()) {
                toast("课程标题不能为空")
            } else if (strGradeName.isEmpty()) {
                toast("教学年级不能为空")
            } else if (strSubjectName.isEmpty()) {
                toast("教学科目不能为空")
            } else if (teacherId.isEmpty()) {
                toast("您还未登陆")
            }
        }
    }

    /**
     * 选择教学科目弹窗
     */
    private fun selectClassSubject() {
        CustomDialog.build(this@AddCourseActivity,
            R.layout.layout_subject_dialog
        ) { dialog, v ->
            val recyclerView = v.findViewById<RecyclerView>(R.id.rv_dialog_subject)
            // The dialog is a fixed 320 by 200 dp box, converted to pixels with DensityUtil.dip2px
            // below.
            recyclerView.layoutManager = FlowLayoutManager()
            val subjectDatas = getSubjectList()
            val adapter = SubjectDialogAdapter()
            recyclerView.adapter = adapter
            adapter.setList(subjectDatas)
            // position indexes the same subjectDatas list given to the adapter, so the clicked
            // label is copied verbatim into tv_subject, replacing any earlier choice, before the
            // dialog closes.
            adapter.setOnItemClickListener { adapter, view, position ->
                val tvSubject = findViewById<TextView>(R.id.tv_subject)

                tvSubject.text = subjectDatas[position]

                dialog.doDismiss()


            }
        }.setCustomLayoutParams(
            RelativeLayout.LayoutParams(
                DensityUtil.dip2px(this@AddCourseActivity, 320.0f),
                DensityUtil.dip2px(this@AddCourseActivity, 200.0f)
            )
        ).setAlign(
            BaseDialog.ALIGN.DEFAULT
        ).setCancelable(true)
            .setFullScreen(false)
            .show()
    }

    /**
     * Nine fixed subject names; their order is both the display order in the dialog and the index
     * the click handler reads.
     */
    private fun getSubjectList(): List<String> {
        val mList: MutableList<String> = ArrayList()
        mList.add("语文")
        mList.add("数学")
        mList.add("英语")
        mList.add("地理")
        mList.add("政治")
        mList.add("化学")
        mList.add("物理")
        mList.add("历史")
        mList.add("生物")
        return mList
    }

    /**
     * 选择年级标签弹窗
     */
    private fun selectGradePop() {
        //设置弹窗宽度
        val dialogWidth =
            ScreenUtils.getScreenWidth(this@AddCourseActivity) - DensityUtil.dip2px(
                this@AddCourseActivity,
                30.0f
            ) * 2
        // Width leaves 30 dp on each side: on a 1080 px screen where 30 dp is 90 px, the dialog is
        // 1080 − 2×90 = 900 px wide, and its height wraps the content.
        val params = RelativeLayout.LayoutParams(
            dialogWidth,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        CustomDialog.build(this@AddCourseActivity,
            R.layout.layout_live_choose_class_dialog
        ) { dialog, v ->
            val tv_one_grade = v.findViewById<TextView>(R.id.tv_one_grade)//一年级
            val tv_two_grade = v.findViewById<TextView>(R.id.tv_two_grade)//二年级
            val tv_three_grade = v.findViewById<TextView>(R.id.tv_three_grade)//三年级
            val tv_four_grade = v.findViewById<TextView>(R.id.tv_four_grade)//四年级
            val tv_five_grade = v.findViewById<TextView>(R.id.tv_five_grade)//五年级
            val tv_six_grade = v.findViewById<TextView>(R.id.tv_six_grade)//六年级
            val tv_seven_grade = v.findViewById<TextView>(R.id.tv_seven_grade)//初一
            val tv_eight_grade = v.findViewById<TextView>(R.id.tv_eight_grade)//初二
            val tv_nine_grade = v.findViewById<TextView>(R.id.tv_nine_grade)//初三
            val tv_gone_grade = v.findViewById<TextView>(R.id.tv_gone_grade)//高一
            val tv_gtwo_grade = v.findViewById<TextView>(R.id.tv_gtwo_grade)//高二
            val tv_gthree_grade = v.findViewById<TextView>(R.id.tv_gthree_grade)//高三
            val iv_cancel = v.findViewById<ImageView>(R.id.iv_cancel)//关闭弹窗

            //一年级
            tv_one_grade.setOnClickListener {
                // Each grade label dismisses the dialog and writes its fixed text into
                // tv_class_grade; that exact text is what doNext later passes to
                // SubjectInfoUtils.getGradeId, and a new pick overwrites the previous one.
                dialog.doDismiss()
                findViewById<TextView>(R.id.tv_class_grade).text = "一年级"
            }
            //二年级
            tv_two_grade.setOnClickListener {
                dialog.doDismiss()
                findViewById<TextView>(R.id.tv_class_grade).text = "二年级"
            }
            //三年级
            tv_three_grade.setOnClickListener {
                dialog.doDismiss()
                findViewById<TextView>(R.id.tv_class_grade).text = "三年级"
            }
            //四年级
            tv_four_grade.setOnClickListener {
                dialog.doDismiss()
                findViewById<TextView>(R.id.tv_class_grade).text = "四年级"
            }
            //五年级
            tv_five_grade.setOnClickListener {
                dialog.doDismiss()
                findViewById<TextView>(R.id.tv_class_grade).text = "五年级"
            }
            //六年级
            tv_six_grade.setOnClickListener {
                dialog.doDismiss()
                findViewById<TextView>(R.id.tv_class_grade).text = "六年级"
            }
            //初一
            tv_seven_grade.setOnClickListener {
                dialog.doDismiss()
                findViewById<TextView>(R.id.tv_class_grade).text = "初一"
            }
            //初二
            tv_eight_grade.setOnClickListener {
                dialog.doDismiss()
                findViewById<TextView>(R.id.tv_class_grade).text = "初二"
            }
            //初三
            tv_nine_grade.setOnClickListener {
                dialog.doDismiss()
                findViewById<TextView>(R.id.tv_class_grade).text = "初三"
            }
            //高一
            tv_gone_grade.setOnClickListener {
                dialog.doDismiss()
                findViewById<TextView>(R.id.tv_class_grade).text = "高一"
            }
            //高二
            tv_gtwo_grade.setOnClickListener {
                dialog.doDismiss()
                findViewById<TextView>(R.id.tv_class_grade).text = "高二"
            }
            //高三
            tv_gthree_grade.setOnClickListener {
                dialog.doDismiss()
                findViewById<TextView>(R.id.tv_class_grade).text = "高三"
            }
            //关闭弹窗
            iv_cancel.setOnClickListener {
                // Closing without a pick leaves tv_class_grade as it was.
                dialog.doDismiss()
            }

        }.setCustomLayoutParams(
            params
        ).setAlign(
            BaseDialog.ALIGN.DEFAULT
        )
            .setCancelable(true)
            .setFullScreen(false)
            .show()
    }

    /**
     * 添加课程成功
     */
    fun addCourseSuccess(addClassSuccessBean: AddClassSuccessBean){
        // AddChapterActivity receives the new course's id and name from the response plus this
        // screen's course type.
        bundle = Bundle()
        bundle?.putString("coureseId",addClassSuccessBean.id)
        bundle?.putString("className",addClassSuccessBean.name)
        bundle?.putString("courseType",strCourseType)
        startActivity(this,bundle,AddChapterActivity::class.java)
        // Finishing removes the form from the back stack, so leaving the chapter screen does not
        // return to it.
        finish()
    }

    fun addCourseError(simpleResponse: V2SimpleResponse?){
        // Shows the failure message; a null response passes null on to toast.
        toast(simpleResponse?.msg)
    }
}
