// Stand-in for the ad SDK's banner, which cannot be had: it shows a plain labelled strip.
package com.waps;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdView
{
    private final Activity activity;
    private final LinearLayout layout;

    public AdView(Activity activity, LinearLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
    }

    /** Puts the banner into the layout. */
    public void a()
    {
        TextView banner = new TextView(activity);
        banner.setText("Ad banner");
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.rgb(255, 220, 120));
        banner.setPadding(12, 6, 12, 6);
        layout.addView(banner);
    }
}
