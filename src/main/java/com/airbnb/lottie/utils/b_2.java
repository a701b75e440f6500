/*
 * Sets whether a job being built needs the battery not to be low.
 */
package com.airbnb.lottie.utils;

import android.app.job.JobInfo;

public final class b_2 {
    public static void e(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }
}
