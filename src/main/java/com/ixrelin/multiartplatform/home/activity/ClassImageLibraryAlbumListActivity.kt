/*
 * Shows a paged list of album entries for the id passed in the launch bundle, and a date picker
 * can narrow the list to one day. Each request goes through getListData, which sends strId,
 * mCurrentPage and currentTime to the presenter. Results come back through getDataListSuccess or
 * getDataListError, which stop the refresh and load-more spinners, replace or extend mDataList and
 * switch the empty view. Refresh, load-more, a date pick and onResume all share mCurrentPage, and
 * each sets or advances it before calling getListData.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.ClassImageLibraryAlbumListAdapter
import com.ixrelin.multiartplatform.home.entity.MainClassLibraryInfoBean
import com.ixrelin.multiartplatform.home.presenter.ClassImageLibraryAlbumListPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.util.ArrayList
import java.util.Calendar

/**
 * 班级首页-素材库-照片列表
 */
class ClassImageLibraryAlbumListActivity : BaseMvpActivity<ClassImageLibraryAlbumListPresenter>() {
    // 素材库适配器
    private val classLibraryListAdapter by lazy { ClassImageLibraryAlbumListAdapter() }

    /**
     * Created again before each navigation, so extras from an earlier tap never carry over.
     */
    var bundle: Bundle? = null
    /**
     * Read from the launch bundle in initData; if that bundle has no id, strId.toString() sends
     * the text "null" as the id param.
     */
    var strId: String? = null

    /**
     * Stays null until a non-empty page arrives. Page 1 replaces it with the response list itself,
     * and later pages append to it.
     */
    private var mDataList: MutableList<MainClassLibraryInfoBean>? = null
    private var mCurrentPage = 1
    /**
     * Holds the picked day as yyyy-MM-dd and is sent as the day param on every request; it stays
     * empty until the picker is confirmed.
     */
    private var currentTime = ""

    override fun getResId(): Int {
        return R.layout.activity_class_image_library
    }

    override fun getPresenter(): ClassImageLibraryAlbumListPresenter {
        return ClassImageLibraryAlbumListPresenter()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "素材库"

        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRight).visibility = View.GONE
        findViewById<ImageView>(R.id.ivRight).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivRight).setImageResource(R.mipmap.icon_date)

        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener {
            // pvTime is assigned by initTimePicker just below, and the listener reads it only at
            // click time.
            pvTime?.show(findViewById<RelativeLayout>(R.id.rlytRight))
        }

        //初始化时间选择器
        initTimePicker()

        // 添加相册
        findViewById<ImageView>(R.id.ivAddAlbum).setOnClickListener {
            bundle = Bundle()
            bundle?.putString("id", strId)
            startActivity(
                this@ClassImageLibraryAlbumListActivity, bundle,
               ClassSendCircleFriendsActivity::class.java
            )
        }

    }

    /**
     * 日期选择器
     */
    private var pvTime: TimePickerView? = null

    /**
     * Builds the picker with year, month and day columns only. Its range runs from a fixed start
     * up to today, and it opens on today.
     */
    private fun initTimePicker() {
        val currentCalendar = Calendar.getInstance()  //获取当前日期Calendar对象

        val minCalendar = Calendar.getInstance()    //开始日期的时间
        minCalendar.set(2016, 0, 25)    //设置开始日期，注意月份是从0开始

        // On confirm the list starts again at page 1 for the chosen day. Load-more is turned back
        // on because an earlier last page may have turned it off.
        pvTime = TimePickerBuilder(this) { date, view ->
            currentTime = DateUtils.parseCustomFormat(date, "yyyy-MM-dd")
            mCurrentPage = 1
            findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)
            getListData()
        }
            .setDate(currentCalendar)
            .setRangDate(minCalendar, currentCalendar)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .build()

        // The system back key does not dismiss the picker while it is open.
        pvTime?.setKeyBackCancelable(false)//系统返回键监听屏蔽掉
    }

    override fun initData() {
        // strId must be set before any getListData call, or the request goes out without the real
        // id.
        strId = mBundle.getString("id")
        findViewById<RecyclerView>(R.id.rlvList).adapter = classLibraryListAdapter
        classLibraryListAdapter.setList(mDataList)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener { refreshLayout ->
            mCurrentPage = 1
            findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)  //重新允许加载更多
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page is advanced before the request; it is stepped back when a later page
            // comes back empty or fails.
            mCurrentPage++
            getListData()
        }
        // Opens the day list for the tapped entry. v.day!! throws if an entry has no day.
        classLibraryListAdapter.clickListener = (object :ClassImageLibraryAlbumListAdapter.ClickListener{
            override fun onClickDetails(v: MainClassLibraryInfoBean) {
                bundle = Bundle()
                bundle?.putString("date",v.day!!)
                bundle?.putString("id", strId)
                startActivity(
                    this@ClassImageLibraryAlbumListActivity, bundle,
                    ClassImageLibraryAlbumDayListActivity::class.java
                )
            }
        })

        mCurrentPage = 1
        //用户版本为2或5时显示添加按钮
        val userVersion = PreferenceProvider.getUserVersion()
        if ("2" == userVersion || "5" == userVersion) {
            findViewById<ImageView>(R.id.ivAddAlbum).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivAddAlbum).visibility = View.GONE
        }

        // First load; onResume also requests page 1.
        getListData()
    }

    private fun getListData() {
        val params = HashMap<String, String>()
        params["id"] = strId.toString()
        params["pageIndex"] = mCurrentPage.toString()
        params["day"] = currentTime.toString()
        mPresenter.getDataList(params)
    }

    /**
     * Each return to the foreground reloads from page 1, so the reply replaces the list instead of
     * appending to it.
     */
    override fun onResume() {
        super.onResume()
        mCurrentPage = 1
        getListData()
    }

    /**
     * Example: load-more asks for page 3 and gets nothing. Load-more is switched off, mCurrentPage
     * drops back to 2, the toast appears and the list stays as it was. An empty page 1 shows the
     * empty layout instead.
     */
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<MainClassLibraryInfoBean>>) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        if (detailInfoBean.data != null && !detailInfoBean.data!!.isEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = ArrayList<MainClassLibraryInfoBean>()
                mDataList = detailInfoBean.data
            } else {
                // mDataList can still be null here if page 1 came back empty and a later page
                // still had data.
                if (mDataList == null) {
                    mDataList = ArrayList<MainClassLibraryInfoBean>()
                }
                mDataList?.addAll(detailInfoBean.data!!)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false)
                //不是第一页又没数据，页码回退
                mCurrentPage--
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Runs on every success, even when the list did not change.
        classLibraryListAdapter.setList(mDataList)
    }

    /**
     * showEmptyView runs before the page is stepped back, so its check uses the page that failed.
     * Example: page 2 fails, so the list stays visible and mCurrentPage goes back to 1. If page 1
     * fails, the empty layout shows.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
    }

    /**
     * Which view shows depends only on mCurrentPage at call time: page 1 shows the empty layout,
     * and any later page keeps the list.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        }
    }
}
