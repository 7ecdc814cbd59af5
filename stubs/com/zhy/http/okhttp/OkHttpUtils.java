// Stand-in for the okhttputils library: GET requests over okhttp3 with callbacks on the main thread.
// The system property "okhttputils.baseUrl" (e.g. "http://127.0.0.1:8090") replaces scheme, host
// and port of every request, keeping path and query.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient sClient;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static HttpUrl rewrite(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        String base = System.getProperty("okhttputils.baseUrl");
        if (base == null) {
            return httpUrl;
        }
        HttpUrl baseUrl = HttpUrl.parse(base);
        return httpUrl.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
    }
}
