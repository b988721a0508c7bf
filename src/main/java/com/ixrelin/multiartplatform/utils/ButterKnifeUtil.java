package com.ixrelin.multiartplatform.utils;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Binds the @BindView fields and @OnClick methods of a non-Activity target (e.g. a popup) to the
 * views under source.
 */
public class ButterKnifeUtil {

    public static Unbinder bind(Object target, View source) {
        // Keep the returned Unbinder and call unbind() when source is discarded.
        return ButterKnife.bind(target, source);
    }
}
