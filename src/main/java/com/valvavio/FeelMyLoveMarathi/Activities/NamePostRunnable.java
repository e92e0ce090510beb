/*
 * Runnable that NameTimerTask posts to the UI thread; each run calls onTimerTick on the activity
 * held by that task.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

class NamePostRunnable implements Runnable {
    final NameTimerTask task;

    NamePostRunnable(NameTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.onTimerTick();
    }
}
