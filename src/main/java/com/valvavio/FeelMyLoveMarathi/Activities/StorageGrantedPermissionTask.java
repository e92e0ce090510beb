/*
 * Permission check step that reports a granted storage permission to the activity through
 * onPermissionGranted and returns true as the check result.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import com.valvavio.FeelMyLoveMarathi.permission.PermissionCheckTask;

class StorageGrantedPermissionTask extends PermissionCheckTask {
    final InstaDownloadActivity activity;

    StorageGrantedPermissionTask(InstaDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean checkPermission() {
        this.activity.onPermissionGranted("Storage");
        return true;
    }
}
