/*
 * Timer task that, on each run on the timer's thread, posts a NamePostRunnable to the activity's
 * UI thread so that onTimerTick runs there.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import java.util.TimerTask;

class NameTimerTask extends TimerTask {
    final nameActivity activity;

    NameTimerTask(nameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new NamePostRunnable(this));
    }
}
