/*
 * A RecyclerView subclass with a helper that reads a column count and column width from the
 * RecycleListView styleable, while measuring is left entirely to RecyclerView.
 */
package com.dorratix.ioscenter.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dorratix.ioscenter.R;

public class RecycleViewGrid extends RecyclerView {
    private int columWidth;
    private int colums;
    private Context mContext;

    public RecycleViewGrid(Context context) {
        super(context);
    }

    public RecycleViewGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Reads attributes by styleable index: index 0 gives the column count (default 1) and index 1
     * the column width (default 100), for example 3 and 100 when only the count is set. Passing 0
     * for both defaults means values come only from attrs and the theme; recycle is called last
     * because the TypedArray cannot be read afterwards.
     */
    void inIt(Context context, AttributeSet attrs) {
        this.mContext = context;
        TypedArray t = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RecycleListView,
                0, 0);
        colums = t.getInteger(0, 1);
        columWidth = t.getInteger(1, 100);
        t.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }
}
