/*
 * Builds one Retrofit instance when the class loads and shares it through getClient. An OkHttp
 * interceptor rewrites each request whose URL starts with BuildConfig.BASEURL, swapping that
 * prefix for baseUrl() at send time. Replies go through a lenient Gson converter, and async
 * callbacks are posted to the Android main thread.
 */
package com.galvetia.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.galvetia.anandlegalstudiesapp.BuildConfig;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {

    /**
     * Built in the static initialiser; an exception in build surfaces as
     * ExceptionInInitializerError on first use of this class.
     */
    public static Retrofit client = build();

    public static Retrofit getClient() {
        return client;
    }

    // The server address: BuildConfig.BASEURL, or the system property "college.baseurl" when set.
    // It is read on every request, so the one client always goes to the current address.
    static String baseUrl() {
        String url = System.getProperty("college.baseurl", BuildConfig.BASEURL);
        return url.endsWith("/") ? url : url + "/";
    }

    private static Retrofit build() {
        OkHttpClient http = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String url = request.url().toString();
                    if (url.startsWith(BuildConfig.BASEURL)) {
                        request = request.newBuilder()
                                .url(baseUrl() + url.substring(BuildConfig.BASEURL.length()))
                                .build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // Retrofit still resolves relative paths against the compiled BASEURL; only the
        // interceptor redirects them.
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.BASEURL)
                .client(http)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }
}
