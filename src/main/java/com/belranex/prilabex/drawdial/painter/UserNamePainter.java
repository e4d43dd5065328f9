/*
 * Keeps a name cached by refresh(), which calls a static getUserName() found by reflection; draw()
 * paints that cached text, so until a refresh succeeds it draws an empty string.
 */
package com.belranex.prilabex.drawdial.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import java.lang.reflect.Method;

/**
 * Draws the watch user's name, which the launcher gives, as text at name_x/name_y, aligned by
 * name_show_type (0 left, 1 right, 2 centre).
 */
public class UserNamePainter {
    private String userName = "";

    public UserNamePainter(Context context) {
    }

    public void draw(Canvas canvas, Paint paint, TextPaint textPaint) {
        // Each field must hold a decimal integer, or parseInt throws NumberFormatException and
        // nothing is drawn.
        int x = Integer.parseInt(WatchConfView.dialConf.getName_x());
        int y = Integer.parseInt(WatchConfView.dialConf.getName_y());
        int type = Integer.parseInt(WatchConfView.dialConf.getName_show_type());
        // Any other type keeps the text paint's current alignment.
        if (type == 0) {
            textPaint.setTextAlign(Paint.Align.LEFT);
        } else if (type == 1) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
        } else if (type == 2) {
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        canvas.drawText(userName, x, y, textPaint);
    }

    public void refresh() {
        // A failed lookup keeps the previous name.
        try {
            Class<?> cls = Class.forName("com.zmapp.utils.LauncherReflectUtil");
            Method getUserName = cls.getMethod("getUserName");
            // invoke(null) works because the method is static; a null result becomes an empty
            // name.
            String name = (String) getUserName.invoke(null);
            userName = name == null ? "" : name;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
