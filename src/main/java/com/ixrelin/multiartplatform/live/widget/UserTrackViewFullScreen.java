/*
 * Same track view as its parent, but getLayout supplies the full-screen layout resource; both
 * constructors pass their arguments straight to the parent.
 */
package com.ixrelin.multiartplatform.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixrelin.multiartplatform.R;

public class UserTrackViewFullScreen extends UserTrackView {

    public UserTrackViewFullScreen(Context context) {
        super(context);
    }

    public UserTrackViewFullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.user_tracks_view_full_screen;
    }
}
