/*
 * Lists the current teacher's messages grouped by course and opens a course's message screen on
 * tap. Every load goes through getListData, which sends only the stored teacher id to the
 * presenter. onResume, pull-to-refresh and load-more all trigger it, so each one fetches the whole
 * list again. Results arrive through getListDataSuccess, which fills the adapter, or
 * getListDataError, which shows the empty view. mDataList mirrors the adapter's rows so click
 * positions can be mapped to courses.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.activity.TeacherMessageActivity
import com.ixrelin.multiartplatform.live.adapter.TeacherMessageAdapter
import com.ixrelin.multiartplatform.live.entity.TeacherMessageInfoBean
import com.ixrelin.multiartplatform.live.presenter.TeacherLeaveMsgPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_teacher_leave_msg.*

class TeacherLeaveMsgFragment : BaseMvpFragment<TeacherLeaveMsgPresenter>() {

    private val teacherMessageAdapter: TeacherMessageAdapter by lazy {
        TeacherMessageAdapter()
    }

    // Holds the last non-empty result; the click handler reads course id and name from it by
    // position.
    private var mDataList: List<TeacherMessageInfoBean>? = null
    var bundle: Bundle? = null
    override fun getResId(): Int {
        return R.layout.frag_teacher_leave_msg
    }

    override fun getPresenter(): TeacherLeaveMsgPresenter {
        return TeacherLeaveMsgPresenter()
    }

    override fun initImmersionBar() {

    }

    override fun initView(view: View) {

    }

    override fun initData() {
        stfLayout.setOnRefreshListener {
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            getListData()
        }
        rvList.adapter = teacherMessageAdapter
        // Passes the tapped row's course id and name to TeacherMessageActivity under the keys
        // "coureseId" and "className", exactly as spelled.
        teacherMessageAdapter?.setOnItemClickListener { adapter, view, i ->
            bundle=Bundle()
            bundle?.putString("coureseId",mDataList?.get(i)?.courseId)
            bundle?.putString("className",mDataList?.get(i)?.courseName)
            startActivity(bundle,TeacherMessageActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        getListData()
    }

    private fun getListData() {
        var teacherId = PreferenceProvider.getTeacherId()
        val map = HashMap<String, String>()
        map["teacherId"] = "$teacherId"
        mPresenter.getListData(map)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // The back button finishes the host activity, not just this fragment.
            R.id.llBack -> {
                activity?.finish()
            }
        }
    }

    fun getListDataSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        val list: MutableList<TeacherMessageInfoBean> =
            v2GeneralResult?.result as MutableList<TeacherMessageInfoBean>
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        // An empty result keeps the previous mDataList, so setList below still hands the old rows
        // to the adapter while the empty view covers the list.
        if (!list.isNullOrEmpty()) {
            mDataList = list
        }else{
            showEmptyView()
        }
        teacherMessageAdapter?.setList(mDataList)
    }

    fun getListDataError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }

    private fun showEmptyView() {
        llEmpty.visibility = View.VISIBLE
        rvList.visibility = View.GONE
    }
}
