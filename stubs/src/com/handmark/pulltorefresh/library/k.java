// Stands in for the pull-to-refresh library's two-way refresh listener (obfuscated name): a pulled from the start, b from the end.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface k<V extends View> {
	void a(d<V> view);

	void b(d<V> view);
}
