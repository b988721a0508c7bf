/*
 * Lists the user's red packet goods orders, requested with type 0 and ten per page, and lets the
 * user open a QR code for an order. Refresh and load-more share one page counter. The presenter
 * reports back through getDataListSuccess, which replaces the cached list on page 1 and appends on
 * later pages, or through getDataListError, which rolls the counter back. Tapping an order's
 * details builds a QR code from its check_code into an overlay frame, and the confirm button hides
 * that frame again.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.graphics.Bitmap
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsOrderInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyRedCancelGoodsListAdapter
import com.ixrelin.multiartplatform.mine.presenter.MyRedNoCancelGoodsListPresenter
import com.ixrelin.multiartplatform.utils.QRCodeUtil
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_common_list.*

class MyRedNoCancelGoodsListFragment : BaseMvpFragment<MyRedNoCancelGoodsListPresenter>() {
    private val mListAdapter by lazy { MyRedCancelGoodsListAdapter() }
    private var mDataList: MutableList<RedPacketGoodsOrderInfoBean>? = null
    private var mCurrentPage =1
    companion object {
        fun newInstance(): MyRedNoCancelGoodsListFragment {
            return MyRedNoCancelGoodsListFragment()
        }
    }
    override fun getResId(): Int {
        return R.layout.frag_common_list
    }

    override fun initImmersionBar() {
    }

    override fun initView(rootView: View) {
    }
    override fun getPresenter(): MyRedNoCancelGoodsListPresenter {
        return MyRedNoCancelGoodsListPresenter()
    }
    override fun initData() {
        stfLayout.setOnRefreshListener{
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // The page number advances before the request and is rolled back on an error, but
            // not on an empty reply.
            mCurrentPage++
            getListData()
        }
        rvList.adapter = mListAdapter
        mListAdapter.setList(mDataList)
        // Each tap draws a fresh bitmap from the order's check_code; rlSure only hides the frame,
        // so the last bitmap stays set until the next tap replaces it.
        mListAdapter.setClickListener(object : MyRedCancelGoodsListAdapter.ClickListener{
            override fun onClickDetails(bean: RedPacketGoodsOrderInfoBean) {
                llQCodeFrame.visibility = View.VISIBLE
                val mBitmap: Bitmap = QRCodeUtil.createQRCode(bean.check_code)
                ivQCode.setImageBitmap(mBitmap)

            }

        })
        rlSure.setOnClickListener {
            llQCodeFrame.visibility = View.GONE
        }

        // Loading restarts at page 1 each time initData runs, whatever page an earlier load had
        // reached.
        mCurrentPage =1
        getListData()

    }

    private fun getListData() {
        val param = HashMap<String, String>()
        // No id is sent, so the request depends only on type 0 and the paging values.
        param["type"] = "0"
        param["pageIndex"] = mCurrentPage.toString()
        param["pageSize"] = "10"
        mPresenter.getDataList(param)
    }

    override fun onResume() {
        super.onResume()

    }
    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<RedPacketGoodsOrderInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        val dataList = outLayerInfoBean.data
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        stfLayout.setEnableLoadMore(true)

        // A null data field is treated like an empty page: load more is switched off, and page 1
        // shows the placeholder while later pages show a load-complete toast.
        if (dataList?.isNotEmpty() == true) {
            if (mCurrentPage == 1) {
                mDataList = dataList
            } else {
                mDataList?.addAll(dataList)
            }
        } else {
            stfLayout.setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // The adapter gets the cached list even after an empty later page, so rows that were
        // already loaded stay on screen.
        mListAdapter.setList(mDataList)
    }

    fun getDataListError( baseBean: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
        // Page 1 is never decremented; a failed page 4 sets the counter back to 3, so the next
        // load more asks for page 4 again.
        if (mCurrentPage > 1) mCurrentPage--
    }

    /**
     * 空的时候占位图
     */
    private fun showEmptyView() {
        // Only page 1 swaps the list for the placeholder; on later pages the list stays visible,
        // so a failed or empty load-more keeps the rows already shown.
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }

    }
}
