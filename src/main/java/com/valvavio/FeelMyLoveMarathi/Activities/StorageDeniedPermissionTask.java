/*
 * Permission check step that reports a denied storage permission to the activity through
 * onPermissionDenied and returns false as the check result.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import com.valvavio.FeelMyLoveMarathi.permission.PermissionCheckTask;

class StorageDeniedPermissionTask extends PermissionCheckTask {
    final InstaDownloadActivity activity;

    StorageDeniedPermissionTask(InstaDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean checkPermission() {
        this.activity.onPermissionDenied("Storage");
        return false;
    }
}
