/*
 * Reads the page count and current page from BaseIndicator's config and paints with its shared
 * mPaint, always at a fixed 44×22dp size whatever the banner asks for. With one page or none it
 * draws nothing, yet still takes up that space.
 */
package com.ixrelin.multiartplatform.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner indicator that shows the page as a number, "current/total", in white on a rounded
 * half-transparent black pill.
 */
public class NumIndicator extends BaseIndicator {

    private final RectF mRect = new RectF();
    private final int mWidth;
    private final int mHeight;
    private final float mRadius;

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWidth = dp(44);
        mHeight = dp(22);
        // Half the height as radius makes both ends of the pill fully round.
        mRadius = mHeight / 2f;
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever size super measured with the fixed pill size.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        mRect.set(0, 0, mWidth, mHeight);
        // The one shared paint is recoloured for the pill here and for the text below on every
        // draw.
        mPaint.setColor(0x80000000);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);

        // The position is 0-based, so page index 2 of 5 reads "3/5".
        String text = (config.getCurrentPosition() + 1) + "/" + count;
        mPaint.setColor(Color.WHITE);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the glyphs vertically: with ascent -12 and descent 3 in a 22px pill, the
        // baseline is 11 + 4.5 = 15.5px.
        float baseline = mHeight / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, mWidth / 2f, baseline, mPaint);
    }
}
