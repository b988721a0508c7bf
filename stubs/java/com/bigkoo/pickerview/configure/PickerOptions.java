// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, not served here): the
// options TimePickerBuilder collects and TimePickerView reads.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;

    /** App layout replacing the default one (0: none) and the listener that receives it. */
    public int layoutRes;
    public CustomListener customListener;

    /** Which of year, month, day, hour, minute, second have a wheel. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public String label_year = "年";
    public String label_month = "月";
    public String label_day = "日";
    public String label_hours = "时";
    public String label_minutes = "分";
    public String label_seconds = "秒";

    /** Text size of the wheels, in sp. */
    public int textSizeContent = 18;
    public int dividerColor = 0xFFD5D5D5;

    /** Colour of the area around the picker; -1 leaves the default dim colour. */
    public int outSideColor = -1;
    /** Whether a tap on the area around the picker closes it. */
    public boolean cancelable = true;
    /** Parent the picker is added to; null: the activity's content view. */
    public ViewGroup decorView;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
