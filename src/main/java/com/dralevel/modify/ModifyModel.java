package com.dralevel.modify;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dralevel.MyApplication;
import com.util.AbConstant;
import com.util.model.AbBaseBean;

public class ModifyModel {
    public void modifypassword(String loginName, String password, final ModifyView modifyView) {
        StringRequest sr = new StringRequest(AbConstant.SERVER_URL + "/mobile/modifypassword?loginname=" + loginName
                + "&password=" + password, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                AbBaseBean abBaseBean = gson.fromJson(s, AbBaseBean.class);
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
        }, null);
        MyApplication.getInstance().addToRequestQueue(sr);
    }
}
