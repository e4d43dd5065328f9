/*
 * Converts between dp, sp and pixels and reads the screen size, all from the Context's current
 * DisplayMetrics. dpToPx and spToPx truncate toward zero when they cast to int, so 1.5 dp at
 * density 2.0 gives 3 px but 0.3 dp gives 0. The reverse conversions return unrounded floats.
 */
package app.dial.util;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {
    public static int dpToPx(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float pxToDp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return pxValue / density;
    }

    public static float pxToSp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so the result changes with that
        // setting.
        float spf = context.getResources().getDisplayMetrics().scaledDensity;
        return pxValue / spf;
    }

    public static int spToPx(Context context, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }
}
