// Stand-in for MPermissions (com.zhy.m.permission), which no registry here serves; written from
// the app's callers (PerCenterActivity and its $$PermissionProxy).
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that runs when the permissions of request code value are granted.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PermissionGrant {
    int value();
}
