/*
 * Every row is a fixed-height, centred, single-line TextView. It is created in unselected style,
 * and the picker then calls updateView to restyle rows as they enter or leave the selection band.
 */
package com.ixrelin.multiartplatform.widget.pickerview.entity;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelin.multiartplatform.widget.pickerview.adapter.ScrollPickerAdapter;

/**
 * Row view of the hour / minute pickers: a centred text line showing CalendarData.text; the
 * selected row is larger, bold and dark, the others grey.
 */
public class MyCalendarViewProvider implements ScrollPickerAdapter.ItemViewProvider<CalendarData> {

    private static final int ROW_HEIGHT_DP = 40;

    public MyCalendarViewProvider() {
    }

    @Override
    public View createView(ViewGroup parent) {
        TextView tv = new TextView(parent.getContext());
        // Same 40dp height for every row; the picker measures one row and assumes the others match
        // when it snaps and draws its lines.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT_DP,
                parent.getResources().getDisplayMetrics());
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        // New rows start unselected so they do not look picked before the picker's next selection
        // pass.
        updateView(tv, false);
        return tv;
    }

    @Override
    public void bindView(View view, CalendarData data) {
        ((TextView) view).setText(data == null ? "" : data.getText());
    }

    @Override
    public void updateView(View view, boolean isSelected) {
        TextView tv = (TextView) view;
        // Only text size, colour and weight change; the row's height stays fixed, so highlighting
        // does not move the layout.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 17 : 15);
        tv.setTextColor(isSelected ? 0xFF333333 : 0xFF999999);
        tv.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
