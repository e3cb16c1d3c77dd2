// Stands in for the Facebook Audience Network AdChoices view: a plain view that shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
	/**
	 * The ad and the expandable flag are ignored, so no AdChoices icon is drawn.
	 */
	public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
		super(context);
	}
}
