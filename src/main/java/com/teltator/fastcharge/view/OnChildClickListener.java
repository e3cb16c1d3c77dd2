/*
 * Callback for a click on a child view, given its item holder and an int.
 */
package com.teltator.fastcharge.view;

import android.view.View;

public abstract interface OnChildClickListener
{
  public abstract void onChildClick(View view, ItemHolder holder, int paramInt);
}
