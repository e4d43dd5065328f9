/*
 * Looks up resource ids by name through Resources.getIdentifier, always in the calling app's own
 * package, so the names must be those in the app's merged resources.
 */
package com.sdk.base.android.util;

import android.content.Context;

/**
 * Looks up the pay SDK's resources by name, in the app's package.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static int getViewId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    /**
     * getIdentifier returns 0 when no resource has that name and type, so a missing name reaches
     * the caller as 0 instead of an exception.
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
