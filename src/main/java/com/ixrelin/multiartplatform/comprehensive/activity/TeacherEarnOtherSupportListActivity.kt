/*
 * Shows one screen of a teacher's other_data earning entries for a given time value, loaded
 * through TeacherEarnOtherSupportListPresenter, which reports back through
 * getTeacherIncomeDetailSuccess and getTeacherIncomeDetailError. initData reads the strType, id
 * and time extras, attaches the adapter and wires refresh, load-more and item taps. onResume calls
 * getListData, which picks one of two presenter requests according to strType. Each callback
 * closes both refresh indicators and switches between the list and the llEmpty layout. Tapping an
 * entry opens EnlargePhotoActivity with that entry's single image.
 */
package com.ixrelin.multiartplatform.comprehensive.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.adapter.TeacherEarnMoreOtherSupportListAdapter
import com.ixrelin.multiartplatform.comprehensive.entity.OutLayerTeacherEarnInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.TeacherOtherEarnInfoBean
import com.ixrelin.multiartplatform.comprehensive.presenter.TeacherEarnOtherSupportListPresenter
import com.ixrelin.multiartplatform.home.activity.EnlargePhotoActivity
import com.mirinor.baselibrary.entity.V2SimpleResponse

class TeacherEarnOtherSupportListActivity : BaseMvpActivity<TeacherEarnOtherSupportListPresenter>() {
    /**
     * Created on first access, which happens in initData when it is attached to rlvList.
     */
    private val mAdapter by lazy { TeacherEarnMoreOtherSupportListAdapter() }
    /**
     * Set to 1 on pull-to-refresh and raised by one on load-more; showEmptyView reads it to choose
     * between the empty layout and the list.
     */
    private var mCurrentPage = 1
    /**
     * Holds other_data from the latest successful response, and stays null until the first one
     * arrives.
     */
    private var mDataList: MutableList<TeacherOtherEarnInfoBean>? = null
    /**
     * Rebuilt on every item tap to carry the photo extras to EnlargePhotoActivity.
     */
    var bundle: Bundle? = null
    /**
     * "0" selects getTeacherIncomeDetail; any other value, including null when the extra is
     * missing, selects getSchoolQueryTeacherIncomeDetail.
     */
    private var strType: String? = ""
    private var strId: String? = ""
    private var strTime: String? = ""


    override fun initData() {
        // Missing keys leave these fields null, which getListData then has to handle.
        strType = mBundle.getString("strType")
        strId = mBundle.getString("id")
        strTime = mBundle.getString("time")
        findViewById<RecyclerView>(R.id.rlvList).adapter = mAdapter
        // No response has arrived yet at this point, so mDataList is still null here.
        mAdapter?.setList(mDataList)
        // Refresh goes back to the first page before it requests again.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        // The adapter calls this with the tapped entry.
        mAdapter?.clickListener = object : TeacherEarnMoreOtherSupportListAdapter.ClickListener {
            override fun onClickDetails(v: TeacherOtherEarnInfoBean) {
                bundle = Bundle()
                val imgList = ArrayList<String>()
                // The entry must have a non-null img, because the !! throws otherwise.
                imgList.add(v.img!!)
                bundle?.putStringArrayList("photos", imgList)
                // The list holds exactly one photo, so only index 0 is valid.
                bundle?.putInt("index", 0)
                startActivity(this@TeacherEarnOtherSupportListActivity, bundle, EnlargePhotoActivity::class.java)
            }
        }
    }

    override fun getPresenter(): TeacherEarnOtherSupportListPresenter {
        return TeacherEarnOtherSupportListPresenter()

    }

    private fun getListData() {
        // The literal comes first, so a null strType lands in the else branch without throwing.
        if ("0".equals(strType)) {
            val map = HashMap<String, String>()
            // toString on a null strTime sends the literal text "null" as the time value.
            map["time"] = strTime.toString()
            mPresenter.getTeacherIncomeDetail(map)
        } else {
            val map = HashMap<String, String>()
            // The school query also sends id. For example, strType "1", id "5" and time "T" give
            // {id=5, time=T}.
            map["id"] = strId.toString()
            map["time"] = strTime.toString()
            mPresenter.getSchoolQueryTeacherIncomeDetail(map)
        }

    }

    /**
     * This runs after initData on first start and again on every return to this screen, such as
     * closing the photo viewer, so the data is reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        getListData()
    }

    override fun getResId(): Int {
        return R.layout.activity_teacher_earn_other_support_list
    }


    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "补助详情"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
    }

    /**
     * With mCurrentPage 1 the empty layout replaces the list. On any later page the list stays
     * visible and keeps its current rows.
     */
    private fun showEmptyView() {
        //判断显示哪个内容
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        }

    }

    /**
     * 教师收益列表  成功
     * @param outLayerTeacherEarnInfoBean OutLayerTeacherEarnInfoBean
     */
    fun getTeacherIncomeDetailSuccess(outLayerTeacherEarnInfoBean: OutLayerTeacherEarnInfoBean) {
        // Both indicators are finished because either a refresh or a load-more may have triggered
        // the request.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        // The list is shown first, and showEmptyView may override this just below.
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        mDataList = outLayerTeacherEarnInfoBean.other_data
        // An empty result returns before setList, so the adapter keeps whatever it showed before.
        if (mDataList == null || mDataList!!.isEmpty()) {
            showEmptyView()
            return
        }
        // setList replaces the adapter contents with this response instead of appending to them.
        mAdapter?.setList(mDataList)
    }

    /**
     * 教师收益列表  错误
     */
    fun getTeacherIncomeDetailError(simpleResponse: V2SimpleResponse) {
        // A failure stops the spinners and falls back to the same page-dependent empty-view
        // choice.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        showEmptyView()

    }
}
