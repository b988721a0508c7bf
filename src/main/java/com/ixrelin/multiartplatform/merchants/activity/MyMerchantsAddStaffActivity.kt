/*
 * Lets the user pick up to nine images into a four-column grid, preview them full screen with
 * deletion, and leave through a submit button. Grid taps go either to previewPhoto or to
 * toPhotoAlbum. The gallery's result comes back through onActivityResult under
 * MAIN_CHOOSE_REQUEST, which refills the adapter's data with the new selection. selectMainList and
 * the adapter's data together hold the current selection, and both a pick and a preview delete
 * reassign selectMainList. The adapter is created in initData, and every later step reaches it
 * through a nullable reference. A permission refused while picking opens a dialog that leads to
 * the app settings.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.ixrelin.multiartplatform.home.adapter.GridImageAdapter
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsAddStaffPresenter
import com.ixrelin.multiartplatform.widget.FullyGridLayoutManager
import com.ixrelin.multiartplatform.widget.pictureselector.GlideEngine

class MyMerchantsAddStaffActivity : BaseMvpActivity<MyMerchantsAddStaffPresenter>() {

    /**
     * Ties forResult in toPhotoAlbum to the matching branch in onActivityResult; a result carrying
     * any other request code is ignored.
     */
    val MAIN_CHOOSE_REQUEST = 1880
    private var gridImageMainAdapter: GridImageAdapter? = null
    /**
     * Starts empty and is handed to the adapter as its first data; later it is reassigned to the
     * adapter's list after a delete, or to the picker's list after a pick.
     */
    private var selectMainList: List<LocalMedia> = ArrayList()

    /**
     * Used both as the adapter's selectMax and as the picker's setMaxSelectNum, so the grid and
     * the gallery enforce the same cap of nine.
     */
    private val maxSelectNum = 9

    override fun getPresenter(): MyMerchantsAddStaffPresenter {
        return MyMerchantsAddStaffPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_add_staff
    }

    override fun initData() {
        // Four columns, vertical, not reversed; nine images fill three rows.
        val gridMainLayoutManager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rlvPic).layoutManager = gridMainLayoutManager
        gridImageMainAdapter = GridImageAdapter(this, selectMainList)
        //添加
        gridImageMainAdapter?.selectMax = maxSelectNum
        findViewById<RecyclerView>(R.id.rlvPic).adapter = gridImageMainAdapter
        gridImageMainAdapter?.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            //预览
            override fun onItemClick(v: View?, position: Int) {
                previewPhoto(position)
            }

            //添加
            override fun openPicture() {
                toPhotoAlbum(selectMainList, MAIN_CHOOSE_REQUEST)
            }
        })
    }

    //预览照片
    private fun previewPhoto(position: Int) {
        // Previews the adapter's current data starting at the tapped position, with the zoom
        // effect anchored on the same grid, and reports deletions back through onPreviewDelete.
        val selector = PictureSelector.create(this)
        selector.openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setVideoPlayerEngine(null)
                .setSelectorUIStyle(PictureSelectorStyle())
                .setLanguage(-2)
                .isAutoVideoPlay(true)
                .isLoopAutoVideoPlay(true)
                .isPreviewFullScreenMode(true)
                .isVideoPauseResumePlay(true)
                .isPreviewZoomEffect(true, findViewById<RecyclerView>(R.id.rlvPic))
                .setInjectLayoutResourceListener { context, viewType ->
                    if (viewType == 2) {
                        return@setInjectLayoutResourceListener R.layout.ps_custom_fragment_preview
                    }
                    0
                }
                .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                    override fun onPreviewDelete(position: Int) {
                        previewDeletePhoto(position)
                    }

                    // Returns false for every long press, so this listener performs no download
                    // itself.
                    override fun onLongPressDownload(context: android.content.Context?, media: LocalMedia?): Boolean {
                        return false
                    }
                })
                .setInjectActivityPreviewFragment { null }
                .startActivityPreview(position, true, gridImageMainAdapter?.data)
    }

    //预览界面删除照片
    private fun previewDeletePhoto(position: Int) {
        // The row is removed from the adapter before it is notified, and selectMainList is then
        // pointed at the adapter's list so both agree; the !! throws if the adapter or its data is
        // null.
        gridImageMainAdapter?.remove(position)
        gridImageMainAdapter?.notifyItemRemoved(position)
        selectMainList = gridImageMainAdapter?.data!!
    }

    //选择图片
    private fun toPhotoAlbum(selectList: List<LocalMedia>, requestCode: Int) {
        val selector = PictureSelector.create(this)
        // Image-only gallery with multi-select up to maxSelectNum, at most one video, GIFs
        // excluded, sorted by modification date ascending, and the adapter's current data passed
        // as already selected so earlier picks stay checked when the gallery reopens.
        val model = selector.openGallery(SelectMimeType.ofImage())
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
                .setSelectionMode(2) // 多选
                .setLanguage(-2)
                .setQuerySortOrder(MediaStore.MediaColumns.DATE_MODIFIED + " Asc")
                .isDisplayTimeAxis(true)
                .isOnlyObtainSandboxDir(false)
                .isPageStrategy(true) // 开启分页模式
                .isOriginalControl(false) //原图
                .isDisplayCamera(true)
                .isOpenClickSound(true)
                .isFastSlidingSelect(true) // 开启滑动多选
                .isWithSelectVideoImage(true)
                .isPreviewFullScreenMode(true) // 预览全屏模式
                .isVideoPauseResumePlay(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true) //预览图片
                .isPreviewVideo(true) //预览视频
                .isPreviewAudio(true) //预览音频
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(1)
                .isGif(false)
                .setSelectedData(gridImageMainAdapter?.data)
        // The chosen media return to this activity's onActivityResult under requestCode, which
        // here is always MAIN_CHOOSE_REQUEST.
        model.forResult(requestCode)
    }

    override fun initView() {
        // Turns the toolbar's right text into the submit button, whose click lands in onClick.
        findViewById<TextView>(R.id.tvRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRight).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRight).setText(R.string.strSubmit)
    }

    override fun onClick(v: View?) {
        // Only the right toolbar button is handled; clicks on any other view do nothing.
        when (v?.id) {
            R.id.tvRight -> {
                toast("提交成功")
                finish()
            }
        }
    }


    /**
     * Only a RESULT_OK result is acted on, so a cancelled pick leaves the grid and selectMainList
     * as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                MAIN_CHOOSE_REQUEST -> {
                    // The returned list replaces the previous selection outright instead of being
                    // appended to it.
                    selectMainList = PictureSelector.obtainSelectorList(data)
                    for (media in selectMainList) {
                        Log.i("图片-----》", media.path)
                    }
                    runOnUiThread {
                        // The adapter shows an add tile until the list is full, so the removed and
                        // inserted ranges are its own item count before and after the update.
                        gridImageMainAdapter?.notifyItemRangeRemoved(0, gridImageMainAdapter!!.itemCount)
                        // Clearing and refilling the adapter's own list keeps the adapter on the
                        // same list object while copying in the picker's items.
                        gridImageMainAdapter?.data?.clear()
                        gridImageMainAdapter?.data?.addAll(selectMainList)
                        gridImageMainAdapter?.notifyItemRangeInserted(0, gridImageMainAdapter!!.itemCount)
                    }
                }
            }
        }
    }

    //权限缺少弹框类
    private class MeOnPermissionDeniedListener : OnPermissionDeniedListener {
        /**
         * The message is chosen by the first denied permission only: camera first, then audio
         * recording, with every other permission treated as storage.
         */
        override fun onDenied(fragment: Fragment, permissionArray: Array<String>, requestCode: Int, call: OnCallbackListener<Boolean>) {
            var content: String? = null
            if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                content = "缺少相机权限\n可能会导致不能使用摄像头功能"
            } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                content = "缺少录音权限\n访问您设备上的音频、媒体内容和文件"
            } else {
                content = "缺少存储权限\n访问您设备上的照片、媒体内容和文件"
            }
            // The dialog's only button opens the app's settings page with the same request code
            // and then dismisses the dialog.
            val dialog: RemindDialog = RemindDialog.buildDialog(fragment.context, content)
            dialog.setButtonText("去设置")
            dialog.setButtonTextColor(0xFF7D7DFF.toInt())
            dialog.setContentTextColor(0xFF333333.toInt())
            dialog.setOnDialogClickListener {
                PermissionUtil.goIntentSetting(fragment, requestCode)
                dialog.dismiss()
            }
            dialog.show()
        }

    }


}
