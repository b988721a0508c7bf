package com.ixrelin.multiartplatform.home.adapter;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Picture grid of the class post screen, like GridImageAdapter, except that a cell's delete mark is
 * handed to the listener (onPreviewDelete) instead of removing the file here.
 */
public class ClassCircleFriendV2GridImageAdapter extends GridImageAdapter {

    public ClassCircleFriendV2GridImageAdapter(Context context, List<LocalMedia> result) {
        super(context, result);
    }

    /**
     * With no listener of this subtype the tap does nothing and the file stays in the grid.
     */
    @Override
    protected void onDeleteTapped(int index) {
        // The screen removes the file itself, as it keeps its own copy of the selection.
        if (getOnItemClickListener() instanceof OnItemClickListener) {
            ((OnItemClickListener) getOnItemClickListener()).onPreviewDelete(index);
        }
    }

    /**
     * Set this subtype through setOnItemClickListener for delete taps to reach the screen.
     */
    public interface OnItemClickListener extends GridImageAdapter.OnItemClickListener {
        /**
         * The delete mark of the file at position was tapped.
         */
        void onPreviewDelete(int position);
    }
}
