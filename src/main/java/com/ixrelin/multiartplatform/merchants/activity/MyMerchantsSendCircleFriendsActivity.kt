/*
 * Lets a shop post text with picked pictures or a video. The picker result fills a grid adapter,
 * and the adapter's list also drives the upload. Pressing send checks the input, walks that list
 * through OSS one file at a time, and then hands the finished params to the presenter.
 * selectMainList is shared state: the picker result and preview deletions point it at the
 * adapter's data list, so the grid and the upload see the same items. initData must run before a
 * send, because it builds the OSS client that uploadFile dereferences with !!; the presenter
 * answers through submitCircleFriendsSuccess or submitCircleFriendsError.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.OSSUtils
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.GridImageAdapter
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsSendCircleFriendsPresenter
import com.ixrelin.multiartplatform.widget.FullyGridLayoutManager
import com.ixrelin.multiartplatform.widget.pictureselector.GlideEngine
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_merchants_send_circle_friends.*

/**
 * 发布动态 of a shop's circle of friends: text plus up to 9 pictures (or 8 and one video). The
 * files go to OSS one after another; then the article is posted (api/User/addSchoolArticle) with
 * school_id, title (the text), path (picture URLs joined by ',') and video_url.
 */
class MyMerchantsSendCircleFriendsActivity : BaseMvpActivity<MyMerchantsSendCircleFriendsPresenter>() {

    // Request code that ties the picker opened by toPhotoAlbum to its result in onActivityResult.
    val MAIN_CHOOSE_REQUEST = 1880
    // Given to the grid as selectMax and to the picker as its total selection limit.
    private val maxSelectNum = 9

    // Read from the launching bundle in initData; the id is sent as school_id, and the name is
    // only shown.
    private var strSchoolId: String? = null
    private var strSchoolName: String? = null

    private var selectMainList: MutableList<LocalMedia> = ArrayList()
    private var gridImageMainAdapter: GridImageAdapter? = null

    //oss
    private var oss: OSS? = null
    // Holds picture URLs in selection order, because each upload starts only after the previous
    // one has succeeded.
    private val imageUrlList: MutableList<String> = ArrayList()
    private var strVideoUrl = ""
    // Rebuilt by each send and completed with path and video_url once the last upload is done.
    private var params: HashMap<String, String>? = null

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_send_circle_friends
    }

    override fun getPresenter(): MyMerchantsSendCircleFriendsPresenter {
        return MyMerchantsSendCircleFriendsPresenter()
    }

    override fun initView() {
        tvTitle.setText(R.string.strSendCircleFriends)
        tvRight.setText(R.string.strSend)
        rlytRight.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
    }

    override fun initData() {
        strSchoolId = mBundle.getString("schoolId")
        strSchoolName = mBundle.getString("schoolName")
        tvSchoolName.text = strSchoolName

        // 自签名方式提供OSS凭证
        val credentialProvider = object : OSSCustomSignerCredentialProvider() {
            override fun signContent(content: String?): String? {
                return OSSUtils.sign("<ACCESS_KEY_ID>", "<ACCESS_KEY_SECRET>", content)
            }
        }
        // The client signs each request locally through the provider above rather than fetching a
        // token.
        oss = OSSClient(applicationContext, "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider)
        initPicRecyclerView()
    }

    private fun initPicRecyclerView() {
        rlvPic.layoutManager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        gridImageMainAdapter = GridImageAdapter(this, selectMainList)
        gridImageMainAdapter?.selectMax = maxSelectNum
        rlvPic.adapter = gridImageMainAdapter
        gridImageMainAdapter?.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                previewPhoto(position)
            }

            override fun openPicture() {
                toPhotoAlbum(selectMainList, MAIN_CHOOSE_REQUEST)
            }
        })
    }

    private fun previewPhoto(position: Int) {
        PictureSelector.create(this)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectorUIStyle(PictureSelectorStyle())
            .isPreviewFullScreenMode(true)
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {
                    gridImageMainAdapter?.remove(position)
                    gridImageMainAdapter?.notifyDataSetChanged()
                    // Points back at the adapter's list after the removal, so the next upload
                    // walks exactly what the grid shows.
                    selectMainList = gridImageMainAdapter?.data!!
                }

                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }
            })
            .startActivityPreview(position, true, gridImageMainAdapter?.data)
    }

    private fun toPhotoAlbum(selectList: List<LocalMedia>, requestCode: Int) {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setSelectorUIStyle(PictureSelectorStyle())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isWithSelectVideoImage(true)
            .isDisplayCamera(true)
            .isGif(false)
            .setMaxSelectNum(maxSelectNum)
            .setMaxVideoSelectNum(1)
            .setSelectedData(selectList)
            .forResult(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == MAIN_CHOOSE_REQUEST) {
            // The picker returns the whole selection, so it replaces the grid's list.
            val selectList = PictureSelector.obtainSelectorList(data)
            gridImageMainAdapter?.data?.clear()
            gridImageMainAdapter?.data?.addAll(selectList)
            gridImageMainAdapter?.notifyDataSetChanged()
            // This is the same list object as the adapter's, so later preview deletions stay in
            // step with it.
            selectMainList = gridImageMainAdapter?.data!!
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            R.id.rlytRight -> submitCircleFriends()
        }
    }

    /**
     * 提交发布动态
     */
    private fun submitCircleFriends() {
        val strContent = edtContent.text.toString().trim()
        if (strContent.isEmpty()) {
            toast("请输入内容")
            return
        }
        if (selectMainList.isEmpty()) {
            toast("请选择图片")
            return
        }
        // A fresh map for each send, so no keys from an earlier failed attempt remain.
        params = HashMap()
        params?.put("school_id", "$strSchoolId")
        params?.put("title", strContent)
        // Both are reset so that a second send after a failed upload does not append to the first
        // attempt's URLs.
        imageUrlList.clear()
        strVideoUrl = ""
        showDialogLoding()
        uploadFile(0)
    }

    /**
     * Uploads the picked file at index, then the next; after the last one the article is posted.
     * A failed upload stops the whole post.
     */
    private fun uploadFile(index: Int) {
        // The index has passed the end: with three pictures, index 3 arrives after three
        // successes, and path becomes the three URLs joined as "a,b,c".
        if (index >= selectMainList.size) {
            params?.put("path", imageUrlList.joinToString(","))
            params?.put("video_url", strVideoUrl)
            mPresenter.submitCircleFriends(params!!)
            return
        }
        val media = selectMainList[index]
        // A video's URL goes to video_url instead of path; because the picker allows only one
        // video, strVideoUrl holds at most one URL.
        val isVideo = PictureMimeType.isHasVideo(media.mimeType)
        // realPath is used when it is set; otherwise the picker's path is used.
        val filePath = if (media.realPath.isNullOrEmpty()) media.path else media.realPath
        // Keeps the file's extension for the object key: "photo.jpg" gives ".jpg", and a name with
        // no dot gives "".
        val suffix = filePath.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
        val objectKey = "school/xmzh_${System.currentTimeMillis()}$suffix"
        val request = PutObjectRequest("mystar", objectKey, filePath)
        oss!!.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(putRequest: PutObjectRequest?, result: PutObjectResult?) {
                // The OSS callback may arrive off the main thread; this hop keeps the list updates
                // and the next upload on the UI thread.
                runOnUiThread {
                    val url = "https://mystar.oss-cn-hangzhou.aliyuncs.com/$objectKey"
                    if (isVideo) {
                        strVideoUrl = url
                    } else {
                        imageUrlList.add(url)
                    }
                    uploadFile(index + 1)
                }
            }

            override fun onFailure(putRequest: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                // There is no retry here: the remaining files are skipped, the post is never sent,
                // and the loading dialog closes.
                runOnUiThread {
                    disDialogLoding()
                    toast("上传失败")
                }
            }
        })
    }

    // Called by the presenter when the post is accepted; it closes the page.
    fun submitCircleFriendsSuccess(result: V2GeneralResult<*>?) {
        disDialogLoding()
        toast("提交成功")
        finish()
    }

    // Called by the presenter when the post fails; the page stays open with the picked files, so
    // pressing send again re-uploads all of them.
    fun submitCircleFriendsError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast("发布失败")
    }
}
