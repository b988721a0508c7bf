package com.ixrelin.multiartplatform.live.entity;

import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;

/**
 * One published track of a room user, with its place in the merged stream. trackInclude says
 * whether the track takes part in the merge; the merge option carries the track id and the
 * rectangle set by LiveMergeConfig or the split layout.
 */
public class UserTrack {
    private final QNTrackInfo trackInfo;
    private QNMergeTrackOption mergeTrackOption;
    /**
     * A new track takes part in the merge until excluded.
     */
    private boolean trackInclude = true;

    public UserTrack(QNTrackInfo trackInfo) {
        this.trackInfo = trackInfo;
        // Each track starts with its own option carrying its id, so it can be merged before any
        // layout is set.
        this.mergeTrackOption = new QNMergeTrackOption();
        this.mergeTrackOption.setTrackId(trackInfo.getTrackId());
    }

    public QNTrackInfo getTrackInfo() {
        return trackInfo;
    }

    public String getTrackId() {
        return trackInfo.getTrackId();
    }

    public QNMergeTrackOption getQNMergeTrackOption() {
        return mergeTrackOption;
    }

    /**
     * Takes over the place of the given option (a fresh one from the split layout) for this track.
     */
    public void updateQNMergeTrackOption(QNMergeTrackOption option) {
        // Null keeps the current placement.
        if (option == null) {
            return;
        }
        // The id is written into the given option, which is kept as is, so later changes to that
        // option apply to this track.
        option.setTrackId(trackInfo.getTrackId());
        this.mergeTrackOption = option;
    }

    public boolean isTrackInclude() {
        return trackInclude;
    }

    public void setTrackInclude(boolean trackInclude) {
        this.trackInclude = trackInclude;
    }
}
