/*
 * Sends one HTTP request per call over HttpURLConnection and reads the whole reply body as UTF-8
 * text. get sends no body, while the post methods write the request's body with a JSON or
 * plain-text content type, and all of them go through request. An HTTP error status still yields a
 * response, built from the error stream, so a caller can tell success from failure only by reading
 * the body.
 */
package sys.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import sys.http.HttpRequest;
import sys.http.HttpResponse;

/**
 * Blocking HTTP for the pay SDK. Each call returns the reply, or null when the server cannot be reached.
 */
public final class HttpClient {
    /**
     * Used for both the connect timeout and the read timeout; the read limit applies to each wait
     * for data, so a slow reply can take longer than this overall.
     */
    private static final int TIMEOUT_MS = 15000;

    private HttpClient() {
    }

    public static HttpResponse get(String url) {
        return request("GET", url, null, null);
    }

    /** POSTs the request's body as JSON. */
    public static HttpResponse postJson(HttpRequest request) {
        return request("POST", request.getUrl(), request.getBody(), "application/json");
    }

    /** POSTs the request's body as plain text. */
    public static HttpResponse postText(HttpRequest request) {
        return request("POST", request.getUrl(), request.getBody(), "text/plain");
    }

    /**
     * Same as postJson.
     */
    public static HttpResponse send(HttpRequest request) {
        return postJson(request);
    }

    private static HttpResponse request(String method, String url, String body, String contentType) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method);
            // A null body, as get passes, leaves output off so no body is written; the charset
            // suffix matches the UTF-8 bytes written next.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // For codes of 400 and above the body is on getErrorStream, which can be null when the
            // server sent none; the content then stays empty and the response holds an empty
            // string.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        content.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            return new HttpResponse(new String(content.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
    }
}
