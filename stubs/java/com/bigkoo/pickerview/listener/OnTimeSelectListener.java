// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, not served here):
// receives the picked date, and the view given to TimePickerView.show(View), if any.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
