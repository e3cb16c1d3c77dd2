/*
 * Callback reporting a chosen power mode together with its position.
 */
package com.teltator.fastcharge.view;

import com.teltator.fastcharge.db.ItemPowerMode;

public abstract interface OnModeSelectListener
{
  public abstract void onModeSelected(ItemPowerMode mode, int position);
}
