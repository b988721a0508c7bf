/*
 * Wraps a list item whose root view is itself a zoomable PhotoView.
 */
package com.ixrelin.multiartplatform.home.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.photoview.PhotoView;

public class EnlargeImageHolder extends RecyclerView.ViewHolder {
    public PhotoView imageView;

    public EnlargeImageHolder(View itemView) {
        super(itemView);
        // The cast fails unless the inflated item view is a PhotoView.
        imageView = (PhotoView) itemView;
    }
}
