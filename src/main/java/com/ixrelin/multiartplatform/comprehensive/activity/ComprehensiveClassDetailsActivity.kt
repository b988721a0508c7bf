/*
 * Shows one class's used and remaining hours and its sign-in records, optionally filtered to a
 * picked year-month, and can open a dialog with the class schedule. initData reads the class id,
 * wires refresh and load-more, and makes the first request. The presenter answers through
 * getClassDetailsSuccess, which fills the two hour labels and the list. A month chosen in the
 * picker is kept in currentTime and added to every later details request. Tapping the right
 * toolbar area fetches the schedule, and getCourseScheduleSuccess stores it in
 * mCourseScheduleDataList before openCourseSchedule reads it to build the dialog.
 */
package com.ixrelin.multiartplatform.comprehensive.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.adapter.ComprehensiveClassSignedInfoListAdapter
import com.ixrelin.multiartplatform.comprehensive.adapter.CourseScheduleDialogAdapter
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSignInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.CourseScheduleInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.OutLayerClassInfoBean
import com.ixrelin.multiartplatform.comprehensive.presenter.ComprehensiveClassDetailsPresenter
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.FlowLayoutManager
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_comprehensive_class_details.*
import java.util.Calendar
import java.util.HashMap

/**
 * 综合体课程班级详情
 *
 */
class ComprehensiveClassDetailsActivity :
    BaseMvpActivity<ComprehensiveClassDetailsPresenter>() {
    var bundle: Bundle? = null

    /**
     * The class id comes from the launch bundle under "classId". It is sent as "id" for details
     * and as "class_id" for the schedule. If the id is missing, toString() turns the null into the
     * text "null".
     */
    private var strClassId: String? = ""
    private val mAdapter by lazy { ComprehensiveClassSignedInfoListAdapter() }
    private var pvTime: TimePickerView? = null
    /**
     * Holds the picked month in yyyy-MM form. While it is empty, requests carry no month filter
     * and the "time" key is left out.
     */
    private var currentTime = ""
    /**
     * Holds the last sign_list received, replaced on every successful details response.
     */
    private var mDataList: List<ComprehensiveSignInfoBean>? = null

    //定义课程表数据源
    private var mCourseScheduleDataList: List<CourseScheduleInfoBean>? = null
    override fun getPresenter(): ComprehensiveClassDetailsPresenter {
        return ComprehensiveClassDetailsPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_comprehensive_class_details
    }

    override fun initData() {
        //接收传递过来的参数
        strClassId = mBundle?.getString("classId")
        //设置适配器
        rlvList.adapter = mAdapter

        //下拉刷新，上拉加载更多
        stfLayout.setOnRefreshListener {
            getClassDetails()
        }
        // Refresh and load-more send the same request: the parameters hold no page index, only the
        // id and the current month.
        stfLayout.setOnLoadMoreListener {
            getClassDetails()
        }
        getClassDetails()

    }

    /**
     * 获取课程班级详情
     */
    private fun getClassDetails() {
        // Parameters always include "id" and add "time" only once a month has been picked, for
        // example {id=<classId>, time=<yyyy-MM>}.
        val map = HashMap<String, String>()
        map["id"] = strClassId.toString()
        if (!StringUtils.isEmpty(currentTime)) {
            map["time"] = currentTime
        }
        // The result comes back through getClassDetailsSuccess or getClassDetailsError.
        mPresenter.getClassDetails(map)

    }

    override fun initView() {
        //设置标题
        tvTitle.text = "班级详情"
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
        //右侧查看课表
        rlytRight.visibility = View.VISIBLE
        tvRight.text = "查看课表"
        // The picker is built here. pvTime is nullable, so a tap on tvTime before it exists shows
        // nothing.
        initTimePicker()
        //月份选择
        tvTime.setOnClickListener {
            pvTime?.show(tvTime)
        }

        // The schedule is fetched again on each tap. The dialog opens only from the success
        // callback, and only when data came back.
        rlytRight.setOnClickListener {
            //获取课程表信息
            val map = HashMap<String, String>()
            map["class_id"] = strClassId.toString()
            mPresenter.getCourseSchedule(map)
        }
    }

    /**
     * 初始化选择器
     */
    private fun initTimePicker() {
        // 控制时间范围
        val calendar = Calendar.getInstance()//系统当前时间
        // This sets the earliest selectable date. The latest is the current time, so future months
        // cannot be chosen.
        val startDate_1 = Calendar.getInstance()
        startDate_1.set(2016, 0, 25)
        // On confirm, the callback formats the date as year-month, shows it in tvTime and reloads
        // the details with the new filter.
        pvTime = TimePickerBuilder(
            this
        ) { date, v -> //选中事件回调
            currentTime = DateUtils.parseCustomFormat(date, "yyyy-MM")
            tvTime.text = currentTime
            getClassDetails()

        }
            .setDate(calendar)
            .setRangDate(startDate_1, calendar)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .build()
        // The back key does not dismiss the picker, so it must be confirmed or cancelled from its
        // own buttons.
        pvTime?.setKeyBackCancelable(false)
    }

    /**
     * 获取课程班级详情成功
     */
    fun getClassDetailsSuccess(layerInfoBean: OutLayerClassInfoBean<MutableList<ComprehensiveSignInfoBean>>) {
        // Both hour totals update on every success, whether or not any sign-in rows came back.
        tvYsClass.text = layerInfoBean.hour.toString()
        tvSyClass.text = layerInfoBean.remain_hour.toString()
        // A null or empty sign_list clears the adapter, so an empty month shows no rows.
        if (layerInfoBean.sign_list != null) {
            mDataList = layerInfoBean.sign_list
            //数据更新
            if (null != mDataList && mDataList!!.isNotEmpty()) {
                mAdapter?.setList(mDataList)
            } else {
                mAdapter?.setList(null)
            }
        } else {
            mAdapter?.setList(null)
        }
    }

    /**
     * 获取课程班级详情错误接口回调
     */
    fun getClassDetailsError(simpleResponse: V2SimpleResponse?) {}

    //==============================获取课程表=================================
    /**
     * 展示课程表
     */
    private fun openCourseSchedule() {
        // A new dialog and adapter are built on each call from whatever mCourseScheduleDataList
        // holds. The 285 x 360 dp size is converted to pixels for the layout params.
        CustomDialog.build(
            this,
            R.layout.layout_course_schedule_dialog
        ){ dialog, v ->
            val rvCourse = v.findViewById<RecyclerView>(R.id.rlvCourseSchedule)
            val rlytClose = v.findViewById<RelativeLayout>(R.id.rlytClose)

            //设置布局管理器
            val layoutManager: FlowLayoutManager = FlowLayoutManager()
            rvCourse.layoutManager = layoutManager
            //设置适配器
            val adapter = CourseScheduleDialogAdapter()
            rvCourse.adapter = adapter

            //数据
            adapter.setList(mCourseScheduleDataList)

            //关闭按钮点击逻辑
            rlytClose.setOnClickListener {
                // The close button dismisses the dialog. setCancelable(true) below also lets it be
                // dismissed in the usual way.
                dialog.doDismiss()
            }

        }.setCustomLayoutParams(
            RelativeLayout.LayoutParams(
                DensityUtil.dip2px(this, 285f),
                DensityUtil.dip2px(this, 360f))
        )
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(true)
            .setFullScreen(false)
            .show()
    }



    /**
     * 获取当前班级课程表成功回调
     */
    fun getCourseScheduleSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<CourseScheduleInfoBean>>) {
        // The list is stored in the field because openCourseSchedule reads it from there, not from
        // a parameter. A null or empty list shows a toast and no dialog.
        mCourseScheduleDataList = outLayerInfoBean.data
        if (mCourseScheduleDataList != null && mCourseScheduleDataList!!.isNotEmpty()){
            openCourseSchedule()
        }else{
            toast("当前没有课程表")
        }
    }

    /**
     * 获取当前班级课程表失败回调
     */
    fun getCourseScheduleError(simpleResponse: V2SimpleResponse?) {

    }
}
