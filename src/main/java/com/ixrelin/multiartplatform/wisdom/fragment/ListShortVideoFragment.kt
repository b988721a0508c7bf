package com.ixrelin.multiartplatform.wisdom.fragment

import android.os.Bundle
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.wisdom.activity.WisdomMarketingCourseDetailActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomProjectToJoinV2DetailActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomShortVideoDetailActivity
import com.ixrelin.multiartplatform.wisdom.adapter.RecommendedShortVideoListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.ListShortVideoPresenter

/**
 * 短视频 player list of PlayListActivity: full-screen pages, one short video each, playing the
 * page in view. The host's "index" is the tapped position in the list it came from (the home hot
 * videos, or the search results for "keywords"), so the list is loaded far enough to hold it and
 * opens there. Each page can be collected, shared, or opened in detail.
 */
class ListShortVideoFragment :
    ShortVideoListBaseFragment<ListShortVideoPresenter, VideoCaseInfoBean>() {

    /**
     * Search words from the host's "bundle" extra. Empty means the list is not filtered, because
     * addListParams then sends no "name".
     */
    private var strKeywords = ""

    /**
     * A new Bundle is made on each detail tap. It carries only the item's relate_id as "id".
     */
    var bundle: Bundle? = null

    override val coverId: Int = R.id.ivImage

    override val emptyText: String = "暂无视频"

    override fun getPresenter(): ListShortVideoPresenter = ListShortVideoPresenter()

    override fun getResId(): Int = R.layout.frag_list_short_video

    override fun initData() {
        val extras = activity?.intent?.getBundleExtra("bundle")
        strKeywords = extras?.getString("keywords", "") ?: ""
        // The keywords must be read before super.initData, which sends the first list request
        // through addListParams. Read after it, the first load would ignore the search.
        super.initData()
    }

    override fun createAdapter(): BaseQuickAdapter<VideoCaseInfoBean, BaseViewHolder> {
        val adapter = RecommendedShortVideoListAdapter()
        adapter.clickListener = object : RecommendedShortVideoListAdapter.ClickListener {
            override fun onClickDetails(v: VideoCaseInfoBean) {
                // Type "0" (picture and text) has no detail page; 1 video, 2 product, 3 case.
                val target = when (v.type) {
                    "1" -> WisdomShortVideoDetailActivity::class.java
                    "2" -> WisdomProjectToJoinV2DetailActivity::class.java
                    "3" -> WisdomMarketingCourseDetailActivity::class.java
                    else -> null
                }
                if (target != null) {
                    bundle = Bundle()
                    // Detail pages are opened by relate_id. Collecting and sharing use the item's
                    // own id.
                    bundle?.putString("id", v.relate_id)
                    startActivity(this@ListShortVideoFragment, bundle, target)
                }
            }

            override fun onClickShare(v: VideoCaseInfoBean, position: Int) {
                onShare(position)
            }

            override fun onClickCollect(v: VideoCaseInfoBean, position: Int) {
                // The current is_collect decides add or cancel: "0" adds, anything else cancels.
                onCollect(position, v.id, v.is_collect)
            }

            override fun onClickPlayOrPause(v: ImageView) {
                onPlayOrPause(v)
            }
        }
        return adapter
    }

    override fun addListParams(map: HashMap<String, String>) {
        // An empty keyword sends no "name", which keeps the request unfiltered.
        if (strKeywords.isNotEmpty()) {
            map["name"] = strKeywords
        }
    }

    override fun requestDataList(map: HashMap<String, String>) = mPresenter.getDataList(map)

    override fun requestAddCollection(map: HashMap<String, String>) = mPresenter.addCollection(map)

    override fun requestCancelCollection(map: HashMap<String, String>) =
        mPresenter.cancelCollection(map)

    override fun requestShareDomainUrl() = mPresenter.getShareDomainUrl(HashMap())

    override fun itemId(item: VideoCaseInfoBean): String? = item.id

    override fun itemName(item: VideoCaseInfoBean): String? = item.name

    override fun itemVideoUrl(item: VideoCaseInfoBean): String? = item.video_url

    /**
     * Called after a collect or cancel succeeds, with "1" or "0", before the adapter is refreshed.
     */
    override fun setItemIsCollect(item: VideoCaseInfoBean, isCollect: String) {
        item.is_collect = isCollect
    }
}
