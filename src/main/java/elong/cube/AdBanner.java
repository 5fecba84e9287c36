/*
 * Places an ad banner layout and a given view together in an activity's content, and releases the
 * ad connection afterwards. showBanner inflates the ad layout and arranges the two views. In the
 * top arrangement the given view becomes the content and the ad is layered over it at the top
 * right. Otherwise the ad layout becomes the content and the given view is layered over it at the
 * bottom right. After either arrangement, an AdView is started inside the layout's AdLinearLayout.
 * destroyBanner is the teardown call.
 */
package elong.cube;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.waps.AdView;
import com.waps.AppConnect;

import elong.Bridge.CrazyCubeMain;
import elong.Bridge.R;

/**
 * Advertisement banner control
 */
final public class AdBanner
{
	/**
	 * Show ad banner
	 */
	public static void showBanner(Activity activity, View v, boolean top)
	{
		// When CrazyCubeMain reports ads disabled, the bottom arrangement is forced whatever the
		// caller asked for.
		if (!CrazyCubeMain.adsEnabled())
		{
			top = false;
		}
		
		// Any exception from inflating or attaching is printed and swallowed, so the content is
		// left as far as it got before the failure.
		try
		{
			System.out.println("waps banner");
	        LayoutInflater inflater = LayoutInflater.from(activity);
	        View ad = inflater.inflate(R.layout.ad_waps, null);
	        // Full width and natural height; each branch below adds its own gravity.
	        FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(
	        		FrameLayout.LayoutParams.FILL_PARENT, 
	        		FrameLayout.LayoutParams.WRAP_CONTENT);		
	        
			if(top)
			{
		        if (v.getParent() != null)
		        {
		        	System.out.println("vp no null");
		        }
		        else
		        {
		        	System.out.println("vp null");
		        }
		        
		        // setContentView replaces everything in the activity, and addContentView then
		        // layers the second view on top of it, so this order decides which view sits over
		        // the other.
		        activity.setContentView(v);
				para.gravity = Gravity.TOP | Gravity.RIGHT;
		        activity.addContentView(ad, para);		        		        
			}
			else
			{
				activity.setContentView(ad);
				para.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		        activity.addContentView(v, para);
			}
		
			LinearLayout AdLinearLayout = (LinearLayout) ad.findViewById(R.id.AdLinearLayout);
			new AdView(activity, AdLinearLayout).a();
		}
		catch (Exception e)
		{
			System.out.println("Show ad exception:" + e.getMessage());
		}
	}
	
	/**
	 * Destroy ad banner
	 */
	public static void destroyBanner(Context context)
	{
		AppConnect.a(context).finalize();
		System.out.println("waps ad have destroy");
	}
}
