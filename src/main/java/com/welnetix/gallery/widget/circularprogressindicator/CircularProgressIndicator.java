/*
 * Progress ring view. Each setter stores its value and requests a redraw, and onDraw paints a full
 * background ring, then a round-capped arc starting at the top whose sweep is current divided by
 * max, times 360 degrees.
 */
package com.welnetix.gallery.widget.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welnetix.gallery.R;

/**
 * 圆形进度条: 灰色圆环上画出 current / max 的弧
 */
public class CircularProgressIndicator extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private double maxProgress;
    private double currentProgress;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints use an 8 dp stroke, which is 16 px at density 2.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(getResources().getColor(R.color.color_F2F2F2));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.color_FE792D));
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrentProgress(double currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // view's edges.
        float inset = ringPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // While max is still at its default of 0, only the background ring is drawn, which also
        // avoids dividing by zero.
        if (maxProgress > 0) {
            // Angle -90 is twelve o'clock and positive sweeps run clockwise. For example, current
            // 25 of max 100 sweeps 90 degrees, to three o'clock.
            canvas.drawArc(bounds, -90, (float) (360 * currentProgress / maxProgress), false, progressPaint);
        }
    }
}
