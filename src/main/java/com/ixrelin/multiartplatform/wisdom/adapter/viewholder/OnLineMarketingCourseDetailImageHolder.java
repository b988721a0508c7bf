package com.ixrelin.multiartplatform.wisdom.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Picture page of the online marketing course banner; the item view (banner_image) is the
 * ImageView itself.
 */
public class OnLineMarketingCourseDetailImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public OnLineMarketingCourseDetailImageHolder(View view) {
        super(view);
        // This cast throws unless the item view is itself an ImageView. CENTER_CROP fills the page
        // and cuts off the overflow.
        imageView = (ImageView) view;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
