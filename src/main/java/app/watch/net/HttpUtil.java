/*
 * Small blocking HTTP helpers built on HttpURLConnection. get sends parameters as a URL-encoded
 * query string, post sends them as one JSON object in the request body, and readStream drains a
 * stream into a string. Both request methods return the body only for status 200 and return null
 * for any other status or any exception. The senders in this package check for that null and call
 * these helpers from worker threads.
 */
package app.watch.net;

import app.dial.util.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtil {

    /**
     * Keys are appended as given and only the values are URL-encoded as UTF-8, so a map of city to
     * "a b" gives urlAddr?city=a+b. The order of the pairs follows HashMap iteration order.
     */
    public static String get( String urlAddr, HashMap<String, String> params) {
        String responseText = null;
        try {
            URL url = null;
            HttpURLConnection conn = null;
            StringBuilder paramsBuilder = new StringBuilder();
            int i = 0;
            if (params != null) {
                Iterator iter = params.keySet().iterator();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    if (i > 0) paramsBuilder.append("&");
                    paramsBuilder.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                    i++;
                }
            }

            // i counts the appended pairs, so a null or empty map requests the bare address with
            // no question mark.
            if (i > 0) {
                url = new URL(urlAddr + "?" + paramsBuilder.toString());
            }else {
                url = new URL(urlAddr);
            }
            conn = (HttpURLConnection) url.openConnection();
            // Connecting and reading each time out after 5 seconds; a timeout ends in the catch
            // below and yields null.
            conn.setConnectTimeout(5*1000);
            conn.setReadTimeout(5*1000);
            conn.setUseCaches(true);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("Connection", "Keep-Alive");
            try {
                conn.connect();
                // Only a 200 reply is read; any other status leaves responseText null.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream is = conn.getInputStream();
                    responseText = readStream(is);
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            LogUtil.log("hxcs",e.toString());
        }

        return responseText;

    }

    /**
     * The whole map becomes one JSON object text in the body, labelled text/plain. This method
     * sets no timeouts, unlike get.
     */
    public static String post( String url, Map<String, String> params) {

        try{
            LogUtil.log("hxcs", "post 1");
            
            java.net.URL url1 = new java.net.URL(url);
            HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
            
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            String p = new JSONObject(params).toString();
            
            LogUtil.log("hxcs", "requestString = " + p);
            byte[] requestStringBytes = p.getBytes();

            // The length is the byte count of the encoded body, not the character count, so it
            // matches exactly what gets written.
            conn.setRequestProperty("Content-length", "" + requestStringBytes.length);
            conn.setRequestProperty("Content-Type", "text/plain");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
             
            try {
                OutputStream outputStream = conn.getOutputStream();
                try {
                    outputStream.write(requestStringBytes);
                } finally {
                    // The output stream is closed before the status is read, so the full body has
                    // been sent when the response is requested.
                    outputStream.close();
                }
            
                int httpCode = conn.getResponseCode();
                if (200 == httpCode) {
                    StringBuffer sb = new StringBuffer();
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    try {
                        String inputLine;
                        // readLine drops line terminators, so a multi-line reply is joined into a
                        // single line.
                        while ((inputLine = in.readLine()) != null) {
                            sb.append(inputLine);
                        }
                    } finally {
                        in.close();
                    }
                    String result = sb.toString();
                    return result;
                }
            } finally {
                conn.disconnect();
            }
        }catch (Exception e) {
        	LogUtil.log("hxcs", "ex = " + e.toString());
            e.printStackTrace();
        }
        LogUtil.log("hxcs", "post 2");
        // Reached on a non-200 status or after any exception.
        return null;
    }
    /**
     * Reads 1024-byte chunks until end of stream, closes both streams and decodes the bytes with
     * the platform default charset; returns null if reading fails.
     */
    public static String readStream(InputStream is) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while((len = is.read(buffer)) != -1){
                bos.write(buffer,0,len);
            }
            bos.close();
            is.close();
            byte[] data =  bos.toByteArray();
            String html = new String(data);
            return html;
        } catch (Exception e) {
        	LogUtil.log("hxcs",e.toString());
        }
        return null;
    }
}
