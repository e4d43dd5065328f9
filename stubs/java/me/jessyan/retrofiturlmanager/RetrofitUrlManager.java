package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for RetrofitUrlManager (me.jessyan, not served by any registry): a request that carries a
 * "Domain-Name" header is sent to the base URL registered under that name with putDomain.
 * When the system property "stand-in.server" names a host:port, https requests go there as plain http,
 * so that a local stand-in server can answer them.
 */
public final class RetrofitUrlManager {
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(rewrite(chain.request())));
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    private Request rewrite(Request request) {
        HttpUrl url = request.url();
        Request.Builder builder = request.newBuilder();
        String name = request.header(DOMAIN_NAME);
        if (name != null) {
            builder.removeHeader(DOMAIN_NAME);
            HttpUrl domain = domains.get(name);
            if (domain != null) {
                url = url.newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
            }
        }
        String standIn = System.getProperty("stand-in.server");
        if (standIn != null && url.isHttps()) {
            HttpUrl target = HttpUrl.get("http://" + standIn);
            url = url.newBuilder().scheme("http").host(target.host()).port(target.port()).build();
        }
        return builder.url(url).build();
    }
}
