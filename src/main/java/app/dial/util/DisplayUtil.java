/*
 * Screen-size and unit helpers. The two size getters read the default display's size in pixels
 * through WindowManager. The converters scale between dp and px by the display density, rounding
 * to the nearest whole number.
 */
package app.dial.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtil {
	/**
	 * 取得屏幕宽度
	 */
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static int getScreenWidth(Context context) {
		int screenWidth = 0;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		// getSize follows the current rotation and may leave out system bars that are always
		// visible, so the result can be smaller than the physical panel.
		display.getSize(size);
		screenWidth = size.x;
		return screenWidth;
	}

	/**
	 * 取得屏幕高度
	 */
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static int getScreenHeight(Context context) {
		int screenheight = 0;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenheight = size.y;
		return screenheight;
	}

    /**
     * Adding 0.5 before the int cast rounds half up for positive values: at density 2.75, 10 dp
     * gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Inverse of dpToPx with the same rounding: 100 px at density 2.75 is 36.36 + 0.5, truncated
     * to 36 dp.
     */
    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
