/*
 * Keeps the digits as ordinary EditText text but never paints them, since onDraw does not call
 * super: it draws a rounded border, five dividers that split the width into six equal boxes, and
 * one dot per character. The constructor removes the background and cursor, blocks selection and
 * caps input with a length filter. Each text change redraws and, when an insertion brings the text
 * to six characters, calls the finish listener. Each selection change is pushed back to the end,
 * so digits can only be added or removed at the tail.
 */
package com.ixrelin.multiartplatform.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Pay-password field: an EditText for digits that draws six boxes in a row and a dot in each box
 * that holds a digit (the digits themselves are never shown). Input stops at six digits; when the
 * sixth is typed the OnFinishListener is told. getOriginText() gives the digits typed.
 */
public class PasswordInputView extends AppCompatEditText {

    /** The last box was filled. */
    public interface OnFinishListener {
        /**
         * Called from onTextChanged once an insertion makes the text exactly six characters long.
         */
        void setOnPasswordFinished();
    }

    /**
     * Sets both the number of boxes drawn and the LengthFilter cap, so typing can never go past
     * six.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Both radii are in pixels, derived from density; at density 3 the corner radius is 12px and
     * the dot radius 15px.
     */
    private final float mRadius;
    private final float mDotRadius;
    private OnFinishListener mOnFinishListener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform EditText defaults when the view is inflated
        // without its own style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mDotRadius = 5 * density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(0xFFCCCCCC);
        mDividerPaint.setStrokeWidth(density);
        mDividerPaint.setColor(0xFFCCCCCC);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(0xFF333333);

        // No background removes the usual underline, so only the boxes drawn in onDraw show.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // A 45dp minimum is applied only when the layout gave none, so a wrap_content field still
        // has room for the boxes.
        if (getMinHeight() <= 0) {
            setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
                    getResources().getDisplayMetrics()));
        }
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    /** The digits typed so far (never null). */
    public String getOriginText() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Requiring lengthAfter > lengthBefore makes only an insertion count: typing the sixth
        // digit, or setting six digits at once, fires the listener; a same-length replacement does
        // not.
        if (text != null && text.length() == PASSWORD_LENGTH && lengthAfter > lengthBefore
                && mOnFinishListener != null) {
            mOnFinishListener.setOnPasswordFinished();
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // the caret always stays after the last digit
        int end = getText() == null ? 0 : getText().length();
        // The setSelection call re-enters this method with (end, end), which then reaches super;
        // returning here keeps super from seeing the rejected position.
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke width so the border line is not clipped at the view's edges.
        float half = mBorderPaint.getStrokeWidth() / 2;
        float width = getWidth();
        float height = getHeight();
        mRect.set(half, half, width - half, height - half);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mBorderPaint);

        // For a 300px-wide view each box is 50px, dividers fall at 50…250 and the dots are centred
        // at 25, 75, … 275.
        float box = width / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = box * i;
            canvas.drawLine(x, half, x, height - half, mDividerPaint);
        }
        int filled = getOriginText().length();
        float cy = height / 2;
        for (int i = 0; i < filled && i < PASSWORD_LENGTH; i++) {
            canvas.drawCircle(box * i + box / 2, cy, mDotRadius, mDotPaint);
        }
    }
}
