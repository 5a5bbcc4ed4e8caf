// Stand-in for MPermissions (com.zhy.m.permission), which no registry here serves; written from
// the app's callers (PerCenterActivity and its $$PermissionProxy).
package com.zhy.m.permission;

/**
 * Implemented by <Activity>$$PermissionProxy: routes a request code to the activity's
 * annotated methods.
 */
public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
