/*
 * Plays one video, whose URL is passed in under "videoUrl", in a loop, showing a cover image until
 * playback is ready. initData loads the cover from the same URL and starts playback. The lifecycle
 * callbacks start, pause or stop videoView as the screen comes and goes, and the prepared listener
 * turns on looping and hides the cover after a short delay.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.CountDownTimer
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.presenter.PlayListPresenter
import kotlinx.android.synthetic.main.activity_single_video_play.*

class SingleVideoPlayActivity : BaseMvpActivity<PlayListPresenter>() {

    var videoUrl: String = ""
    override fun getPresenter(): PlayListPresenter {
        return PlayListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_single_video_play
    }

    override fun initData() {
        // Falls back to an empty path when the key is missing.
        videoUrl = mBundle.getString("videoUrl", "")
        ImageUtils.getPic(
            videoUrl,
            ivCover,
            this,
            R.mipmap.icon_image_square_default
        )
        autoPlayVideo()
    }

    override fun onClick(v: View?) {

    }

    override fun onResume() {
        super.onResume()
        // Also runs right after initData, so start is requested again on first display.
        videoView!!.start()
    }

    override fun onPause() {
        super.onPause()
        videoView!!.pause()
    }

    override fun onStop() {
        super.onStop()
        // Stopping releases playback when the screen is no longer visible.
        videoView!!.stopPlayback()
    }

    private fun autoPlayVideo() {
        videoView!!.setVideoPath(videoUrl)
        videoView!!.start()
        // The listener can be set after start because VideoView prepares the media asynchronously.
        videoView!!.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
            // Hide the cover shortly after playback is ready
            object : CountDownTimer(200, 200) {
                /**
                 * With 200 ms for both the total time and the interval, only onFinish does any
                 * work, firing about 200 ms after preparation.
                 */
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    ivCover.visibility = View.GONE
                }
            }.start()
        }
    }

    override fun initView() {
        rlClose.setOnClickListener { onBackPressed() }
    }
}
