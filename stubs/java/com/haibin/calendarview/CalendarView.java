// Stand-in for CalendarView 3.x (com.haibin:calendarview, not served here): a month calendar drawn
// as a simple grid (a week bar, Sunday first, then one row per week). A tapped day becomes the
// selected one; scrollToPre/Next/Current move to another month and select its first day (today in
// the current month). Days found in setSchemeDate's map (keys: Calendar.toString(), yyyyMMdd) show
// their mark text under the number. Selectable range: 1971-01-01 to 2055-12-31.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        /** A day outside the selectable range was tapped. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected; isClick is true when the user tapped it. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF13ACF0;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int DEFAULT_SCHEME_COLOR = 0xFFFF6600;

    private final Calendar today;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private final Map<String, Calendar> schemes = new HashMap<>();

    private OnCalendarSelectListener calendarSelectListener;
    private OnYearChangeListener yearChangeListener;

    private final LinearLayout[] rows = new LinearLayout[6];
    private final LinearLayout[] cells = new LinearLayout[42];

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        selected = today;
        buildViews(context);
        render();
    }

    public void setOnCalendarSelectListener(final OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
        if (listener != null && isInRange(selected)) {
            // Like the library, the current selection is reported once the listener is set.
            final Calendar current = selected;
            post(new Runnable() {
                @Override
                public void run() {
                    if (calendarSelectListener == listener) {
                        listener.onCalendarSelect(current, false);
                    }
                }
            });
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /** Replaces the marked days; keys are Calendar.toString() (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        render();
    }

    /** Today's year. */
    public int getCurYear() {
        return today.getYear();
    }

    /** Today's month, 1-12. */
    public int getCurMonth() {
        return today.getMonth();
    }

    /** Today's day of the month. */
    public int getCurDay() {
        return today.getDay();
    }

    /** Today's day of the week, 0 = Sunday to 6 = Saturday. */
    public int getCurWeek() {
        return today.getWeek();
    }

    public void scrollToCurrent() {
        showMonth(today.getYear(), today.getMonth());
    }

    public void scrollToNext() {
        int y = shownYear;
        int m = shownMonth + 1;
        if (m > 12) {
            m = 1;
            y++;
        }
        if (y <= MAX_YEAR) {
            showMonth(y, m);
        }
    }

    public void scrollToPre() {
        int y = shownYear;
        int m = shownMonth - 1;
        if (m < 1) {
            m = 12;
            y--;
        }
        if (y >= MIN_YEAR) {
            showMonth(y, m);
        }
    }

    /** Shows a month, selects its first day (today in today's month) and reports both. */
    private void showMonth(int year, int month) {
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        selected = (year == today.getYear() && month == today.getMonth()) ? today : day(year, month, 1);
        render();
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(selected, false);
        }
    }

    private void onDayClick(Calendar c) {
        if (!isInRange(c)) {
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarOutOfRange(c);
            }
            return;
        }
        selected = c;
        render();
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(c, true);
        }
    }

    private static boolean isInRange(Calendar c) {
        return c != null && c.getYear() >= MIN_YEAR && c.getYear() <= MAX_YEAR;
    }

    /** A Calendar for the date, with its day of the week filled in. */
    private static Calendar day(int year, int month, int dayOfMonth) {
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.clear();
        j.set(year, month - 1, dayOfMonth);
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(dayOfMonth);
        c.setWeek(j.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        return c;
    }

    private void buildViews(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView t = new TextView(context);
            t.setText(name);
            t.setGravity(Gravity.CENTER);
            t.setTextColor(TEXT_COLOR);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            weekBar.addView(t, new LinearLayout.LayoutParams(0, dp(36), 1f));
        }
        column.addView(weekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        for (int r = 0; r < rows.length; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int d = 0; d < 7; d++) {
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER);
                TextView number = new TextView(context);
                number.setGravity(Gravity.CENTER);
                number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                cell.addView(number, new LinearLayout.LayoutParams(dp(32), dp(32)));
                TextView mark = new TextView(context);
                mark.setGravity(Gravity.CENTER);
                mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                mark.setSingleLine(true);
                cell.addView(mark, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                row.addView(cell, new LinearLayout.LayoutParams(0, dp(48), 1f));
                cells[r * 7 + d] = cell;
            }
            rows[r] = row;
            column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Fills the grid for the shown month. */
    private void render() {
        Calendar first = day(shownYear, shownMonth, 1);
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.clear();
        j.set(shownYear, shownMonth - 1, 1);
        int days = j.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int offset = first.getWeek();

        for (int i = 0; i < cells.length; i++) {
            LinearLayout cell = cells[i];
            TextView number = (TextView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            int d = i - offset + 1;
            // Cells outside the month stay blank and unclickable here, while the library by
            // default fills them with days of the neighbouring months.
            if (d < 1 || d > days) {
                number.setText("");
                number.setBackground(null);
                mark.setText("");
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            final Calendar c = day(shownYear, shownMonth, d);
            boolean isSelected = c.equals(selected);
            number.setText(String.valueOf(d));
            number.setTypeface(c.equals(today) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (isSelected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                number.setBackground(circle);
                number.setTextColor(Color.WHITE);
            } else {
                number.setBackground(null);
                number.setTextColor(c.equals(today) ? SELECTED_COLOR : TEXT_COLOR);
            }
            Calendar marked = schemes.get(c.toString());
            String markText = null;
            int markColor = 0;
            if (marked != null) {
                markText = marked.getScheme();
                markColor = marked.getSchemeColor();
                List<Calendar.Scheme> extra = marked.schemeList();
                if (TextUtils.isEmpty(markText) && extra != null) {
                    for (Calendar.Scheme s : extra) {
                        if (!TextUtils.isEmpty(s.text())) {
                            markText = s.text();
                            markColor = s.color();
                            break;
                        }
                    }
                }
            }
            mark.setText(markText == null ? "" : markText);
            mark.setTextColor(markColor != 0 ? markColor : DEFAULT_SCHEME_COLOR);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(c);
                }
            });
        }
        // Rows of the grid that hold no day of this month are hidden.
        int usedRows = (offset + days + 6) / 7;
        for (int r = 0; r < rows.length; r++) {
            rows[r].setVisibility(r < usedRows ? VISIBLE : GONE);
        }
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }
}
