/*
 * Shows a paged list of a school's record groups, turns each group's comma-separated video_url
 * into selectable VideoDataBean items, and returns the one chosen video to the calling screen.
 * initData reads school_id from mBundle and wires refresh and load-more to getListData, which asks
 * the presenter for a page using mCurrentPage. getVideoListSuccess builds each group's items, then
 * either replaces or extends mDataList depending on mCurrentPage. The checkbox handler keeps at
 * most one item selected across all groups, and the confirm button hands that item back through
 * setResult.
 */
package com.ixrelin.multiartplatform.home.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.SelectClockInShareVideoListAdapter
import com.ixrelin.multiartplatform.home.entity.ChengZhangRecordDataBean
import com.ixrelin.multiartplatform.home.entity.VideoDataBean
import com.ixrelin.multiartplatform.home.presenter.SelectClockInShareVideoListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_select_clock_in_share_video_list.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

@SuppressLint("NotifyDataSetChanged")
class SelectClockInShareVideoListActivity : BaseMvpActivity<SelectClockInShareVideoListPresenter>() {

    /**
     * Backs both the adapter and the selection logic; it is null until a non-empty first page
     * arrives, page 1 replaces it and later pages append to it.
     */
    private var mDataList: MutableList<ChengZhangRecordDataBean>? = null
    private val shareVideoListAdapter: SelectClockInShareVideoListAdapter by lazy { SelectClockInShareVideoListAdapter() }
    /**
     * Page index starting at 1, changed before each request and read again in getVideoListSuccess
     * to choose between replacing and appending.
     */
    private var mCurrentPage = 1 //当前页
    var bundle: Bundle? = null
    var school_id: String? = null

    override fun getPresenter(): SelectClockInShareVideoListPresenter {
        return SelectClockInShareVideoListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_select_clock_in_share_video_list
    }

    override fun initData() {
        // If the extra is missing, school_id stays null and getListData sends the text "null",
        // since toString on a null String? gives that.
        school_id = mBundle.getString("school_id")
        rlvList.adapter = shareVideoListAdapter
        // On the first run mDataList is still null here, so the adapter starts empty.
        shareVideoListAdapter.setList(mDataList)
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }
        shareVideoListAdapter.clickListener = (object : SelectClockInShareVideoListAdapter.ClickListener {
            // parent indexes the group and position indexes the item in its contentList. Every
            // flag is cleared before the tapped one is set, so only one video stays checked; if
            // that group has no contentList, the safe calls leave nothing selected.
            override fun onClickCheckBox(parent: Int, position: Int) {
                if (mDataList != null) {
                    for (i in 0 until mDataList!!.size) {
                        // A group whose video_url was empty never gets a contentList and is
                        // treated as having no items.
                        for (i2 in 0 until (mDataList!![i].contentList?.size ?: 0)) {
                            mDataList?.get(i)?.contentList?.get(i2)?.isSelect = false
                        }
                    }
                    mDataList?.get(parent)?.contentList?.get(position)?.isSelect = true
                    // A full refresh is needed so the box checked before redraws as unchecked.
                    shareVideoListAdapter.notifyDataSetChanged()
                }
            }
        })

        mCurrentPage = 1
        getListData()
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["school_id"] = school_id.toString()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getVideoList(map)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        tvTitle.text = "选择视频"
        toolbar_back.setOnClickListener { onBackPressed() }
        rlytRight.visibility = View.VISIBLE
        tvRight.text = "确认"
        tvRight.setTextColor(resources.getColor(R.color.textFF2D1A))
        // With a selection, the VideoDataBean goes back under "content" with RESULT_OK and the
        // screen closes; otherwise a toast is shown and the screen stays open.
        rlytRight.setOnClickListener {
            val selectVideo = getSelectVideo()
            if (selectVideo == null) {
                toast("请选择您要提交的视频")
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra("content", selectVideo)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Returns null when there is no list or no checked item; if several were checked the last one
     * scanned wins.
     */
    private fun getSelectVideo(): VideoDataBean? {
        var selectVideo: VideoDataBean? = null
        if (mDataList != null) {
            for (i1 in 0 until mDataList!!.size) {
                for (i2 in 0 until (mDataList!![i1].contentList?.size ?: 0)) {
                    // A group that lacks contentList has no items to scan, as in the
                    // checkbox handler.
                    if (mDataList?.get(i1)?.contentList?.get(i2)?.isSelect!!) {
                        selectVideo = mDataList?.get(i1)?.contentList?.get(i2)
                    }
                }
            }
        }
        return selectVideo
    }

    fun getVideoListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ChengZhangRecordDataBean>>) {
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        // A non-empty page keeps load-more on.
        if (!(detailInfoBean.data == null || detailInfoBean.data!!.isEmpty())) {
            stfLayout.setEnableLoadMore(true)
            for (i1 in detailInfoBean.data!!.indices) {
                if (!TextUtils.isEmpty(detailInfoBean.data!![i1].video_url)) {
                    // For example, "a.mp4,b.mp4" gives two unselected items, one per URL,
                    // replacing any contentList the group already had.
                    val split = detailInfoBean.data!![i1].video_url!!.split(",")
                    detailInfoBean.data!![i1].contentList = arrayListOf()
                    for (i2 in split.indices) {
                        detailInfoBean.data!![i1].contentList!!.add(VideoDataBean(false, split[i2]))
                    }
                }
            }

            if (mCurrentPage == 1) {
                // Page 1 replaces the whole list, so any earlier selection is dropped.
                mDataList = detailInfoBean.data
            } else {
                if (detailInfoBean.data!!.isNotEmpty() && mDataList != null) {
                    mDataList!!.addAll(detailInfoBean.data!!)
                }
            }
        } else {
            // An empty or null page turns load-more off; on page 1 the empty view shows, on later
            // pages a "load complete" toast.
            stfLayout.setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        shareVideoListAdapter.setList(mDataList)
    }

    /**
     * On page 1 the list is swapped for the empty view; on later pages the loaded rows stay
     * visible.
     */
    fun getVideoListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }


    private fun getTime(date: Date): String { //可根据需要自行截取数据显示
        // Formats the date using the default locale and time zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

}
