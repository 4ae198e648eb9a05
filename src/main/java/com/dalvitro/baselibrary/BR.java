/*
 * Integer ids for data-binding variables: zero is _all, one is viewModel.
 */
package com.dalvitro.baselibrary;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
