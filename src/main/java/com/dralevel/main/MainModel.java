/*
 * Holds two independent user requests. center posts to /mobile/user/center and hands the raw
 * response text to the view without parsing it. addClientId registers a client id with the server
 * and, when the reply reports success, records in shared preferences that the binding was made.
 */
package com.dralevel.main;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dralevel.MyApplication;
import com.util.AbConstant;
import com.util.AbSharedUtil;
import com.util.model.AbBaseBean;

public class MainModel {
    public void center(final MainView mainView) {
        StringRequest sr = new StringRequest(Request.Method.POST, AbConstant.SERVER_URL + "/mobile/user/center", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The view receives the unparsed body. Errors are ignored, so on failure
                // onShowString is never called.
                mainView.onShowString(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }, null);
        MyApplication.getInstance().addToRequestQueue(sr);
    }

    public void addClientId(String msg) {
        // The id travels as the clientid query parameter, so the parameter map argument is null.
        StringRequest sr = new StringRequest(AbConstant.SERVER_URL + "/mobile/addClientid?clientid=" + msg, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                AbBaseBean abBaseBean = new Gson().fromJson(s, AbBaseBean.class);
                if (abBaseBean != null && abBaseBean.isSuc()) {
                    // The flag is only ever set to true here. A failed call leaves any earlier
                    // stored value unchanged.
                    AbSharedUtil.putBoolean(MyApplication.getInstance(), "is_bind_getui", true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }, null);
        MyApplication.getInstance().addToRequestQueue(sr);
    }
}
