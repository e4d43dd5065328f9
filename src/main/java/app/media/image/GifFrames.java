/*
 * Decodes a whole GIF eagerly in the constructor and later copies its frames into a caller's list,
 * reporting the first frame's delay as the playback interval.
 */
package app.media.image;

import android.graphics.Bitmap;
import android.util.Log;

import app.gif.GifDecoder;
import app.gif.GifFrame;

import java.io.InputStream;
import java.util.ArrayList;

public class GifFrames {
	private GifDecoder decoder = null;
	
	public GifFrames(InputStream inputStream) {
		decoder = new GifDecoder(inputStream);
		try {
			decoder.decode();
		} catch (OutOfMemoryError e) {
			Log.i("hxcs", "gif图片解析失败");
			if (decoder != null) {
				decoder.free();
				decoder = null;
			}
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns 1000 and adds nothing when decoding failed. Frees the decoder at the end, so call it
	 * once per instance.
	 */
	public int extractFrames(ArrayList<Bitmap> bmps) {
		if (decoder == null) {
			return 1000;
		}
		
		// delay of the first frame is used as the interval
		int interval = decoder.getDelay(0);
		
        GifFrame gifFrame = decoder.getFirstFrame();//分析出每一帧
        while(gifFrame != null){
            bmps.add(gifFrame.image);
            gifFrame = gifFrame.next;
        }
        
        decoder.free();
        
        return interval;
	}
}
