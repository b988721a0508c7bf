/*
 * Holds a list item whose root view is a plain ImageView.
 */
package com.ixrelin.multiartplatform.home.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
        // CENTER_CROP fills the cell and trims any overflow instead of letterboxing the image.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
