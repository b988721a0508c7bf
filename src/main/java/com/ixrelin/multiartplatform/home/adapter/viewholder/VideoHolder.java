/*
 * Caches a video list item's player and its cover overlay, a layout holding a cover image and a
 * play icon. They are found once at construction so the adapter can switch between cover and
 * playback on each bind.
 */
package com.ixrelin.multiartplatform.home.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixrelin.multiartplatform.R;

public class VideoHolder extends RecyclerView.ViewHolder {
    public StandardGSYVideoPlayer player;
    public ImageView ivCover, ivPlay;
    public RelativeLayout rlCover;

    public VideoHolder(View itemView) {
        super(itemView);

        player = itemView.findViewById(R.id.player);
        rlCover = itemView.findViewById(R.id.rlCover);
        ivCover = itemView.findViewById(R.id.ivCover);
        ivPlay = itemView.findViewById(R.id.ivPlay);
    }
}
