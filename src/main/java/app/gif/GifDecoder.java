/*
 * Reads a GIF stream once through Glide's StandardGifDecoder and keeps each frame it yields as an
 * ARGB_8888 copy in a linked list that starts at getFirstFrame(). decode() must run before
 * getFirstFrame() or getDelay(); until then they give null and 0.
 */
package app.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a whole GIF into a list of frames, with Glide's GIF decoder.
 */
public class GifDecoder {
    private final InputStream input;
    private StandardGifDecoder decoder;
    private GifFrame firstFrame;

    public GifDecoder(InputStream input) {
        this.input = input;
    }

    public void decode() {
        decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        try {
            // A stream that makes the read throw leaves no frames, so getFirstFrame() stays null.
            decoder.read(input, 0);
        } catch (RuntimeException e) {
            return;
        }
        GifFrame last = null;
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // The decoder starts before frame 0, so it advances before each frame is rendered.
            decoder.advance();
            Bitmap bitmap = decoder.getNextFrame();
            if (bitmap == null) {
                // A frame that fails to render ends the list early, so the list may hold fewer
                // frames than getFrameCount().
                break;
            }
            // Copying gives each frame its own bitmap, which stays usable after free() clears the
            // decoder.
            GifFrame frame = new GifFrame(bitmap.copy(Bitmap.Config.ARGB_8888, false));
            if (last == null) {
                firstFrame = frame;
            } else {
                last.next = frame;
            }
            last = frame;
        }
        try {
            input.close();
        } catch (IOException ignored) {
        }
    }

    /** Delay of frame n in ms. */
    public int getDelay(int n) {
        return decoder == null || n >= decoder.getFrameCount() ? 0 : decoder.getDelay(n);
    }

    public GifFrame getFirstFrame() {
        return firstFrame;
    }

    public void free() {
        if (decoder != null) {
            decoder.clear();
        }
    }
}
