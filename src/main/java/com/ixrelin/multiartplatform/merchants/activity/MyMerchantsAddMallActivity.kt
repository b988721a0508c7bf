/*
 * Builds a screen for adding a mall item, with a list of labels and three four-column grids for
 * logo images, mall pictures and video. Each grid's add cell opens the PictureSelector gallery
 * with its own request code, and onActivityResult uses that code to send the picked media back to
 * the right grid. Tapping a grid item opens a preview, and a delete there removes the item from
 * the same grid. The grids are told apart by the type indices 0, 1 and 2. Each grid also keeps a
 * selection list that mirrors its adapter's contents, so the next gallery opening starts with what
 * is already shown.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.basic.PictureSelector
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
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.GridImageAdapter
import com.ixrelin.multiartplatform.merchants.adapter.MallLableAdapter
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsAddGoodsPresenter
import com.ixrelin.multiartplatform.widget.FlowLayoutManager
import com.ixrelin.multiartplatform.widget.FullyGridLayoutManager
import com.ixrelin.multiartplatform.widget.pictureselector.GlideEngine
import kotlinx.android.synthetic.main.activity_my_merchants_add_mall.*

class MyMerchantsAddMallActivity : BaseMvpActivity<MyMerchantsAddGoodsPresenter>() {

    // The request codes tell onActivityResult which grid a gallery result belongs to.
    // VIDEO_CHOOSE_REQUEST also switches the gallery to videos in toPhotoAlbum.
    val MAIN_CHOOSE_REQUEST = 1880
    val SUB_CHOOSE_REQUEST =1890
    val VIDEO_CHOOSE_REQUEST =1900
    // Filled in initData with ten empty strings and handed to the label adapter as its items.
    private var goodsInfoBeanList :ArrayList<String>? =null
    private val mallLableAdapter:MallLableAdapter by lazy {
        MallLableAdapter()
    }
    private var gridImageMainAdapter: GridImageAdapter? = null
    private var gridImageSubAdapter: GridImageAdapter? = null
    private var gridImageVideoAdapter: GridImageAdapter? = null
    // Each list starts as its grid's adapter data and is passed to the gallery as the preselected
    // items. onActivityResult and previewDeletePhoto both reassign it.
    private var selectMainList: MutableList<LocalMedia> = ArrayList()
    private var selectSubList: MutableList<LocalMedia> = ArrayList()
    private var selectVideoList: MutableList<LocalMedia> = ArrayList()
    // Caps both the grid size and the gallery selection at 9 for all three grids. The video
    // gallery is further limited to one video by setMaxVideoSelectNum(1).
    private val maxSelectNum = 9


    override fun getPresenter(): MyMerchantsAddGoodsPresenter {
        return MyMerchantsAddGoodsPresenter()
    }

    // Creates the ten placeholder labels, shows them in a flow layout, then builds the three media
    // grids.
    override fun initData() {
        goodsInfoBeanList = ArrayList()
        for (i in 0 until 10) {
            goodsInfoBeanList!!.add("")
        }

        var manager = FlowLayoutManager()
        rlvList.layoutManager = manager
        rlvList.adapter = mallLableAdapter
        mallLableAdapter.setList(goodsInfoBeanList)
        initPicRecyclerView()
    }

    // Sets up three grids the same way, each with its own view, adapter, selection list, preview
    // type (0, 1 or 2) and request code. Item clicks go to previewPhoto, and the add cell goes to
    // toPhotoAlbum.
    private fun initPicRecyclerView() {
        var manager =
            FullyGridLayoutManager(this@MyMerchantsAddMallActivity, 4, GridLayoutManager.VERTICAL, false)
        rlvMallLogo.layoutManager = manager
        gridImageMainAdapter = GridImageAdapter(this@MyMerchantsAddMallActivity, selectMainList)
        gridImageMainAdapter?.setOnItemClickListener(object: GridImageAdapter.OnItemClickListener{
            override fun onItemClick(v: View?, position: Int) {
                previewPhoto(position,0)
            }

            override fun openPicture() {
                toPhotoAlbum(selectMainList,MAIN_CHOOSE_REQUEST)
            }

        })
        // The main adapter gets its cap after the listener is attached, while the other two get
        // theirs before. In each case the cap is set before any media is loaded.
        gridImageMainAdapter?.selectMax = maxSelectNum
        rlvMallLogo.adapter = gridImageMainAdapter
        manager =
            FullyGridLayoutManager(this@MyMerchantsAddMallActivity, 4, GridLayoutManager.VERTICAL, false)
        rlvMallPic.layoutManager = manager
        gridImageSubAdapter = GridImageAdapter(this@MyMerchantsAddMallActivity, selectSubList)
        gridImageSubAdapter?.selectMax = maxSelectNum
        rlvMallPic.adapter = gridImageSubAdapter
        gridImageSubAdapter?.setOnItemClickListener(object: GridImageAdapter.OnItemClickListener{
            override fun onItemClick(v: View?, position: Int) {
                previewPhoto(position,1)
            }

            override fun openPicture() {
                toPhotoAlbum(selectSubList,SUB_CHOOSE_REQUEST)
            }

        })
        manager =
            FullyGridLayoutManager(this@MyMerchantsAddMallActivity, 4, GridLayoutManager.VERTICAL, false)
        rlvMallVideo.layoutManager = manager
        gridImageVideoAdapter = GridImageAdapter(this@MyMerchantsAddMallActivity, selectVideoList)
        gridImageVideoAdapter?.selectMax = maxSelectNum
        rlvMallVideo.adapter = gridImageVideoAdapter
        gridImageVideoAdapter?.setOnItemClickListener(object: GridImageAdapter.OnItemClickListener{
            override fun onItemClick(v: View?, position: Int) {
                previewPhoto(position,2)
            }

            override fun openPicture() {
                toPhotoAlbum(selectVideoList,VIDEO_CHOOSE_REQUEST)
            }

        })

    }

    // Builds a full-screen preview whose delete events carry the same type back to
    // previewDeletePhoto. The type picks both the grid used for the zoom effect and the adapter
    // data that is shown. A type other than 0, 1 or 2 starts no preview.
    private fun previewPhoto(position: Int, type: Int) {
        PictureSelector.create(this)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setVideoPlayerEngine(null)
            .setSelectorUIStyle(PictureSelectorStyle())
            .setLanguage(-2)
            .isAutoVideoPlay(true)
            .isLoopAutoVideoPlay(true)
            .isPreviewFullScreenMode(true)
            .setInjectLayoutResourceListener { context, resourcesType ->
                if (resourcesType == 2) {
                    // The custom preview layout is returned for resource type 2 only; every other
                    // type gets 0.
                    return@setInjectLayoutResourceListener R.layout.ps_custom_fragment_preview
                }
                return@setInjectLayoutResourceListener 0
            }
            .isVideoPauseResumePlay(true)
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {

                override fun onPreviewDelete(position: Int) {
                    // Passing the type along makes sure the delete removes the item from the grid
                    // it was previewed from.
                    previewDeletePhoto(position,type)
                }

                override fun onLongPressDownload(context: android.content.Context?, media: LocalMedia): Boolean {
                    return false
                }

            })
            .setInjectActivityPreviewFragment {
                null
            }
            .also {
                // Each type is checked on its own. For example, tapping the third picture in the
                // second grid gives type 1 and position 2, so the preview zooms from rlvMallPic
                // and opens gridImageSubAdapter's data at index 2.
                if (type == 0) {
                    it.isPreviewZoomEffect(true, rlvMallLogo)
                    it.startActivityPreview(position,true,gridImageMainAdapter?.data)
                }
                if (1 == type) {
                    it.isPreviewZoomEffect(true, rlvMallPic)
                    it.startActivityPreview(position, true, gridImageSubAdapter?.getData())
                }
                if (2 == type) {
                    it.isPreviewZoomEffect(true, rlvMallVideo)
                    it.startActivityPreview(position,true,gridImageVideoAdapter?.data)
                }
            }
    }

    // Removes the item at the given position from the matching adapter and tells the RecyclerView
    // about it. It then points the selection list at the adapter's data, so the next gallery
    // opening preselects only the remaining items. The !! depends on initPicRecyclerView having
    // created the adapter first.
    private fun previewDeletePhoto(position: Int, type: Int) {
        if (type == 0) {
            gridImageMainAdapter?.remove(position)
            gridImageMainAdapter?.notifyItemRemoved(position)
            selectMainList = gridImageMainAdapter?.getData()!!
        } else if (1 == type) {
            gridImageSubAdapter?.remove(position)
            gridImageSubAdapter?.notifyItemRemoved(position)
            selectSubList = gridImageSubAdapter?.getData()!!

        } else if (2 == type) {
            gridImageVideoAdapter?.remove(position)
            gridImageVideoAdapter?.notifyItemRemoved(position)
            selectVideoList = gridImageVideoAdapter?.getData()!!
        }
    }


    // Opens the gallery for multiple selection: videos for VIDEO_CHOOSE_REQUEST and images
    // otherwise. The list is shown in ascending date_modified order with the given items
    // preselected. The result reaches onActivityResult under the same requestCode. If permission
    // is denied, the gallery calls MeOnPermissionDeniedListener.
    private fun toPhotoAlbum(list: List<LocalMedia>, requestCode: Int) {
        PictureSelector.create(this@MyMerchantsAddMallActivity)
            .openGallery(if (requestCode == VIDEO_CHOOSE_REQUEST) SelectMimeType.ofVideo() else SelectMimeType.ofImage())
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
            .setMaxVideoSelectNum(1)//视频上限
            .isGif(false)
            .setSelectedData(list)
            .forResult(requestCode)
    }

    // Sets the title and the Save button text, and routes Save clicks to onClick.
    override fun initView() {
        tvTitle.text =resources.getString(R.string.strAddCommodity)
        tvRight.text =resources.getString(R.string.strSave)
        tvRight.setOnClickListener(this)
    }

    // Only RESULT_OK is handled, so a cancelled pick leaves all three grids unchanged. The request
    // code decides which selection list and adapter get the result.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == MAIN_CHOOSE_REQUEST) {
                // The gallery opened with this grid's current items preselected, so the returned
                // list replaces the old one instead of being added to it.
                selectMainList = PictureSelector.obtainSelectorList(data)
                for (localMedia in selectMainList) {
                    // Logs the path of each picked item.
                    Log.i("图片-----》", localMedia.path)
                }
                runOnUiThread {
                    // The grid shows an extra add cell after the items until it holds selectMax
                    // entries, so the removed and inserted ranges are GridImageAdapter's own item
                    // count before and after the update.
                    gridImageMainAdapter?.notifyItemRangeRemoved(
                        0,
                        gridImageMainAdapter!!.itemCount
                    )
                    // The adapter's own data list is cleared and refilled in place, not replaced.
                    // For example, with 2 old images and 3 new ones, 3 cells (two images plus the
                    // add cell) are removed and 4 cells are inserted.
                    gridImageMainAdapter?.data?.clear()
                    gridImageMainAdapter?.data?.addAll(selectMainList)
                    gridImageMainAdapter?.notifyItemRangeInserted(0, gridImageMainAdapter!!.itemCount)
                }
            } else if (requestCode == SUB_CHOOSE_REQUEST) {
                // 详情主图
                selectSubList = PictureSelector.obtainSelectorList(data)
                // Same flow as the logo grid, applied to the mall picture grid and its adapter.
                for (media in selectSubList) {
                    Log.i("图片-----》", media.path)
                }
                runOnUiThread {
                    gridImageSubAdapter?.notifyItemRangeRemoved(
                        0,
                        gridImageSubAdapter!!.itemCount
                    )
                    // Refilled in place for the same reason as the logo grid, with the removed and
                    // inserted ranges taken from the item count before and after.
                    gridImageSubAdapter?.data?.clear()
                    gridImageSubAdapter?.data?.addAll(selectSubList)
                    gridImageSubAdapter?.notifyItemRangeInserted(0, gridImageSubAdapter!!.itemCount)
                }
            } else if (requestCode == VIDEO_CHOOSE_REQUEST) {
                // 视频
                selectVideoList = PictureSelector.obtainSelectorList(data)
                // Same flow again for the video grid. Its gallery allowed at most one video, so
                // this list holds at most one item.
                for (localMedia in selectVideoList) {
                    Log.i("图片-----》", localMedia.path)
                }
                runOnUiThread {
                    gridImageVideoAdapter?.notifyItemRangeRemoved(
                        0,
                        gridImageVideoAdapter!!.itemCount
                    )
                    gridImageVideoAdapter?.data?.clear()
                    gridImageVideoAdapter?.data?.addAll(selectVideoList)
                    gridImageVideoAdapter?.notifyItemRangeInserted(0, gridImageVideoAdapter!!.itemCount)
                }
            }
        }
    }

    // Builds the denial message from the first requested permission. It uses the camera text if
    // that permission matches PermissionConfig.CAMERA[0] and the audio text for RECORD_AUDIO. For
    // any other permission it falls back to the storage text.
    private class MeOnPermissionDeniedListener : OnPermissionDeniedListener {
        override fun onDenied(
            fragment: Fragment, permissionArray: Array<String>, requestCode: Int, call: OnCallbackListener<Boolean>
        ) {
            var tip: String = "缺少存储权限\n访问您设备上的照片、媒体内容和文件"
            // Only permissionArray[0] is compared, and an empty array would throw here.
            if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                tip = "缺少相机权限\n可能会导致不能使用摄像头功能"
            } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                tip = "缺少录音权限\n访问您设备上的音频、媒体内容和文件"
            }
            val dialog = RemindDialog.buildDialog(fragment.context, tip)
            dialog.setButtonText("去设置")
            dialog.setButtonTextColor(-0x828201)
            dialog.setContentTextColor(-0xcccccd)
            // The button opens the app's settings page through PermissionUtil using the same
            // requestCode, then closes the dialog.
            dialog.setOnDialogClickListener {
                PermissionUtil.goIntentSetting(fragment, requestCode)
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    // Tapping Save shows a success toast and closes the screen. The labels and selected media are
    // not sent anywhere from this method.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvRight ->{
                toast("保存成功")
                finish()
            }
        }
    }

    // Gives the base activity the layout whose views the synthetic imports refer to.
    override fun getResId(): Int {
        return R.layout.activity_my_merchants_add_mall
    }
}
