package com.ixrelin.multiartplatform.home.adapter;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Picture grid of a clock-in share screen: the same grid as GridImageAdapter, under the name its
 * screen uses.
 */
public class SynthesisUserClockInShareV2GridImageAdapter extends GridImageAdapter {

    public SynthesisUserClockInShareV2GridImageAdapter(Context context, List<LocalMedia> result) {
        super(context, result);
    }

    /**
     * This adds no methods, so any GridImageAdapter.OnItemClickListener body fits; it only gives
     * the listener this screen's name.
     */
    public interface OnItemClickListener extends GridImageAdapter.OnItemClickListener {
    }
}
