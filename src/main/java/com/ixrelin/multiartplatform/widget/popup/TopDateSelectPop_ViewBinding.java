/*
 * Wires a TopDateSelectPop to its content view. The constructor resolves each required id into the
 * matching field, casting it to TextView, LinearLayout, WheelView or Button. It also attaches
 * debouncing click listeners to llAll, btnCancel and btnSubmit, each forwarding to the popup's
 * click method. Those three clicked views are kept here so unbind can remove their listeners after
 * clearing all eleven target fields. unbind may run only once.
 */
package com.ixrelin.multiartplatform.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.ixrelin.multiartplatform.R;

public class TopDateSelectPop_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind; unbind reads null here as proof of an earlier
     * call.
     */
    private TopDateSelectPop target;

    private View view2131296324;
    private View view2131296330;
    private View view2131296334;

    /**
     * target is final so the anonymous listeners can capture it and call the popup's
     * package-private click method directly.
     */
    public TopDateSelectPop_ViewBinding(final TopDateSelectPop target, View source) {
        this.target = target;

        View view;
        target.tvSelectText = Utils.findRequiredViewAsType(source, R.id.tvSelectText, "field 'tvSelectText'", TextView.class);
        // findRequiredView throws if llAll is missing from source. castView then throws if the
        // view is not a LinearLayout, naming the field in the message.
        view = Utils.findRequiredView(source, R.id.llAll, "field 'llAll' and method 'click'");
        target.llAll = Utils.castView(view, R.id.llAll, "field 'llAll'", LinearLayout.class);
        view2131296330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // Every wheel lookup is required, so the layout must contain all six wheels (year through
        // second) or binding fails here.
        target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", WheelView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", WheelView.class);
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", WheelView.class);
        target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", WheelView.class);
        target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", WheelView.class);
        target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", WheelView.class);
        // timepicker is only looked up and gets no listener, so it is not among the views kept for
        // unbind.
        target.timepicker = Utils.findRequiredViewAsType(source, R.id.timepicker, "field 'timepicker'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'click'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        view2131296324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // The order of these lookups has no effect; each id is resolved on its own against the
        // same source view.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'click'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        view2131296334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TopDateSelectPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before anything else makes a repeated unbind throw instead of touching
        // views that were already cleared.
        this.target = null;

        // After these assignments the popup's view fields are null, so any later field access in
        // the popup would hit null.
        target.tvSelectText = null;
        target.llAll = null;
        target.year = null;
        target.month = null;
        target.day = null;
        target.hour = null;
        target.min = null;
        target.second = null;
        target.timepicker = null;
        target.btnCancel = null;
        target.btnSubmit = null;

        // Removing each listener releases the anonymous class holding target, so the views no
        // longer keep the popup reachable after unbinding.
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
        view2131296324.setOnClickListener(null);
        view2131296324 = null;
        view2131296334.setOnClickListener(null);
        view2131296334 = null;
    }
}
