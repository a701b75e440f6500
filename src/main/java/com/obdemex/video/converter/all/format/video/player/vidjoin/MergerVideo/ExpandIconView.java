/*
 * Draws a gray chevron with rounded ends, pointing up, scaled to whatever size the view is given.
 * It keeps no state and handles no touches.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.MergerVideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small upward chevron on the panel header, marking it as the handle to drag.
 */
public class ExpandIconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF888888);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 3 dp turned into pixels, so the line has the same look on every screen
        // density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // Points are fractions of the size. On a 100x40 view the lines run from (20,26) to (50,14)
        // and on to (80,26), with the apex at the center.
        canvas.drawLine(w * 0.2f, h * 0.65f, w * 0.5f, h * 0.35f, paint);
        canvas.drawLine(w * 0.5f, h * 0.35f, w * 0.8f, h * 0.65f, paint);
    }
}
