/*
 * Connects a PopupFriendCircle to its content view. The constructor looks up three required views
 * by id, stores them in the target's fields, and routes clicks on the two row layouts to the
 * target's onStarClick. The two clicked views are also kept here so unbind can detach their
 * listeners later. unbind may be called only once, because it nulls the target and throws on a
 * second call.
 */
package com.ixrelin.multiartplatform.widget.popup;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.multiartplatform.R;

public class PopupFriendCircle_ViewBinding implements Unbinder {
    private PopupFriendCircle target;

    private View view2131297210;
    private View view2131297212;

    public PopupFriendCircle_ViewBinding(final PopupFriendCircle target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent from source, so a
        // layout missing the row breaks binding at construction.
        view = Utils.findRequiredView(source, R.id.rlSetTop, "field 'rlSetTop' and method 'onStarClick'");
        target.rlSetTop = Utils.castView(view, R.id.rlSetTop, "field 'rlSetTop'", RelativeLayout.class);
        view2131297210 = view;
        // Both rows share onStarClick, so that method has to tell them apart by the clicked view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStarClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlDelete, "field 'rlDelete' and method 'onStarClick'");
        target.rlDelete = Utils.castView(view, R.id.rlDelete, "field 'rlDelete'", RelativeLayout.class);
        view2131297212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStarClick(clickedView);
            }
        });
        target.tvSetTop = Utils.findRequiredViewAsType(source, R.id.tvSetTop, "field 'tvSetTop'", TextView.class);
    }

    @Override
    public void unbind() {
        PopupFriendCircle target = this.target;
        // A null target means unbind already ran, so a repeated call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSetTop = null;
        target.rlDelete = null;
        target.tvSetTop = null;

        // Clearing the listeners releases the anonymous classes that capture target, so these
        // views no longer keep the popup reachable.
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
        view2131297212.setOnClickListener(null);
        view2131297212 = null;
    }
}
