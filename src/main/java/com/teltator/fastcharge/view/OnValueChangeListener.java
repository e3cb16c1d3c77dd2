/*
 * Callback reporting a changed value by its index.
 */
package com.teltator.fastcharge.view;

public interface OnValueChangeListener {
    /*
    改变
     */
    public void onValueChange(int index);
}
