package com.belranex.prilabex.drawdial.painter.cache;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A GIF split into cached frames: the frame interval in ms, the frame size and the cache path of each
 * frame. GifCache stores it with Java serialization, so its form must stay stable.
 */
public class CachedGif implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int interval;
    private final int width;
    private final int height;
    private final String[] cachedImagesPath;

    public CachedGif(int interval, int width, int height, String[] cachedImagesPath) {
        this.interval = interval;
        this.width = width;
        this.height = height;
        this.cachedImagesPath = cachedImagesPath;
    }

    public int getInterval() {
        return interval;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String[] getCachedImagesPath() {
        return cachedImagesPath;
    }

    @Override
    public String toString() {
        return "CachedGif{interval=" + interval + ", width=" + width + ", height=" + height
                + ", frames=" + Arrays.toString(cachedImagesPath) + "}";
    }
}
