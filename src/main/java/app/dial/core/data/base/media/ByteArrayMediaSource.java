/*
 * Serves a byte array to MediaPlayer through random-access reads.
 */
package app.dial.core.data.base.media;

import android.media.MediaDataSource;

/**
 * A media source over bytes in memory, for MediaPlayer.setDataSource.
 */
public class ByteArrayMediaSource extends MediaDataSource {
    private final byte[] data;

    public ByteArrayMediaSource(byte[] data) {
        this.data = data;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (position >= data.length) {
            // -1 tells the player that the end of the data is reached.
            return -1;
        }
        // Copies no more than what is left: with 100 bytes, position 90 and size 32, it copies 10.
        int length = (int) Math.min(size, data.length - position);
        System.arraycopy(data, (int) position, buffer, offset, length);
        return length;
    }

    @Override
    public long getSize() {
        return data.length;
    }

    @Override
    public void close() {
    }
}
