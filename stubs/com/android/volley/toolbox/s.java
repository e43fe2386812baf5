package com.android.volley.toolbox;

import com.android.volley.e;
import com.android.volley.r;

import java.util.Map;

/**
 * Stand-in for a Volley form POST under its short name: the fields are what j() returns.
 */
public class s extends StringRequest {

    public s(String url, com.android.volley.s listener, r errorListener) {
        super(Method.POST, url, listener, errorListener);
    }

    protected Map j() {
        return null;
    }

    @Override
    protected Map getParams() {
        return j();
    }

    /**
     * A form post is never answered from the cache.
     */
    public void m() {
        setShouldCache(false);
    }

    public void a(e retryPolicy) {
        setRetryPolicy(retryPolicy);
    }
}
