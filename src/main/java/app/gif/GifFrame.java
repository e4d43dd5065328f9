package app.gif;

import android.graphics.Bitmap;

/**
 * One decoded frame of a GIF, linked to the next.
 */
public class GifFrame {
    public Bitmap image;
    public GifFrame next;

    public GifFrame(Bitmap image) {
        this.image = image;
    }
}
