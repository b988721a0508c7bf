/*
 * Shows one media item full screen, as a video player when the "path" argument is an MP4 and as a
 * zoomable image otherwise. newInstance packs the path and a photo list into the arguments.
 * initData reads them, picks which of rlImage and rlVideo to show, and subscribes to RxBus
 * PauseVideoEvent, which can later swap the two containers. The fragment is its own MediaPlayer
 * listener, so preparation, errors and completion control the loading dialog and the play button.
 * For images, a tap closes the host activity, and the save button fetches the bitmap through Glide
 * and passes it to BitmapUtils with a timestamped file path.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.MediaController

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.photoview.OnPhotoTapListener
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.config.SystemDir
import com.ixrelin.multiartplatform.home.presenter.EnlargePhotoFragPresenter
import com.ixrelin.multiartplatform.utils.BitmapUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.entity.PauseVideoEvent
import com.mirinor.baselibrary.base.BaseMvpFragment
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.frag_enlarge_photo.*

class EnlargePhotoFragment : BaseMvpFragment<EnlargePhotoFragPresenter>(),
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    View.OnClickListener {

    // Set from the arguments in initData; the image or video choice and the pause/resume handling
    // all test it with StringUtils.isMp4.
    private var path: String? = ""
    private var mediaController: MediaController? = null

    override fun getPresenter(): EnlargePhotoFragPresenter {
        return EnlargePhotoFragPresenter()
    }

    private var mPhotos: java.util.ArrayList<String>? = null

    override fun getResId(): Int {
        return R.layout.frag_enlarge_photo
    }

    override fun initView(view: View?) {

    }

    override fun initData() {
        // These keys must match the ones written by newInstance.
        mPhotos = arguments?.getStringArrayList("enlarge_photo")
        path = arguments?.getString("path")
        if (StringUtils.isMp4(path)) {
            // The loading dialog is dismissed before branching; showVideo shows it again while the
            // video loads.
            disDialogLoding()
            rlImage.visibility = View.GONE
            rlVideo.visibility = View.VISIBLE
            showVideo()
        } else {
            disDialogLoding()
            rlImage.visibility = View.VISIBLE
            rlVideo.visibility = View.GONE
            showImage()
        }

        // The subscription ends with the page's view (onDestroyView).
        pauseVideoSubscription = RxBus.getDefault().toObservable(PauseVideoEvent::class.java)
            .subscribe {
                // True shows the video container and false shows the image container. Both
                // branches hide the media controller and the play button.
                if ((it as PauseVideoEvent).isPlayOrPause) {
                    disDialogLoding()
                    mediaController?.hide()
                    iv_play.visibility = View.GONE
                    rlImage.visibility = View.GONE
                    rlVideo.visibility = View.VISIBLE
                } else {
                    disDialogLoding()
                    mediaController?.hide()
                    iv_play.visibility = View.GONE
                    rlVideo.visibility = View.GONE
                    rlImage.visibility = View.VISIBLE
                }
            }
    }

    private var pauseVideoSubscription: Disposable? = null

    override fun onDestroyView() {
        // Disposed before the view is torn down, so the RxBus callback cannot run against the
        // synthetic view references after onDestroyView.
        pauseVideoSubscription?.dispose()
        super.onDestroyView()
    }

    private fun showVideo() {
        // All three listeners point back at this fragment, so onPrepared, onError and onCompletion
        // below drive the dialog and the play button.
        video_view.setOnCompletionListener(this)
        video_view.setOnPreparedListener(this)
        video_view.setOnErrorListener(this)
        // 设置控制条
        mediaController = MediaController(context)
        video_view.setMediaController(mediaController)

        if (StringUtils.isMp4(path)) {
            // Shown before setVideoPath; onPrepared or onError dismisses it.
            showDialogLoding()
            video_view.setVideoPath(path)
            // 开始播放
            video_view.start()
        }

        // The play button only becomes visible in onPrepared. Tapping it starts playback and hides
        // it with INVISIBLE, which keeps its layout space.
        iv_play.setOnClickListener {
            video_view.start()
            iv_play.visibility = View.INVISIBLE
        }
    }

    // -1 means no position is saved; onResume only seeks when the value is 0 or more.
    private var mPositionWhenPaused = -1

    override fun onPause() {
        if (StringUtils.isMp4(path)) {
            // The position is read before stopPlayback releases the player. For example, pausing
            // at 12500 ms makes onResume seek back to 12500.
            mPositionWhenPaused = video_view.getCurrentPosition();
            video_view.stopPlayback();
        }
        super.onPause()
    }

    override fun onResume() {
        if (StringUtils.isMp4(path) && mPositionWhenPaused >= 0) {
            video_view.seekTo(mPositionWhenPaused);
            // Reset so that a later resume with no pause in between does not seek again.
            mPositionWhenPaused = -1;
        }
        super.onResume()
    }

    private fun showImage() {
        ImageUtils.getPic(
            path,
            iv_image,
            context,
            R.mipmap.icon_image_rectangle_default
        )
        // A tap on the photo finishes the whole host activity, not just this fragment.
        iv_image.setOnPhotoTapListener(
            OnPhotoTapListener { view, x, y ->
                activity?.finish()
            }
        )
        rlyt_save.setOnClickListener {
            saveCurrentImage()
        }
    }

    fun saveCurrentImage() {
        val activity = getActivity()
        // The cast requires the fragment to be attached to a FragmentActivity when save is tapped.
        Glide.with(activity as FragmentActivity)
            .setDefaultRequestOptions(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_image_rectangle_default)
            )
            .asBitmap()
            .load(path)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // The file is named <image cache dir>/<current millis>.png, so each save gets
                    // a new name. context!! requires the fragment to still be attached when Glide
                    // delivers the bitmap.
                    BitmapUtils.saveImageToGallery(
                        context, resource, SystemDir.getImageCacheDir(
                            context!!
                        ) + "/" + System.currentTimeMillis() + ".png"
                    )
                    toast("保存成功")
                }
            })
    }

    // Returning false means Android's VideoView/MediaPlayer then goes on to call the completion
    // listener as well.
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        disDialogLoding()
        return false
    }

    override fun onPrepared(mp: MediaPlayer?) {
        disDialogLoding()
        // The null check covers preparation finishing after the synthetic view is gone.
        if (iv_play != null) {
            iv_play.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {

    }

    override fun onCompletion(mp: MediaPlayer) {
        // The info listener is only attached once playback completes. On a later render-start
        // event it sets the background to color 0 (transparent) and consumes the event by
        // returning true.
        mp.setOnInfoListener(object : MediaPlayer.OnInfoListener {
            override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    video_view.setBackgroundColor(0)
                    return true
                }
                return false
            }
        })
    }

    companion object {
        /**
         * The "path" and "enlarge_photo" keys are the ones initData reads back.
         */
        fun newInstance(
            path: String,
            photos: java.util.ArrayList<String>
        ): EnlargePhotoFragment {
            val fragment = EnlargePhotoFragment()
            val bundle = Bundle()
            bundle.putString("path", path)
            bundle.putStringArrayList("enlarge_photo", photos)
            fragment.arguments = bundle
            return fragment
        }
    }
}
