/*
 * An ImageView that measures itself square, taking both sides from its measured width.
 */
package com.dorratix.ioscenter.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass must run first so getMeasuredWidth reflects the parent's
        // constraints; a view measured 120 wide then becomes 120 by 120.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height always follows the measured width
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
