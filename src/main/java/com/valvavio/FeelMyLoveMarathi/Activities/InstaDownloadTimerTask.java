/*
 * Timer task that, on each run on the timer's thread, posts an InstaDownloadPostRunnable built
 * around this task to the activity's UI thread.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import java.util.TimerTask;

class InstaDownloadTimerTask extends TimerTask {
    final InstaDownloadActivity activity;

    InstaDownloadTimerTask(InstaDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new InstaDownloadPostRunnable(this));
    }
}
