/*
 * Checks whether any package from a fixed list is installed and signed with one of a fixed list of
 * certificates. isTrustedApp splits both comma-separated lists and checks each package in turn.
 * For a package, getSignatureHash reads its first signature through PackageManager,
 * getSignatureDigest hashes the bytes into upper-case hex, and formatSignature inserts colons.
 * matchesSignatures then compares that value with each trusted entry, ignoring case and
 * surrounding spaces. Failures collapse into the "error!" string or an empty list, and both end in
 * a non-match rather than an exception.
 */
package app.prilabex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 签名校验工具类
 */
public class SignatureUtil {
    /**
     * These names are passed straight to MessageDigest.getInstance and also select the branch in
     * getSignatureHash.
     */
    public static final String MD5_ALGORITHM = "MD5";
    public static final String SHA1_ALGORITHM = "SHA1";
    public static final String SHA256_ALGORITHM = "SHA256";
    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Failure sentinel. getSignatureDigest returns the same text as a literal, and formatSignature
     * passes it through unchanged rather than splitting it into pairs.
     */
    private static String ERROR_MESSAGE = "error!";

    /**
     * 获取指定包名应用签名的SHA256值（带冒号格式）
     *
     * @param context
     * @param packageNames
     */
    private static List<String> getSha256List(Context context, String packageNames) {
        // Ends with at most one entry: the first signature's SHA256 in colon form, or "error!".
        // Any throwable leaves the list empty.
        List<String> sha256List = new ArrayList<String>();
        try {
            sha256List.add(formatSignature(SignatureUtil.getSignatureHash(context, packageNames, SignatureUtil.SHA256_ALGORITHM), true));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return sha256List;
    }


    /**
     * 判断是否匹配签名
     *
     * @param mContext
     * @param packageName
     * @param trustSignatures
     * @return
     */
    private static boolean matchesSignatures(Context mContext, String packageName, String[] trustSignatures) {
        // Hashing happens before the context null check. A null context fails inside
        // getPackageSignatures, getSignatureHash's catch turns that into "error!", and the result
        // is false either way.
        List<String> sha256List = getSha256List(mContext, packageName);
        if (mContext == null || sha256List.size() <= 0) {
            return false;
        }
        for (int i = 0; i < trustSignatures.length; i++) {
            String str = trustSignatures[i];
            str = str.trim();
            // Only the first list entry is compared, against each trimmed trusted value, with both
            // upper-cased. A lower-case trusted value with surrounding spaces therefore still
            // matches.
            if (TextUtils.equals(sha256List.get(0).toUpperCase(), str.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at the first package whose hash matches any trusted value. A package that is
     * not installed just fails its own check, and the loop moves on.
     */
    public static boolean isTrustedApp(Context context) {
        String trustedSignatures = SignatureUtil.getTrustedSignatures();
        String[] signatures = trustedSignatures.split(",");
        String[] packageArray = SignatureUtil.getTrustedPackages().split(",");
        if (packageArray == null || packageArray.length <= 0) {
            return false;
        }
        for (int i = 0; i < packageArray.length; i++) {
            if (matchesSignatures(context, packageArray[i], signatures)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 格式化签名信息
     * //允许显示冒号（：），示例（FB:89:6C:...:02:F3:9F:62）
     *
     * @param sig
     */
    public static String formatSignature(String sig, boolean check) {
        // The failure sentinel is returned unchanged in both modes, so callers still see it.
        if (sig.equals(ERROR_MESSAGE)) {
            return ERROR_MESSAGE;
        }
        StringBuffer sb = new StringBuffer();
        boolean isInputContainColon = sig.contains(":");
        if (check) {//允许显示冒号（：），示例（FB:89:6C:...:02:F3:9F:62）
            if (isInputContainColon) {
                sb.append(sig.toUpperCase());
            } else {
                String newsig = sig.toUpperCase();
                // Needs at least two characters, or substring throws. Example: "ab12cd" gives
                // "AB:" at i=2 and "12:" at i=4, the loop stops at i=6, and the last two
                // characters "CD" complete "AB:12:CD".
                for (int i = 2; i < sig.length(); i += 2) {
                    sb.append(newsig.substring(i - 2, i));
                    sb.append(":");
                }
                sb.append(newsig.substring(newsig.length() - 2));
            }
        } else {
            if (isInputContainColon) {
                // Splitting on colons and re-joining drops every separator, so "FB:89" becomes
                // "fb89".
                String[] sigPieces = sig.toLowerCase().split(":");
                for (String piece : sigPieces) {
                    sb.append(piece);
                }
            } else {
                sb.append(sig.toLowerCase());
            }
        }
        return sb.toString();
    }


    /**
     * 根据传入的signature和摘要算法字符串取出应用签名
     * <br>Description:
     *
     * @param signature
     * @param digAlgo
     * @return
     */
    public static String getSignatureDigest(Signature signature, String digAlgo) {
        byte defByte[] = signature.toByteArray();
        // desc stays "error!" if getInstance throws NoSuchAlgorithmException.
        String desc = "error!";
        try {
            StringBuffer strBuf = new StringBuffer();
            MessageDigest msgDigest = MessageDigest.getInstance(digAlgo);
            if (msgDigest != null) {
                msgDigest.reset();
                msgDigest.update(defByte);
                byte byteArray[] = msgDigest.digest();
                // Each byte becomes exactly two hex characters, zero-padded: 0x0A gives "0a" and
                // 0xFF gives "ff". A 32-byte SHA256 digest therefore yields 64 characters before
                // upper-casing.
                for (int i = 0; i < byteArray.length; i++) {
                    if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                        strBuf.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                    } else {
                        strBuf.append(Integer.toHexString(0xFF & byteArray[i]));
                    }
                }
                desc = strBuf.toString().toUpperCase();
            }


        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return desc;
    }

    /**
     * 根据包名及取出对应信息
     *
     * @param context
     * @param packageName
     * @return
     */
    public static Signature[] getPackageSignatures(Context context, String packageName) {
        // Returns null when the package is not installed. getSignatureHash does not check for
        // null; its catch turns the resulting failure into "error!".
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] sigs = packageInfo.signatures;
            return sigs;
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装该应用
        }

        return null;
    }

    /**
     * 根据包名、摘要算法、应用签名算法获取包签名信息
     *
     * @param context
     * @param packageName
     * @param algoName
     * @return
     */
    public static String getSignatureHash(final Context context, final String packageName, String algoName) {
        // Only the first signature is hashed. A null or empty array, any other exception, or an
        // algorithm name outside the three constants all end in ERROR_MESSAGE.
        try {
            String signatureHash = ERROR_MESSAGE;
            Signature[] sigs = getPackageSignatures(context, packageName);
            Signature sig = sigs[0];
            if (MD5_ALGORITHM.equals(algoName)) {
                signatureHash = getSignatureDigest(sig, MD5_ALGORITHM);
            } else if (SHA1_ALGORITHM.equals(algoName)) {
                signatureHash = getSignatureDigest(sig, SHA1_ALGORITHM);
            } else if (SHA256_ALGORITHM.equals(algoName)) {
                signatureHash = getSignatureDigest(sig, SHA256_ALGORITHM);
            }

            return signatureHash;
        } catch (Exception e) {
        }

        return ERROR_MESSAGE;
    }

    //信任的签名值，支持设置多个签名值，以逗号分隔，暂支持SHA256摘要算法
    public static String getTrustedSignatures() {
        // Entries must be in the colon form that formatSignature produces with check set to true.
        // matchesSignatures trims each entry and ignores case when comparing.
        return "C8:A2:E9:BC:CF:59:7C:2F:B6:DC:66:BE:E2:93:FC:13:F2:FC:47:EC:77:BC:6B:2B:0D:52:C1:1F:51:19:2A:B8,"
                + "53:04:91:5C:4B:B7:BA:CA:28:77:62:31:99:39:96:FD:E1:BA:FF:CB:BE:65:00:FB:0F:C7:F2:D3:A2:88:8C:B7,"
                + "DB:0F:B5:8D:68:34:AB:29:4B:34:CE:51:53:8C:21:79:C7:67:77:7D:31:08:CC:2D:F4:9B:43:D2:CB:C1:B1:25";
    }

    //信任的包名，支持设置多个包名，以逗号分隔
    public static String getTrustedPackages() {
        // Split on commas without trimming, so a space after a comma would become part of the next
        // package name.
        return "com.jx.launcher,com.zmapp.watch";
    }
}
