/*
 * Handles MobVista native ad callbacks for MainActivity. A load clears adLoading; if the list has
 * campaigns, it keeps the first in mobVistaCampaign, reports a show and displays it. A load error
 * reports the message with the country and, unless the activity is finishing, increments
 * adSourceIndex and tries that source. Clicks are only reported, and frame loads are ignored.
 */
package com.teltator.fastcharge.activity;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.teltator.fastcharge.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class MobVistaNativeAdListener2 implements MvNativeHandler.NativeAdListener
{
	final MainActivity activity;
	
	MobVistaNativeAdListener2(MainActivity activity)
	{
		this.activity = activity;
	}


	public void onAdClick(Campaign campaign) {
    	java.util.HashMap params = new java.util.HashMap();
    	params.put("country", this.activity.countryProvider.getCountry());
    	MobclickAgent.onEvent ( this.activity, "mainactivity_mobvista_native_click_count",params );
	}


	public void onAdFramesLoaded(List<Frame> frames) {
	}


	public void onAdLoadError(String message) {
		DebugLog.logMessage("MainActivity-loadMobVistaNative--message="+message);
		java.util.HashMap params = new java.util.HashMap();
		params.put("adError", (new StringBuilder()).append("").append(message).toString());
		params.put("country", this.activity.countryProvider.getCountry());
		MobclickAgent.onEvent ( this.activity, "mainactivity_mobvista_native_error_count",params );
		try
		{
			if ( this.activity.isFinishing() == false )
	        {
				this.activity.adSourceIndex++;
				this.activity.tryAdSource(this.activity.adSourceIndex);
	        }
		}
		catch(Exception ex){}
	}


	public void onAdLoaded(List<Campaign> campaigns, int templateType) {
		this.activity.adLoading = false;
		// A null or empty list shows nothing and sends no show event, but adLoading has already
		// been cleared.
		if (campaigns!=null && campaigns.size()>0)
		{
			this.activity.mobVistaCampaign =  campaigns.get(0);
			java.util.HashMap params = new java.util.HashMap();
			params.put("country", this.activity.countryProvider.getCountry());
			MobclickAgent.onEvent ( this.activity, "mainactivity_mobvista_native_show_count",params );
			this.activity.showMobVistaAd();
		}
		// preloadMobVista runs after every load callback, whether a campaign was shown or the list
		// was empty.
		this.activity.preloadMobVista();
	}

}
