// Stands in for the pull-to-refresh library's refreshable view type (obfuscated name of PullToRefreshBase's interface).
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface d<T extends View> {
}
