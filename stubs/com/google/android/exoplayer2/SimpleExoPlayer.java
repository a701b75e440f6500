package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.util.Collections;
import java.util.List;

import f4.a_2;
import f4.u_2;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer: a renderer that keeps the parts, the media source and
 * the play-when-ready flag it is given, and plays nothing.
 */
public final class SimpleExoPlayer {
    public final DefaultRenderersFactory renderersFactory;
    public final u_2 c = new u_2();
    /** Load control; a() on release. */
    public final DefaultLoadControl o;
    /** Track selector. */
    public final DefaultTrackSelector p;
    public final a_2 n;
    /** Bandwidth meter, and the listener the player would have registered with it. */
    public final DefaultBandwidthMeter l = new DefaultBandwidthMeter();
    public final Object m = new Object();
    /** Surface in use (none: the stand-in draws nothing), and whether the player owns it. */
    public Surface q;
    public boolean r;
    /** Current media source. */
    public MediaSource y;
    /** Current text cues. */
    public List<Object> z = Collections.emptyList();
    public boolean playWhenReady;

    public SimpleExoPlayer(Context context, DefaultRenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        this.renderersFactory = renderersFactory;
        this.p = trackSelector;
        this.o = loadControl;
        this.n = new a_2(context);
    }

    /** Sets play-when-ready. */
    public void setPlayWhenReady(boolean playWhenReady) {
        // Only the flag changes here, while ExoPlayer also passes it to its playback thread and
        // tells its listeners.
        this.playWhenReady = playWhenReady;
    }

    /** Stops: back to the idle state. */
    public void stop() {
        c.u = c.b(false, false, false, 1);
    }

    /** Prepares: keeps the media source. */
    public void prepare(MediaSource mediaSource) {
        // Only kept here, while ExoPlayer also resets its state and starts loading from this
        // source.
        y = mediaSource;
    }

    /** Warns when called off the player's thread. */
    public void N() {
        if (Looper.myLooper() != c.e.getLooper()) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread");
        }
    }

    /** Drops surface callbacks; the stand-in registers none. */
    public void c() {
    }
}
