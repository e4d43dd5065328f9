/*
 * Holds one process-wide ApiService, built lazily. getInstance creates the holder with
 * double-checked locking on a volatile field. getApiService builds the OkHttp client and Retrofit
 * on its first call and returns the cached service afterwards. The client's interceptors run in
 * the order added: ApiInterceptor, then ClientInterceptor, then logging, so the logging
 * interceptor sees requests after the first two have handled them.
 */
package app.net.api;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitClient {
    private static volatile RetrofitClient instance;
    private ApiService apiService;
    /**
     * Public and mutable, but reset to the same literal when the instance is first created, so a
     * value assigned earlier is overwritten; Retrofit reads it only once, when getApiService first
     * builds.
     */
    public static String BASE_URL = "http://server.example:20207";

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            // volatile on instance makes the object published here visible fully constructed to
            // threads that skip the lock.
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    BASE_URL = "http://server.example:20207";
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public ApiService getApiService() {
        if (apiService == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                // Discards every message, so the BODY level set below writes no output anywhere.
                @Override
                public void log(String message) {
                }
            });
            loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
            // with() adds the URL manager's host-rewriting interceptor; connect, read and write
            // each time out after 15 seconds.
            OkHttpClient okHttpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS)
                    .addInterceptor(new ApiInterceptor())
                    .addInterceptor(new ClientInterceptor())
                    .addInterceptor(loggingInterceptor)
                    .build();
            // base URLs picked per request through the "Domain-Name" header
            RetrofitUrlManager.getInstance().putDomain("server1", "http://203.0.113.10:31000");
            RetrofitUrlManager.getInstance().putDomain("server2", "https://miniapp.yun.139.com");
            RetrofitUrlManager.getInstance().putDomain("server_log", "http://logcat.example:9040");
            apiService = new Retrofit.Builder().client(okHttpClient).baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ApiService.class);
        }
        return apiService;
    }
}
