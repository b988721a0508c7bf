// Stand-in for WheelView (com.contrarywind:wheelview, Android-PickerView's wheel, not served
// here): a wheel of choices built on Android's NumberPicker. TimePickerView fills it with the
// numbers of one date field; it can also be placed in the app's picker layouts.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * This stub builds on NumberPicker, while the library's WheelView is a plain View that draws its
 * own wheel.
 */
public class WheelView extends NumberPicker {

    private final Paint dividerPaint = new Paint();
    private boolean customDivider;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colour of the two lines around the chosen item. */
    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        customDivider = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Hide the platform's own lines so only these show.
            setSelectionDividerHeight(0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (customDivider) {
            // NumberPicker shows three rows; the chosen one is the middle third.
            float top = getHeight() / 3f;
            float bottom = getHeight() * 2f / 3f;
            canvas.drawLine(0, top, getWidth(), top, dividerPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        }
    }
}
