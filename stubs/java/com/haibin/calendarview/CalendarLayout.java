// Stand-in for CalendarView 3.x (com.haibin:calendarview, not served here): the vertical layout
// holding a CalendarView and the content under it. The library lets the month fold to one week
// while the content scrolls; this stand-in always shows the whole month, so it stays expanded.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    private boolean expanded = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expanded;
    }

    /** Shows the whole month; returns false when it was shown already. */
    public boolean expand() {
        if (expanded) {
            return false;
        }
        expanded = true;
        requestLayout();
        return true;
    }
}
