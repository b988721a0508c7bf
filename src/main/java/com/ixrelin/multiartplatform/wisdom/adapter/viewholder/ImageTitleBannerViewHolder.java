/*
 * Keeps the picture and title views of one banner page, looked up by id once when the holder is
 * built; a field stays null if the layout has no view with that id.
 */
package com.ixrelin.multiartplatform.wisdom.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrelin.multiartplatform.R;

/**
 * Page of the picture-with-title banner (banner_image_title): the picture and its title.
 */
public class ImageTitleBannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView title;

    public ImageTitleBannerViewHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.image);
        title = view.findViewById(R.id.bannerTitle);
    }
}
