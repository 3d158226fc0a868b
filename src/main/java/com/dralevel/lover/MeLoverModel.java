/*
 * Loads two paged lists of users: likeMeList asks /mobile/user/likelist and meLikeList asks
 * /mobile/user/melike. Both parse the reply into MeLoverBean and pass its records and total count
 * to the same loadMoreSuc callback. A second argument of 0 or 1 tells the view which list the data
 * belongs to. Network errors and unsuccessful replies are dropped, so the view gets no callback in
 * those cases.
 */
package com.dralevel.lover;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dralevel.MyApplication;
import com.util.AbConstant;

import java.util.HashMap;
import java.util.Map;

public class MeLoverModel {
    public void likeMeList(final String currentPage, final String limit, final MeLoverView meLoverView) {
        Map<String, String> map = new HashMap<String, String>();
        // Page number and page size are sent as the strings passed in, with no checks on range or
        // format.
        map.put("currentPage", currentPage);
        map.put("limit", limit);
        StringRequest sr = new StringRequest(Request.Method.POST, AbConstant.SERVER_URL + "/mobile/user/likelist", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MeLoverBean meLoverBean = new Gson().fromJson(response, MeLoverBean.class);
                if (meLoverBean != null && meLoverBean.isSuc()) {
                    // Tag 0 marks the list of users who liked the current user.
                    meLoverView.loadMoreSuc(meLoverBean.aaData, 0, meLoverBean.iTotalRecords);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }, map);
        MyApplication.getInstance().addToRequestQueue(sr);
    }

    public void meLikeList(String currentPage, String limit, final MeLoverView meLoverView) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("currentPage", currentPage);
        map.put("limit", limit);
        StringRequest sr = new StringRequest(Request.Method.POST, AbConstant.SERVER_URL + "/mobile/user/melike", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MeLoverBean likeLoverBean = new Gson().fromJson(response, MeLoverBean.class);
                if (likeLoverBean != null && likeLoverBean.isSuc()) {
                    // Tag 1 marks the list of users the current user liked, so the view can route
                    // it apart from likeMeList's data.
                    meLoverView.loadMoreSuc(likeLoverBean.aaData, 1, likeLoverBean.iTotalRecords);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }, map);
        MyApplication.getInstance().addToRequestQueue(sr);
    }
}
