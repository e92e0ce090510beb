/*
 * Subclasses supply checkPermission; run is final and returns only its result, so every caller
 * goes through the same entry point.
 */
package com.valvavio.FeelMyLoveMarathi.permission;

/** A step run once a permission request is answered: checkPermission() acts on the answer. */
public abstract class PermissionCheckTask {

    protected abstract boolean checkPermission();

    /** Runs the step; true when the permission was granted. */
    public final boolean run() {
        return checkPermission();
    }
}
