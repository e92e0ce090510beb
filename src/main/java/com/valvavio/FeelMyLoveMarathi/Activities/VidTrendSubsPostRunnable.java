/*
 * Runnable that VidTrendSubsTimerTask posts to the UI thread; each run calls onTimerTick on the
 * activity held by that task.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

class VidTrendSubsPostRunnable implements Runnable {
    final VidTrendSubsTimerTask task;

    VidTrendSubsPostRunnable(VidTrendSubsTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.onTimerTick();
    }
}
