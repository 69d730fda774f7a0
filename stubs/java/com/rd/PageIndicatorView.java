package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.type.AnimationType;

/**
 * Stand-in for the PageIndicatorView library, which no registry reachable here serves: a row of
 * dots, one a page, the selected one larger and in another colour. It draws without animation, so
 * the animation settings are taken and not used.
 */
public class PageIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mSelection;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
        invalidate();
    }

    public void setSelection(int selection) {
        mSelection = selection;
        invalidate();
    }

    public void setAnimationDuration(long duration) {
    }

    public void setInteractiveAnimation(boolean interactive) {
    }

    public void setAnimationType(AnimationType type) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float x = (getWidth() - step * (mCount - 1)) / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? Color.rgb(21, 101, 192) : Color.LTGRAY);
            canvas.drawCircle(x + i * step, getHeight() / 2f, i == mSelection ? radius * 1.5f : radius, mPaint);
        }
    }
}
