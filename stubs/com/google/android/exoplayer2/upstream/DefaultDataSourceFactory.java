/*
 * Unlike ExoPlayer's, it stores these and makes no data source.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Stand-in for ExoPlayer's DefaultDataSourceFactory: keeps the parts it is given.
 */
public final class DefaultDataSourceFactory {
    public final Context context;
    public final DefaultBandwidthMeter listener;
    public final DefaultHttpDataSourceFactory httpFactory;

    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter listener,
            DefaultHttpDataSourceFactory httpFactory) {
        this.context = context;
        this.listener = listener;
        this.httpFactory = httpFactory;
    }
}
