/*
 * Converts between bytes, characters and hex text, and appends check values to hex-encoded frames.
 * crc16Hex and checksum both hex the data with bytesToHex and then append four hex digits of their
 * check value.
 */
package app.dial.util;

/**
 * Hex码转换工具类
 *
 */
public class HexUtils {
    //byte数组转16进制字符串
    public static String bytesToHex(byte[] bytes, int size){
        String strHex = "";
        StringBuilder sb = new StringBuilder("");
        for(int n=0; n<size; n++)
        {
            // Masking with 0xFF turns negative bytes into 0-255 and single digits get a leading
            // zero, so each byte yields two uppercase digits, e.g. 0x0A gives "0A". Only the first
            // size bytes are read.
            strHex = Integer.toHexString(bytes[n] & 0xFF);
            sb.append((strHex.length() == 1) ? "0" + strHex : strHex);
        }
        return sb.toString().toUpperCase();
    }

    public static String bytesToHexString(byte[] bytes, int size) {
        String strHex = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < size; n++)
        {
            strHex = Integer.toHexString(bytes[n] & 0xFF);
            sb.append((strHex.length() == 1) ? "0" + strHex : strHex);
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 将字节数组转换为String类型的数据
     * @param b
     *            字节数组
     * @return 字符串
     */
    public static String toHexString(byte[] b) {
        StringBuilder builder = new StringBuilder("");
        // Null or empty input returns null rather than an empty string; digits here stay
        // lowercase.
        if (b == null || b.length <= 0) {
            return null;
        }
        for (int i = 0; i < b.length; i++) {
            int v = b[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                builder.append(0);
            }
            builder.append(hv);
        }
        return builder.toString();
    }

    //将字符数组转化为字节数组
    public static byte[] charsToBytes(char[] hexChars) {
        byte[] bArray = new byte[hexChars.length ];
        for(int i = 0; i < hexChars.length ; i++) {
            // Keeps only the low 8 bits of each char, so characters above 0xFF lose their high
            // byte.
            bArray[i] = (byte) hexChars[i];
        }
        return bArray;
    }

    public static String crc16Hex(byte[] byteBuffer) {
        // CRC16（多项式0xA001，初值0xFFFF），结果拼接在数据后
        int crc = 0xFFFF& 0xFFFF;
        int size = byteBuffer.length;
        int i;
        int j;
        for (i = 0; i < size; i++) {
            // Each byte is XORed into the low bits, then eight right shifts follow, XORing the
            // polynomial whenever a 1 bit falls out.
            crc ^= byteBuffer[i] & 0xff;
            for (j = 0; j < 8; j++) {
                if ((crc & 1) != 0) {
                    crc = (crc >> 0x01) ^ 0xA001;
                } else {
                    crc = (crc >> 0x01);
                }
            }
        }
        // The CRC is padded to four digits, high byte first: 0x3F gives "003F" and 0x1A2 gives
        // "01A2"; a one-digit value falls through to the %04X branch, which pads it as well.
        if(Integer.toHexString(crc).toUpperCase().length()==2){
            return bytesToHex(byteBuffer,byteBuffer.length)+"00"+Integer.toHexString(crc).toUpperCase();
        }else if(Integer.toHexString(crc).toUpperCase().length()==3){
            return bytesToHex(byteBuffer,byteBuffer.length)+"0"+Integer.toHexString(crc).toUpperCase();
        }else{
            return bytesToHex(byteBuffer,byteBuffer.length)+String.format("%04X", crc);
        }
    }

    public static String checksum(byte[] byteBuffer,int byteBufferlen) {
        // 字节累加和，取末尾两个字节拼接在数据后
        byte[] crcInts= new byte[byteBufferlen];
        long crc= 0 ;
        // Sums every byte of the whole array as an unsigned value, regardless of byteBufferlen.
        for (byte item : byteBuffer) {
            long temp = item;
            if (temp < 0)    {
                temp += 256;
            }
            crc += temp;
        }
        for(int i=0;i < byteBufferlen ;i++) {
            // Stores the sum big-endian in byteBufferlen bytes; only the last four hex digits, the
            // low 16 bits, are appended. Bytes 0x01 and 0xFF sum to 0x100 and append "0100".
            // byteBufferlen must be at least 2.
            crcInts[byteBufferlen - i - 1]= (byte) (crc>>(8*i) & 0xFFL);
        }
        return bytesToHex(byteBuffer,byteBufferlen )+ bytesToHex(crcInts,crcInts.length ).substring(
                bytesToHex(crcInts,crcInts.length ).length()-4,bytesToHex(crcInts,crcInts.length ).length());
    }

    public static byte[] hexToBytes(String hex) {
        // Spaces are removed first; the rest needs uppercase digits, since lowercase letters are
        // not in the lookup string, and a trailing odd digit is dropped.
        hex=hex.replace(" ","");
        char[] hexChars = hex.toCharArray();
        byte[] bytes = new byte[hex.length() / 2];
        String hexStr = "0123456789ABCDEF";
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((hexStr.indexOf(hexChars[2 * i]) * 16 + hexStr.indexOf(hexChars[2 * i + 1])) & 0xff);
        }
        return bytes;
    }
    public static String stringToHex(String s) {
        String temp = "";
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            int chInt = ch;
            // Char codes are not padded, so '\n' adds just "a" while 'A' adds "41".
            String strHex = Integer.toHexString(chInt);
            temp += strHex;
        }
        return temp;
    }
}
