/*
 * Lets a merchant pick media for a new commodity in three separate grids (main images, mall images
 * and mall video), each with its own GridImageAdapter and selection list. Tapping a grid's add
 * cell opens the PictureSelector gallery with that grid's current list and request code.
 * onActivityResult then routes the returned list back by request code, replaces the field and
 * rebuilds the matching adapter. Tapping an item opens a full-screen preview whose delete callback
 * removes the item from the same grid and reloads the field from the adapter. The grid index 0, 1
 * or 2 ties each preview and delete call to its grid.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.app.Activity
import android.content.Intent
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
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsAddGoodsPresenter
import com.ixrelin.multiartplatform.widget.FullyGridLayoutManager
import com.ixrelin.multiartplatform.widget.pictureselector.GlideEngine

/**
 * 功能：添加商品
 */
class MyMerchantsAddGoodsActivity : BaseMvpActivity<MyMerchantsAddGoodsPresenter>() {

    /**
     * One adapter per grid. All three are created in initPicRecyclerView and stay null before it
     * runs, so the null-safe calls elsewhere do nothing until then.
     */
    private var gridImageMainAdapter: GridImageAdapter? = null
    private var gridImageSubAdapter: GridImageAdapter? = null
    private var gridImageVideoAdapter: GridImageAdapter? = null


    /**
     * Request codes passed to forResult and matched in onActivityResult. They must stay distinct
     * so each result reaches the right grid.
     */
    val MAIN_CHOOSE_REQUEST = 1880
    val SUB_CHOOSE_REQUEST = 1890
    val VIDEO_CHOOSE_REQUEST = 1900

    /**
     * Current selection per grid, handed to the gallery as preselected data. onActivityResult
     * replaces them with the picker's result, and previewDeletePhoto reloads them from the adapter
     * after a delete.
     */
    private var selectMainList: List<LocalMedia> = ArrayList()
    private var selectSubList: List<LocalMedia> = ArrayList()
    private var selectVideoList: List<LocalMedia> = ArrayList()

    /**
     * Upper bound for each grid's adapter and for the picker's image count. The video picker is
     * capped separately at one video.
     */
    private val maxSelectNum = 9

    /**
     * Creates a new presenter instance on every call.
     */
    override fun getPresenter(): MyMerchantsAddGoodsPresenter {
        return MyMerchantsAddGoodsPresenter()
    }

    override fun initData() {
        initPicRecyclerView()
    }


    /**
     * Builds the three grids the same way: a four-column vertical FullyGridLayoutManager, an
     * adapter over the grid's list, the shared limit, and a click listener. The listener opens the
     * gallery from the add cell or previews a tapped item.
     */
    private fun initPicRecyclerView() {
        var spanCount = 4
        // 商品图片
        var layoutManager = FullyGridLayoutManager(
            this,
            spanCount, GridLayoutManager.VERTICAL, false
        )
        findViewById<RecyclerView>(R.id.rlvCommodityMainPic).layoutManager = layoutManager
        gridImageMainAdapter = GridImageAdapter(this, selectMainList)
        gridImageMainAdapter?.setOnItemClickListener(object :
            GridImageAdapter.OnItemClickListener {
            // Reads selectMainList at click time, not at setup, so after onActivityResult
            // reassigns it the gallery opens with the latest selection.
            override fun openPicture() {
                toPhotoAlbum(selectMainList, MAIN_CHOOSE_REQUEST)
            }

            override fun onItemClick(v: View?, position: Int) {
                // Index 0 marks the main image grid in previewPhoto and previewDeletePhoto.
                previewPhoto(position, 0)
            }
        })
        gridImageMainAdapter?.selectMax = maxSelectNum
        findViewById<RecyclerView>(R.id.rlvList).adapter = gridImageMainAdapter

        // 商城图片
        layoutManager = FullyGridLayoutManager(
            this,
            spanCount, GridLayoutManager.VERTICAL, false
        )
        findViewById<RecyclerView>(R.id.rlvMallPic).layoutManager = layoutManager


        gridImageSubAdapter = GridImageAdapter(this, selectSubList)
        gridImageSubAdapter?.selectMax = maxSelectNum
        findViewById<RecyclerView>(R.id.rlvMallPic).adapter = gridImageSubAdapter
        gridImageSubAdapter?.setOnItemClickListener(object :
            GridImageAdapter.OnItemClickListener {
            override fun openPicture() {
                toPhotoAlbum(selectSubList, SUB_CHOOSE_REQUEST)
            }

            override fun onItemClick(v: View?, position: Int) {
                // Index 1 marks the mall image grid.
                previewPhoto(position, 1)
            }
        })

        // 商城视频
        layoutManager = FullyGridLayoutManager(
            this,
            spanCount, GridLayoutManager.VERTICAL, false
        )
        findViewById<RecyclerView>(R.id.rlvMallVideo).layoutManager = layoutManager


        gridImageVideoAdapter = GridImageAdapter(this, selectVideoList)
        gridImageVideoAdapter?.selectMax = maxSelectNum
        findViewById<RecyclerView>(R.id.rlvMallVideo).adapter = gridImageVideoAdapter
        gridImageVideoAdapter?.setOnItemClickListener(object :
            GridImageAdapter.OnItemClickListener {
            override fun openPicture() {
                // Passing VIDEO_CHOOSE_REQUEST is what makes toPhotoAlbum open the gallery in
                // video mode instead of image mode.
                toPhotoAlbum(selectVideoList, VIDEO_CHOOSE_REQUEST)
            }

            override fun onItemClick(v: View?, position: Int) {
                // Index 2 marks the mall video grid.
                previewPhoto(position, 2)
            }
        })
    }


    /**
     * Builds one preview configuration, then starts it at position on the data of the grid picked
     * by type. A type other than 0, 1 or 2 builds the configuration but opens nothing.
     */
    private fun previewPhoto(position: Int, type: Int) {
        // 预览图片、视频、音频
        val picturePreviewModel = PictureSelector.create(this@MyMerchantsAddGoodsActivity)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setVideoPlayerEngine(null)
            .setSelectorUIStyle(PictureSelectorStyle())
            .setLanguage(-2)
            .isAutoVideoPlay(true)
            .isLoopAutoVideoPlay(true)
            .isPreviewFullScreenMode(true)
            .isVideoPauseResumePlay(true)
            .setInjectLayoutResourceListener { _, resourceSource ->
                // 预览页使用自定义布局
                if (resourceSource == 2) {
                    // Returns the custom preview layout only when resourceSource is 2; every other
                    // source gets 0.
                    R.layout.ps_custom_fragment_preview
                } else 0
            }
            .setExternalPreviewEventListener(
                object : OnExternalPreviewEventListener {
                    override fun onPreviewDelete(position: Int) {
                        // type is captured from the enclosing previewPhoto call, so a delete
                        // inside the preview removes the item from the grid the preview was opened
                        // from.
                        previewDeletePhoto(position, type)
                    }

                    override fun onLongPressDownload(context: android.content.Context?, media: LocalMedia?): Boolean {
                        return false
                    }
                })
            .setInjectActivityPreviewFragment { null }
        // Each branch gives the zoom effect the RecyclerView that holds the tapped grid, so the
        // preview animates from that view, and starts the preview on that grid's adapter data.
        if (type == 0) {
            picturePreviewModel.isPreviewZoomEffect(true, findViewById(R.id.rlvList))
            picturePreviewModel.startActivityPreview(position, true, gridImageMainAdapter?.data)
        } else if (1 == type) {
            picturePreviewModel.isPreviewZoomEffect(true, findViewById(R.id.rlvMallPic))
            picturePreviewModel.startActivityPreview(position, true, gridImageSubAdapter?.data)
        } else if (2 == type) {
            picturePreviewModel.isPreviewZoomEffect(true, findViewById(R.id.rlvMallVideo))
            picturePreviewModel.startActivityPreview(position, true, gridImageVideoAdapter?.data)
        }
    }


    /**
     * 预览删除图片回调
     *
     * @param position
     */
    private fun previewDeletePhoto(position: Int, type: Int) {
        // Removes the item in the adapter and notifies only that position. It then reassigns the
        // field from the adapter's data so the next gallery open starts from the reduced list. The
        // !! throws if the adapter was never created.
        if (type == 0) {
            gridImageMainAdapter?.remove(position)
            gridImageMainAdapter?.notifyItemRemoved(position)
            selectMainList = gridImageMainAdapter?.data!!
        } else if (1 == type) {
            gridImageSubAdapter?.remove(position)
            gridImageSubAdapter?.notifyItemRemoved(position)
            selectSubList = gridImageSubAdapter?.data!!
        } else if (2 == type) {
            gridImageVideoAdapter?.remove(position)
            gridImageVideoAdapter?.notifyItemRemoved(position)
            selectVideoList = gridImageVideoAdapter?.data!!
        }
    }


    /**
     * Called by the picker when a permission is refused. It picks one of three messages by the
     * first requested permission and shows a dialog whose button leads to the app's settings.
     */
    private class MeOnPermissionDeniedListener : OnPermissionDeniedListener {
        override fun onDenied(
            fragment: Fragment,
            permissionArray: Array<String>,
            requestCode: Int,
            call: OnCallbackListener<Boolean>
        ) {
            // Only permissionArray[0] is checked, so the array must hold at least one entry.
            // Camera and record-audio each get their own message, and any other permission falls
            // to the last one.
            val message = when {
                TextUtils.equals(
                    permissionArray[0],
                    PermissionConfig.CAMERA[0]
                ) -> "\u7f3a\u5c11\u76f8\u673a\u6743\u9650\n\u53ef\u80fd\u4f1a\u5bfc\u81f4\u4e0d\u80fd\u4f7f\u7528\u6444\u50cf\u5934\u529f\u80fd"

                TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO") -> {
                    "\u7f3a\u5c11\u5f55\u97f3\u6743\u9650\n\u8bbf\u95ee\u60a8\u8bbe\u5907\u4e0a\u7684\u97f3\u9891\u3001\u5a92\u4f53\u5185\u5bb9\u548c\u6587\u4ef6"
                }

                else -> {
                    "\u7f3a\u5c11\u5b58\u50a8\u6743\u9650\n\u8bbf\u95ee\u60a8\u8bbe\u5907\u4e0a\u7684\u7167\u7247\u3001\u5a92\u4f53\u5185\u5bb9\u548c\u6587\u4ef6"
                }
            }
            var mDialog = RemindDialog.buildDialog(fragment.context, message)
            mDialog.setButtonText("\u53bb\u8bbe\u7f6e")
            mDialog.setButtonTextColor(-0x828201)
            mDialog.setContentTextColor(-0xcccccd)
            // On the button click, PermissionUtil opens the settings screen with the denied
            // request's code, and then the dialog is dismissed.
            mDialog.setOnDialogClickListener {
                PermissionUtil.goIntentSetting(fragment, requestCode)
                mDialog.dismiss()
            }
            mDialog.show()
        }
    }


    /**
     * Opens the picker for one grid. requestCode both chooses video or image mode and comes back
     * in onActivityResult to route the result. list is passed as preselected data. Up to
     * maxSelectNum items can be chosen, with at most one video.
     */
    private fun toPhotoAlbum(list: List<LocalMedia>, requestCode: Int) {
        // 进入相册
        PictureSelector.create(this@MyMerchantsAddGoodsActivity)
            .openGallery(if (requestCode == VIDEO_CHOOSE_REQUEST) SelectMimeType.ofVideo() else SelectMimeType.ofImage())
            .setSelectorUIStyle(PictureSelectorStyle())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setVideoPlayerEngine(null)
            .setCameraInterceptListener(null)
            .setEditMediaInterceptListener(null)
            .setPermissionDescriptionListener(null)
            .setPreviewInterceptListener(null)
            //权限拒绝监听
            .setPermissionDeniedListener(MeOnPermissionDeniedListener())
            .isAutoVideoPlay(true)
            .isLoopAutoVideoPlay(true)
            .isPageSyncAlbumCount(true)
            .setQueryFilterListener({ false })
            .setSelectionMode(2)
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
            .setSelectedData(list)
            .forResult(requestCode)
    }

    /**
     * 初始化页面
     */
    override fun initView() {
        // Sets the header title and turns the right header text into the save button, which
        // onClick handles.
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strAddCommodity)
        findViewById<TextView>(R.id.tvRight).setText(R.string.strSave)
        findViewById<TextView>(R.id.tvRight).setOnClickListener(this)
    }


    /**
     * 多文件选择调用
     *
     * @param requestCode 上传类型
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled; a cancelled pick leaves both the field and the grid as they
        // were.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == MAIN_CHOOSE_REQUEST) {
                // The field is replaced wholesale by the picker's result rather than merged with
                // the old list.
                selectMainList = PictureSelector.obtainSelectorList(data)

                for (media: LocalMedia in selectMainList) {
                    Log.i("图片-----》", media.path)
                }
                // onActivityResult already runs on the main thread, where runOnUiThread runs the
                // block at once. Old cells are reported removed before the data is cleared, and
                // new ones inserted after it is refilled, so the RecyclerView sees a matching
                // count at each step.
                runOnUiThread {
                    //这里是主线程
                    val oldSize = gridImageMainAdapter?.itemCount ?: 0
                    // The removed range is the grid's full item count before the update, add cell
                    // included, and the inserted range is its full item count afterwards.
                    gridImageMainAdapter?.notifyItemRangeRemoved(0, oldSize)
                    gridImageMainAdapter?.data?.clear()
                    gridImageMainAdapter?.data?.addAll(selectMainList)
                    gridImageMainAdapter?.notifyItemRangeInserted(0, gridImageMainAdapter?.itemCount ?: 0)
                }
            } else if (requestCode == SUB_CHOOSE_REQUEST) {
                // Same flow as the main grid, applied to the mall image grid and its adapter.
                selectSubList = PictureSelector.obtainSelectorList(data)

                for (media: LocalMedia in selectSubList) {
                    Log.i("图片-----》", media.path)
                }
                runOnUiThread {
                    //这里是主线程
                    val oldSize = gridImageSubAdapter?.itemCount ?: 0
                    gridImageSubAdapter?.notifyItemRangeRemoved(0, oldSize)
                    gridImageSubAdapter?.data?.clear()
                    gridImageSubAdapter?.data?.addAll(selectSubList)
                    gridImageSubAdapter?.notifyItemRangeInserted(0, gridImageSubAdapter?.itemCount ?: 0)
                }
            } else if (requestCode == VIDEO_CHOOSE_REQUEST) {
                // Same flow for the video grid, whose picker was opened in video mode.
                selectVideoList = PictureSelector.obtainSelectorList(data)

                for (media: LocalMedia in selectVideoList) {
                    Log.i("图片-----》", media.path)
                }
                runOnUiThread {
                    //这里是主线程
                    val oldSize = gridImageVideoAdapter?.itemCount ?: 0
                    gridImageVideoAdapter?.notifyItemRangeRemoved(0, oldSize)
                    gridImageVideoAdapter?.data?.clear()
                    gridImageVideoAdapter?.data?.addAll(selectVideoList)
                    gridImageVideoAdapter?.notifyItemRangeInserted(0, gridImageVideoAdapter?.itemCount ?: 0)
                }
            }
        }
    }

    /**
     * Only tvRight is handled: it shows a toast and closes the activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvRight -> {
                toast("保存成功")
                finish()
            }
        }
    }

    /**
     * Layout id supplied to BaseMvpActivity for this screen; it must contain every view id looked
     * up above.
     */
    override fun getResId(): Int {
        return R.layout.activity_my_merchants_add_goods
    }
}
