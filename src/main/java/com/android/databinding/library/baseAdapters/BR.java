/*
 * Holds integer ids for data-binding variables, with _all as zero.
 */
package com.android.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;

    public static final int viewClick = 1;

}
