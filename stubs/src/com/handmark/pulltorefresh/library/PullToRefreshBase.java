// Stands in for the pull-to-refresh library's base view: a small working replacement without header/footer graphics.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	public enum Mode {
		/**
		 * Only these two modes exist, unlike the library, which also has BOTH and DISABLED.
		 */
		PULL_FROM_START, PULL_FROM_END
	}

	/** Told when the view is pulled from its start (down) or from its end (up). */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	final T refreshableView;
	private final int pullDistance;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
		refreshableView = createRefreshableView(context, attrs);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Children given in XML go into the refreshable view, as in the library. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/** Ends the refresh, so the next pull starts another. */
	public void onRefreshComplete() {
		refreshing = false;
	}

	/** Starts a refresh from code, as if pulled in the current mode. */
	public void refresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		if (listener != null) {
			if (mode == Mode.PULL_FROM_END) {
				listener.onPullUpToRefresh(this);
			} else {
				listener.onPullDownToRefresh(this);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float pulled = event.getY() - downY;
			// Fires as soon as the finger has moved four touch slops past the edge, while still
			// moving, not on release as in the library, and no header or footer is shown;
			// refreshing blocks repeats until onRefreshComplete.
			if (mode == Mode.PULL_FROM_END ? pulled < -pullDistance && !refreshableView.canScrollVertically(1)
					: pulled > pullDistance && !refreshableView.canScrollVertically(-1)) {
				refresh();
			}
		}
		return super.dispatchTouchEvent(event);
	}
}
