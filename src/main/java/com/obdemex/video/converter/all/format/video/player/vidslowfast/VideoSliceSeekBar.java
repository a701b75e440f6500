/*
 * Holds the video length and the slice start, end and play position, all in milliseconds. toX and
 * toMs map between milliseconds and x along a track inset by one thumb radius on each side. A down
 * picks the nearer thumb and moves drag it, clamped so the left never passes the right. Every
 * change goes through notifyChange to the listener and a redraw. setSliceBlocked stops touches and
 * shows the play line that updateProgress moves.
 */
package com.obdemex.video.converter.all.format.video.player.vidslowfast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range bar over a video's length with two thumbs, the start and end of the slice, in
 * milliseconds; while the slice plays, a line marks the play position and the thumbs stay put.
 */
public class VideoSliceSeekBar extends View {

    /** Hears the slice change: on each thumb move and when the length is set. */
    public interface SeekBarChangeListener {
        void onSeekBarValueChanged(int leftProgress, int rightProgress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 10 dp in pixels. It also insets the track, so thumbs at 0 and at the length stay fully
     * inside.
     */
    private final float thumbRadius;
    /**
     * Touches keep 0 <= leftProgress <= rightProgress <= maxValue.
     */
    private int maxValue, leftProgress, rightProgress, progress;
    private boolean sliceBlocked;
    // 1 while the left thumb is dragged, 2 for the right one, 0 otherwise.
    private int dragged;
    private SeekBarChangeListener listener;

    public VideoSliceSeekBar(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the video's length in ms and selects all of it. */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        leftProgress = progress = 0;
        rightProgress = maxValue;
        // Tells the listener about 0 and the full length right away.
        notifyChange();
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    /** Moves the play position line to this time in ms. */
    public void updateProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /** While blocked (the slice is playing) the thumbs do not move and the play line shows. */
    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
        invalidate();
    }

    /** Puts the play position back at the slice's start. */
    public void resetSlice() {
        updateProgress(leftProgress);
    }

    private float toX(int ms) {
        // For a width of 520 and a radius of 10 the track is 500 px, so 30000 ms of 60000 sits at
        // x 260. A length of 0 puts every point at the left end.
        return thumbRadius + (getWidth() - 2 * thumbRadius) * (maxValue > 0 ? (float) ms / maxValue : 0);
    }

    private int toMs(float x) {
        // Math.max(1, ...) avoids dividing by zero or a negative width on a very narrow view.
        // Touches outside the track clamp to 0 or the length. With the sizes above, x 135 gives
        // 0.25 and so 15000 ms.
        float part = (x - thumbRadius) / Math.max(1, getWidth() - 2 * thumbRadius);
        return Math.round(Math.max(0, Math.min(1, part)) * maxValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.GRAY);
        // The full track is drawn gray, then the slice and both thumbs in orange over it.
        canvas.drawLine(toX(0), y, toX(maxValue), y, paint);
        paint.setColor(Color.rgb(255, 87, 34));
        canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
        canvas.drawCircle(toX(leftProgress), y, thumbRadius, paint);
        canvas.drawCircle(toX(rightProgress), y, thumbRadius, paint);
        if (sliceBlocked) {
            paint.setColor(Color.WHITE);
            canvas.drawLine(toX(progress), 0, toX(progress), getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the whole gesture to others while the slice plays or before a
        // length is set.
        if (sliceBlocked || maxValue <= 0) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb jumps to the touch; where both sit together, the touched side's.
                float left = Math.abs(x - toX(leftProgress));
                float right = Math.abs(x - toX(rightProgress));
                // The nearer thumb is taken. When both thumbs sit on the same spot, a touch to
                // their left takes the left thumb and any other takes the right, so the pair can
                // be pulled apart either way.
                dragged = left < right || (left == right && x < toX(leftProgress)) ? 1 : 2;
            // There is no break above, so the down runs this too and the chosen thumb jumps to the
            // finger at once.
            case MotionEvent.ACTION_MOVE:
                if (dragged == 1) {
                    // Clamped at the other thumb; dragging past it leaves the two together.
                    leftProgress = Math.min(toMs(x), rightProgress);
                } else if (dragged == 2) {
                    rightProgress = Math.max(toMs(x), leftProgress);
                }
                notifyChange();
                break;
            default:
                // Up, cancel and other actions end the drag, so later moves do nothing until the
                // next down.
                dragged = 0;
        }
        return true;
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onSeekBarValueChanged(leftProgress, rightProgress);
        }
        invalidate();
    }
}
