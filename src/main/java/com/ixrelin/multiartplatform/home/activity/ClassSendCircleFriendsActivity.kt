/*
 * Lets a user pick pictures, upload them to OSS storage and submit them with form fields, in one
 * of three modes chosen by the "type" extra: "1" edits an album, "2" publishes a post, and any
 * other value creates a new album. In album modes the send button first submits a theme (title,
 * key points, notices), and submitPublishThemeSuccess then starts the picture submission. Each
 * picture submission walks selectMainList through a shared iterator. uploadSinglePic uploads local
 * files one at a time, keeps remote URLs as they are, and after the last item joins the URLs into
 * the "image" parameter and calls the presenter method for the current mode. The submission
 * Success and Error methods close the loading dialog, then either finish the activity or show a
 * toast.
 */
package com.ixrelin.multiartplatform.home.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.dialog.RemindDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.permissions.PermissionUtil
import com.luck.picture.lib.style.PictureSelectorStyle
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.ClassCircleFriendV2GridImageAdapter
import com.ixrelin.multiartplatform.home.entity.ClassLibraryInfoBean
import com.ixrelin.multiartplatform.home.entity.ClassLibraryThemeInfoBean
import com.ixrelin.multiartplatform.home.entity.ThemeInfoBean
import com.ixrelin.multiartplatform.home.presenter.ClassSendCircleFriendsPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.FullyGridLayoutManager
import com.ixrelin.multiartplatform.widget.pictureselector.GlideEngine
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.Date

/**
 * 发布班级内容界面（相册，发布，编辑）
 *
 */
class ClassSendCircleFriendsActivity : BaseMvpActivity<ClassSendCircleFriendsPresenter>(){
    /**
     * Class id from the "id" extra, sent as "classId" for themes and as "id" for material and post
     * submissions.
     */
    var strId : String? = null
    /**
     * Mode from the "type" extra: "1" edit album, "2" publish post, anything else (null included)
     * new album; initData, the send button, uploadSinglePic and submitPublishThemeSuccess all
     * branch on it.
     */
    var strType : String ? = null

    /**
     * Request code passed to the picker by openPicture and matched in onActivityResult.
     */
    val MAIN_CHOOSE_REQUEST = 1880
    /**
     * Current grid selection in display order; this order is the upload order and the order of
     * URLs in "image".
     */
    private var selectMainList: MutableList<LocalMedia> = ArrayList()
    /**
     * Remote URLs that came in through the "imageList" extra, used by onActivityResult to tell
     * prefilled network entries from newly picked local files.
     */
    private var selectNetMainList: MutableList<String> = ArrayList()
    /**
     * Limit for both the picker and the grid: 9 in post mode, 20 in both album modes; initData
     * sets it before initPicRecyclerView reads it.
     */
    private var maxSelectNum = 9
    private var gridImageMainAdapter : ClassCircleFriendV2GridImageAdapter? = null
    /**
     * Cursor over selectMainList shared by the submit methods and the recursive uploadSinglePic;
     * each submit method replaces it, so a new send restarts from the first picture.
     */
    var iterator : Iterator<LocalMedia>? = null
    /**
     * Remote URLs collected in upload order; each submit method resets it to an empty list.
     */
    var imageUrlList: MutableList<String>? = null
    var classLibraryInfoBean : ClassLibraryInfoBean? = null
    /**
     * Comma-separated URLs from the "imageList" extra, used to prefill the grid.
     */
    var imageList: String? = null
    /**
     * Request body built by a submit method and finished with "image" by uploadSinglePic, so it
     * must exist before the upload chain starts.
     */
    var params: HashMap<String, String>? = null
    /**
     * Sent as "materialId" in post mode; taken from the passed bean's id.
     */
    var strMaterialId: String? = null
    /**
     * Theme id set by getThemeListSuccess or submitPublishThemeSuccess, and sent as "themeId" only
     * when not empty.
     */
    var strThemeId : String? = null

    //oss
    var credentialProvider: OSSCustomSignerCredentialProvider? = null
    /**
     * Client for every upload; it is created in initData, which has to run before uploadSinglePic
     * dereferences it.
     */
    var oss: OSS? = null


    override fun getResId(): Int {
        return R.layout.activity_class_send_circle_friends
    }

    override fun getPresenter(): ClassSendCircleFriendsPresenter {
        return ClassSendCircleFriendsPresenter()
    }

    override fun initData() {
        // classLibraryInfoBean may be null; edit mode then leaves the text empty, editImageLibrary
        // sends the string "null" as "id", and post mode sends no "materialId".
        imageList = mBundle.getString("imageList")
        strId = mBundle.getString("id")
        Log.e("zjn","上传班级 id = "+strId)
        strType = mBundle.getString("type")
        classLibraryInfoBean = mBundle.getParcelable("content")

        // 自签名方式提供OSS凭证
        credentialProvider = object : OSSCustomSignerCredentialProvider() {
            // The SDK calls this to sign each request, and OSSUtils.sign does the signing locally
            // with the key pair given here.
            override fun signContent(content: String?): String? {
                return OSSUtils.sign("<ACCESS_KEY_ID>", "<ACCESS_KEY_SECRET>", content)
            }
        }
        // 创建OSSClient实例
        oss = OSSClient(applicationContext, "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider)
        //编辑相册
        if ("1" == strType){
            // Only edit mode prefills the introduction field, using the bean's name.
            classLibraryInfoBean?.let {
                if (!StringUtils.isEmpty(it.name)){
                    val edtContentIntroduce = findViewById<EditText>(R.id.edtContentIntroduce)
                    edtContentIntroduce.setText(it.name)
                }
            }
        }
        //"1"编辑相册 "2"发布动态
        if ("1" == strType){
            // Album modes show the title, theme, notice and introduction sections and load the
            // class's themes. Post mode hides them, so only pictures are sent.
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llTheme).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llNotice).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llContentIntroduce).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTitle).setText("编辑相册")
            findViewById<EditText>(R.id.edtContentIntroduce).hint = "请输入学员姓名"
            maxSelectNum = 20
            // Asks for the first page of themes; getThemeListSuccess fills the form from the first
            // one.
            getThemeList()
        }else if ("2" == strType){
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llTheme).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llNotice).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llContentIntroduce).visibility = View.GONE
            strMaterialId = classLibraryInfoBean?.id
            findViewById<TextView>(R.id.tvTitle).setText("发布动态")
            findViewById<EditText>(R.id.edtContentIntroduce).hint = "请输入学员姓名"
            maxSelectNum = 9
        } else{
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llTheme).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llNotice).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llContentIntroduce).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTitle).setText("新建相册")
            findViewById<EditText>(R.id.edtContentIntroduce).hint = "请输入学员姓名"
            maxSelectNum = 20
            getThemeList()
        }
        // Must stay after the mode switch, because the adapter's select limit is taken from
        // maxSelectNum here.
        initPicRecyclerView()
    }

    private fun getThemeList(){
        // Requests page 1 with up to 10 themes for this class; a missing "id" extra becomes the
        // string "null".
        var params = HashMap<String,String>()
        params["classId"] = strId.toString()
        params["pageIndex"] = "1"
        params["pageSize"] = "10"
        mPresenter.getThemeList(params)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText("新建相册")
        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRight).setText(R.string.strSend)
        // Album modes go through submitPublishTheme first; post mode submits the pictures
        // directly.
        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener {
            if ("1" == strType){
                submitPublishTheme()
            }else if ("2" == strType){
                submitCircleFriends()
            } else{
                submitPublishTheme()
            }
        }
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * 编辑相册
     */
    private fun editImageLibrary(){
        // Requires non-empty text and at least one picture; otherwise a toast is shown and nothing
        // is sent.
        val strContentIntroduce = findViewById<EditText>(R.id.edtContentIntroduce).text.toString()
        if (strContentIntroduce.isNotEmpty()){
            params = HashMap()
            params?.put("content",strContentIntroduce)
            // Here "id" is the album's own id from the bean, not the class id.
            params?.put("id",classLibraryInfoBean?.id.toString())
            if (selectMainList.isNotEmpty()){
                showDialogLoding()
                imageUrlList = ArrayList()
                //循环肖像
                iterator = selectMainList.iterator()
                //若有下一个值，优先上传
                if (iterator!!.hasNext()) {
                    // selectMainList was just checked non-empty, so the first picture starts the
                    // upload chain. The presenter call happens only when uploadSinglePic runs out
                    // of pictures.
                    val next: LocalMedia? = iterator?.next()
                    val strPath = next!!.realPath
                    // The name is "xmzh_" plus the current time in milliseconds; uploadSinglePic
                    // appends the path's extension.
                    uploadSinglePic(strPath,"xmzh_"+System.currentTimeMillis())
                } else {
                    val stringBuffer = StringBuffer("")
                    for (index in selectMainList.indices) {
                        stringBuffer.append(selectMainList[index])
                        stringBuffer.append(",")
                    }
                    imageList = stringBuffer.toString()
                    imageList = imageList!!.subSequence(0, imageList!!.length - 1).toString()
                    params?.put("image", imageList!!)
                    mPresenter.editImageLibrary(params!!)
                }
            }else{
                toast("请选择图片")
            }
        }else if(strContentIntroduce.isEmpty()){
            toast("请输入学员名称")
        }
    }



    /**
     * 新发布素材
     */
    private fun submitPublishMaterial(){
        val strContentIntroduce = findViewById<EditText>(R.id.edtContentIntroduce).text.toString()
        if (strContentIntroduce.isNotEmpty()){
            //时间戳-》年-月-日
            val data = DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd")
            params = HashMap()
            params?.put("content",strContentIntroduce)
            // Here "id" is the class id. "date" is today's date formatted as yyyy-MM-dd.
            params?.put("id",strId.toString())
            params?.put("date",data.toString())
            // Added only when a theme was loaded or just created.
            if (!StringUtils.isEmpty(strThemeId)){
                params?.put("themeId",strThemeId.toString())
            }
            if (selectMainList.isNotEmpty()){
                showDialogLoding()
                //循环肖像
                iterator = selectMainList.iterator()
                imageUrlList = ArrayList()
                //若有下一个值，优先上传
                if (iterator!!.hasNext()) {
                    val next: LocalMedia? = iterator?.next()
                    val strPath = next!!.realPath
                    // Starts the same upload chain; uploadSinglePic calls submitPublishMaterial on
                    // the presenter because strType is neither "1" nor "2".
                    uploadSinglePic(strPath,"xmzh_"+System.currentTimeMillis())
                } else {
                    mPresenter.submitPublishMaterial(params!!)
                }
            }else{
                toast("请选择图片")
            }
        }else if(strContentIntroduce.isEmpty()){
            toast("请输入学员名字")
        }
    }

   /**
    * 提交发布动态
    */
    private fun submitCircleFriends(){
        DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd")
        params = HashMap()
        // Post mode sends empty "content" and "video", so the request carries only pictures, the
        // class id and an optional material id.
        params?.put("content","")
        params?.put("id",strId.toString())
        params?.put("video","")
        // strMaterialId is set in initData, and only in post mode.
        if (!StringUtils.isEmpty(strMaterialId)){
            params?.put("materialId",strMaterialId.toString())
        }
        if (selectMainList.isNotEmpty()){
            showDialogLoding()
            //循环肖像
            iterator = selectMainList.iterator()
            imageUrlList = ArrayList()
            //若有下一个值，优先上传
            if (iterator!!.hasNext()) {
                val next: LocalMedia? = iterator?.next()
                val strPath = next!!.realPath
                uploadSinglePic(strPath,"xmzh_"+System.currentTimeMillis())
            } else {
                mPresenter.submitCircleFriends(params!!)
            }
        }else{
            toast("请选择图片")
        }
    }

    @SuppressLint("WrongConstant")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful picker results are handled; a cancelled pick leaves the grid unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //主图
                MAIN_CHOOSE_REQUEST -> {
                    val selectList: MutableList<LocalMedia> = PictureSelector.obtainSelectorList(data)
                    //若本地没有，则使用网络的图片、vue同理
                    if (selectNetMainList.isNotEmpty()){
                        // Prefilled network entries are rebuilt as a new LocalMedia with path and
                        // realPath both set to the URL, so uploadSinglePic reuses the URL instead
                        // of uploading it. Example: with two prefilled URLs and one newly added
                        // photo, the two URL entries are rebuilt, the photo keeps its local
                        // realPath, and only the photo goes to OSS.
                        for (index in 0 until selectList.size){
                            val netPath = selectList[index].path
                            // Entries whose path is not a prefilled URL are local picks and stay
                            // as the picker returned them.
                            if (!selectNetMainList.contains(netPath)) continue
                            val localMedia = LocalMedia()
                            localMedia.path = (netPath)
                            localMedia.realPath = (netPath)
                            selectList.set(index,localMedia)
                        }
                    }
                    // The grid and selectMainList are both replaced by the picker's list, so the
                    // picker's order becomes the upload order.
                    gridImageMainAdapter?.data?.clear()
                    gridImageMainAdapter?.data?.addAll(selectList)
                    gridImageMainAdapter?.notifyDataSetChanged()
                    selectMainList = selectList
                }
            }
        }
    }

    /**
     * Handles one picture per call. A path containing "http" is appended to imageUrlList as is. A
     * local path is uploaded asynchronously, and on success this method runs again with the public
     * URL, which takes the first branch. When the iterator is exhausted, the URLs are joined and
     * the presenter call for the mode is made. A submit method must first set params, imageUrlList
     * and iterator.
     */
    fun uploadSinglePic(uploadFilePath : String, fileName : String) {
        // The extension includes the dot and starts at the last "."; for example, a path ending in
        // "IMG_01.jpg" gives ".jpg". The path must contain a dot.
        val suffix : String = uploadFilePath.substring(uploadFilePath.lastIndexOf("."))
        // 拼接新的 URL
        if (uploadFilePath.contains("http") || uploadFilePath.contains("https")){
            //若原来是网络图片重新排序
            // 将 拼接的字符串 添加到数组中
            imageUrlList?.add(uploadFilePath)
            //若有下一个值，优先上传
            if (iterator!!.hasNext()) {
                // For a remote picture the next item is handled at once. For a local one, the call
                // returns after queueing the upload, and the chain resumes in the OSS callback.
                val next: LocalMedia? = iterator?.next()
                val strPath = next!!.realPath
                uploadSinglePic(strPath,"xmzh_"+System.currentTimeMillis()+suffix)
            } else {
                //否则循环结束
                val stringBuffer = StringBuilder()
                // Example: ["u1","u2"] builds "u1,u2,", and cutting at the last comma gives
                // "u1,u2". At least one URL was just added, so the comma always exists.
                for (index in 0 until imageUrlList!!.size) {
                    stringBuffer.append(imageUrlList?.get(index))
                    stringBuffer.append(",")
                }
                var strImageUrl = stringBuffer.toString()
                strImageUrl = strImageUrl.substring(0,stringBuffer.lastIndexOf(","))
                params?.put("image", strImageUrl)
                //编辑相册上传
                if ("1" == strType){
                    // Same mode split as the send button, so each mode reaches its own presenter
                    // endpoint.
                    mPresenter.editImageLibrary(params!!)
                }else if ("2" == strType){//发布动态
                    mPresenter.submitCircleFriends(params!!)
                } else{//上传班级素材（奖状、图片、视频些类）
                    mPresenter.submitPublishMaterial(params!!)
                }
            }
        } else{
            // The object key is "synthesis/" + fileName + suffix; the success handler rebuilds the
            // public URL from the same key, so both must change together.
            val request = PutObjectRequest("mystar", "synthesis/${fileName}$suffix", uploadFilePath)
            // The progress callback ignores its values, so no upload progress is shown.
            request.progressCallback = OSSProgressCallback<PutObjectRequest> { _, _, _ -> }
            //异步上传
            oss!!.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                // The callback may run off the main thread; runOnUiThread moves the next step back
                // to the UI thread, including dialog work and the presenter call.
                override fun onSuccess(putRequest: PutObjectRequest?, result: PutObjectResult?) {
                    //上传成功后按网络图片继续处理下一张
                    runOnUiThread {
                        uploadSinglePic("https://mystar.oss-cn-hangzhou.aliyuncs.com/synthesis/${fileName}$suffix", fileName)
                    }
                }

                override fun onFailure(putRequest: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    // A failed upload ends the chain: the remaining pictures are not uploaded and
                    // nothing is submitted. The next send resets imageUrlList and starts again
                    // from the first picture.
                    runOnUiThread {
                        disDialogLoding()
                        toast("上传失败")
                    }
                }
            })
        }
    }
    /**
     * Success of the material submission: close the dialog and leave the screen.
     */
    fun submitPublishMaterialSuccess(result: V2GeneralResult<*>?){
        toast("提交成功")
        disDialogLoding()
        finish()
    }


    /**
     * The screen stays open for a retry. selectMainList still holds local paths, so a retry
     * uploads those files again.
     */
    fun submitPublishMaterialError(error: V2SimpleResponse?){
        disDialogLoding()
        toast("添加失败")
    }

    /**
     * Checks title, key points and notices in that order and stops at the first empty one with its
     * own toast. The picture submission starts only in submitPublishThemeSuccess.
     */
    private fun submitPublishTheme(){
        val title = findViewById<EditText>(R.id.edtTitle).text.toString()
        if (title.isEmpty()){
            toast("请输入标题")
            return
        }
        val content = findViewById<EditText>(R.id.edtThemeContent).text.toString()
        if (content.isEmpty()){
            toast("请输入课程要领")
            return
        }
        val notice = findViewById<EditText>(R.id.edtNotice).text.toString()
        if (notice.isEmpty()){
            toast("请输入注意事项")
            return
        }
        // A local map, separate from the params field used by the picture submission.
        var params = HashMap<String,String>()
        params["content"] = content
        params["classId"] = strId.toString()
        params["title"] = title
        params["notice"] = notice
        mPresenter.submitPublishTheme(params)
    }

    /**
     * Keeps the returned theme id, which submitPublishMaterial sends as "themeId", then starts the
     * picture submission for the mode. Edit mode's editImageLibrary does not send the theme id.
     */
    fun submitPublishThemeSuccess(result: ThemeInfoBean){
        strThemeId = result.theme_id

        if ("1" == strType){
            editImageLibrary()
        }else if("2" == strType){

        } else{
            submitPublishMaterial()
        }
    }

    /**
     * Closes any loading dialog; no picture submission is started.
     */
    fun submitPublishThemeError(error: V2SimpleResponse?){
        disDialogLoding()
        toast("提交失败")
    }

    var isChecked : Boolean? = false
    /**
     * 初始化主图
     */
    private fun initPicRecyclerView() {
        // Both lists are rebuilt on each call, and every prefilled URL goes into both. For
        // example, "a,b" gives two grid entries and selectNetMainList ["a","b"].
        selectMainList = ArrayList()
        selectNetMainList = ArrayList()
        if (imageList != null && !StringUtils.isEmpty(imageList)) {
            val imageUrls = imageList!!.split(",").toTypedArray()
            for (index in 0 until imageUrls.size) {
                val localMedia = LocalMedia()
                localMedia.path = (imageUrls[index])
                localMedia.realPath = (imageUrls[index])
                selectMainList.add(localMedia)
                selectNetMainList.add(imageUrls[index])
            }
        }
        // Four-column vertical grid.
        val manager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rlvPic).layoutManager = manager
        gridImageMainAdapter = ClassCircleFriendV2GridImageAdapter(this, selectMainList)
        // The grid stops offering the add cell at this limit, which is 9 or 20 depending on the
        // mode set above.
        gridImageMainAdapter!!.setSelectMax(maxSelectNum)
        findViewById<RecyclerView>(R.id.rlvPic).adapter = gridImageMainAdapter
        gridImageMainAdapter!!.setOnItemClickListener(object : ClassCircleFriendV2GridImageAdapter.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    previewPhoto(position)
                }

                override fun openPicture() {
                    // Passes the current selection so the picker opens with it preselected; the
                    // result arrives in onActivityResult.
                    toPhotoAlbum(selectMainList, MAIN_CHOOSE_REQUEST)
                }

                override fun onPreviewDelete(position: Int) {
                    innerPreviewDelete(position)
                }
            })
    }

    /**
     * 预览_删除
     */
    private fun innerPreviewDelete(position: Int) {
        // After removing through the adapter, selectMainList is pointed at the adapter's list, so
        // the removed picture is neither shown nor uploaded.
        gridImageMainAdapter?.remove(position)
        //删除Item的 带动画刷新
        gridImageMainAdapter?.notifyItemRemoved(position)
        selectMainList = gridImageMainAdapter?.data!!
    }

    /**
     * 预览图片
     */
    private fun previewPhoto(position: Int) {
        // Opens a full-screen preview at the tapped position over the adapter's current list;
        // deleting inside the preview goes to previewDeletePhoto.
        PictureSelector.create(this)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setVideoPlayerEngine(null)
            .setSelectorUIStyle(PictureSelectorStyle())
            .setLanguage(-2)
            .isAutoVideoPlay(true)
            .isLoopAutoVideoPlay(true)
            .isPreviewFullScreenMode(true)
            .isVideoPauseResumePlay(true)
            .isPreviewZoomEffect(true, findViewById<RecyclerView>(R.id.rlvPic) as ViewGroup?)
            .setInjectLayoutResourceListener { context, resourceSource ->
                if (resourceSource == 2) {
                    R.layout.ps_custom_fragment_preview
                } else {
                    0
                }
            }
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {
                    previewDeletePhoto(position)
                }

                override fun onLongPressDownload(context: android.content.Context?, media: LocalMedia?): Boolean {
                    return false
                }

            })
            .setInjectActivityPreviewFragment { null }
            .startActivityPreview(position,true,gridImageMainAdapter?.data)
    }

    /**
     * 删除预览图片
     */
    private fun previewDeletePhoto(position: Int) {
        // Same removal as innerPreviewDelete, triggered from the preview screen instead of the
        // grid.
        gridImageMainAdapter?.remove(position)
        //删除Item的 带动画刷新
        gridImageMainAdapter?.notifyItemRemoved(position)
        selectMainList = gridImageMainAdapter?.data!!
    }

    /**
     * 获取相册
     *
     * @param selectList
     * @param chooseRequest
     */
    private fun toPhotoAlbum(selectList: List<LocalMedia?>?, chooseRequest: Int) {
        //调起相册
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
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
            .setSelectionMode(2)
            .setLanguage(-2)
            .setQuerySortOrder(MediaStore.MediaColumns.DATE_MODIFIED + " Asc")
            .isDisplayTimeAxis(true)//时间轴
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
            .setMaxVideoSelectNum(maxSelectNum)
            .isGif(false)
            .setSelectedData(selectList as List<LocalMedia>?)
            .forResult(chooseRequest)
    }


    /**
     * 自定义拒绝权限提示
     */
    private class MeOnPermissionDeniedListener : OnPermissionDeniedListener{
        /**
         * Picks the message from the first denied permission: camera, audio recording, or
         * otherwise storage. The button opens the app's system settings through PermissionUtil
         * with the same requestCode, then closes the dialog.
         */
        override fun onDenied(fragment: Fragment, permissionArray: Array<String>, requestCode: Int, call: OnCallbackListener<Boolean>) {
            val strContent: String = if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                "缺少相机权限\n可能会导致不能使用摄像头功能"
            } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                "缺少录音权限\n访问您设备上的音频、媒体内容和文件"
            } else {
                "缺少存储权限\n访问您设备上的照片、媒体内容和文件"
            }
            val dialog: RemindDialog = RemindDialog.buildDialog(fragment.context, strContent)
            dialog.setButtonText("去设置")
            // Kotlin reads 0xFF7D7DFF as a Long because it is above Int.MAX_VALUE; toInt keeps the
            // low 32 bits, which give the ARGB color with full alpha.
            dialog.setButtonTextColor(0xFF7D7DFF.toInt())
            dialog.setContentTextColor(0xFF333333.toInt())
            dialog.setOnDialogClickListener {
                PermissionUtil.goIntentSetting(fragment, requestCode)
                dialog.dismiss()
            }
            dialog.show()
        }

    }

    /**
     * Only the first theme on the page is used. It prefills the three theme fields and strThemeId,
     * and submitPublishThemeSuccess later replaces strThemeId with the id returned for the
     * submitted theme.
     */
    fun getThemeListSuccess(result: OutLayerInfoBean<MutableList<ClassLibraryThemeInfoBean>>) {
        val themeContent = result.data
        themeContent?.let {
            if (it.isNotEmpty()){
                val themeContentInfo = it[0]
                if (themeContentInfo != null){
                    strThemeId = themeContentInfo.id
                    findViewById<EditText>(R.id.edtTitle).setText(themeContentInfo.title.toString())
                    findViewById<EditText>(R.id.edtThemeContent).setText(themeContentInfo.content.toString())
                    findViewById<EditText>(R.id.edtNotice).setText(themeContentInfo.notice.toString())
                }
            }
        }
    }

    /**
     * A failed theme load leaves the form fields as they are.
     */
    fun getThemeListError(error: V2SimpleResponse?) {

    }


    /**
     * 编辑相册成功
     */
    fun editImageLibrarySuccess(result: V2GeneralResult<*>?) {
        // Success of the album edit: close the dialog and leave the screen.
        toast("提交成功")
        disDialogLoding()
        finish()
    }

    /**
     * The screen stays open; a retry rebuilds params and restarts the uploads from the first
     * picture.
     */
    fun editImageLibraryError(error: V2SimpleResponse?) {
        disDialogLoding()
        toast("发布失败")
    }

    /**
     * 发布动态
     */
    fun submitCircleFriendsSuccess(result: V2GeneralResult<*>?) {
        // Success of the post: close the dialog and leave the screen.
        toast("提交成功")
        disDialogLoding()
        finish()
    }

    /**
     * The screen stays open with the selection kept, so the user can send again.
     */
    fun submitCircleFriendsError(error: V2SimpleResponse?) {
        disDialogLoding()
        toast("发布失败")
    }
}
