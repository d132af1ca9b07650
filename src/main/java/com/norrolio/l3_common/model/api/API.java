package com.norrolio.l3_common.model.api;

import com.norrolio.arad.Arad;
import com.norrolio.l3_common.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services (RxJava2 + Gson) against the base URL, by default the string resource
 * api_base_url. The session travels as cookies kept in memory for the whole process.
 */
public class API {

    /**
     * One jar serves every client built, so a base URL change keeps the session cookies.
     */
    private static final CookieJar COOKIES = new MemoryCookieJar();

    private static String sBaseUrl;
    private static Retrofit sRetrofit;

    /**
     * Points every later request at baseUrl (ending with "/"); null goes back to api_base_url.
     */
    public static synchronized void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
        // Dropped so the next retrofit() rebuilds with the new URL; services created earlier stay
        // on the old one.
        sRetrofit = null;
    }

    /**
     * Makes a new service proxy on each call, bound to the base URL current at that moment.
     */
    public static <T> T getInstance(Class<T> service) {
        return retrofit().create(service);
    }

    private static synchronized Retrofit retrofit() {
        if (sRetrofit == null) {
            // Read lazily at first use, not at class load.
            String baseUrl = sBaseUrl != null ? sBaseUrl : Arad.app.getString(R.string.api_base_url);
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(COOKIES)
                    .build();
            // Retrofit rejects a base URL that does not end with "/", which relative paths like
            // "login" need.
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    /**
     * Keeps cookies until they expire or the server replaces them; nothing is written to disk.
     */
    private static class MemoryCookieJar implements CookieJar {

        private final List<Cookie> mCookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            for (Cookie cookie : cookies) {
                // Same name, domain and path is the same cookie: the old copy is removed before
                // the new one is added.
                for (Iterator<Cookie> it = mCookies.iterator(); it.hasNext(); ) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                // An already expired cookie (e.g. Max-Age=0) only removes the old one.
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    mCookies.add(cookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            long now = System.currentTimeMillis();
            // Expired cookies are dropped here as well as left unsent.
            for (Iterator<Cookie> it = mCookies.iterator(); it.hasNext(); ) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() <= now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
