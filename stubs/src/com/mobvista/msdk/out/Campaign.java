// Stands in for a MobVista ad campaign (none is ever delivered).
package com.mobvista.msdk.out;

public class Campaign {
	/**
	 * Every getter returns null, unlike MobVista's, which return the campaign's data.
	 */
	public String getIconUrl() {
		return null;
	}

	public String getImageUrl() {
		return null;
	}

	public String getAppName() {
		return null;
	}

	public String getAppDesc() {
		return null;
	}

	public String getAdCall() {
		return null;
	}
}
