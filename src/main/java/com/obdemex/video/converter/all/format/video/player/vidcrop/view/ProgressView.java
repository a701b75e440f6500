/*
 * Draws a circular progress indicator: a white ring inset by the padding dimension, overlaid by a
 * black arc whose sweep follows an integer percentage. setProgress stores the value and
 * invalidates the view, while onSizeChanged builds the arc bounds that onDraw reads, so drawing
 * depends on a size change having happened first.
 */
package com.obdemex.video.converter.all.format.video.player.vidcrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obdemex.video.converter.all.format.video.player.R;

public class ProgressView extends View {
    public int progress;
    public RectF arcBounds;
    public Paint paint;
    public float padding;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.progress_width));
        padding = getContext().getResources().getDimension(R.dimen.padding);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        paint.setColor(Color.WHITE);
        canvas.drawCircle(1f * getWidth() / 2, 1f * getHeight() / 2, 1f * getWidth() / 2 - padding, paint);

        paint.setColor(Color.BLACK);
        // The arc starts at 270 degrees, the top, and sweeps clockwise by progress percent of 360;
        // progress 25 gives a 90-degree quarter arc.
        canvas.drawArc(arcBounds, 270, 1f * progress / 100 * 360, false, paint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        arcBounds = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
    }

}
