package com.zalnonix.http;

import android.text.TextUtils;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;

import java.lang.reflect.Field;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's HTTP layer: one OkHttpClient, and the Retrofit services built on it (RxJava 1 calls,
 * bodies parsed by Gson into Result and the beans, a field named by its JsonField where it has one).
 * <p>
 * Stand-in server setting: if the system property {@value #API_BASE_PROPERTY} is set (for example
 * "http://127.0.0.1:8090/"), getDianDianDriverServer uses it as the base URL instead of the one it
 * is given, and every absolute URL requested through this client (the upload URL, absolute
 * Retrofit paths, downloads, images) gets its scheme, host and port, so no request leaves for
 * another address. Unset, all URLs stay as written.
 * <p>
 * After login every request carries the stored token and secret as the headers "token" and
 * "secret".
 */
public class HttpManager {

    public static final String API_BASE_PROPERTY = "eludriver.api.base";

    private static volatile HttpManager instance;

    private final OkHttpClient okHttpClient;
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field field) {
            JsonField name = field.getAnnotation(JsonField.class);
            return name != null ? name.value() : field.getName();
        }
    }).create();
    private final Map<String, Object> services = new ConcurrentHashMap<>();
    /**
     * The last base URL the app gave; relative URLs are resolved against it when no stand-in is
     * set.
     */
    private volatile String appBaseUrl;

    private HttpManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(prepare(chain.request()));
                    }
                })
                .build();
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * The service for baseUrl, or for the stand-in base if {@value #API_BASE_PROPERTY} is set.
     * One instance per base URL and interface.
     */
    @SuppressWarnings("unchecked")
    public <T> T getDianDianDriverServer(String baseUrl, Class<T> service) {
        appBaseUrl = baseUrl;
        String standIn = getStandInBase();
        String base = standIn != null ? standIn : baseUrl;
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        String key = base + "|" + service.getName();
        Object api = services.get(key);
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(service);
            services.put(key, api);
        }
        return (T) api;
    }

    /**
     * The value of {@value #API_BASE_PROPERTY}, or null if unset or not an http(s) URL.
     */
    public static String getStandInBase() {
        String base = System.getProperty(API_BASE_PROPERTY);
        if (TextUtils.isEmpty(base) || HttpUrl.parse(base) == null) {
            return null;
        }
        return base;
    }

    /**
     * An absolute URL as it will be requested (see the class comment); a relative one resolved
     * against the stand-in base, else the app's base URL.
     */
    public String resolveUrl(String url) {
        if (url == null) {
            return null;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed != null) {
            return redirect(parsed).toString();
        }
        String standIn = getStandInBase();
        String base = standIn != null ? standIn : appBaseUrl;
        HttpUrl baseUrl = base != null ? HttpUrl.parse(base) : null;
        HttpUrl resolved = baseUrl != null ? baseUrl.resolve(url) : null;
        return resolved != null ? resolved.toString() : url;
    }

    private static HttpUrl redirect(HttpUrl url) {
        String standIn = getStandInBase();
        if (standIn == null) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(standIn);
        if (url.scheme().equals(target.scheme()) && url.host().equals(target.host()) && url.port() == target.port()) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private Request prepare(Request request) {
        Request.Builder builder = request.newBuilder().url(redirect(request.url()));
        try {
            SharedPreferenceWrapper preference = SharedPreferenceWrapper.getDriverPreference();
            String token = preference.getToken();
            String secret = preference.getSecret();
            if (!TextUtils.isEmpty(token) && request.header("token") == null) {
                builder.header("token", token);
            }
            if (!TextUtils.isEmpty(secret) && request.header("secret") == null) {
                builder.header("secret", secret);
            }
        } catch (RuntimeException e) {
            // no application yet: sent without the account headers
        }
        return builder.build();
    }
}
