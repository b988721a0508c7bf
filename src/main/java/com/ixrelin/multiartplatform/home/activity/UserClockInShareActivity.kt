/*
 * Runs a clock-in and share screen whose header, visible pickers and share link all depend on the
 * "type" extra. On start it fires four presenter requests, and each reply comes back through a
 * matching public Success or Error method. Submitting is a strict chain: the share base URL is
 * fetched first, then the selected images are uploaded to OSS one at a time, then the clock-in is
 * posted. A successful post opens a WEIXIN_CIRCLE share. The chain is carried by shared mutable
 * fields (selectList, iterator, imageUrlList, params, baseUrl) rather than by passing values
 * between steps.
 */
package com.ixrelin.multiartplatform.home.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.OSSUtils
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.dialog.RemindDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.permissions.PermissionUtil
import com.luck.picture.lib.style.PictureSelectorStyle
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.adapter.ClockInShareV2GridImageAdapter
import com.ixrelin.multiartplatform.home.adapter.HomePlatJoinClockInListAdapter
import com.ixrelin.multiartplatform.home.adapter.UserBuyClockInCourseListAdapter
import com.ixrelin.multiartplatform.home.entity.ShopClockInInfoBean
import com.ixrelin.multiartplatform.home.entity.ShopClockInOrderInfoBean
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.home.entity.SignInfoBean
import com.ixrelin.multiartplatform.home.entity.SubmitClockInResultBean
import com.ixrelin.multiartplatform.home.entity.TradeInfoBean
import com.ixrelin.multiartplatform.home.entity.VideoDataBean
import com.ixrelin.multiartplatform.home.presenter.UserClockInSharePresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.FullyGridLayoutManager
import com.ixrelin.multiartplatform.widget.pictureselector.GlideEngine
import com.mirinor.baselibrary.entity.V2SimpleResponse

import kotlinx.android.synthetic.main.activity_user_clock_in_share.*

import java.util.Date

/**
 * The presenter calls the public getXxxSuccess and getXxxError methods below, so their names and
 * parameter types form the contract with UserClockInSharePresenter.
 */
class UserClockInShareActivity : BaseMvpActivity<UserClockInSharePresenter>() {
    /**
     * Holds the full order list from the clock-in info reply, while mShowPartList holds at most
     * its first entry, which is all the course list adapter displays.
     */
    private var mDataList: MutableList<ShopClockInOrderInfoBean>? = null
    private var mShowPartList: MutableList<ShopClockInOrderInfoBean>? = null
    private val homePlatJoinClockInListAdapter by lazy { HomePlatJoinClockInListAdapter() }
    private val userBuyClockInCourseListAdapter by lazy { UserBuyClockInCourseListAdapter() }
    /**
     * Images picked for upload; the list is replaced wholesale by the picker result and by preview
     * deletion, and submitOrder walks it to decide what gets uploaded.
     */
    private var selectList = mutableListOf<LocalMedia>()
    /**
     * Caps the selection both in the grid adapter and in the picker, so the two limits stay equal.
     */
    private val maxSelectNum = 9
    private var gridImageAdapter: ClockInShareV2GridImageAdapter? = null

    /**
     * Compared as text in initData, refreshUI and submitShopClockInSuccess; any value other than
     * "1", "2" or "3" takes the else branch.
     */
    private var strType: String? = ""// （1：家长 2：超市 3：新零售 其他：合伙人）
    /**
     * Sent as "type" when loading clock-in info and as "signType" on submit; the values "0", "2"
     * and "5" also make the submit carry the campus id.
     */
    private var strClockInType: String? = "";//打卡类型
    private var strSchoolName: String? = "";//校区名
    private var strLogo: String? = "";
    private var isDown = true

    var bundle: Bundle? = null
    /**
     * Set from the video picker result (request 10001) and cleared by the delete icon; when
     * present, its video_url is submitted as "student_video".
     */
    var selectVideoDataBean: VideoDataBean? = null

    private var strId: String? = ""//所选校区id

    /**
     * Shared between submitOrder and the upload success callback, so each finished upload pulls
     * the next image from the same position.
     */
    var iterator: Iterator<LocalMedia>? = null


    override fun getPresenter(): UserClockInSharePresenter {
        return UserClockInSharePresenter()
    }

    /**
     * Reads the launch extras before anything uses them. It then configures the header for the
     * type, starts the four independent loads and prepares the image grid. It builds the OSS
     * client last, and uploadSinglePic relies on that client existing.
     */
    override fun initData() {
        strType = mBundle.getString("type")
        strLogo = mBundle.getString("logo")
        strId = mBundle.getString("id")
        strClockInType = mBundle.getString("clockInType")
        strSchoolName = mBundle.getString("schoolName")
        strTradeId = mBundle.getString("tradeId")
        tvSchoolName.text = strSchoolName
        // Types "2" and "3" hide both the image and video pickers, so their submissions never
        // carry images or a video from this screen.
        when {
            "1".equals(strType) -> {
                llytClockInTopBg.setBackgroundResource(R.mipmap.icon_parents_clock_in_top_bg)
                tvChengZhangRecord.text = "成长记录"
            }
            "2".equals(strType) -> {
                llSelectPic.visibility = View.GONE
                llSelectVideoFrame.visibility = View.GONE
                llytClockInTopBg.setBackgroundResource(R.mipmap.icon_supermarket_clock_in_top_bg)
                if (!StringUtils.isEmpty(strSchoolName)) {
                    tvYiGouTitle.text = strSchoolName
                }
            }
            "3".equals(strType) -> {
                llSelectPic.visibility = View.GONE
                llSelectVideoFrame.visibility = View.GONE
                llytClockInTopBg.setBackgroundResource(R.mipmap.icon_new_retail_clock_in_top_bg)
                if (!StringUtils.isEmpty(strSchoolName)) {
                    tvYiGouTitle.text = strSchoolName
                }
            }
            else -> {
                llytClockInTopBg.setBackgroundResource(R.mipmap.icon_partner_clock_in_top_bg)
                tvChengZhangRecord.text = "我的相册"
            }
        }

        rlvList.adapter = userBuyClockInCourseListAdapter

        getSignRecordList()
        getShopClockInInfo()
        getStoreDetail()
        getTradeDetails()

        initPicRecyclerView()

        // Each OSS request is signed on the device by this provider, which receives the content to
        // sign and returns the signature string.
        credentialProvider = object : OSSCustomSignerCredentialProvider() {
            override fun signContent(content: String?): String {
                // 签名格式为 "OSS <accessKeyId>:<signature>"
                return OSSUtils.sign("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", content)
            }
        }
        oss = OSSClient(applicationContext, "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider);

    }

    /**
     * The id goes through a string template, so a null strTradeId is sent as the text "null".
     */
    private fun getTradeDetails() {
        val params = HashMap<String, String>()
        params["id"] = "$strTradeId"
        mPresenter.getTradeDetails(params)
    }

    /**
     * 打卡申请信息
     */
    private fun getShopClockInInfo() {
        val params = HashMap<String, String>()
        params["id"] = "$strId"//学校id
        params["type"] = "$strClockInType"//签到类型
        mPresenter.getShopClockInInfo(params)
    }

    /**
     * Location is fixed at "0","0"; only the id selects the store.
     */
    private fun getStoreDetail() {
        val params = HashMap<String, String>()
        params["lat"] = "0"
        params["lon"] = "0"
        params["id"] = "$strId"
        mPresenter.getStoreDetail(params)
    }

    /**
     * Asks for a single page of 100 records; no later page is ever requested, so the list shows at
     * most what that page returns.
     */
    private fun getSignRecordList() {
        val params = HashMap<String, String>()
        params["pageIndex"] = "1"
        params["pageSize"] = "100"
        mPresenter.getSignRecordList(params)
    }


    /**
     * Sets up a two-column grid over selectList. The adapter's add tile opens the album, and
     * tapping an image opens the preview at that position.
     */
    private fun initPicRecyclerView() {
        rlvPic.layoutManager =
            FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        gridImageAdapter = ClockInShareV2GridImageAdapter(this, selectList)
        gridImageAdapter?.setSelectMax(maxSelectNum)
        rlvPic.adapter = gridImageAdapter
        gridImageAdapter?.setOnItemClickListener(object :
            ClockInShareV2GridImageAdapter.OnItemClickListener {
            override fun openPicture() {
                //图片选择
                toPhotoAlbum()
            }

            override fun onItemClick(v: View?, position: Int) {
                previewPhoto(position)
            }

        })
    }

    /**
     * 图片预览
     */
    private fun previewPhoto(position: Int) {
        // Previews the adapter's current data starting at the tapped position. A delete inside the
        // preview calls back into previewDeletePhoto so the grid and selectList stay in sync. The
        // layout injector returns a custom layout only for view type 2 and 0 for any other type.
        PictureSelector.create(this)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .setVideoPlayerEngine(null)
            .setSelectorUIStyle(PictureSelectorStyle())
            .setLanguage(-2)
            .isAutoVideoPlay(true) // 预览开启自动播放第一条视频
            .isLoopAutoVideoPlay(true) // 列表内自动循环播放视频
            .isPreviewFullScreenMode(true)
            .isVideoPauseResumePlay(true)
            .isPreviewZoomEffect(true, rlvList)
            .setInjectLayoutResourceListener { context, viewType ->
                when (viewType) {
                    // 自定义预览布局
                    2 -> R.layout.ps_custom_fragment_preview
                    else -> 0
                }
            }
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onLongPressDownload(context: android.content.Context?, media: LocalMedia?): Boolean {
                    return false
                }

                override fun onPreviewDelete(position: Int) {
                    previewDeletePhoto(position)
                }
            })
            .setInjectActivityPreviewFragment {
                null
            }
            .startActivityPreview(
                position, true, gridImageAdapter?.data
            )
    }

    /**
     * 预览删除图片
     */
    private fun previewDeletePhoto(position: Int) {
        // Removes the image from the adapter first, then points selectList at the adapter's data,
        // so the next upload matches what the grid shows.
        gridImageAdapter?.remove(position)
        gridImageAdapter?.notifyItemRemoved(position)
        val list: MutableList<LocalMedia>? = gridImageAdapter?.data
        selectList = list!!
    }

    /**
     * 展示打卡列表
     */
    private fun initPlatformClockRecycleView() {
        // Fixed size is off because the list height follows the number of records; nested
        // scrolling is off so the list scrolls with its parent.
        rlvClockPlatform.setHasFixedSize(false)
        rlvClockPlatform.isNestedScrollingEnabled = false
        val mLayoutManager = LinearLayoutManager(this)
        rlvClockPlatform.layoutManager = mLayoutManager
        rlvClockPlatform.adapter = homePlatJoinClockInListAdapter
    }

    /**
     * Only these four views get the shared click handler; onClick dispatches on view id.
     */
    override fun initView() {

        cvSubmit.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        rlSelectVideoButton.setOnClickListener(this)
        ivDeleteVideo.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
            // Submitting does not post directly: it first asks for the share base URL, and
            // getClockInShareUrlSuccess then calls submitOrder, so baseUrl is set before the share
            // link is built.
            R.id.cvSubmit, R.id.rlRootView -> {
                mPresenter.getClockInShareUrl(HashMap<String, String>())
            }
            // 选择视频
            R.id.rlSelectVideoButton -> {
                // Opens the video list for the current campus; the chosen video comes back under
                // request code 10001 in onActivityResult.
                bundle = Bundle()
                bundle?.putString("school_id", strId)
                val intent = Intent(
                    this,
                    SelectClockInShareVideoListActivity::class.java
                )
                if (bundle != null) {
                    intent.putExtra("bundle", bundle)
                }
                startActivityForResult(intent, 10001)
            }
            // Clears the chosen video and restores the empty picker state, so a later submit sends
            // no "student_video".
            R.id.ivDeleteVideo -> {
                if (selectVideoDataBean != null) {
                    selectVideoDataBean = null
                }
                rlVideoFengMian.visibility = View.GONE
                rlSelectVideoBg.visibility = View.VISIBLE
            }
        }
    }

    /**
     * If any images are selected, this uploads only the first one and returns. The upload callback
     * then continues through the iterator and finally posts the clock-in. Only with no images does
     * the code below run, posting right away with an empty "img".
     */
    private fun submitOrder() {
        params = HashMap()
        showDialogLoding()
        iterator = selectList.iterator()
        imageUrlList = arrayListOf()
        while (iterator!!.hasNext()) {
            val element: LocalMedia? = iterator?.next()
            // 处理当前元素，其余图片在上传回调中继续上传
            val uploadFilePath = element!!.realPath
            // The object name is "xmzh_" plus the current time in milliseconds, so names differ as
            // long as uploads start in different milliseconds.
            val filename: String = "xmzh_" + System.currentTimeMillis()
            uploadSinglePic(uploadFilePath, filename)
            return;
        }


        /**
         * img:String
        type:String
        signType:String
        schoolId:String 校区id
        desc:String
         */
        params?.put("img", "")
        params?.put("type", "")
        params?.put("signType", "$strClockInType")
        // Only clock-in types "0", "2" and "5" send the real campus id; for example strClockInType
        // "2" with strId "37" sends schoolId "37", while type "1" sends "0".
        if ("0".equals(strClockInType) || "2".equals(strClockInType) || "5".equals(strClockInType)) {
            params?.put("schoolId", "$strId")
        } else {
            params?.put("schoolId", "0")
        }
        params?.put("desc", "")
        // The video URL is added only when a video is chosen, so the key is absent otherwise
        // rather than empty.
        if (selectVideoDataBean != null) {
            params?.put("student_video", "${selectVideoDataBean!!.video_url}")
        }
        mPresenter.submitShopClockIn(params!!)
    }

    /**
     * 选择图片
     */
    private fun toPhotoAlbum() {
        // 进入相册
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(PictureSelectorStyle())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setVideoPlayerEngine(null)
            .setCameraInterceptListener(null) // 外部自定义拍照、录制 api
            .setEditMediaInterceptListener(null) // 外部自定义编辑api
            .setPermissionDescriptionListener(null) // 外部自定义 权限说明api
            .setPreviewInterceptListener(null) // 外部自定义预览api
            .setPermissionDeniedListener(MeOnPermissionDeniedListener()) // 外部自定义无权限回调及处理api
            .isAutoVideoPlay(true)
            .isLoopAutoVideoPlay(true)
            .isPageSyncAlbumCount(true)
            .setQueryFilterListener { _ -> false }
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setLanguage(-2)
            .setQuerySortOrder("date_modified Asc")
            .isDisplayTimeAxis(true)
            .isOnlyObtainSandboxDir(false)
            .isPageStrategy(true)
            .isOriginalControl(false)
            .isDisplayCamera(true)
            .isOpenClickSound(true)
            .isFastSlidingSelect(true)
            .isWithSelectVideoImage(true)
            .isPreviewFullScreenMode(true)
            .isVideoPauseResumePlay(true)
            .isPreviewZoomEffect(true)
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .isPreviewAudio(true)
            .isMaxSelectEnabledMask(true)
            .isDirectReturnSingle(true)
            .setMaxSelectNum(maxSelectNum)
            .setMaxVideoSelectNum(1)
            .isGif(false)
            .setSelectedData(selectList)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Shown by the picker when a permission is refused. The message depends only on the first
     * refused permission: camera, record audio, or otherwise storage. The button sends the user to
     * the app settings screen with the same request code.
     */
    private class MeOnPermissionDeniedListener : OnPermissionDeniedListener {
        override fun onDenied(
            fragment: Fragment,
            permissionArray: Array<String>,
            requestCode: Int,
            call: OnCallbackListener<Boolean>
        ) {
            val showTip: String = if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                "缺少相机权限\n可能会导致不能使用摄像头功能"
            } else if (TextUtils.equals(
                    permissionArray[0],
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                "缺少录音权限\n访问您设备上的音频、媒体内容和文件"
            } else {
                "缺少存储权限\n访问您设备上的照片、媒体内容和文件"
            }
            val dialog = RemindDialog.buildDialog(fragment.context, showTip)
            dialog.setButtonText("去设置")
            dialog.setButtonTextColor(-0x828201) // 按钮文本颜色
            dialog.setContentTextColor(-0xcccccd) // 内容文本颜色
            dialog.setOnDialogClickListener {
                PermissionUtil.goIntentSetting(
                    fragment,
                    requestCode
                )
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled picker leaves the current images
     * and video untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择回调
                    selectList = PictureSelector.obtainSelectorList(data)
                    for (media in selectList) {
                        Log.i("图片-----》", media.path)
                    }
                    // Resets the grid in one pass. The removal range is the old adapter size, plus
                    // one when the new count equals selectMax. For example, with 3 old images and
                    // 9 new ones it removes 4 items and inserts 9. The adapter's data is then
                    // refilled from selectList.
                    runOnUiThread {
                        val selectImageCount = selectList.size
                        val lastSelectMax =
                            gridImageAdapter != null && selectImageCount == gridImageAdapter?.selectMax
                        val itemImageAdapterPosition = gridImageAdapter?.data!!.size
                        gridImageAdapter?.notifyItemRangeRemoved(
                            0,
                            if (lastSelectMax) itemImageAdapterPosition + 1 else itemImageAdapterPosition
                        )
                        gridImageAdapter?.data?.clear()
                        gridImageAdapter?.data?.addAll(selectList)
                        gridImageAdapter?.notifyItemRangeInserted(0, selectList.size)
                    }
                }
                // The video screen returns a VideoDataBean under "content"; a missing one resets
                // the view to the empty picker.
                10001 -> {
                    selectVideoDataBean =
                        data?.getParcelableExtra<VideoDataBean?>("content")
                    if (selectVideoDataBean != null) {
                        rlVideoFengMian.visibility = View.VISIBLE
                        rlSelectVideoBg.visibility = View.GONE
                        // The cover is loaded from the video URL itself, with a rectangle
                        // placeholder.
                        ImageUtils.getPic(
                            selectVideoDataBean!!.video_url,
                            ivVideoFengMian,
                            this,
                            R.mipmap.icon_image_rectangle_default
                        )
                    } else {
                        rlVideoFengMian.visibility = View.GONE
                        rlSelectVideoBg.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_user_clock_in_share
    }

    /**
     * The platform list is started and stopped with the screen's visibility, and skipped while it
     * has no items.
     */
    override fun onStart() {
        super.onStart()
        if (homePlatJoinClockInListAdapter.itemCount != 0) {
            rlvClockPlatform.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (homePlatJoinClockInListAdapter.itemCount != 0) {
            rlvClockPlatform.stop()
        }
    }


    /**
     * Sets up the list layout each time a reply arrives, then shows the records and the reply's
     * total count as the number of people taking part.
     */
    fun getSignRecordListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<SignInfoBean>>) {
        initPlatformClockRecycleView()
        homePlatJoinClockInListAdapter?.setList(outLayerInfoBean.data)
        tvJoinPeopleCount.text = "${outLayerInfoBean.count}"
    }

    fun getSignRecordListError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * Hides the loading dialog, then builds the share card. The thumbnail falls back to the
     * launcher icon when no logo was passed. The link combines baseUrl with the returned cid, and
     * the helper used depends on strType, as in initData.
     */
    fun submitShopClockInSuccess(outLayerInfoBean: SubmitClockInResultBean) {
        disDialogLoding()
        val umImage: UMImage = if (StringUtils.isEmpty(strLogo)) {
            UMImage(this, R.mipmap.ic_launcher)
        } else {
            UMImage(this, strLogo)
        }
        val shareUrl:String
        if ("1".equals(strType)) {
            shareUrl = ShareInfoConstants.getTeachClockInShareUrl(
                baseUrl,
                strId,
                outLayerInfoBean.cid,
                strClockInType,
                strTradeId
            )
        } else if ("2".equals(strType)) {
            shareUrl = ShareInfoConstants.getSupermarketCardShareUrl(
                baseUrl,
                outLayerInfoBean.cid,
                strTradeId
            )
        } else if ("3".equals(strType)) {
            shareUrl = ShareInfoConstants.getNewRetailShareUrl(
                baseUrl,
                outLayerInfoBean.cid,
                strTradeId
            )
        }else {
            shareUrl = ShareInfoConstants.getNoTeachClockInShareUrl(
                baseUrl,
                strId,
                outLayerInfoBean.cid,
                strClockInType,
                strTradeId
            )
        }
        // The "" + prefix turns a null value into the text "null" in the link, title and
        // description.
        val web = UMWeb("" + shareUrl)
        web.description = "" + strSchoolName
        web.setThumb(umImage)
        web.title = "" + strSchoolName

        // Shares only to WEIXIN_CIRCLE; the listener just reports success, failure or cancel with
        // a toast, and onStart does nothing.
        ShareAction(this)
            .withMedia(web)
            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                }

                override fun onResult(share_media: SHARE_MEDIA) {
                    toast("分享成功")
                }

                override fun onError(
                    share_media: SHARE_MEDIA,
                    throwable: Throwable
                ) {
                    toast("分享失败")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    toast("分享取消")
                }
            }).share()
    }

    /**
     * A failed post only hides the loading dialog; uploaded images are not removed and nothing is
     * retried.
     */
    fun submitShopClockInError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun getShopClockInInfoSuccess(outLayerInfoBean: OutLayerInfoBean<ShopClockInInfoBean>) {
        refreshUI(outLayerInfoBean.data)
    }

    fun getShopClockInInfoError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * school_photo is a comma-separated list. Only the first two entries are shown, and only when
     * there are at least two: "a.jpg,b.jpg,c.jpg" fills ivPic1 and ivPic2, while "a.jpg" shows
     * nothing.
     */
    fun getStoreDetailSuccess(detailInfoBean: OutLayerInfoBean<ShopInfoBean>) {
        val schoolPhoto = detailInfoBean.data?.school_photo
        if (StringUtils.isEmpty(schoolPhoto)) return
        val strings = schoolPhoto?.split(",")
        if (strings?.size!! >= 2) {
            ImageUtils.getPic(
                strings[0],
                ivPic1,
                this,
                R.drawable.shape_gray_0radius_d4d4d4
            )
            ImageUtils.getPic(
                strings[1],
                ivPic2,
                this,
                R.drawable.shape_gray_0radius_d4d4d4
            )
        }
    }

    fun getStoreDetailError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * Shows the reply's showMsg1 as the subtitle; a null data object leaves the text empty.
     */
    fun getTradeDetailsSuccess(detailInfoBean: OutLayerInfoBean<TradeInfoBean>) {
        tvSubInnerTitle.text = detailInfoBean.data?.showMsg1;
    }

    fun getTradeDetailsError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * Filled either by submitOrder when there are no images or by the last upload callback, then
     * handed to submitShopClockIn.
     */
    var params: HashMap<String, String>? = null
    var oss: OSS? = null
    var credentialProvider: OSSCustomSignerCredentialProvider? = null
    /**
     * Collects public object URLs in upload order; submitOrder resets it before each submit.
     */
    var imageUrlList: MutableList<String>? = null
    private var strTradeId: String? = ""

    /**
     * Set from the "senior" field of the share URL reply and used only when building the share
     * link after a successful post.
     */
    var baseUrl: String? = null
    /**
     * Ignores a null reply. It fills the day count and reward money, loads the avatar resized to
     * 120 by 120, and shows the video picker only when is_open is "1" and the type is not "2".
     */
    private fun refreshUI(data: ShopClockInInfoBean?) {
        if (data == null) return
        tvClockInDayCount.text = data.day
        tvClockInRewardMoney.text = data.total_money

        if (!data.avatar.isNullOrEmpty()) {
            ImageUtils.getPic(
                ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(data.avatar, "120", "120"),
                ivUserPhoto,
                this,
                R.mipmap.icon_default_head
            )
        }

        if (!data.nickname.isNullOrEmpty()) {
            tvNickName.text = data.nickname
        }
        if ("3".equals(strType)) {
            // 设置具体数值
            tvYiGouTitle.text = data.name;
        }
        if ("1" == data.is_open && !"2".equals(strType)) {
            llSelectVideoFrame.visibility = View.VISIBLE
        } else {
            llSelectVideoFrame.visibility = View.GONE
        }
        // Builds today's window from 00:00:01 to 18:00:00. When DateUtils.isEffectiveDate reports
        // the current time inside it, for example at 10:00, yesterday's total is shown; at 19:00
        // today's total is shown.
        val dateStr = DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd")
        val startStr = "$dateStr 00:00:01"
        val endStr = "$dateStr 18:00:00"
        val startDate = DateUtils.YmdHmsToDate(startStr)
        val endDate = DateUtils.YmdHmsToDate(endStr)
        val effectiveDate = DateUtils.isEffectiveDate(Date(), startDate, endDate)
        if (effectiveDate) {
            tvEarningType.text = "昨日总领取"
            // The amount must be numeric text; a value of zero or below is masked as "****".
            if (data.yesterday?.toDouble()!! > 0) {
                tvTodayEarning.text = data.yesterday
            } else {
                tvTodayEarning.text = "****"
            }
        } else {
            tvEarningType.text = "今日今日总领取"
            if (data.today?.toDouble()!! > 0) {
                tvTodayEarning.text = data.today
            } else {
                tvTodayEarning.text = "****"
            }
        }

        // Only the first order, if any, is passed to the adapter; an empty or null list shows
        // nothing.
        mDataList = data.order
        mShowPartList = mutableListOf()
        if (mDataList != null) {
            if (mDataList?.size!! >= 1) {
                mShowPartList?.add(mDataList?.get(0)!!)
            }
        }
        userBuyClockInCourseListAdapter.setList(mShowPartList);
    }


    /**
     * 单张图片上传
     * @param uploadFilePath:本地文件路径
     * @param fileName:文件名
     */
    internal fun uploadSinglePic(uploadFilePath: String, fileName: String) {
        //上传到服务器中的文件夹名
        val img1: String = "panda/$fileName" //注意这里面是OSS服务器里面的路径，uploadFilePath是本地存储的路径
        // 构造上传请求。
        val put = PutObjectRequest("mystar", img1, uploadFilePath)
        // Logs the byte progress of each upload; it does not update the UI.
        put.progressCallback =
            OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                //文件开始上传
                Log.i(
                    "PutObject",
                    "currentSize: " + currentSize + " totalSize: " + totalSize
                )
            }
        // Uploads asynchronously. Both callbacks run off the main thread, which is why the failure
        // path posts its UI work through runOnUiThread.
        oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            // Records the public URL of the finished object, then either starts the next image
            // from the shared iterator and returns, or, after the last image, builds and posts the
            // clock-in.
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                Log.i("元素打印-----》", "UploadSuccesspanda/$fileName")
                imageUrlList?.add("https://mystar.oss-cn-hangzhou.aliyuncs.com/panda/$fileName")

                // 继续上传下一张所选图片
                if (iterator?.hasNext() == true) {
                    val localMedia = iterator?.next()
                    uploadSinglePic(localMedia!!.realPath, "xmzh_" + System.currentTimeMillis())
                    return
                }

                val length = selectList.size
                // The post goes out only when every selected image has a URL; for example, 3
                // selected images need 3 entries in imageUrlList.
                if (length != 0) {
                    if (imageUrlList?.size == length) {
                        // Joins the URLs with commas and no trailing comma; for example u1, u2, u3
                        // become "u1,u2,u3".
                        var img = ""
                        imageUrlList?.let {
                            for ((index, item) in it.withIndex()) {
                                img += if (index == it.size - 1) {
                                    "$item"
                                } else {
                                    "$item" + ","
                                }
                            }
                        }
                        /**
                         * img:String
                         * type:String
                         * signType:String
                         * schoolId:String 校区id
                         * desc:String
                         */
                        params?.put("img", img)
                        // Sets the same keys and schoolId rule as the no-image path in
                        // submitOrder, so both paths post an identical request apart from "img".
                        params?.put("type", "")
                        params?.put("signType", "$strClockInType")
                        if ("0".equals(strClockInType) || "2".equals(strClockInType) || "5".equals(
                                strClockInType
                            )
                        ) {
                            params?.put("schoolId", "$strId")
                        } else {
                            params?.put("schoolId", "0")
                        }
                        params?.put("desc", "")
                        if (selectVideoDataBean != null) {
                            params?.put("student_video", "${selectVideoDataBean!!.video_url}")
                        }
                        mPresenter.submitShopClockIn(params!!)
                    }
                }
            }

            // A failure ends the chain: no later image is uploaded and nothing is posted. The
            // loading dialog is hidden and a toast is shown.
            override fun onFailure(
                request: PutObjectRequest,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                runOnUiThread { disDialogLoding() }
                Log.i("元素打印-----》", "UploadFail")
                runOnUiThread { toast("图片上传失败") }
            }
        })
    }

    /**
     * Stores the share base URL before calling submitOrder, because the share link built after a
     * successful post depends on it.
     */
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        baseUrl = outLayerInfoBean.data?.senior
        submitOrder()
    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }
}
