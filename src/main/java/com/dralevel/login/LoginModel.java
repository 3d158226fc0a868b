/*
 * Logs a user in with two chained Volley requests on the app's shared queue. login posts the
 * account, password and channel to /mobile/login and, on a successful reply, caches the session
 * values in shared preferences before calling getUserCenter. getUserCenter fetches the user
 * center, caches the profile values and only then calls loginView.loginSuc. A network error, an
 * unparsed body or an unsuccessful flag in either step ends in loginView.loginFail, so success is
 * reported only after both requests succeed.
 */
package com.dralevel.login;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dralevel.MyApplication;
import com.util.AbConstant;
import com.dralevel.main.CenterBean;
import com.util.AbSharedUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginModel {
    public void login(final String account, final String password, String channel, final LoginView loginView) {
        // The three fields go to the request as its parameter map. Their keys must match the names
        // the /mobile/login endpoint reads.
        Map<String, String> map = new HashMap<String, String>();
        map.put("loginname", account);
        map.put("password", password);
        map.put("channel", channel);
        StringRequest sr = new StringRequest(Request.Method.POST, AbConstant.SERVER_URL + "/mobile/login", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Gson returns null for an empty body, and the null check turns that into a
                // failure like any unsuccessful reply.
                LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                if (loginBean != null && loginBean.isSuc()) {
                    // Account and password are stored from the captured arguments, not from the
                    // reply, so they hold exactly what the user typed.
                    AbSharedUtil.putString(MyApplication.getInstance(), "rongim_token", loginBean.token);
                    AbSharedUtil.putString(MyApplication.getInstance(), "login_account", account);
                    AbSharedUtil.putString(MyApplication.getInstance(), "login_password", password);
                    AbSharedUtil.putString(MyApplication.getInstance(), "day_first", loginBean.dayfirst);
                    // The phone counts as bound only when it is longer than nine characters. An
                    // 11-digit number gives true, and a null or empty phone gives false.
                    AbSharedUtil.putBoolean(MyApplication.getInstance(), "is_bind_phone", loginBean.phone != null && loginBean.phone.length() > 9);
                    // A missing or non-positive server time falls back to the device clock, so
                    // login_time is never stored as zero.
                    if (loginBean.nowTime <= 0)
                        loginBean.nowTime = System.currentTimeMillis();
                    AbSharedUtil.putLong(MyApplication.getInstance(), "login_time", loginBean.nowTime);

                    // loginSuc is not called here; the user-center request decides whether the
                    // login finally succeeds.
                    getUserCenter(loginView);
                } else
                    loginView.loginFail();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loginView.loginFail();
            }
        }, map);

        MyApplication.getInstance().addToRequestQueue(sr);
    }

    public void getUserCenter(final LoginView loginView) {
        // Sent with a null parameter map, so the request carries no form fields.
        StringRequest sr = new StringRequest(Request.Method.POST, AbConstant.SERVER_URL + "/mobile/user/center", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                CenterBean centerBean = new Gson().fromJson(s, CenterBean.class);
                if (centerBean != null && centerBean.isSuc()) {
                    // These six keys are the same ones MeModel writes, so the latest successful
                    // user-center call determines the cached profile.
                    AbSharedUtil.putInt(MyApplication.getInstance(), "get_msg", centerBean.getMsg());
                    AbSharedUtil.putInt(MyApplication.getInstance(), "has_vip", centerBean.getVip());
                    AbSharedUtil.putString(MyApplication.getInstance(), "nick_name", centerBean.getNickname());
                    AbSharedUtil.putString(MyApplication.getInstance(), "avatar", centerBean.getAvatar());
                    AbSharedUtil.putString(MyApplication.getInstance(), "bean_num", centerBean.getBeannum());
                    AbSharedUtil.putString(MyApplication.getInstance(), "pay_for_month_end_time", centerBean.baoyueendtime);
                    loginView.loginSuc();
                } else
                    loginView.loginFail();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loginView.loginFail();
            }
        }, null);
        MyApplication.getInstance().addToRequestQueue(sr);
    }
}
