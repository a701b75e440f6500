package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nativead.NativeAd;

/**
 * Stand-in for the ads SDK's native ad frame: keeps the asset views it is given.
 */
public class NativeAdView extends FrameLayout {
    private MediaView media;
    private View headline, body, callToAction, icon, price, starRating, store, advertiser;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, while the SDK's view registers the ad so that clicks and impressions on
     * the asset views are tracked.
     */
    public void setNativeAd(NativeAd ad) {}

    public void setMediaView(MediaView view) { media = view; }
    public void setHeadlineView(View view) { headline = view; }
    public void setBodyView(View view) { body = view; }
    public void setCallToActionView(View view) { callToAction = view; }
    public void setIconView(View view) { icon = view; }
    public void setPriceView(View view) { price = view; }
    public void setStarRatingView(View view) { starRating = view; }
    public void setStoreView(View view) { store = view; }
    public void setAdvertiserView(View view) { advertiser = view; }

    public MediaView getMediaView() { return media; }
    public View getHeadlineView() { return headline; }
    public View getBodyView() { return body; }
    public View getCallToActionView() { return callToAction; }
    public View getIconView() { return icon; }
    public View getPriceView() { return price; }
    public View getStarRatingView() { return starRating; }
    public View getStoreView() { return store; }
    public View getAdvertiserView() { return advertiser; }
}
