package com.google.android.gms.internal.ads;

/**
 * Stand-in for a shrunk ads SDK interface that m_2 implements; it declares nothing m_2 uses.
 */
public interface d72 {
}
