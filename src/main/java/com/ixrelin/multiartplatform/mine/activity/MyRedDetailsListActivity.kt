/*
 * Shows the details of one red packet, which arrives in the launching bundle under "content". The
 * packet's id is passed to two pager fragments, one for packets received directly and one for
 * packets received indirectly. The same id goes into one list request made through the presenter.
 * initData builds the pager, links the tab layout and then sends the request. The presenter calls
 * back getDataListSuccess, which stores shareUrl. The share icon works only once that URL is
 * non-empty, and it hands a web card built from the packet's cover and title to the Umeng share
 * SDK for WeChat or WeChat Moments.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.view.View

import androidx.fragment.app.Fragment

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerRedInfoBean
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.entity.RedDetailInfoBean
import com.ixrelin.multiartplatform.mine.entity.RedInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyRedDirectlyToReceiveListFragment
import com.ixrelin.multiartplatform.mine.fragment.MyRedIndirectlyToReciveListFragment
import com.ixrelin.multiartplatform.mine.presenter.MyRedDetailsListPresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_red_detail_list.*

import java.util.HashMap

/**
 * 我的红包详情列表页面
 */
class MyRedDetailsListActivity : BaseMvpActivity<MyRedDetailsListPresenter>() {

    var smartPagerAdapter: MainAdapter? = null
    /**
     * The contains check keeps dlTab from being added to this list twice, so the loop in initData
     * links each tab layout to the pager once.
     */
    val tabLayoutList: MutableList<DslTabLayout> = mutableListOf()
    private val fragmentList by lazy { mutableListOf<Fragment>() }
    /**
     * This is read from the bundle in initData and may be null. If it is null, strId is null too
     * and shareToPlatform shows the "分享异常" toast instead of sharing.
     */
    var redInfoBean: RedInfoBean? = null
    /**
     * Passed to both fragments and sent as the "id" request field; a null value becomes the text
     * "null" in the request.
     */
    var strId: String? = ""
    /**
     * Stays empty until getDataListSuccess receives a non-empty url; while it is empty, tapping
     * the share icon does nothing.
     */
    var shareUrl: String? = ""

    override fun getPresenter():
            MyRedDetailsListPresenter = MyRedDetailsListPresenter()

    override fun initData() {

        smartPagerAdapter = MainAdapter(this)
        vpMoneyContent.adapter = smartPagerAdapter
        // Must be read before the fragments are created, because both fragments take its id.
        redInfoBean = mBundle.getParcelable("content")
        strId = redInfoBean?.id
        // The !! throws if newInstance returns null; the directly received list sits at page index
        // 0 and the indirectly received list at index 1.
        fragmentList.add(MyRedDirectlyToReceiveListFragment.newInstance(strId)!!)
        fragmentList.add(MyRedIndirectlyToReciveListFragment.newInstance(strId)!!)

        smartPagerAdapter?.fragments = fragmentList
        val layout = dlTab
        if (!tabLayoutList.contains(layout)) {
            tabLayoutList.add(layout)
        }
        // Connects every layout in tabLayoutList to vpMoneyContent, which at this point holds only
        // dlTab.
        for (item in tabLayoutList) {
            ViewPager2Delegate.install(vpMoneyContent, item)
        }
        // Sent after the pager is set up; the reply is what enables sharing.
        getListData()
    }

    override fun initView() {
        tvTitle.text = "红包详情"
        rlytRight.visibility = View.VISIBLE
        ivRight.setImageResource(R.mipmap.icon_share_gray_30_30)
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
        tvCopy.setOnClickListener {
            // Copies whatever tvActionUrl currently shows; the toast appears only when that text
            // was non-empty.
            if (!StringUtils.isEmpty(tvActionUrl.text.toString())) {
                setClipboard(tvActionUrl.text.toString())
                toast("复制成功")
            }
        }
        rlytRight.setOnClickListener {
            if (!StringUtils.isEmpty(shareUrl)) {
                openSelectSharePop()
            }
        }
    }

    /**
     * Asks for type "2", page 1 with 10 items; only the url in the response is used here.
     */
    private fun getListData() {
        val map = HashMap<String, String>()
        map["id"] = "${strId}"
        map["type"] = "2"
        map["pageIndex"] = "1"
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    /**
     * 复制到粘贴板
     */
    fun setClipboard(code: String) {
        //获取剪贴板管理器
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", code)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
    }

    /**
     * 选择分享弹框
     */
    private fun openSelectSharePop() {
        // The second argument is passed as null.
        val sharePopup = CommonSharePopupWindow(this, null)
        //设置监听事件
        sharePopup.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            // Both callbacks ignore the bitmap; the popup only chooses the target, either
            // WEIXIN_CIRCLE (Moments) or WEIXIN.
            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

        })
        //显示分享弹出框
        sharePopup.showWindow(window.decorView.rootView)
    }

    private fun shareToPlatform(plat: SHARE_MEDIA) {
        if (redInfoBean != null) {
            val image: UMImage
            // Uses the packet's cover address when one is set; otherwise it falls back to the app
            // launcher icon as the thumbnail.
            image = if (!StringUtils.isEmpty(redInfoBean?.cover)) {
                UMImage(this, redInfoBean?.cover)
            } else {
                UMImage(this, R.mipmap.ic_launcher)
            }
            // shareUrl is non-empty here because the share icon handler checks it before opening
            // the popup.
            val web = UMWeb("${shareUrl}")
            web.setDescription("嗨~对面的小可爱 商家红包拿起来 分享出去你最nice！") //描述
            web.setThumb(image)
            // A null title turns into the literal text "null" through the string template.
            web.setTitle("${redInfoBean?.title}")

            //使用ShareAction对象，设置图片，平台和回调监听器
            ShareAction(this)
                .withMedia(web)
                .setPlatform(plat)
                .setCallback(object : UMShareListener {
                    override fun onResult(share_media: SHARE_MEDIA) {
                        toast("分享成功")
                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        toast("分享失败")
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {
                        toast("分享取消")
                    }

                    override fun onStart(share_media: SHARE_MEDIA) {}
                })
                .share()
        } else {
            toast("分享异常")
        }
    }

    /**
     * Only a non-empty url overwrites shareUrl, so an empty reply keeps whatever URL was stored
     * before.
     */
    fun getDataListSuccess(outLayerInfoBean: OutLayerRedInfoBean<MutableList<RedDetailInfoBean>>) {
        if (!StringUtils.isEmpty(outLayerInfoBean.url)) {
            shareUrl = outLayerInfoBean.url.toString()
        }
    }

    /**
     * Errors are ignored, so shareUrl keeps its previous value, which is empty after a first
     * failure.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
    }

    override fun getResId(): Int = R.layout.activity_my_red_detail_list
}
