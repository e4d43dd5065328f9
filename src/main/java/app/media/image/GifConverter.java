/*
 * Converts MP4 videos to animated GIFs with the JAVE encoder. convertFolder scans one folder and
 * hands each MP4 name to convertFile. convertFile writes a GIF with the same base name into the
 * target folder, at 10 frames per second and one fifth of the source width and height.
 */
package app.media.image;

import android.util.Log;

import ws.schild.jave.Encoder;
import ws.schild.jave.EncoderException;
import ws.schild.jave.MultimediaObject;
import ws.schild.jave.encode.EncodingAttributes;
import ws.schild.jave.encode.VideoAttributes;
import ws.schild.jave.info.VideoSize;

import java.io.File;

public class GifConverter {
	private static final String CODEC = "gif";

	public static void convertFolder(String sourceFolder, String targetFolder) {
		Log.i("hxcs", "sourceFolderPath = " + sourceFolder);
		Log.i("hxcs", "targetFolderPath = " + targetFolder);
		File sf = new File(sourceFolder);
		if (sf.list().length == 0) return;
		
		String[] names = sf.list();
		for (int i = 0; i < names.length; i++) {
			Log.i("hxcs", "name = " + names[i]);
			// Matches the text anywhere in the name, so "a.mp4.bak" is converted too, to
			// "a.mp4.gif".
			if (names[i].contains(".mp4")) {
				Log.i("hxcs", "ready transform");
				convertFile(sourceFolder + File.separator + names[i], 
							targetFolder + File.separator + toGifName(names[i]));
			}
		}
	}
	
	/**
	 * Drops any directory part and replaces the last extension: "clips/intro.mp4" gives
	 * "intro.gif". A name without a dot makes substring throw StringIndexOutOfBoundsException.
	 */
	public static String toGifName(String name) {
		File file = new File(name);
		return file.getName().substring(0, file.getName().lastIndexOf(".")) + ".gif";
	}
	
	public static void convertFile(String sourceFilePath, String targetFilePath) {
		Log.i("hxcs", "sourceFilePath = " + sourceFilePath);
		Log.i("hxcs", "targetFilePath = " + targetFilePath);
		
		File source = new File(sourceFilePath);
		File target = new File(targetFilePath);
		Log.i("hxcs", "source = " + source.toString() + "," + source.exists());
		Log.i("hxcs", "target = " + target.toString() + "," + target.exists());
		
		try {
			MultimediaObject ms = new MultimediaObject(source);
            VideoSize vs = ms.getInfo().getVideo().getSize();
            VideoAttributes video = new VideoAttributes();
            video.setCodec(CODEC);
            video.setFrameRate(10);
            // Integer division, so 1920x1080 becomes 384x216.
            video.setSize(new VideoSize(vs.getWidth()/5, vs.getHeight()/5));
            EncodingAttributes attr = new EncodingAttributes();
            attr.setVideoAttributes(video);
            Encoder ve = new Encoder();
            ve.encode(ms, target, attr);
            Log.i("hxcs", "转换完成...");
		} catch (EncoderException e) {
			e.printStackTrace();
		}
        
	}

}
