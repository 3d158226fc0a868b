/*
 * Changes a password by posting the login name and the new password to /mobile/modifypassword and
 * reporting the result to the view. An unparsed body, an unsuccessful flag or a network error all
 * lead to modifyPasswordFail, and only a successful reply leads to modifyPasswordSuc.
 */
package com.dralevel.modify;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dralevel.MyApplication;
import com.util.AbConstant;
import com.util.model.AbBaseBean;

import java.util.HashMap;
import java.util.Map;

public class ModifyModel {
    public void modifypassword(String loginName, String password, final ModifyView modifyView) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("loginname", loginName);
        map.put("password", password);
        StringRequest sr = new StringRequest(Request.Method.POST, AbConstant.SERVER_URL + "/mobile/modifypassword", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Only the common success flag of AbBaseBean is read; nothing else from the reply
                // is used.
                AbBaseBean abBaseBean = new Gson().fromJson(s, AbBaseBean.class);
                if (abBaseBean != null && abBaseBean.isSuc())
                    modifyView.modifyPasswordSuc();
                else
                    modifyView.modifyPasswordFail();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                modifyView.modifyPasswordFail();
            }
        }, map);
        MyApplication.getInstance().addToRequestQueue(sr);
    }
}
