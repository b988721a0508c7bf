/*
 * Shows a paged list of course entries for one record whose id comes from the screen bundle, and a
 * dialog of remaining course schedules for a tapped entry. initData reads the id, wires the
 * adapter and requests page 1. The public Success and Error methods take the results of the
 * getDataList and getRemainCourseList requests. mCurrentPage is shared by the request builder and
 * the result handlers, which use it to decide whether a reply replaces or extends mDataList, and
 * whether an empty reply means no data or the end of the list.
 */
package com.ixrelin.multiartplatform.comprehensive.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.adapter.ComprehensiveClassCountListAdapter
import com.ixrelin.multiartplatform.comprehensive.adapter.RemainCourseScheduleDialogAdapter
import com.ixrelin.multiartplatform.comprehensive.entity.CourseScheduleInfoBean
import com.ixrelin.multiartplatform.comprehensive.presenter.ComprehensiveClassCountListPresenter
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.CourseInfoDataBean
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.widget.FlowLayoutManager
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_comprehensive_class_count_list.*

import java.util.HashMap

/**
 * 综合体支出
 */
class ComprehensiveClassCountListActivity : BaseMvpActivity<ComprehensiveClassCountListPresenter>() {

    var bundle: Bundle? = null

    private var strId:String? = ""
    private val mAdapter : ComprehensiveClassCountListAdapter by lazy  {
        ComprehensiveClassCountListAdapter()
    }
    private var mCurrentPage:Int = 1  // 页码
    private var mDataList:MutableList<CourseInfoDataBean>? = null
    private var mCourseScheduleDataList:List<CourseScheduleInfoBean>? = null

    override fun getResId(): Int {
        return R.layout.activity_comprehensive_class_count_list
    }

    override fun getPresenter(): ComprehensiveClassCountListPresenter = ComprehensiveClassCountListPresenter()

    override fun initData() {
        strId = mBundle.getString("id")
        // With refresh and load-more switched off, the listeners below fire only if something
        // enables them again, so the first page is loaded by the call at the end of initData.
        stfLayout.setEnableRefresh(false)
        stfLayout.setEnableLoadMore(false)
        //刷新listener
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        //加载listener
        stfLayout.setOnLoadMoreListener {
            // The page number goes up before the request, so getListData sends the next pageIndex
            // and the result handler appends the reply.
            mCurrentPage ++
            getListData()
        }
        rvList.adapter = mAdapter
        mAdapter?.setList(mDataList)
        mAdapter?.clickListener = (object : ComprehensiveClassCountListAdapter.ClickListener{
            override fun onClickDetails(v: CourseInfoDataBean) {
                var map = HashMap<String,String>()
                // Calling toString on a null strId or cate_id gives the text "null", and the
                // request map holds that text.
                map["id"] = strId.toString()
                map["cate_id"] = v?.cate_id.toString()
                mPresenter.getRemainCourseList(map)
            }
        })
        getListData()
    }

    override fun initView() {
        tvTitle.text = "综合体支出"
        toolbar_back.setOnClickListener { onBackPressed() }  //点击头部返回按钮
    }

    private fun getListData(){
        var map = HashMap<String,String>()
        map["id"] = strId.toString()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<CourseInfoDataBean>>){
        val data = outLayerInfoBean.data
        llEmpty.setVisibility(View.GONE)
        rvList.setVisibility(View.VISIBLE)
        // Example: page 1 with 10 items sets mDataList to that list; page 2 with 10 more appends
        // them to reach 20; an empty page 3 only shows the load-complete toast and leaves the 20
        // items.
        if (data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {  //数据为空 显示暂无数据
                showEmptyView()
            } else {  //数据加载完成
                toast(R.string.strAlreayLoadComplete)
            }
        } else {  //展示列表
            if (mCurrentPage == 1) {  //设置新的数据
                // The first page replaces the list with the response list; later pages are
                // appended to that same object with addAll.
                mDataList = data
            } else {  // 增加新的数据
                mDataList?.addAll(data)
            }
        }
        // Runs on every branch, so an empty reply passes the current list again, which is still
        // null if page 1 came back empty.
        mAdapter?.setList(mDataList)

    }

    fun getDataListError(simpleResponse: V2SimpleResponse){
        // On page 1 an error shows the empty view; on later pages the list already loaded stays
        // visible.
        showEmptyView()
    }


    //显示空view
    private fun showEmptyView() {
        if (mCurrentPage==1){  // 完成列表刷新
            llEmpty.setVisibility(View.VISIBLE)
            rvList.setVisibility(View.GONE)
        }else{ //完成更多加载
            llEmpty.setVisibility(View.GONE)
            rvList.setVisibility(View.VISIBLE)
        }
    }

    fun getRemainCourseListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<CourseScheduleInfoBean>>){
        var data = outLayerInfoBean.data
        // Stored before the dialog opens because openCourseSchedule reads the schedules from this
        // field, not from a parameter.
        mCourseScheduleDataList = data
        if (data.isNullOrEmpty()) {
            toast("当前没有课时")
        }else{
            openCourseSchedule()
        }
    }

    fun getRemainCourseListError(simpleResponse: V2SimpleResponse){

    }

    private fun openCourseSchedule(){
        // Builds the dialog from its layout; the chained calls size it 285 by 360 through
        // DensityUtil.dip2px, keep the default alignment, make it cancelable and not full screen.
        CustomDialog.build(this as AppCompatActivity?, R.layout.layout_remain_course_schedule_dialog) { dialog, view ->
            val rvList: RecyclerView = view.findViewById(R.id.rvList)
            val llClose: RelativeLayout = view.findViewById(R.id.llClose)
            // This rvList is the dialog's own view found above, not the screen's list of the same
            // name.
            rvList.layoutManager = FlowLayoutManager()
            var dataList = mCourseScheduleDataList
            var courseAdapter:RemainCourseScheduleDialogAdapter = RemainCourseScheduleDialogAdapter()
            rvList.adapter = courseAdapter
            courseAdapter?.setList(dataList)
            llClose.setOnClickListener {
                dialog.doDismiss()
            }
        }.setCustomLayoutParams(RelativeLayout.LayoutParams(DensityUtil.dip2px(this,285f),DensityUtil.dip2px(this,360f)))
                .setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .setFullScreen(false)
                .show()
    }

}
