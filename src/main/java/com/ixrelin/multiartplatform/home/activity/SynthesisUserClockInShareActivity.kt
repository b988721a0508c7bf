/*
 * Builds a clock-in share screen for a school. On start it asks the presenter for the user's
 * clock-in stats, the store detail, the hot courses and the latest parent dynamic, and the answers
 * come back through the matching Success and Error methods. Pictures come from the latest
 * dynamic's remote URLs and from the gallery picker, and one video may be chosen from a separate
 * list screen. Submitting first fetches the share domain, then walks selectList through a shared
 * iterator, uploading local files to OSS one at a time. It then submits the clock-in and shares a
 * web link built from the returned cid.
 */
package com.ixrelin.multiartplatform.home.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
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
import com.luck.picture.lib.language.LanguageConfig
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
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSchoolInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerParentDynamicInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.adapter.HomeHotCourseAdapter
import com.ixrelin.multiartplatform.home.adapter.SynthesisUserClockInShareV2GridImageAdapter
import com.ixrelin.multiartplatform.home.entity.ParentDynamicInfoBean
import com.ixrelin.multiartplatform.home.entity.ShopClockInInfoBean
import com.ixrelin.multiartplatform.home.entity.SubmitClockInResultBean
import com.ixrelin.multiartplatform.home.entity.VideoDataBean
import com.ixrelin.multiartplatform.home.presenter.SynthesisUserClockInSharePresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.FullyGridLayoutManager
import com.ixrelin.multiartplatform.widget.pictureselector.GlideEngine
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_synthesis_user_clock_in_share.*
import java.util.Date

/**
 * MVP view: every network call goes through mPresenter, and results arrive in the public callback
 * methods below, so the fields they set form the screen's state.
 */
class SynthesisUserClockInShareActivity : BaseMvpActivity<SynthesisUserClockInSharePresenter>() {

    override fun getPresenter(): SynthesisUserClockInSharePresenter = SynthesisUserClockInSharePresenter()

    /**
     * Current picture selection in display order. The picker uses it as the preselected data and
     * submitOrder iterates it, so it must match what the grid shows; it is replaced after picker
     * returns and preview deletions.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()
    /**
     * One cap of 9 is shared by the grid adapter's add button and the gallery picker.
     */
    private val maxSelectNum: Int = 9
    private var gridImageAdapter: SynthesisUserClockInShareV2GridImageAdapter? = null

    /**
     * Remote image URLs loaded from the latest parent dynamic; onActivityResult uses them to put
     * back the original remote entries the picker returns, so those images take the no-upload
     * branch of uploadSinglePic.
     */
    private var selectNetMainList: MutableList<String> = ArrayList()

    //阿里云上传相关数据
    var oss: OSS? = null
    var credentialProvider: OSSCustomSignerCredentialProvider? = null

    //获取个人打卡信息
    var strClockInType: String? = ""
    /**
     * School id from the launch bundle, sent as "id" or "schoolId" in each request and as
     * school_id to the video list. When the extra is missing, both strId + "" and toString() send
     * the text "null".
     */
    var strId: String? = ""
    private var strSchoolName: String? = ""
    private var strLogo: String? = ""

    private var homeHotCourseAdapter: HomeHotCourseAdapter? = null
    private var courseInfoBeanList: List<ComprehensiveCourseInfoBean>? = null

    /**
     * Scratch bundle rebuilt before each navigation; nothing in it is read back later.
     */
    var bundle: Bundle? = null


    /**
     * Reads the launch extras first because every request map below is built from strId and
     * strClockInType.
     */
    override fun initData() {
        strLogo = mBundle.getString("logo")
        strId = mBundle.getString("id")
        strClockInType = mBundle.getString("clockInType")
        strSchoolName = mBundle.getString("schoolName")

        getShopClockInInfo()

        getStoreDetail()
        getHotCourseList()

        getParentDynamicList()

        initPicRecyclerView()

        //阿里云上传相关数据
        credentialProvider = object : OSSCustomSignerCredentialProvider() {
            override fun signContent(content: String?): String? {
                return OSSUtils.sign("<OSS_ACCESS_KEY_ID>", "<OSS_ACCESS_KEY_SECRET>", content)
            }
        }
        oss = OSSClient(applicationContext, "http://oss-cn-hangzhou.aliyuncs.com", credentialProvider)

        // The adapter starts with no data; getHotCourseListSuccess fills it and attaches it to the
        // banner. A course click opens the order screen with the course as a parcelable under
        // "content".
        homeHotCourseAdapter = HomeHotCourseAdapter(this, null)
        homeHotCourseAdapter?.setClickListener(object : HomeHotCourseAdapter.ClickListener {
            override fun onClickDetails(v: ComprehensiveCourseInfoBean) {
                bundle = Bundle()
                bundle?.putParcelable("content", v)
                startActivity(this@SynthesisUserClockInShareActivity, bundle, ComprehensiveSureOrderActivity::class.java)

            }

            override fun onClickPlayVideo(v: ComprehensiveCourseInfoBean) {

            }

        })

        // Opens the full parent dynamic list with the same share token that getParentDynamicList
        // sends for its one-item query.
        tvMore.setOnClickListener {
            val shareToken = PreferenceProvider.getShareToken()
            bundle = Bundle()
            bundle?.putString("shareToken", shareToken)
            startActivity(this@SynthesisUserClockInShareActivity, bundle, ParentDynamicListActivity::class.java)

        }
    }

    /**
     * Asks for page 1 with page size 1, so only the newest dynamic comes back; its images prefill
     * the grid in getParentDynamicListSuccess.
     */
    private fun getParentDynamicList() {
        val shareToken = PreferenceProvider.getShareToken()
        val map = HashMap<String, String>()
        map["token"] = shareToken.toString()
        map["pageIndex"] = "1"
        map["pageSize"] = "1"

        mPresenter.getParentDynamicList(map)
    }

    private fun getHotCourseList() {
        val map = HashMap<String, String>()
        map["id"] = strId.toString()

        mPresenter.getHotCourseList(map)
    }

    /**
     * The type is the clock-in type from the launch bundle; the answer is drawn by refreshUI.
     */
    private fun getShopClockInInfo() {
        val map = HashMap<String, String>()
        map["id"] = strId + ""
        map["type"] = strClockInType + ""

        mPresenter.getShopClockInInfo(map)
    }

    /**
     * Coordinates are fixed at "0"; the answer lands in getStoreDetailSuccess.
     */
    private fun getStoreDetail() {
        val map = HashMap<String, String>()
        map["lat"] = "0"
        map["lon"] = "0"
        map["id"] = strId + ""

        mPresenter.getStoreDetail(map)
    }

    // 初始化上传图片的RecyclerView
    private fun initPicRecyclerView() {
        // Two-column grid. The adapter receives selectList itself; openPicture is its add-picture
        // action and onItemClick previews the tapped item.
        rlvPic.layoutManager = FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        gridImageAdapter = SynthesisUserClockInShareV2GridImageAdapter(this, selectList)
        gridImageAdapter?.setSelectMax(maxSelectNum)
        rlvPic.adapter = gridImageAdapter
        gridImageAdapter?.setOnItemClickListener(object : SynthesisUserClockInShareV2GridImageAdapter.OnItemClickListener {
            override fun openPicture() {
                toPhotoAlbum()
            }

            override fun onItemClick(v: View?, position: Int) {
                previewPhoto(position)
            }
        })
    }

    override fun initView() {
        cvSubmit.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)

        //从视频库中选取视频
        rlSelectVideoButton.setOnClickListener(this)

        ivDeleteVideo.setOnClickListener(this)
    }

    /**
     * Opens the picker's preview over the adapter's current data, starting at position. Deleting
     * inside the preview calls previewDeletePhoto so the grid and selectList stay in step. The
     * inject-layout listener returns a custom layout for view type 2 and 0 for the others.
     */
    private fun previewPhoto(position:Int) {
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setVideoPlayerEngine(null)
                .setSelectorUIStyle(PictureSelectorStyle())
                .setLanguage(LanguageConfig.UNKNOWN_LANGUAGE)
                .isAutoVideoPlay(true)
                .isLoopAutoVideoPlay(true)
                .isPreviewFullScreenMode(true)
                .isVideoPauseResumePlay(true)
                .isPreviewZoomEffect(true, rlvPic)
                .setInjectLayoutResourceListener { context: Context?, viewType: Int ->
                    if (viewType == 2) {
                        R.layout.ps_custom_fragment_preview
                    } else {
                        0
                    }
                }
                .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                    override fun onPreviewDelete(position: Int) {
                        previewDeletePhoto(position)
                    }

                    override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                        return false
                    }
                })
                .setInjectActivityPreviewFragment { null }
                .startActivityPreview(position, true, gridImageAdapter?.data)
    }

    /**
     * Removes the item from the adapter and then points selectList at the adapter's list, so a
     * later submit uploads exactly what the grid shows. The !! holds because this is reached only
     * from previewPhoto, which only the adapter's click listener calls.
     */
    private fun previewDeletePhoto(position: Int) {
        gridImageAdapter?.remove(position)
        gridImageAdapter?.notifyItemRemoved(position)
        selectList = gridImageAdapter?.data!!
    }

    //从相册中选择图片
    private fun toPhotoAlbum() {
        // Opens the image gallery in multiple mode, up to maxSelectNum. It passes selectList as
        // already selected, so the user edits the current set; the result comes back to
        // onActivityResult under CHOOSE_REQUEST. Denied permissions are handled by
        // MeOnPermissionDeniedListener.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setVideoPlayerEngine(null)
                .setCameraInterceptListener(null)
                .setEditMediaInterceptListener(null)
                .setPermissionDescriptionListener(null)
                .setPreviewInterceptListener(null)
                .setPermissionDeniedListener(MeOnPermissionDeniedListener())
                .isAutoVideoPlay(true)
                .isLoopAutoVideoPlay(true)
                .isPageSyncAlbumCount(true)
                .setQueryFilterListener { false }
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setLanguage(LanguageConfig.UNKNOWN_LANGUAGE)
                .setQuerySortOrder(MediaStore.MediaColumns.DATE_MODIFIED + " Asc")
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
     * Handles two results, and only when resultCode is RESULT_OK: the picker's list, and the video
     * returned by SelectClockInShareVideoListActivity under request 10001, which onClick opens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode === RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // Local shadow of the field; the field is set to this list at the end of the
                    // branch.
                    var selectList = PictureSelector.obtainSelectorList(data) as MutableList<LocalMedia>
                    // 前面的图片保留已有的网络地址
                    if (selectNetMainList.isNotEmpty()) {
                        var j = 0
                        val size = selectNetMainList.size - 1
                        if (size >= 0) {
                            // The do-while runs for j = 0..size inclusive, because the check uses
                            // the value of j before incrementing it. So every entry of
                            // selectNetMainList is looked up in the picker result.
                            do {
                                val localMedia = LocalMedia()
                                localMedia.path = selectNetMainList[j]
                                localMedia.realPath = selectNetMainList[j]
                                // Only the picker entry matching this remote URL is replaced. The
                                // remote URL is kept in both path and realPath, so uploadSinglePic
                                // sees "http" and skips the upload.
                                val k = selectList.indexOfFirst { it.path == selectNetMainList[j] || it.realPath == selectNetMainList[j] }
                                if (k >= 0) {
                                    selectList[k] = localMedia
                                }
                            } while (j++ != size)
                        }
                    }
                    // The adapter's list is refilled in place rather than replaced, then the field
                    // is pointed at the picker's list.
                    gridImageAdapter?.getData()?.clear()
                    gridImageAdapter?.getData()?.addAll(selectList)
                    gridImageAdapter?.notifyDataSetChanged()
                    this.selectList = selectList
                }
                10001 -> {
                    //从视频库中获取视频
                    selectVideoDataBean = data?.getParcelableExtra("content")
                    if (selectVideoDataBean != null) {
                        rlVideoFengMian.visibility = View.VISIBLE
                        rlSelectVideoBg.visibility = View.GONE
                        // The cover image is loaded from video_url itself.
                        ImageUtils.getPic(selectVideoDataBean!!.video_url, ivVideoFengMian, this, R.mipmap.icon_image_rectangle_default)
                    } else {
                        rlVideoFengMian.visibility = View.GONE
                        rlSelectVideoBg.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //返回
            R.id.toolbar_back -> this.onBackPressed()
            // Submitting does not upload yet. It first requests the share domain, and
            // getClockInShareUrlSuccess then calls submitOrder, so baseUrl is set before
            // submitShopClockInSuccess builds the link.
            R.id.cvSubmit, R.id.tvSubmit -> {
                mPresenter.getClockInShareUrl(HashMap())
            }
            //从视频库选取视频
            R.id.rlSelectVideoButton -> {
                // The video list gets the school id inside a nested "bundle" extra and answers
                // with request code 10001.
                bundle = Bundle()
                bundle?.putString("school_id", strId)
                val intent = Intent(this, SelectClockInShareVideoListActivity::class.java)
                if (bundle != null) {
                    intent.putExtra("bundle", bundle)
                }
                startActivityForResult(intent, 10001)
            }
            //删除选择的视频
            R.id.ivDeleteVideo -> {
                // With the bean cleared, later submissions leave out student_video.
                if (selectVideoDataBean != null) {
                    selectVideoDataBean = null
                }
                rlVideoFengMian.visibility = View.GONE
                rlSelectVideoBg.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets the shared upload state and shows the loading dialog. It then either starts the
     * upload chain with the first item or, when nothing is selected, submits at once with empty
     * img and type. With pictures, the chain ends in uploadSinglePic, which submits with type "1".
     */
    private fun submitOrder() {
        params = HashMap<String, String>()

        showDialogLoding()

        iterator = selectList.iterator()
        imageUrlList = ArrayList()
        if (iterator!!.hasNext()) {
            var media: LocalMedia? = iterator?.next()
            // The first object name has no extension; uploadSinglePic adds the current file's
            // extension only to the names it builds for later items.
            uploadSinglePic(
                    media!!.realPath,
                    "xmzh_" + System.currentTimeMillis()
            )
        } else {
            params?.put("img", "")
            params?.put("type", "")
            params?.put("signType", strClockInType + "")
            params?.put("schoolId", strId + "")
            params?.put("desc", "")
            if (selectVideoDataBean != null) {
                params?.put("student_video", selectVideoDataBean!!.video_url.toString())
            }
            mPresenter.submitShopClockIn(params!!)
        }
    }

    /**
     * Runs after the server accepts the clock-in. The thumbnail is shareThumbUrl unless it is
     * empty or contains ".mp4"; then it is the school logo, or the launcher icon when the logo is
     * empty too. For example, "x.mp4" with an empty logo gives the launcher icon.
     */
    fun submitShopClockInSuccess(outLayerInfoBean: SubmitClockInResultBean) {
        disDialogLoding()

        var mShareMedia: UMImage
        if (StringUtils.isEmpty(shareThumbUrl) || shareThumbUrl!!.contains(".mp4")) {
            if (StringUtils.isEmpty(strLogo)) {
                mShareMedia = UMImage(this, R.mipmap.ic_launcher)
            } else {
                mShareMedia = UMImage(this, strLogo)
            }
        } else {
            mShareMedia = UMImage(this, shareThumbUrl)
        }

        val cid = outLayerInfoBean.cid
        // baseUrl was set in getClockInShareUrlSuccess before submitOrder began; the link combines
        // it with the school id and the cid the server just returned.
        var shareClockInUrl = ShareInfoConstants.getSynthesisClockInShareUrl(baseUrl, strId, cid)

        val umWeb = UMWeb("" + shareClockInUrl)
        umWeb.setDescription("孩子的作品又更新了，多多指教!")
        umWeb.setThumb(mShareMedia)
        umWeb.setTitle("孩子的作品又更新了，多多指教!")

        // Shares straight to the WEIXIN_CIRCLE platform; the listener only shows a toast for
        // success, failure or cancel.
        ShareAction(this).withMedia(umWeb)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {
                    }

                    override fun onResult(share_media: SHARE_MEDIA) {
                        toast("分享成功")
                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        toast("分享失败")
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {
                        toast("分享取消")
                    }
                }).share()

    }

    /**
     * Only hides the dialog; the selection is kept, so the user can submit again.
     */
    fun submitShopClockInError(simpleResponse: V2SimpleResponse) {
        disDialogLoding()
    }

    fun getShopClockInInfoSuccess(outLayerInfoBean: OutLayerInfoBean<ShopClockInInfoBean>) {
        refreshUI(outLayerInfoBean.data)
    }

    fun getShopClockInInfoError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * 刷新打卡信息
     */
    private fun refreshUI(data: ShopClockInInfoBean?) {
        if (data != null) {
            tvClockInDayCount.text = data.day
            tvClockInRewardMoney.text = data.total_money

            // avatar and nickname are only used when present and non-empty.
            if (!data.avatar.isNullOrEmpty()) {
                ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(data.avatar, "120", "120"), ivUserPhoto,
                        this, R.mipmap.icon_default_head)
            }
            if (!data.nickname.isNullOrEmpty()) {
                tvNickName.text = data.nickname
            }

            // Chooses which earnings figure to show by time of day. The window runs from 00:00:01
            // to 18:00:00, built as strings on today's date and checked by
            // DateUtils.isEffectiveDate. At 10:30 the yesterday label and value appear; at 20:00
            // today's appear.
            val currentData = Date()
            val curDate = DateUtils.parseCustomFormat(currentData, "yyyy-MM-dd")
            val begin = curDate + " 00:00:01"
            val end = curDate + " 18:00:00"
            val beginDate = DateUtils.YmdHmsToDate(begin)
            val endDate = DateUtils.YmdHmsToDate(end)
            val isEffectiveDate = DateUtils.isEffectiveDate(Date(), beginDate, endDate)
            if (isEffectiveDate) {
                tvEarningType.text = "昨日总领取"
                // A value that is null, not a number, zero or negative is masked as "****";
                // "12.50" is shown as is.
                if ((data.yesterday?.toDoubleOrNull() ?: 0.0) > 0) {
                    tvTodayEarning.text = data.yesterday
                } else {
                    tvTodayEarning.text = "****"
                }
            } else {
                tvEarningType.text = "今日今日总领取"
                if ((data.today?.toDoubleOrNull() ?: 0.0) > 0) {
                    tvTodayEarning.text = data.today
                } else {
                    tvTodayEarning.text = "****"
                }
            }
        }
    }

    fun getStoreDetailSuccess(detailInfoBean: OutLayerInfoBean<ComprehensiveSchoolInfoBean>) {
        val data = detailInfoBean.data
        val logo = data?.logo
        if (!StringUtils.isEmpty(logo) && logo != null) {
            logo.split(",")
        }
    }

    fun getStoreDetailError(simpleResponse: V2SimpleResponse) {

    }

    //阿里云上传相关
    var imageUrlList: MutableList<String>? = null
    var params: HashMap<String, String>? = null
    var iterator: Iterator<LocalMedia>? = null
    var shareThumbUrl: String? = null
    var baseUrl: String? = null
    /**
     * Handles one item, then recurses to the next through the shared iterator. A path containing
     * "http" is treated as already remote and added to imageUrlList directly. Any other path is
     * uploaded; on success this method runs again with the public URL, which then takes the remote
     * branch. Since the remote branch always adds a URL before checking the iterator, imageUrlList
     * is never empty at the final join.
     */
    internal fun uploadSinglePic(uploadFilePath: String, fileName: String?) {
        if (uploadFilePath.contains("http") || uploadFilePath.contains("https")) {
            // 如果是网络资源则不需要再次上传
            imageUrlList?.add(uploadFilePath)
            // 获取后缀名 如 .jpg
            var fileType = uploadFilePath.substring(uploadFilePath.lastIndexOf("."))
            if (iterator!!.hasNext()) {
                var media: LocalMedia? = iterator?.next()
                uploadSinglePic(
                        media!!.realPath,
                        "xmzh_" + System.currentTimeMillis() + fileType
                )
            } else {
                // Joins the URLs with commas and cuts the trailing one: [u1, u2] gives "u1,u2,"
                // and then "u1,u2".
                var url = StringBuilder()
                var marks = imageUrlList
                marks!!.forEachIndexed { index, s ->
                    url.append(imageUrlList?.get(index))
                    url.append(",")
                }
                var commitImageUrls = url.toString().substring(0, url.lastIndexOf(","))
                params?.put("img", commitImageUrls)
                params?.put("type", "1")
                params?.put("signType", strClockInType + "")
                params?.put("schoolId", strId + "")
                params?.put("desc", "")
                if (selectVideoDataBean != null) {
                    params?.put("student_video", selectVideoDataBean!!.video_url.toString())
                }
                mPresenter.submitShopClockIn(params!!)
            }
        } else {
            // The object key is fileName under the panda/ prefix; onSuccess builds the public URL
            // from the same bucket and key.
            var put = PutObjectRequest("mystar", "panda/$fileName", uploadFilePath)
            put.progressCallback = object : OSSProgressCallback<PutObjectRequest> {
                override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                }
            }

            // Both completion callbacks go through runOnUiThread before touching the dialog, the
            // iterator or the presenter.
            oss!!.asyncPutObject(
                    put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // 上传完成后按网络地址继续处理
                    val uploadedUrl = oss!!.presignPublicObjectURL("mystar", "panda/$fileName")
                    runOnUiThread { uploadSinglePic(uploadedUrl, fileName) }
                }

                // A failed upload only hides the dialog and nothing is submitted. The next submit
                // restarts the chain from the first item and uploads the local files again.
                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    runOnUiThread { disDialogLoding() }
                }
            }
            )
        }
    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse) {
        disDialogLoding()
    }

    /**
     * senior holds the share domain; submitOrder is started only after it is stored, so the share
     * link can be built when the submit succeeds.
     */
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        val data = outLayerInfoBean.data
        baseUrl = data?.senior

        submitOrder()
    }

    /**
     * Shows the hot course section only for a non-empty list and hides it otherwise. The adapter
     * created in initData is attached to the banner, then given the data.
     */
    fun getHotCourseListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<ComprehensiveCourseInfoBean>>) {
        if (outLayerInfoBean.data != null && !outLayerInfoBean.data!!.isEmpty()) {
            llHotCourse.visibility = View.VISIBLE

            courseInfoBeanList = outLayerInfoBean.data
            findViewById<com.youth.banner.Banner<ComprehensiveCourseInfoBean, HomeHotCourseAdapter>>(R.id.bHotCourseView).setAdapter(homeHotCourseAdapter)
            bHotCourseView.addBannerLifecycleObserver(this) // 添加生命周期观察者
            bHotCourseView.setIndicatorGravity(IndicatorConfig.Direction.CENTER)// 设置指示器的方向
            bHotCourseView.setOnBannerListener { data, position ->
            }
            bHotCourseView.setIndicator(indicator, false)
            homeHotCourseAdapter?.setDatas(courseInfoBeanList)
            homeHotCourseAdapter?.notifyDataSetChanged()
        } else {
            llHotCourse.visibility = View.GONE
        }
    }

    fun getHotCourseListError(simpleResponse: V2SimpleResponse) {

    }

    /**
     * Only the first dynamic is used, since the request asks for one. An image field such as
     * "u1,u2" adds two remote entries to selectList and records both in selectNetMainList; u1
     * becomes the share thumbnail.
     */
    fun getParentDynamicListSuccess(detailInfoBean: OutLayerParentDynamicInfoBean<MutableList<ParentDynamicInfoBean>>) {
        val data = detailInfoBean.data
        if (data != null && data.isNotEmpty()) {
            val image = data.get(0).image

            if (image != null && !StringUtils.isEmpty(image)) {
                var urlsList = image.split(",")
                for (i in urlsList.indices) {
                    val localMedia = LocalMedia()
                    localMedia.path = urlsList[i]
                    localMedia.realPath = urlsList[i]
                    selectList.add(localMedia)
                    selectNetMainList?.add(urlsList[i])
                }

                // The snapshot is taken before clearing in case getData() is the same list object
                // as selectList, which was handed to the adapter's constructor; clearing first
                // would lose the items.
                val currentList = ArrayList(selectList)
                gridImageAdapter?.getData()?.clear()
                gridImageAdapter?.getData()?.addAll(currentList)
                gridImageAdapter?.setSelectMax(maxSelectNum)
                gridImageAdapter?.notifyDataSetChanged()
                if (urlsList.size > 0) {
                    shareThumbUrl = urlsList?.get(0)
                }
            }
        }
    }

    fun getParentDynamicListError(simpleResponse: V2SimpleResponse) {

    }

    /**
     * Builds the picker's permission-denied dialog. Its text depends only on the first denied
     * permission: camera, audio, or otherwise storage. The button opens the app settings with
     * requestCode and closes the dialog.
     */
    private class MeOnPermissionDeniedListener : OnPermissionDeniedListener {
        override fun onDenied(
                fragment: Fragment, permissionArray: Array<String>, requestCode: Int, call: OnCallbackListener<Boolean>
        ) {
            val content: String
            content = if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                "缺少相机权限\n可能会导致不能使用摄像头功能"
            } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                "缺少录音权限\n访问您设备上的音频、媒体内容和文件"
            } else {
                "缺少存储权限\n访问您设备上的照片、媒体内容和文件"
            }
            val dialog = RemindDialog.buildDialog(fragment.context, content)
            dialog.setButtonText("去设置")
            // ARGB colour ints for the button text and the content text.
            dialog.setButtonTextColor(-0x828201)
            dialog.setContentTextColor(-0xcccccd)
            dialog.setOnDialogClickListener { v ->
                PermissionUtil.goIntentSetting(fragment,
                        requestCode)
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Video picked on the list screen, or null for none; submit adds student_video only when it is
     * set.
     */
    var selectVideoDataBean: VideoDataBean? = null

    override fun getResId(): Int = R.layout.activity_synthesis_user_clock_in_share

}
