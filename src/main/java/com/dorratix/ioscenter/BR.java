/*
 * Binding variable IDs; DataBinderMapperImpl maps 0 and 1 back to these names.
 */
package com.dorratix.ioscenter;

public class BR {
  public static final int _all = 0;

  public static final int viewClick = 1;
}
