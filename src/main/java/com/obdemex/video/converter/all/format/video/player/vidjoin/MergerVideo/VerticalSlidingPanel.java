/*
 * onMeasure derives slideRange, the pixels the panel can travel, as the view height minus the
 * panel's collapsed height. panelTop is slideOffset times that range, and onLayout places the
 * content in the strip above the collapsed panel and the panel at panelTop. onInterceptTouchEvent
 * decides when to take a gesture from the children. onTouchEvent then changes slideOffset while
 * dragging and relayouts. slideTo snaps, animates, updates slideState and anchored, and tells the
 * listener. Exactly two children are expected: index 0 is the content and index 1 is the panel.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.MergerVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import app.joiner.PanelAnimationListener;

/**
 * Two children: the main content, and a panel at the bottom showing its own layout height when
 * collapsed that slides up over the content to fill the whole view. Dragging or tapping the drag
 * view moves it; the offset runs from 0 (expanded) to 1 (collapsed).
 */
public class VerticalSlidingPanel extends ViewGroup {

    /**
     * ANCHORED covers every offset strictly between 0 and 1 that reaches slideTo.
     */
    public enum SlideState { EXPANDED, COLLAPSED, ANCHORED }

    /**
     * Told when the panel settles.
     */
    public interface PanelSlideListener {
        void onPanelAnchored(View panel);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelShown(View panel);
    }

    /**
     * Starts collapsed, to match slideOffset 1.
     */
    public SlideState slideState = SlideState.COLLAPSED;
    /** True while the panel rests between collapsed and expanded. */
    public boolean anchored;
    /**
     * Set by each slideTo and handed to PanelAnimationListener. While it is non-null, onMeasure
     * gives the panel the full height.
     */
    public Animation currentAnimation;

    /**
     * The fraction of slideRange by which the panel top sits below this view's top.
     */
    private float slideOffset = 1f;
    /**
     * Recomputed on every measure, so a size change moves a resting panel with it.
     */
    private int slideRange;
    private View dragView;
    private boolean dragViewTouchEvents;
    private PanelSlideListener listener;
    /**
     * The distance in pixels a finger must travel before a press becomes a drag.
     */
    private final int touchSlop;
    private float downY;
    /**
     * The panel top when the drag began. Drag positions are measured from it, not from the finger.
     */
    private int dragStartTop;
    private boolean canDrag, dragging;

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * With true, touches on the drag view reach its own children until a drag starts.
     */
    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setDragView(View view) {
        dragView = view;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    private int panelTop() {
        // For example, offset 0.5 with a range of 1200 gives a top of 600. The cast drops any
        // fraction.
        return (int) (slideOffset * slideRange);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View panel = getChildAt(1);
        // A positive layout height is the collapsed height. MATCH_PARENT or WRAP_CONTENT are
        // negative and fall back to half the view. For a height of 1600 and 400: range 1200, and
        // the content is measured 1600 by 1200.
        int collapsed = panel.getLayoutParams().height > 0 ? panel.getLayoutParams().height : height / 2;
        // A panel taller than the view gives a range of 0, so it cannot move and drags are
        // ignored.
        slideRange = Math.max(0, height - collapsed);
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(slideRange, MeasureSpec.EXACTLY));
        // While sliding the panel keeps the full height, so no gap shows below it.
        int panelHeight = currentAnimation != null ? height : height - panelTop();
        panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(panelHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content always keeps only the strip above the collapsed panel, so expanding covers
        // it rather than resizing it.
        getChildAt(0).layout(0, 0, r - l, slideRange);
        View panel = getChildAt(1);
        int top = panelTop();
        // With the height from onMeasure, the panel's bottom reaches this view's bottom when it
        // rests.
        panel.layout(0, top, r - l, top + panel.getMeasuredHeight());
    }

    /**
     * Animates the panel to the offset (0 expanded, 1 collapsed) and tells the listener.
     */
    public void slideTo(float offset) {
        View panel = getChildAt(1);
        int oldTop = panelTop();
        // Clamped, so values outside 0 to 1 give full expansion or collapse.
        slideOffset = Math.max(0f, Math.min(1f, offset));
        // The relayout puts the panel at its new top right away. The animation starts it shifted
        // back by old minus new top and brings it to 0, so it visibly glides. Collapsed to
        // expanded with a range of 1200 starts it 1200 px down.
        currentAnimation = new TranslateAnimation(0, 0, oldTop - panelTop(), 0);
        currentAnimation.setDuration(250);
        currentAnimation.setAnimationListener(new PanelAnimationListener(this, panel));
        panel.startAnimation(currentAnimation);
        requestLayout();
        // Only exact 0 or 1 count as expanded or collapsed.
        slideState = slideOffset == 0f ? SlideState.EXPANDED
                : slideOffset == 1f ? SlideState.COLLAPSED : SlideState.ANCHORED;
        anchored = slideState == SlideState.ANCHORED;
        // The listener is called right after the animation starts, not when it ends.
        if (listener == null) {
            return;
        }
        if (slideState == SlideState.EXPANDED) {
            listener.onPanelExpanded(panel);
        } else if (slideState == SlideState.COLLAPSED) {
            listener.onPanelCollapsed(panel);
        } else {
            listener.onPanelAnchored(panel);
        }
    }

    private boolean isOverDragView(MotionEvent ev) {
        // The hit area is the drag view when one is set, otherwise the whole panel.
        View view = dragView != null ? dragView : getChildAt(1);
        int[] self = new int[2], drag = new int[2];
        getLocationOnScreen(self);
        view.getLocationOnScreen(drag);
        // Event coordinates are relative to this view, so the screen offset turns them into
        // drag-view coordinates. With this view at screen y 100, the drag view at y 700 and a
        // touch at y 620, y inside is 20.
        float x = ev.getX() + self[0] - drag[0], y = ev.getY() + self[1] - drag[1];
        return x >= 0 && x < view.getWidth() && y >= 0 && y < view.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
            canDrag = isOverDragView(ev);
            // With child touches off, a down on the drag view is taken at once. With them on, the
            // down goes to the children and the gesture is taken only after it moves past the
            // slop.
            return canDrag && !dragViewTouchEvents;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canDrag
                && Math.abs(ev.getY() - downY) > touchSlop) {
            dragging = true;
            // The start top is taken here because onTouchEvent gets only the following moves.
            dragStartTop = panelTop();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                canDrag = isOverDragView(ev);
                // Returning false for a down outside the drag view lets the rest of that gesture
                // skip this view.
                return canDrag;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canDrag && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    dragStartTop = panelTop();
                }
                if (dragging && slideRange > 0) {
                    // For example, a start top of 1200 and a finger 300 px higher give 900, and
                    // with a range of 1200 an offset of 0.75. The slop distance is part of the
                    // movement.
                    float top = dragStartTop + ev.getY() - downY;
                    slideOffset = Math.max(0f, Math.min(1f, top / slideRange));
                    // During a drag only the relayout moves the panel; there is no animation.
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps to the nearer end: below 0.5 expands and otherwise collapses, so a
                    // drag never ends anchored.
                    slideTo(slideOffset < 0.5f ? 0f : 1f);
                } else if (canDrag && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap on the drag view opens or closes the panel.
                    slideTo(slideState == SlideState.EXPANDED ? 1f : 0f);
                }
                dragging = false;
                return true;
        }
        // Other actions, such as a second pointer, are consumed without effect.
        return true;
    }
}
