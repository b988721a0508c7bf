/*
 * Shows a paged list of library entries for the class held by the parent fragment, and opens the
 * album list activity for that class when an entry is clicked. initData reads the class from the
 * parent, subscribes to RxBus refresh events, binds the adapter and loads the current page.
 * getListData sends the query through the presenter, and getDataListSuccess or getDataListError
 * handle the reply. A page-1 result replaces mDataList and later pages are appended to it. The bus
 * subscription is released in onDestroyView.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.StfRefreshEvent
import com.ixrelin.multiartplatform.home.activity.ClassImageLibraryAlbumListActivity
import com.ixrelin.multiartplatform.home.adapter.ClassLibraryListAdapter
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.home.entity.MainClassLibraryInfoBean
import com.ixrelin.multiartplatform.home.presenter.ClassLibraryPresenter
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.frag_class_library.*

/**
 * 班级资料库界面
 * */
class ClassLibraryFragment : BaseMvpFragment<ClassLibraryPresenter>() {
    var bundle: Bundle? = null
    private var mDataList: MutableList<MainClassLibraryInfoBean>? = null
    private val classLibraryListAdapter: ClassLibraryListAdapter by lazy { ClassLibraryListAdapter() }
    var mCurrentPosition: Int?=null
    private var mCurrentPage = 1
    var classInfoDataBean: ClassInfoDataBean?=null
    private var refreshEventDisposable: Disposable? = null
    override fun getPresenter(): ClassLibraryPresenter {
        return ClassLibraryPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_class_library
    }

    override fun initView(view: View) {
    }

    override fun initData() {
        // The cast fails unless the parent fragment is a ClassCourseHomeContentFragment, so this
        // fragment must be hosted inside one.
        classInfoDataBean=(parentFragment as ClassCourseHomeContentFragment).classInfoDataBean
        //refreshType: 1-更新页码并重新加载, 2-只更新页码
        refreshEventDisposable?.dispose()
        // Type "1" sets the page and reloads, type "2" only sets the page used by the next load,
        // and an empty or any other type is ignored.
        refreshEventDisposable = RxBus.getDefault().toObservable(StfRefreshEvent::class.java)
            .subscribe { event: StfRefreshEvent ->
                if (!StringUtils.isEmpty(event.refreshType)) {
                    if ("1" == event.refreshType) {
                        mCurrentPage = event.getmCurrentPage()
                        getListData()
                    } else if ("2" == event.refreshType) {
                        mCurrentPage = event.getmCurrentPage()
                    }
                }
            }

        rlvList.adapter = classLibraryListAdapter
        // mDataList is still null here and is filled later by getDataListSuccess.
        classLibraryListAdapter?.setList(mDataList)
        classLibraryListAdapter?.clickListener = (object : ClassLibraryListAdapter.ClickListener {
            override fun onClickDetails(v: MainClassLibraryInfoBean) {
                bundle = Bundle()
                bundle?.putString("id", classInfoDataBean?.id)
                // The bundle carries only the class id, not the clicked entry.
                startActivity(this@ClassLibraryFragment,bundle, ClassImageLibraryAlbumListActivity::class.java)
            }
        })
        getListData()
    }

    /**获取班级资料库列表数据*/
    private fun getListData() {
        val mMap = java.util.HashMap<String, String?>()
        // If classInfoDataBean or its id is null, the concatenation sends the literal string
        // "null".
        mMap["id"] = classInfoDataBean?.id + ""
        mMap["pageIndex"] = mCurrentPage.toString()
        // Each request asks for 3 entries of the page named by mCurrentPage.
        mMap["pageSize"] = "3"
        mMap["day"] = ""
        mPresenter.getDataList(mMap)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // Disposing here stops bus events from calling getListData after the view is gone.
        refreshEventDisposable?.dispose()
        refreshEventDisposable = null
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            else -> {}
        }
    }

    /**列表数据获取成功*/
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<MainClassLibraryInfoBean>>) {
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        val detailsBeanList: List<MainClassLibraryInfoBean>? = detailInfoBean.data
        if (detailsBeanList != null && detailsBeanList.isNotEmpty()) {
            // Page 1 replaces the list, and later pages append to it; if mDataList is still null,
            // addAll does nothing.
            if (mCurrentPage == 1) {
                mDataList = detailsBeanList as MutableList<MainClassLibraryInfoBean>
            } else {
                mDataList?.addAll(detailsBeanList)
            }
        } else {
            // An empty first page shows the empty layout, while an empty later page means there is
            // nothing more to load.
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        classLibraryListAdapter?.setList(mDataList)
    }

    // On page 1 the error leaves only the empty layout; on later pages showEmptyView keeps the
    // list visible.
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }

    private fun showEmptyView() {
        // For example, with mCurrentPage 2 a failure leaves the already loaded entries on screen.
        when (mCurrentPage) {
            1 -> {
                llEmpty.visibility = View.VISIBLE
                rlvList.visibility = View.GONE
            }
            else -> {
                llEmpty.visibility = View.GONE
                rlvList.visibility = View.VISIBLE
            }
        }
    }

}
