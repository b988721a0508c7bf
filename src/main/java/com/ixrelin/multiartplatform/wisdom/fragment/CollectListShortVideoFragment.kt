package com.ixrelin.multiartplatform.wisdom.fragment

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.wisdom.adapter.CollectShortVideoListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean
import com.ixrelin.multiartplatform.wisdom.presenter.CollectListShortVideoPresenter

/**
 * 我收藏的短视频 player list of PlayListActivity (started with a "type"): full-screen pages of the
 * collected short videos, playing the page in view. The host's "index" is the tapped position in
 * the collection list, so the list is loaded far enough to hold it and opens there. Each page can
 * be collected again or uncollected, and shared.
 */
class CollectListShortVideoFragment :
    ShortVideoListBaseFragment<CollectListShortVideoPresenter, SchemeBean>() {

    override val coverId: Int = R.id.image

    override val emptyText: String = "暂无收藏的视频"

    override fun getPresenter(): CollectListShortVideoPresenter = CollectListShortVideoPresenter()

    override fun getResId(): Int = R.layout.frag_collect_list_short_video

    override fun createAdapter(): BaseQuickAdapter<SchemeBean, BaseViewHolder> {
        val adapter = CollectShortVideoListAdapter()
        adapter.clickListener = object : CollectShortVideoListAdapter.ClickListener {
            override fun onClickShare(v: SchemeBean, position: Int) {
                onShare(position)
            }

            override fun onClickCollect(v: SchemeBean, position: Int) {
                // Passes the item's current is_collect, so the base class can choose between
                // adding and cancelling the collection.
                onCollect(position, v.id, v.is_collect)
            }

            override fun onClickPlayOrPause(v: ImageView) {
                onPlayOrPause(v)
            }
        }
        return adapter
    }

    override fun requestDataList(map: HashMap<String, String>) = mPresenter.getDataList(map)

    override fun requestAddCollection(map: HashMap<String, String>) = mPresenter.addCollection(map)

    override fun requestCancelCollection(map: HashMap<String, String>) =
        mPresenter.cancelCollection(map)

    /**
     * The share domain request is sent with no parameters.
     */
    override fun requestShareDomainUrl() = mPresenter.getShareDomainUrl(HashMap())

    override fun itemId(item: SchemeBean): String? = item.id

    override fun itemName(item: SchemeBean): String? = item.name

    override fun itemVideoUrl(item: SchemeBean): String? = item.video_url

    /**
     * Called with the new collect state, which changes the bean in place rather than reloading the
     * list.
     */
    override fun setItemIsCollect(item: SchemeBean, isCollect: String) {
        item.is_collect = isCollect
    }
}
