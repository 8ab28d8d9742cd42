/*
 * An ImageView whose height always equals its measured width, so it draws as a square at whatever
 * width the layout gives it.
 */
package com.quanetec.fmradio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first measure settles the width from the parent's constraints; the second call
        // copies that width into the height.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
