/*
 * Shows a paged list of teachers filtered by grade and subject, rendered in a recycler view inside
 * a pull-to-refresh layout. Grade and subject come from the fragment arguments in initData, or
 * later from updateArguments. Each fetch combines them with mCurrentPage and hands the request to
 * the presenter. The presenter answers through getTeacherListSuccess or getTeacherListError, which
 * replace the list on page 1, append on later pages, or roll the page counter back. Tapping any
 * item asks for confirmation before opening a live room screen.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialog.v3.MessageDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.activity.SZYBLiveActivity
import com.ixrelin.multiartplatform.live.activity.ScourseLiveActivity
import com.ixrelin.multiartplatform.live.adapter.MoreTeacherAdapter
import com.ixrelin.multiartplatform.live.entity.OutLayerTeacherInfoBean
import com.ixrelin.multiartplatform.live.entity.TeacherInfoBean
import com.ixrelin.multiartplatform.live.presenter.TeacherInfoListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class TeacherInfoListFragment : BaseMvpFragment<TeacherInfoListPresenter>() {
    companion object {
        /**
         * Stores grade and subject under the keys "grade" and "subjectId", the same keys initData
         * reads and updateArguments rewrites.
         */
        fun newInstance(
            gradeId: String,
            subjectId: String
        ): TeacherInfoListFragment {
            val bundle = Bundle()
            val fragment = TeacherInfoListFragment()
            bundle.apply {
                putString("grade", gradeId)
                putString("subjectId", subjectId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getResId(): Int {
        return R.layout.frag_teacher_info_list
    }

    override fun getPresenter(): TeacherInfoListPresenter {
        return TeacherInfoListPresenter()
    }

    override fun initImmersionBar() {

    }

    override fun initData() {
        // A missing argument turns into the text "null" through toString, not an empty string, and
        // is sent that way in the request.
        strSubjectId = arguments?.getString("subjectId").toString()
        strCurrentGradeId = arguments?.getString("grade").toString()
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            // Refresh restarts at page 1, so the success handler replaces the list instead of
            // appending to it.
            mCurrentPage = 1
            getListData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page is advanced before fetching; getTeacherListError steps it back if the load
            // fails.
            mCurrentPage++
            getListData()
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = moreTeacherAdapter

        // Every item passes flag 0, so whichever item is tapped, the dialog leads to
        // ScourseLiveActivity.
        moreTeacherAdapter.setOnItemClickListener { _, _, _ ->
            openPopup(0)
        }
    }
    //打开弹窗
    private fun openPopup(
        flagData33: Int
    ) {
        val mContext = activity as AppCompatActivity
        MessageDialog.show(
            mContext,
            "您确定进入该老师的直播间吗?",
            "进入直播间后不满一小时也会按一小时扣掉您的一节课时哦！",
            "确定",
            "取消",
            ""
        ).setButtonOrientation(LinearLayout.HORIZONTAL)
            .setOnOkButtonClickListener { dialog, _ ->
                dialog.doDismiss()
                // Flag 0 opens ScourseLiveActivity and 1 opens SZYBLiveActivity; any other value
                // only dismisses the dialog.
                when (flagData33) {
                    0 -> startActivity(this, null, ScourseLiveActivity::class.java)
                    1 -> startActivity(this, null, SZYBLiveActivity::class.java)
                }
                true
            }
    }
    override fun onResume() {
        super.onResume()
        // Each resume reloads from page 1, dropping any pages appended earlier.
        mCurrentPage = 1
        refreshData()
    }

    private fun refreshData() {
        // The fetch is posted 10 ms later on the current thread's looper instead of running
        // inline.
        Handler().postDelayed({
            getListData()
        }, 10)
    }

    /**
     * Stays null until a non-empty first page arrives; later pages append into this same list.
     */
    private var mDataList: MutableList<TeacherInfoBean>? = null
    private val moreTeacherAdapter by lazy { MoreTeacherAdapter() }
    private var mCurrentPage = 1
    //年级相关
    private var strSubjectId = ""
    private var strCurrentGradeId: String = ""

    private fun getListData() {
        val map = HashMap<String, String>()
        // For example, grade "3", subject "7" and page 2 produce grade=3, subject=7, current=2,
        // size=10.
        map["grade"] = strCurrentGradeId
        map["subject"] = strSubjectId
        map["current"] = mCurrentPage.toString()
        map["size"] = "10"
        mPresenter.getTeacherList(map)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.iftLeft -> {
                activity?.finish()
            }
        }
    }

    override fun initView(view: View) {

    }

    private fun showEmptyView() {
        // Only page 1 swaps in the empty placeholder; on other pages the list stays shown.
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

    /**\
     * 更新fragment数据
     */
    fun updateArguments(
        gradeId: String,
        subjectId: String
    ) {
        // Updates both the fields and the arguments bundle, so a later initData reads the same
        // filters.
        strCurrentGradeId = gradeId
        strSubjectId = subjectId
        //更新的数据重置
        val bundle = arguments
        bundle?.apply {
            putString("grade", strCurrentGradeId)
            putString("subjectId", strSubjectId)
        }
        mCurrentPage = 1
        // When the fragment is not resumed, the fetch is left to onResume, which also starts at
        // page 1.
        if (isResumed) {
            getListData()
        }
    }

    var bundle: Bundle? = null



    fun getTeacherListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        val bean = v2GeneralResult?.result as OutLayerTeacherInfoBean
        // Both views are reset to show the list first, so only an empty first page brings the
        // placeholder back.
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        if (bean.records == null || bean.records.isEmpty()) {
            // An empty later page means there are no more rows, and it is reported with a toast;
            // the page counter keeps its advanced value.
            if (mCurrentPage==1){
                showEmptyView()
            }else{
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Page 1 adopts the response's records list itself. For example, two pages of 10
                // rows leave 20 rows.
                mDataList = bean.records
            } else {
                mDataList?.addAll(bean.records)
            }
        }
        moreTeacherAdapter.setList(mDataList)
    }

    fun getTeacherListError(simpleResponse: V2SimpleResponse?) {
        // A failed first page shows the placeholder. A failed later page undoes the load-more
        // increment, so the next pull retries the same page.
        if (mCurrentPage==1){
            showEmptyView()
        }else{
            mCurrentPage--
            toast(R.string.strAlreayLoadComplete)
        }
    }
}
