/*
 * Click handler that opens a Google Play search by publisher, with the name taken from
 * R.string.subtitle. If the Play Store package com.android.vending is among the activities that
 * resolve the market URI, the intent is aimed at that activity explicitly. Otherwise it opens this
 * app's own details page on the Play website with whatever handles that link.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.valvavio.KannadaSMSCollections.R;

import java.util.List;

class RateAppClickListener implements View.OnClickListener{
    final HostFragment fragment;
    RateAppClickListener(HostFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + fragment.getString(R.string.subtitle)));
        boolean marketFound;
        PackageManager pm = fragment.getActivity().getPackageManager();
        // With flags 0 the query is not limited to activities that accept the default category.
        List<ResolveInfo> otherApps = pm.queryIntentActivities(rateIntent, 0);
        marketFound=false;
        for (ResolveInfo otherApp : otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {
                ActivityInfo activity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);
                // open in a new task, reparent it if needed and bring an already open
                // Google Play to the requested page
                rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                rateIntent.setComponent(componentName);
                fragment.startActivity(rateIntent);
                marketFound=true;
                break;
            }
        }
        // Used when no activity from that package resolves the market URI; it points at this app's
        // page rather than the publisher search.
        if (!marketFound) {
            Intent rateIntent2 = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="+fragment.getActivity().getPackageName()));
            fragment.startActivity(rateIntent2);
        }
    }
}
