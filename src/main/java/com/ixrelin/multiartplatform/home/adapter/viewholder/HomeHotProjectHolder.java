/*
 * Caches the picture, title and view-count views of one hot-project list item, found once at
 * construction so the adapter can set them on each bind.
 */
package com.ixrelin.multiartplatform.home.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixrelin.multiartplatform.R;

public class HomeHotProjectHolder extends RecyclerView.ViewHolder {
    public RoundedImageView rivPic;
    public TextView tvTitle, tvLookNum;

    public HomeHotProjectHolder(View itemView) {
        super(itemView);

        rivPic = itemView.findViewById(R.id.rivPic);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvLookNum = itemView.findViewById(R.id.tvLookNum);
    }

}
