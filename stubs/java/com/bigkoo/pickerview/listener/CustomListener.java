// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, not served here):
// receives the view holding the app's own picker layout (see TimePickerBuilder.setLayoutRes).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
