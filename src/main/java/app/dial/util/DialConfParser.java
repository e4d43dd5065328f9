/*
 * Loads a dial configuration from a file path. It checks the file, echoes its bytes to standard
 * output, then reopens it. The fresh stream and two identical lists of field keys go to
 * RssParser.parseList under the element name "DialConf". The first parsed DialConf is returned; an
 * empty result or a caught exception yields null.
 */
package app.dial.util;

import android.app.Activity;

import com.belranex.prilabex.drawdial.painter.bean.DialConf;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DialConfParser {

	/**
	 * 解析表盘配置文件
	 *
	 */
	public DialConf parseDialConf(Activity act, String path) {
		InputStream inStream = null;
		File f = null;
		try {
            f = new File(path);
			// When the path is missing or is a directory, only a message is printed, inStream
			// stays null, and parsing still runs with that null stream.
			if (!f.exists() || !f.isFile()) {
				System.out.println("文件不存在或不是一个标准文件");
			} else {
				try {
					inStream = new FileInputStream(f);
					byte[] buf = new byte[1024];
					int n;
					while ((n = inStream.read(buf)) != -1) {
						System.out.write(buf, 0, n);
					}
					// The echo loop leaves the first stream at end of file, so a second stream is
					// opened to hand the parser the file from its first byte.
					inStream.close();
					inStream = new FileInputStream(f);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 开始解析文件
			List<String> tags = new ArrayList<String>();
			// Both lists are filled with the same keys in the same order; a new key has to be
			// added to both at the same position to keep them identical.
			List<String> names = new ArrayList<String>();
			tags.add("id");
			tags.add("name");
			tags.add("screentype");
			tags.add("dialtype");
			tags.add("showcharge");
			tags.add("showsignal");
			tags.add("showoperator");
			tags.add("backgound_src");

			tags.add("hour_pointer_src");
			tags.add("hour_pointer_x");
			tags.add("hour_pointer_y");
			tags.add("minute_pointer_src");
			tags.add("minute_pointer_x");
			tags.add("minute_pointer_y");

			tags.add("second_pointer_src");
			tags.add("second_pointer_x");
			tags.add("second_pointer_y");

			tags.add("dot_src");
			tags.add("dot_x");
			tags.add("dot_y");
			tags.add("time_src");
			tags.add("time_splt_src");
			tags.add("time_x");
			tags.add("time_y");

			tags.add("date_src");
			tags.add("date_year_splt_src");

			tags.add("date_month_splt_src");
			tags.add("date_day_splt_src");
			tags.add("show_year");
			tags.add("date_x");
			tags.add("date_y");
			tags.add("week_src");
			tags.add("week_num_src");
			tags.add("week_x");
			tags.add("week_y");
			names.add("id");
			names.add("name");
			names.add("screentype");
			names.add("dialtype");
			names.add("showcharge");
			names.add("showsignal");
			names.add("showoperator");
			names.add("backgound_src");
			names.add("hour_pointer_src");
			names.add("hour_pointer_x");
			names.add("hour_pointer_y");
			names.add("minute_pointer_src");
			names.add("minute_pointer_x");
			names.add("minute_pointer_y");
			names.add("second_pointer_src");
			names.add("second_pointer_x");
			names.add("second_pointer_y");
			names.add("dot_src");
			names.add("dot_x");
			names.add("dot_y");
			names.add("time_src");
			names.add("time_splt_src");
			names.add("time_x");
			names.add("time_y");
			names.add("date_src");
			names.add("date_year_splt_src");
			names.add("date_month_splt_src");
			names.add("date_day_splt_src");
			names.add("show_year");
			names.add("date_x");
			names.add("date_y");
			names.add("week_src");
			names.add("week_num_src");
			names.add("week_x");
			names.add("week_y");
			@SuppressWarnings("rawtypes")
			List dialConf = app.media.image.RssParser.parseList(inStream, DialConf.class, tags, names, "DialConf");
			// Only the element at index 0 is returned; further parsed entries are ignored, and an
			// empty list falls through to the null return.
			if (dialConf.size()>0) {
				return (DialConf)dialConf.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This closes whichever stream inStream holds at this point: normally the reopened
			// one, or the first one if reading failed before it was replaced.
			if (inStream != null) {
				try {
					inStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

}
