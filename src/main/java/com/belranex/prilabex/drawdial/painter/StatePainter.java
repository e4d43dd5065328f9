/*
 * Draws a left-to-right row of up to ten status icons, each with two variants cut from the left
 * and right halves of its own image. The constructor loads state1 to state10 and stores two
 * entries per state in stateBitmaps: index 2i for value 0 and 2i+1 for value 1. loadStates fills
 * the states array through a reflected static getState call. draw shows each state whose value is
 * 0 or 1 and skips the rest.
 */
package com.belranex.prilabex.drawdial.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.media.image.AssetImages;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class StatePainter
{
    private Context context;

    /**
     * -1 hides a state; every state stays hidden until loadStates succeeds.
     */
    private int[] states = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };

    private ArrayList<Bitmap> stateBitmaps = new ArrayList<Bitmap>();

    /**
     * Taken from the first image that loads and used as the spacing for every icon, whatever the
     * other images' sizes.
     */
    private int stateWidth = -1;
    private int stateHeight = -1; 

	public StatePainter(Context context)
    {
        this.context = context;

        String resFilePath = null;

        for (int i = 0; i < 10; i++)
        {
            resFilePath = WatchConfView.language + File.separator + "res" + File.separator + "state" + File.separator + "state" + (i + 1) + ".png";
            String resFilePath2 = "res" + File.separator + "state" + File.separator + "state" + (i + 1) + ".png";
            Bitmap stateBitmap = AssetImages.getAssetBitmap(this.context, resFilePath);
            if (stateBitmap == null)
            {
                resFilePath = resFilePath2;
                stateBitmap = AssetImages.getAssetBitmap(this.context, resFilePath);
            }

            if (stateBitmap != null)
            {
                int width = stateBitmap.getWidth() / 2;
                int height = stateBitmap.getHeight();

                if (stateWidth == -1)
                {
                    stateWidth = width;
                }

                if (stateHeight == -1)
                {
                    stateHeight = height;
                }

                stateBitmaps.add(Bitmap.createBitmap(stateBitmap, width * 0, 0, width, height));
                stateBitmaps.add(Bitmap.createBitmap(stateBitmap, width * 1, 0, width, height));
            }
            else
            {
                // Null placeholders keep the 2i and 2i+1 indices aligned when a state image is
                // missing.
                stateBitmaps.add(null);
                stateBitmaps.add(null);
            }
        }
    }

    public void draw(Canvas canvas, Paint paint)
    {
        int x1 = Integer.parseInt(WatchConfView.dialConf.getState_x());
        int y1 = Integer.parseInt(WatchConfView.dialConf.getState_y());

        int drawX = x1;

        for (int i = 0; i < states.length; i++)
        {
            int index = -1;

            if (states[i] == 0)
            {
                index = i * 2;

                if (index < stateBitmaps.size() && stateBitmaps.get(index) != null)
                {
                    canvas.drawBitmap(stateBitmaps.get(index), drawX, y1, paint);
                    // The row advances only after a drawn icon, so hidden states leave no gap:
                    // states {1, -1, 0} draw entry 1 at x and entry 4 at x + stateWidth.
                    drawX += stateWidth;
                }
            }
            else if (states[i] == 1)
            {
                index = i * 2 + 1;

                if (index < stateBitmaps.size() && stateBitmaps.get(index) != null)
                {
                    canvas.drawBitmap(stateBitmaps.get(index), drawX, y1, paint);
                    drawX += stateWidth;
                }
            }
        }
    }

    public void loadStates()
    {
        try
        {
            Class<?> cls = Class.forName("com.jx.launcher.Launcher");
            Method method = cls.getMethod("getState");

            // The returned array replaces states outright, so its length decides how many states
            // draw walks; the size check there skips entries past the twenty loaded bitmaps.
            states = (int[])method.invoke(null);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            // On failure every entry is set to -1, which hides all icons.
            for (int i = 0; i < states.length; i++)
            {
                states[i] = -1;
            }
        }
    }
}
