package com.dorratix.ioscenter.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of colours and, when shown, an alpha bar below it. Touching or dragging a bar moves its
 * thumb there and reports both positions and the picked colour with its alpha.
 */
public class ColorSeekBar extends View {

    private static final int[] COLORS = {0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00,
            0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFFFFFF};
    /** Positions run from 0 to this on the colour bar; the alpha bar runs from 0 to 255. */
    private static final int MAX_POSITION = 255;

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private OnColorChangeListener mListener;
    private boolean mShowAlphaBar;
    private boolean mTouchingAlpha;
    private int mColorBarPosition;
    private int mAlphaBarPosition = 255;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mBarHeight;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mThumbRadius = 12 * density;
        mBarHeight = 6 * density;
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        mListener = listener;
    }

    public void setShowAlphaBar(boolean show) {
        mShowAlphaBar = show;
        requestLayout();
        invalidate();
    }

    /** Puts the colour thumb at the position nearest to the colour, and the alpha thumb at its alpha. */
    public void setColor(int color) {
        int best = Integer.MAX_VALUE;
        for (int position = 0; position <= MAX_POSITION; position++) {
            int candidate = pickColor(position);
            int distance = Math.abs(Color.red(candidate) - Color.red(color))
                    + Math.abs(Color.green(candidate) - Color.green(color))
                    + Math.abs(Color.blue(candidate) - Color.blue(color));
            if (distance < best) {
                best = distance;
                mColorBarPosition = position;
            }
        }
        mAlphaBarPosition = Color.alpha(color);
        invalidate();
    }

    /** The picked colour, with the alpha bar's alpha while that bar is shown. */
    public int getColor() {
        int color = pickColor(mColorBarPosition);
        return mShowAlphaBar ? (color & 0x00FFFFFF) | (mAlphaBarPosition << 24) : color;
    }

    private int pickColor(int position) {
        float unit = position * (COLORS.length - 1) / (float) MAX_POSITION;
        int index = (int) unit;
        if (index >= COLORS.length - 1) {
            return COLORS[COLORS.length - 1];
        }
        float fraction = unit - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(mix(Color.red(from), Color.red(to), fraction),
                mix(Color.green(from), Color.green(to), fraction),
                mix(Color.blue(from), Color.blue(to), fraction));
    }

    private static int mix(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }

    private float barLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float colorBarY() {
        return getPaddingTop() + mThumbRadius;
    }

    private float alphaBarY() {
        return colorBarY() + 3 * mThumbRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mThumbRadius
                + (mShowAlphaBar ? 3 * mThumbRadius : 0));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = barLeft();
        float right = barRight();
        float span = right - left;
        drawBar(canvas, COLORS, colorBarY(), left + span * mColorBarPosition / MAX_POSITION,
                pickColor(mColorBarPosition));
        if (mShowAlphaBar) {
            int color = pickColor(mColorBarPosition);
            drawBar(canvas, new int[]{color & 0x00FFFFFF, color}, alphaBarY(),
                    left + span * mAlphaBarPosition / 255, getColor());
        }
    }

    private void drawBar(Canvas canvas, int[] colors, float y, float thumbX, int thumbColor) {
        mPaint.setShader(new LinearGradient(barLeft(), 0, barRight(), 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(barLeft(), y - mBarHeight / 2, barRight(), y + mBarHeight / 2, mPaint);
        mPaint.setShader(null);
        mPaint.setColor(thumbColor);
        canvas.drawCircle(thumbX, y, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchingAlpha = mShowAlphaBar && event.getY() > (colorBarY() + alphaBarY()) / 2;
        }
        float fraction = (event.getX() - barLeft()) / Math.max(1f, barRight() - barLeft());
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (mTouchingAlpha) {
            mAlphaBarPosition = Math.round(fraction * 255);
        } else {
            mColorBarPosition = Math.round(fraction * MAX_POSITION);
        }
        invalidate();
        if (mListener != null) {
            mListener.onColorChangeListener(mColorBarPosition, mAlphaBarPosition, getColor());
        }
        return true;
    }
}
