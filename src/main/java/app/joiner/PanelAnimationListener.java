/*
 * Listener for an animation on a VerticalSlidingPanel: it makes the animated view visible as soon
 * as the animation starts. When the animation ends, it asks the panel for a new layout pass and
 * clears the panel's currentAnimation field; repeats do nothing.
 */
package app.joiner;

import android.view.View;
import android.view.animation.Animation;

import com.obdemex.video.converter.all.format.video.player.vidjoin.MergerVideo.VerticalSlidingPanel;

public final class PanelAnimationListener implements Animation.AnimationListener {
    public final VerticalSlidingPanel panel;
    public final View view;

    public PanelAnimationListener(VerticalSlidingPanel panel, View view) {
        super();
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        panel.requestLayout();
        panel.currentAnimation = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
