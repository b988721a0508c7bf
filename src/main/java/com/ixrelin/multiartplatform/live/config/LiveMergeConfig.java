/*
 * Builds the layout for merging one user's live tracks into a single output stream.
 * updateConfigInfo picks the user's audio track and up to two video tracks, updateMergeOptions
 * marks them included and places them on the canvas, and getCustomMergeJob describes the output
 * stream. setRoomId supplies the publish URL that getCustomMergeJob reads, and updateConfigInfo
 * must run before updateMergeOptions or no tracks come back.
 */
package com.ixrelin.multiartplatform.live.config;

import android.content.Context;
import android.widget.Toast;

import com.qiniu.droid.rtc.model.QNMergeJob;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;
import com.qiniu.droid.rtc.model.QNStretchMode;
import com.ixrelin.multiartplatform.live.entity.RTCUser;
import com.ixrelin.multiartplatform.live.entity.UserTrack;

import java.util.ArrayList;
import java.util.List;

public class LiveMergeConfig {

    private UserTrack mUserAudioTrack;
    private UserTrack mUserFirstVideoTrack;
    private UserTrack mUserSecondVideoTrack;
    private QNMergeJob mCurrentMergeJob;
    private String mRoomId, mPublishUrl;
    private Context mContext;
    public LiveMergeConfig(Context context){
        this.mContext = context;
    }

    public void setRoomId(String url, String roomId){
        this.mRoomId = roomId;
        this.mPublishUrl = url;
    }

    /**
     * Returns the included tracks in the order audio, first video, second video, and skips any
     * slot that is null. An empty list means updateConfigInfo has supplied no tracks.
     */
    public List<UserTrack> updateMergeOptions() {
        List<UserTrack> selectedTracks = new ArrayList<>();

        if (mUserAudioTrack != null) {
            mUserAudioTrack.setTrackInclude(true);
            selectedTracks.add(mUserAudioTrack);
        }
        if (mUserFirstVideoTrack != null) {
            mUserFirstVideoTrack.setTrackInclude(true);
            QNMergeTrackOption option = mUserFirstVideoTrack.getQNMergeTrackOption();
            try {
                int x, y, z, width, height;
                // The first video fills the whole 1280x720 output canvas from 0,0 on the bottom
                // layer.
                x = 0;
                y = 0;
                z = 0;
                width = LiveParamsConst.VIDEO_WIDTH;
                height = LiveParamsConst.VIDEO_HEIGHT;
                option.setX(x);
                option.setY(y);
                option.setZ(z);
                option.setWidth(width);
                option.setHeight(height);
            } catch (Exception e) {
                Toast.makeText(mContext, "请输入所有值", Toast.LENGTH_SHORT).show();
            }
            selectedTracks.add(mUserFirstVideoTrack);
        }
        if (mUserSecondVideoTrack != null) {
            mUserSecondVideoTrack.setTrackInclude(true);
            QNMergeTrackOption option = mUserSecondVideoTrack.getQNMergeTrackOption();
            try {
                int x, y, z, width, height;
                // The second video sits in the bottom-right corner above the first: x = 1280 - 350
                // = 930 and y = 720 - 350 = 370, and z 1 draws it over z 0.
                x = LiveParamsConst.VIDEO_WIDTH - LiveParamsConst.SECOND_VIDEO_WIDTH;
                y = LiveParamsConst.VIDEO_HEIGHT - LiveParamsConst.SECOND_VIDEO_HEIGHT;
                z = 1;
                width = LiveParamsConst.SECOND_VIDEO_WIDTH;
                height = LiveParamsConst.SECOND_VIDEO_HEIGHT;
                option.setX(x);
                option.setY(y);
                option.setZ(z);
                option.setWidth(width);
                option.setHeight(height);
            } catch (Exception e) {
                // A failure while setting the layout only shows a toast, and the track is still
                // added with whatever values were already set.
                Toast.makeText(mContext, "请输入所有值", Toast.LENGTH_SHORT).show();
            }
            selectedTracks.add(mUserSecondVideoTrack);
        }
        return selectedTracks;
    }
    public QNMergeJob getCustomMergeJob() {
        // One job object is created lazily and reused, so each call overwrites the settings of the
        // same instance.
        if (mCurrentMergeJob == null) {
            mCurrentMergeJob = new QNMergeJob();
        }

        String mergeJobId = "admin";
        String publishUrl = mPublishUrl;

        int intWidth = LiveParamsConst.VIDEO_WIDTH;
        int intHeight = LiveParamsConst.VIDEO_HEIGHT;
        int intBitrate = LiveParamsConst.VIDEO_BITRATE;

        mCurrentMergeJob.setMergeJobId(mergeJobId);
        mCurrentMergeJob.setPublishUrl(publishUrl);
        mCurrentMergeJob.setWidth(intWidth);
        mCurrentMergeJob.setHeight(intHeight);
        mCurrentMergeJob.setBitrate(intBitrate);
        // Minimum, maximum and target bitrate all get the same value, which holds the output at a
        // constant 800000.
        mCurrentMergeJob.setMinBitrate(intBitrate);
        mCurrentMergeJob.setMaxBitrate(intBitrate);
        mCurrentMergeJob.setFps(LiveParamsConst.VIDEO_FPS);
        mCurrentMergeJob.setStretchMode(QNStretchMode.ASPECT_FILL);

        return mCurrentMergeJob;
    }

    public void updateConfigInfo(RTCUser rtcUser) {
        // A null user returns early and leaves the tracks chosen earlier in place.
        if (rtcUser == null) {
            return;
        }

        mUserAudioTrack = rtcUser.getAudioTrack();
        List<UserTrack> videoTracks = rtcUser.getVideoTracks();
        if (videoTracks.isEmpty()) {
            setFirstRemoteTrack(null);
            setSecondRemoteTrack(null);
        } else {
            // Only the first two video tracks are used, and with a single track the second slot is
            // cleared so an old overlay is not kept.
            setFirstRemoteTrack(videoTracks.get(0));
            if (videoTracks.size() > 1) {
                setSecondRemoteTrack(videoTracks.get(1));
            } else {
                setSecondRemoteTrack(null);
            }
        }
    }

    private void setFirstRemoteTrack(UserTrack firstUserTrack) {
        mUserFirstVideoTrack = firstUserTrack;
    }

    private void setSecondRemoteTrack(UserTrack secondUserTrack) {
        mUserSecondVideoTrack = secondUserTrack;
    }
}
