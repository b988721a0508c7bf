/*
 * Draws a recording indicator: a text label centred in the view, with ten bars in a row to its
 * left and ten mirrored bars to its right. refreshElement turns an amplitude into how many bars on
 * each side take the max colour, and setText replaces the label. Both store the new state and call
 * postInvalidate, so onDraw runs later on the UI thread and reads that state.
 */
package com.ixrelin.multiartplatform.xmchat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixrelin.multiartplatform.R;
import com.mirinor.baselibrary.utils.LogUtils;

/**
 * 功能描述：声音录制效果
 */

public class QQLineWaveVoiceView extends View {
    private String text = "00:00";
    private String DEFAULT_TEXT = "00:00";
    /**
     * Width of each bar in pixels; the constructor replaces it with the lwvLineWidth attribute, or
     * LINE_W if that attribute is not set.
     */
    private int mVoiceRectW = 50;
    /**
     * Half the bar height, because each bar spans mHeight minus this to mHeight plus this, giving
     * 28 px tall bars.
     */
    private int mVoiceRectH = 14;
    private Paint mTextPaint;
    private Paint mVoiceRectPaint;
    private int lineMaxColor;
    private int lineMinColor;
    private float textSize;
    private int textColor;
    /**
     * Bars start every 2 * mInterval = 12 px, so with the default 9 px width the gap between bars
     * is 3 px.
     */
    private int mInterval = 6;
    private int LINE_W = 9;
    private RectF rectRight = new RectF();
    private RectF rectLeft = new RectF();
    private static final int UPDATE_INTERVAL_TIME = 100;
    private static final String TAG = QQLineWaveVoiceView.class.getSimpleName();


    public QQLineWaveVoiceView(Context context) {
        this(context, null);
    }

    public QQLineWaveVoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextPaint = new Paint();
        mVoiceRectPaint = new Paint();

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.LineWaveVoiceView);
        lineMaxColor = t.getColor(R.styleable.LineWaveVoiceView_lwvMaxLineColor, Color.parseColor("#333333"));
        lineMinColor = t.getColor(R.styleable.LineWaveVoiceView_lwvMinLineColor, Color.parseColor("#AAAAAA"));
        mVoiceRectW = (int) t.getDimension(R.styleable.LineWaveVoiceView_lwvLineWidth, LINE_W);
        textSize = t.getDimension(R.styleable.LineWaveVoiceView_lwvTextSize, 42f);
        textColor = t.getColor(R.styleable.LineWaveVoiceView_lwvTextColor, Color.parseColor("#666666"));

        mVoiceRectPaint.setColor(lineMinColor);
        // The TypedArray must be recycled only after every attribute above has been read.
        t.recycle();
    }

    public QQLineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int mCurrentPosition = 0;
    private final int COUNT = 10;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制文字
        int mWidth = this.getWidth() / 2;
        int mHeight = this.getHeight() / 2;
        mTextPaint.setStrokeWidth(0);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        // Half the text width, used both to centre the label and to place the first bars just
        // outside its edges.
        float w = mTextPaint.measureText(text) / 2;
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the glyphs sit centred on mHeight.
        canvas.drawText(text, mWidth - w, mHeight -
                (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);

        //绘制波形
        mVoiceRectPaint.setColor(lineMinColor);
        mVoiceRectPaint.setStyle(Paint.Style.FILL); // 充满
        mVoiceRectPaint.setStrokeWidth(mVoiceRectH); // 线宽
        mVoiceRectPaint.setAntiAlias(true);
        for (int i = 0; i < COUNT; i++) {
            // Bars are indexed outward from the text, so the ones nearest the label light up
            // first.
            if (i < mCurrentPosition) {
                mVoiceRectPaint.setColor(lineMaxColor);
            } else {
                mVoiceRectPaint.setColor(lineMinColor);
            }
            // Example: with mWidth 200, w 30 and mVoiceRectW 9, the right bar for i = 0 spans x
            // 239 to 248 and for i = 1 spans 251 to 260; the left bar for i = 0 mirrors it at 152
            // to 161.
            rectRight.left = mWidth + w + mVoiceRectW + i * 2 * mInterval;
            rectRight.top = mHeight - mVoiceRectH;
            rectRight.right = mWidth + w + mVoiceRectW * 2 + i * 2 * mInterval;
            rectRight.bottom = mHeight + mVoiceRectH;
            rectLeft.left = mWidth - w - mVoiceRectW * 2 - i * 2 * mInterval;
            rectLeft.top = mHeight - mVoiceRectH;
            rectLeft.right = mWidth - w - mVoiceRectW - i * 2 * mInterval;
            rectLeft.bottom = mHeight + mVoiceRectH;
            // 线条，外切矩形
            Log.e("voicewave", "width = " + mWidth + " heightcentre = " + mHeight + " right top = " + rectRight.top + " bottom = " + rectRight.bottom);
            Log.e("voicewave", "left top = " + rectLeft.top + " bottom = " + rectLeft.bottom);
            canvas.drawRoundRect(rectRight, 1, 1, mVoiceRectPaint);
            canvas.drawRoundRect(rectLeft, 1, 1, mVoiceRectPaint);
        }
    }

    public synchronized void refreshElement(float maxAmp) {
        LogUtils.i(TAG, "refreshElement, maxAmp " + maxAmp);
        // The cast truncates, so maxAmp 0.35 lights 3 bars per side and 1.0 lights all 10. Values
        // above 1 also light all bars, and 0 or negative values light none.
        mCurrentPosition = (int) (maxAmp * COUNT);
        postInvalidate();
    }

    public synchronized void setText(String text) {
        this.text = text;
        postInvalidate();
    }
}
