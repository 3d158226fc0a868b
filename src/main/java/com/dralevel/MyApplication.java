/*
 * Keeps the running Application in a static field set in onCreate and installs a process-wide
 * cookie store. Owns one Volley queue, created on the first addToRequestQueue and reused for every
 * later request.
 */
package com.dralevel;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.net.CookieHandler;
import java.net.CookieManager;

public class MyApplication extends Application {
    private static MyApplication instance;
    private RequestQueue mRequestQueue;

    public static MyApplication getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 登录返回的会话 cookie 由之后的请求带上
        CookieHandler.setDefault(new CookieManager());
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // The queue is built lazily, on the first request.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(this);
        mRequestQueue.add(request);
    }
}
