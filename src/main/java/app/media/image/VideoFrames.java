/*
 * Samples a video opened from an AssetFileDescriptor into bitmaps at a fixed step and returns that
 * step, in milliseconds, as the playback interval.
 */
package app.media.image;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

public class VideoFrames {
	/**
	 * Sampling step in milliseconds, also returned as the frame interval.
	 */
	private int frameStep = 50;
	private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		Bitmap result = null;
		result = Bitmap.createScaledBitmap(bitmap, width, height, true);
		return result;
	}

	// 视频格式
	public int extractFrames(AssetFileDescriptor afd, ArrayList<Bitmap> bmps) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			String strDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
	        Log.i("hxcs", "strDuration = " + strDuration);
	        // Throws if the duration metadata is missing or not a number; the exception leaves
	        // through sneakyThrow.
	        int duration = Integer.parseInt(strDuration);
	        // A 1234 ms video gives 24 frames, taken at 0, 50, ..., 1150 ms; a trailing part
	        // shorter than one step is skipped.
	        int bitmapCount = duration / frameStep;
	        Log.i("hxcs", "bitmapCount = " + bitmapCount);
	        
	        Bitmap bmp = null;
	        for (int i = 0; i < bitmapCount; i++) {
	        	// getFrameAtTime expects microseconds, hence the factor of 1000. Frames that come
	        	// back null are skipped, so the list can hold fewer than bitmapCount.
	        	bmp = retriever.getFrameAtTime(1 * i * frameStep * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
	        	if (bmp != null) bmps.add(bmp);
	        }
	        
	        
	        return frameStep;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		} finally {
			try {
				// Runs on success and failure alike; the caller still owns and closes afd.
				retriever.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased, so nothing is checked at runtime and the original throwable
		// propagates unchanged; the return type only lets callers write throw.
		throw (T) thrown;
	}
}
