/*
 * Click handler that treats a tap on its view like the system back key by calling the activity's
 * onBackPressed.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.view.View;

class VidTrendSubsBackClickListener implements View.OnClickListener {
    final VidTrendSubsActivity activity;

    VidTrendSubsBackClickListener(VidTrendSubsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
