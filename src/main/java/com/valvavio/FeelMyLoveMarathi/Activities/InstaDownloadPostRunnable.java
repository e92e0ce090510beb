/*
 * Links the timer thread to the screen: it reaches the activity through the task's activity field
 * and calls its tick there.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

/**
 * Posted by InstaDownloadTimerTask so that onTimerTick runs on the UI thread.
 */
class InstaDownloadPostRunnable implements Runnable {
    final InstaDownloadTimerTask task;

    InstaDownloadPostRunnable(InstaDownloadTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.onTimerTick();
    }
}
