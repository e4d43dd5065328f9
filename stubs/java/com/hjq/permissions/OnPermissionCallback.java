package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' OnPermissionCallback (not served by any registry).
 */
public interface OnPermissionCallback {

    /** all: every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: at least one permission was denied for good ("don't ask again"). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
