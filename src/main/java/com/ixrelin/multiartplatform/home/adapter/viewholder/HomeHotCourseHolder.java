/*
 * Looks up each child view of a hot-course list item once, when the holder is created, and keeps
 * them in public fields that an adapter fills on every bind. The item can show images and text, a
 * video player with a cover overlay and play icon, a buy area and a banner.
 */
package com.ixrelin.multiartplatform.home.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixrelin.multiartplatform.R;
import com.youth.banner.Banner;

public class HomeHotCourseHolder extends RecyclerView.ViewHolder {
    public RoundedImageView rivHead, rivPic;
    public ImageView ivPlay;
    public TextView tvName, tvMoney, tvIntroduction;
    public StandardGSYVideoPlayer player;
    public RelativeLayout rlCover, rlBuy;
    public Banner banner;

    public HomeHotCourseHolder(View itemView) {
        super(itemView);

        // findViewById returns null for any id the inflated layout lacks, so such a field stays
        // null.
        rivHead = itemView.findViewById(R.id.rivHead);
        rlBuy = itemView.findViewById(R.id.rlBuy);
        rivPic = itemView.findViewById(R.id.rivPic);
        tvName = itemView.findViewById(R.id.tvName);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        tvIntroduction = itemView.findViewById(R.id.tvIntroduction);
        ivPlay = itemView.findViewById(R.id.ivPlay);
        rlCover = itemView.findViewById(R.id.rlCover);
        player = itemView.findViewById(R.id.player);
        banner = itemView.findViewById(R.id.banner);
    }
}
