/*
 * Shows a list of MallInfoBean entries fetched by an id, and lets the user either share an entry
 * or open its detail page. initData reads the id argument, wires the adapter and asks the
 * presenter for the list, which answers through getListSuccess or getListError. The share button
 * and a row tap both first store the chosen entry in shareMallInfoBean, then request the share
 * domain with type "1" or "2". getClockInShareUrlSuccess then combines baseUrl with that stored
 * entry to open the share popup or start the detail activity, so the entry must be stored before
 * that request goes out.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.merchants.entity.MallInfoBean
import com.ixrelin.multiartplatform.mine.activity.ConsultantTeamShopDetailActivity
import com.ixrelin.multiartplatform.mine.adapter.MyConsultantTeamShopListAdapter
import com.ixrelin.multiartplatform.mine.presenter.MyConsultantTeamListPresenter
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyConsultantTeamShopListFragment : BaseMvpFragment<MyConsultantTeamListPresenter>() {
    private var mDataList: MutableList<MallInfoBean>? = null
    /**
     * Entry from the last share or row tap, read later when the share-domain reply arrives and
     * again when a share platform is picked.
     */
    var shareMallInfoBean: MallInfoBean? = null
    var strId: String = ""
    var bundle: Bundle? = null


    //分享地址
    var baseUrl: String? = null

    companion object {
        /**
         * Stores the id under "id", the same key initData reads back.
         */
        fun newInstance(id: String?): MyConsultantTeamShopListFragment {
            val fragment = MyConsultantTeamShopListFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter(): MyConsultantTeamListPresenter {
        return MyConsultantTeamListPresenter()
    }

    private val myConsultantTeamShopListAdapter by lazy {
        MyConsultantTeamShopListAdapter()
    }


    override fun getResId(): Int {
        return R.layout.frag_my_consultant_team_shop_list
    }

    override fun initData() {
        // With no "id" argument, toString on null yields the text "null", so strId is never null
        // and that text is sent as the id.
        strId = arguments?.getString("id").toString()
        // Both pull gestures are off and nothing changes mCurrentPage, so the list is loaded as a
        // single first page.
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableRefresh(false)
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter =
            myConsultantTeamShopListAdapter
        // On first setup mDataList is still null; the rows arrive later through getListSuccess.
        myConsultantTeamShopListAdapter?.setList(mDataList)
        // Type "1" marks a share request, so the domain reply opens the share popup.
        myConsultantTeamShopListAdapter?.clickListener = (object :
            MyConsultantTeamShopListAdapter.ClickListener {
            override fun onClickDetails(v: MallInfoBean) {
                shareMallInfoBean = v
                showDialogLoding()
                (mPresenter as MyConsultantTeamListPresenter).getShareDomainUrl(
                    hashMapOf(),
                    "1"
                )
            }
        })

        // Type "2" marks a detail request; position indexes mDataList, the same list object handed
        // to the adapter.
        myConsultantTeamShopListAdapter?.setOnItemClickListener { _, _, position ->
            shareMallInfoBean = mDataList?.get(position)
            showDialogLoding()
            (mPresenter as MyConsultantTeamListPresenter).getShareDomainUrl(
                hashMapOf(),
                "2"
            )
        }
        getListData()
    }

    /**
     * Never incremented here, so every mCurrentPage == 1 test below takes its first-page branch.
     */
    private var mCurrentPage = 1
    private fun getListData() {
        val map = hashMapOf<String, String?>()
        map["id"] = strId
        (mPresenter as MyConsultantTeamListPresenter).getDataList(map)
    }


    fun getListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // A null result makes this cast throw, since the target type is non-null.
        val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<MallInfoBean>>
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        val list = bean.data
        // For example, an empty data list on page 1 shows the empty layout; on a later page only a
        // toast would appear and the old rows stay.
        if (list.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Keeps the response list itself, so row-click lookups and the adapter work on the
                // same object.
                mDataList = list
            } else {
                mDataList?.addAll(list)
            }
        }
        myConsultantTeamShopListAdapter?.setList(mDataList)
    }

    fun getListError(simpleResponse: V2SimpleResponse?) {

        // With mCurrentPage at 1 this shows the empty layout and hides the list.
        showEmptyView()
    }

    /**
     * 显示空布局
     */
    private fun showEmptyView() {
        // Page 1 swaps the list for the empty layout; any other page keeps the list visible.
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

    /**
     * 获取分享域名
     */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {

        // Only closes the loading dialog; shareMallInfoBean keeps the tapped entry and baseUrl
        // keeps its previous value.
        disDialogLoding()
    }

    fun getClockInShareUrlSuccess(
        outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean?>,
        type: String?
    ) {
        disDialogLoding()
        // Saved here because shareToPlatform runs later, after the user picks a platform, and
        // builds the link from it.
        baseUrl = outLayerInfoBean.data?.senior
        // type echoes the string given to getShareDomainUrl; any other value just closes the
        // dialog and updates baseUrl.
        if ("1" == type) {
            openSelectSharePop()
        } else if ("2" == type) {
            bundle = Bundle()
            // Extras for the detail screen: title, page URL built from baseUrl and the entry id, a
            // share flag and the logo.
            bundle?.putString("title", shareMallInfoBean?.school_name)
            bundle?.putString(
                "url",
                ShareInfoConstants.getAdviserDetail(baseUrl, shareMallInfoBean?.id)
            )
            bundle?.putBoolean("isShowShare", true)
            // The string template turns a null logo into the text "null".
            bundle?.putString("shareImage", "${shareMallInfoBean?.school_logo}")
            startActivity(this, bundle, ConsultantTeamShopDetailActivity::class.java)
        }
    }

    /**
     * 弹出分享框
     */
    private fun openSelectSharePop() {
        // Both buttons ignore the bitmap they receive and share the stored entry instead.
        val window = CommonSharePopupWindow(activity, null)
        window.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            /**
             * 微信朋友圈
             */
            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            /**
             * 微信朋友
             */
            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }


        })

        window.showWindow(activity?.window?.decorView?.rootView)

    }

    /**
     * UM相关分享
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // With no stored entry the tap does nothing.
        if (shareMallInfoBean != null) {
            // An empty or null logo falls back to the launcher icon as the thumbnail.
            val image: UMImage = if (TextUtils.isEmpty(shareMallInfoBean?.school_logo)) {
                UMImage(
                    context,
                    R.mipmap.ic_launcher
                )
            } else {
                UMImage(context, shareMallInfoBean?.school_logo)
            }
            val url =
                ShareInfoConstants.getAdviserDetail(baseUrl, shareMallInfoBean?.id)
            val umWeb = UMWeb(url)
            // A null or empty school name falls back to the app name, so the title is never empty.
            val strTitleText: String? = if (TextUtils.isEmpty(shareMallInfoBean?.school_name)) {
                resources.getString(R.string.app_name)
            } else {
                shareMallInfoBean?.school_name
            }
            umWeb.setDescription(strTitleText)
            umWeb.thumb = image //缩略图
            umWeb.title = "" + strTitleText
            // The callback only shows a toast for success, error or cancel; onStart does nothing.
            ShareAction(activity).withMedia(umWeb)
                .setPlatform(plat)
                .setCallback(object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {}
                    override fun onResult(share_media: SHARE_MEDIA) {
                        toast("分享成功")
                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        toast("分享失败")
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {
                        toast("分享取消")
                    }
                })
                .share()
        }
    }


    /**
     * Left empty; all view setup happens in initData.
     */
    override fun initView(view: View) {

    }

    override fun initImmersionBar() {

    }
}
