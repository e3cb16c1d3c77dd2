package com.teltator.fastcharge.callback;

/**
 * Marks the activity that hosts the charging page.
 */
public interface PageCallback {
}
