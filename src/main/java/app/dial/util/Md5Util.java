/*
 * Computes MD5 digests as 32 lowercase hex characters. md5Hex hashes a string's UTF-8 bytes and
 * returns null if MD5 is unavailable. The md5 overloads hash raw bytes through toHex and pass the
 * missing-algorithm exception on to the caller.
 */
package app.dial.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5串的生成
 */
public class Md5Util {

	/**
	 * MD5
	 */
	public static String md5Hex(String str) {

		try {
			// 创建一个提供信息摘要算法的对象，初始化为md5算法对象
			MessageDigest md = MessageDigest.getInstance("MD5");

			// 计算后获得字节数组
			try {
				md.update(str.getBytes("UTF8"));
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
			byte[] bs = md.digest();

			// 把数组每一字节换成16进制连成md5字符串
			StringBuffer hexValue = new StringBuffer(200);
			for (int i = 0; i < bs.length; i++) {
				// Masking with 0xff turns a signed byte such as -1 into 255. Values below 16 get a
				// leading zero so every byte gives two digits; for example, 10 becomes "0a".
				int val = bs[i] & 0xff;
				if (val < 16) {
					hexValue.append("0");
				}
				hexValue.append(Integer.toHexString(val));
			}
			return hexValue.toString();

		} catch (NoSuchAlgorithmException e) {

			return null;
		}

	}

	public static String md5(String s) throws NoSuchAlgorithmException {
		// getBytes() uses the platform default charset, unlike md5Hex, which always encodes as
		// UTF-8; a null string throws here.
		return Md5Util.md5(s.getBytes());
	}

	public static String md5(byte[] data) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		digest.update(data);
		return toHex(digest.digest());
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			int val = b & 0xff;
			if (val < 16) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(val));
		}
		return sb.toString();
	}

}
