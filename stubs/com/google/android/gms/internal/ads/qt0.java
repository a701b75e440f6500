package com.google.android.gms.internal.ads;

/**
 * Stand-in for a shrunk ads SDK component.
 */
public class qt0 {
}
