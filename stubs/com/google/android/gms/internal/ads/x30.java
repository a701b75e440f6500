package com.google.android.gms.internal.ads;

/**
 * Stand-in for a shrunk ads SDK settings holder.
 */
public class x30 {
}
