/*
 * Wraps Glide to show images in ImageViews, clear Glide's caches, and save images into the ECG
 * directory for the media scanner. The constructor builds two shared option sets once, and the
 * display methods reuse them: defaultOptions center-crops, while cacheOptions skips the memory
 * cache and disables animation. Most display methods take an Object source that Glide resolves and
 * fall back to a drawable resource when it is null. The two save methods return true only after
 * the file is written and the scan broadcast is sent.
 */
package app.dial.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridalor.cloud.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public class ImageLoader {

	/**
	 * Shared by every call on this instance, so changing either set changes all display methods
	 * that apply it.
	 */
	private RequestOptions defaultOptions, cacheOptions;

	public ImageLoader() {
		// The error image is the loading drawable, and memory caching is skipped so each display
		// reloads from disk or source. RESOURCE keeps the decoded, transformed result on disk, and
		// encodeQuality 80 applies when Glide re-encodes a bitmap.
		cacheOptions = new RequestOptions().error(R.mipmap.img_loading).skipMemoryCache(true).dontAnimate().encodeQuality(80).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		RequestOptions options = new RequestOptions().error(R.mipmap.img_loading).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		defaultOptions = options.transform(new CenterCrop());
	}

	public static ImageLoader getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * The JVM initializes this holder class, and so builds the shared instance, once, on the first
	 * getInstance call.
	 */
	public static class SingletonHolder {
		public static final ImageLoader instance = new ImageLoader();
	}

	public void clearCache(Context context) {
		clearMemoryCache(context);
		clearDiskCache(context);
	}

	public void clearMemoryCache(Context context) {
		// Glide requires clearMemory on the main thread; a call from another thread throws a
		// RuntimeException, which is swallowed so the step is simply skipped.
		try {
			Glide.get(context).clearMemory();
		} catch (RuntimeException ignore) {
		}
	}

	public void clearDiskCache(Context context) {
		// Glide requires clearDiskCache off the main thread; a call from the main thread throws a
		// RuntimeException, which is swallowed here.
		try {
			Glide.get(context).clearDiskCache();
		} catch (RuntimeException ignore) {
		}
	}

	public void displayImageWithPlaceholder(Context context, Object url, int placeholderRes, ImageView imageView) {
		// With no source, the placeholder resource itself is loaded and center-cropped through
		// defaultOptions; otherwise it shows during loading and on error.
		if (url == null) {
			Glide.with(context)
					.load(placeholderRes)
					.apply(defaultOptions)
					.into(imageView);
		} else {
			RequestOptions options = new RequestOptions().placeholder(placeholderRes)
					.error(placeholderRes)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.transform(new CenterCrop());
			Glide.with(context)
					.load(url)
					.apply(options)
					.into(imageView);
		}
	}

	public void displayImageWithLoading(Context context, Object url, ImageView imageView) {
		if (url == null) {
			Glide.with(context)
					.load(R.mipmap.img_loading)
					.apply(defaultOptions)
					.into(imageView);
		} else {
			Glide.with(context)
					.load(url)
					.apply(defaultOptions)
					.into(imageView);
		}
	}

	/**
	 * Only the null branch applies cacheOptions; a non-null url goes through asGif() with no options.
	 */
	public void displayImageCached(Context context, Object url, ImageView imageView) {
		if (url == null) {
			Glide.with(context)
					.load(R.mipmap.img_loading)
					.apply(cacheOptions)
					.into(imageView);
		} else {
			// asGif() makes Glide decode the source as an animated GIF.
			Glide.with(context)
					.asGif()
					.load(url)
					.into(imageView);
		}
	}

	public void displayBitmap(Context context, Bitmap bitmap, ImageView imageView) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 30 has no effect; the bitmap is turned into a
		// byte array that Glide loads like any other source.
		bitmap.compress(Bitmap.CompressFormat.PNG, 30, out);
		Glide.with(context)
				.load(out.toByteArray())
				.apply(cacheOptions).into(imageView);
		if (bitmap != null) {
			// Recycling is possible because Glide received the encoded bytes, not this bitmap; the
			// bitmap must not be used by the caller afterwards.
			bitmap.recycle();
		}
		try {
			out.close();
		} catch (IOException ignore) {
		}
	}

	public void displayImageNoLoading(Context context, Object url, int placeholderRes, ImageView imageView) {
		if (url == null) {
			Glide.with(context)
					.load(placeholderRes)
					.into(imageView);
		} else {
			// Same as displayImageWithPlaceholder but with no CenterCrop, so the ImageView's own
			// scale type decides the fit.
			RequestOptions options = new RequestOptions().placeholder(placeholderRes)
					.error(placeholderRes)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
			Glide.with(context)
					.load(url)
					.apply(options)
					.into(imageView);

		}
	}

	public void displayImageCropped(Context context, Object url, ImageView imageView) {
		if (url == null) {
			// Both branches apply cacheOptions, which sets no transformation, so no crop is added
			// by Glide here.
			Glide.with(context)
					.load(R.mipmap.img_loading)
					.apply(cacheOptions)
					.into(imageView);
		} else {
			Glide.with(context)
					.load(url)
					.apply(cacheOptions)
					.into(imageView);
		}
	}

	public void displayImageFitWidth(Context context, Object url, final ImageView imageView) {
		// Loading into a SimpleTarget bypasses Glide's view sizing, so the callback sets the
		// bitmap and the view height itself.
		Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {

			@Override
			public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
				int bitmapWidth = bitmap.getWidth();
				int bitmapHeight = bitmap.getHeight();
				ViewGroup.LayoutParams params = imageView.getLayoutParams();
				int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();

				// Height keeps the bitmap's aspect ratio at the view's content width: 1080 px of
				// width for a 540×300 bitmap gives scale 2.0 and height 600. If the view has not
				// been laid out yet, width is 0 and the height comes out 0.
				float scale = (float) viewWidth / (float) bitmapWidth;
				int viewHeight = Math.round(bitmapHeight * scale);
				params.height = viewHeight;

				// FIT_XY fills the content box exactly; with the height just computed, this
				// stretches both axes by the same scale.
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setLayoutParams(params);
				imageView.setImageBitmap(bitmap);
			}
		});
	}

	public void displayImageTransformed(Context context, Object url, int radius, ImageView imageView) {
		// The radius is in pixels and is passed straight to RoundedCorners.
		RequestOptions options = new RequestOptions().placeholder(R.mipmap.img_loading)
				.error(R.mipmap.img_loading)
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.transform(new RoundedCorners(radius));
		Glide.with(context)
				.load(url)
				.apply(options)
				.into(imageView);

	}

	/**
	 * saveDir is used as the file name inside EcgStorage.getEcgDir(), not as a folder; an existing
	 * file of that name is truncated and overwritten.
	 */
	public boolean saveBitmapToGallery(Context context, Bitmap bitmap, String saveDir) {
		FileOutputStream fos = null;
		try {
			File ecgFile = new File(EcgStorage.getEcgDir(), saveDir);
			fos = new FileOutputStream(ecgFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();

			// The scan broadcast is sent only after the stream is flushed and closed, so the media
			// scanner sees the complete JPEG.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(ecgFile));
			context.sendBroadcast(intent);
			return true;
		} catch (Exception se) {
			// Any failure, including one from compress or the broadcast, closes the stream if it
			// was opened and reports false.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ioex) {}
			}
			return false;
		}
	}

	public boolean downloadImageToGallery(Context context, String urlStr) {
		InputStream is = null;
		FileOutputStream fos = null;
		File ecgFile = null;
		boolean result = false;

		try {
			// Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the source is fetched unresized.
			// get() blocks until the file is in Glide's cache, so this must run off the main
			// thread.
			File cachedFile = Glide.with(context)
					.download(urlStr)
					.submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
					.get();
			String filePath = cachedFile.getAbsolutePath();

			if (new File(filePath).exists()) {
				is = new FileInputStream(filePath);
				// The name carries the current time in milliseconds; a leftover file with the same
				// name is deleted first.
				ecgFile = new File(EcgStorage.getEcgDir(), String.format("ecg-%d.jpg", System.currentTimeMillis()));
				if (ecgFile.exists()) {
					ecgFile.delete();
				}
				fos = new FileOutputStream(ecgFile);
				int len = 0;
				byte[] buf = new byte[512];
				// The cached bytes are copied unchanged, so the file keeps whatever format was
				// downloaded despite the .jpg name.
				while ((len = is.read(buf)) != -1) {
					fos.write(buf, 0, len);
				}
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(ecgFile));
				context.sendBroadcast(intent);
				result = true;
			}
		} catch (InterruptedException ex) {
		} catch (FileNotFoundException ex) {
		} catch (IOException ex) {
		} catch (ExecutionException ex) {

		} finally {
			try {
				if (fos != null) fos.close();
				if (is != null) is.close();
			} catch (IOException ex) {}
		}

		// result stays false if the cached file is missing or one of the listed exceptions occurs;
		// other runtime exceptions propagate after the finally block closes both streams.
		return result;
	}
}
