package sys.http;

/**
 * A server's reply: the body text.
 */
public class HttpResponse {
    private final String content;

    public HttpResponse(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
