/*
 * The crop rectangle is kept in video pixels, and every draw and touch maps between screen and
 * video through scale() plus a centring offset. setVideoSize stores the size and resets the frame.
 * The aspect setters only store values, so a reset must follow for them to show. While either
 * video dimension is 0, nothing is drawn and touches are refused.
 */
package com.obdemex.video.converter.all.format.video.player.vidcrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop frame over a video shown centred and scaled to fit the view: drag inside it to move it,
 * drag a corner to resize it. The frame is kept in the video's own pixels.
 */
public class CropView extends View {
    /**
     * Held in video pixels; touch handling keeps it inside 0..videoWidth and 0..videoHeight.
     */
    public final Rect crop = new Rect();
    public int videoWidth, videoHeight;
    public boolean fixedAspectRatio;
    /**
     * Read only while fixedAspectRatio is true; the frame keeps width:height = aspectX:aspectY.
     */
    public int aspectX = 1, aspectY = 1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 0 to 3: the corner being dragged (bit 0 set = right, 2 and 3 = bottom); 4: moving.
    public int dragMode = -1;
    /**
     * The previous touch in video pixels; moves apply the difference from it.
     */
    public float lastX, lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The outline is 2 dp wide on any screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        reset();
    }

    /**
     * Stores the flag only; neither the frame nor the drawing changes until reset() runs.
     */
    public void setFixedAspectRatio(boolean fixed) { fixedAspectRatio = fixed; }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    /** Sets the frame to the largest centred one the aspect ratio allows; free, the whole video. */
    public void reset() {
        int w = videoWidth, h = videoHeight;
        if (fixedAspectRatio) {
            // Example: a 1920x1080 video at 1:1 gives 1920 > 1080, so w becomes 1080, left is 420
            // and top is 0; at 16:9 on 1080x1920 it gives h = 1080*9/16 = 607 and top =
            // (1920-607)/2 = 656.
            if (w * aspectY > h * aspectX) w = h * aspectX / aspectY;
            else h = w * aspectY / aspectX;
        }
        int left = (videoWidth - w) / 2, top = (videoHeight - h) / 2;
        crop.set(left, top, left + w, top + h);
        invalidate();
    }

    /**
     * The frame in video pixels as the crop filter reads it: left = x, top = y, right = width,
     * bottom = height, sizes made even for the encoder.
     */
    public Rect getCropRect() {
        // Clearing bit 0 rounds odd sizes down, for example 607 to 606; because right and bottom
        // hold the size rather than a corner, width() and height() on the result mean nothing.
        return new Rect(crop.left, crop.top, crop.width() & ~1, crop.height() & ~1);
    }

    public float scale() {
        // This is the fit-inside factor. Example: a 1080x600 view and a 1920x1080 video give
        // min(0.5625, 0.5556) = 0.5556.
        return Math.min((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (videoWidth == 0 || videoHeight == 0) return;
        float s = scale();
        // These offsets centre the scaled video, leaving equal bars on the sides with room to
        // spare.
        float ox = (getWidth() - videoWidth * s) / 2, oy = (getHeight() - videoHeight * s) / 2;
        RectF r = new RectF(ox + crop.left * s, oy + crop.top * s, ox + crop.right * s, oy + crop.bottom * s);
        canvas.save();
        // Clipping out the frame and then intersecting with the video's area darkens only the
        // video outside the frame; save/restore lifts the clip so the white outline below is drawn
        // in full.
        canvas.clipRect(r, Region.Op.DIFFERENCE);
        canvas.clipRect(ox, oy, ox + videoWidth * s, oy + videoHeight * s);
        canvas.drawColor(0x99000000);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffffffff);
        canvas.drawRect(r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (videoWidth == 0 || videoHeight == 0) return false;
        float s = scale();
        // This is the inverse of onDraw's mapping, so x and y are in video pixels and may fall
        // outside the video.
        float x = (event.getX() - (getWidth() - videoWidth * s) / 2) / s;
        float y = (event.getY() - (getHeight() - videoHeight * s) / 2) / s;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The 24 dp grab radius is converted to video pixels, so corners stay equally easy to
            // catch at any zoom.
            float touch = 24 * getResources().getDisplayMetrics().density / s;
            // Corners are tested after the inside check, so a corner wins over a move, and on a
            // small frame a later corner wins over an earlier one; a touch near nothing leaves -1
            // and the gesture is refused.
            dragMode = crop.contains((int) x, (int) y) ? 4 : -1;
            for (int c = 0; c < 4; c++) {
                if (Math.abs(x - ((c & 1) == 0 ? crop.left : crop.right)) < touch
                        && Math.abs(y - (c < 2 ? crop.top : crop.bottom)) < touch) dragMode = c;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragMode == 4) {
            // The top-left is clamped so the whole frame stays inside the video; its size never
            // changes while moving.
            int left = Math.max(0, Math.min(videoWidth - crop.width(), crop.left + Math.round(x - lastX)));
            int top = Math.max(0, Math.min(videoHeight - crop.height(), crop.top + Math.round(y - lastY)));
            crop.offsetTo(left, top);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragMode >= 0) {
            boolean leftEdge = (dragMode & 1) == 0, topEdge = dragMode < 2;
            // The opposite corner stays; the frame grows from it toward the touch, inside the video.
            int fx = leftEdge ? crop.right : crop.left, fy = topEdge ? crop.bottom : crop.top;
            // Example: a 1920x1080 video gives a minimum side of 1080/8 = 135 pixels; tiny videos
            // still get at least 2.
            int min = Math.max(2, Math.min(videoWidth, videoHeight) / 8);
            // The width is capped by the room between the fixed corner and the video edge.
            // Example: dragging the left corner with fx = 1500 to x = -50 asks for 1550 and gets
            // 1500.
            int w = Math.min(leftEdge ? fx : videoWidth - fx, Math.max(min, (int) (leftEdge ? fx - x : x - fx)));
            int h = Math.min(topEdge ? fy : videoHeight - fy, Math.max(min, (int) (topEdge ? fy - y : y - fy)));
            if (fixedAspectRatio) {
                // With a fixed ratio, w is cut to what h allows and h is then rebuilt from w, so
                // the frame stays inside both caps.
                w = Math.min(w, h * aspectX / aspectY);
                h = w * aspectY / aspectX;
            }
            int left = leftEdge ? fx - w : fx, top = topEdge ? fy - h : fy;
            crop.set(left, top, left + w, top + h);
        }
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true only while dragging keeps the later moves of the gesture coming to this
        // view.
        return dragMode >= 0;
    }
}
