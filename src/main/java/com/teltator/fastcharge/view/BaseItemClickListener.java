/*
 * Declares an abstract item-click callback, handleItemClick, that subclasses implement alongside
 * the list item click interface.
 */
package com.teltator.fastcharge.view;

import android.view.View;
import android.widget.AdapterView;

public abstract class BaseItemClickListener implements AdapterView.OnItemClickListener
{
  public abstract void handleItemClick(AdapterView<?> parent, View view, int position, long id);
}
