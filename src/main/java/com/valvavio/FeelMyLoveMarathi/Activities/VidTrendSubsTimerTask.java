/*
 * Timer task that, on each run on the timer's thread, posts a VidTrendSubsPostRunnable to the
 * activity's UI thread so that the tick is handled there.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import java.util.TimerTask;

class VidTrendSubsTimerTask extends TimerTask {
    final VidTrendSubsActivity activity;

    VidTrendSubsTimerTask(VidTrendSubsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new VidTrendSubsPostRunnable(this));
    }
}
