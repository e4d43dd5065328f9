package sys.http;

import org.json.JSONObject;

/**
 * A request of the pay SDK: the URL and the body to send.
 */
public class HttpRequest {
    private final String url;
    private final String body;

    public HttpRequest(String url, JSONObject body) {
        this(url, body.toString());
    }

    public HttpRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }
}
