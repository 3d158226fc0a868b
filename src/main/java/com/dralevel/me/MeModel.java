/*
 * Fetches the user center for the profile screen, caches the same six profile values under the
 * same preference keys as LoginModel.getUserCenter, then gives the parsed bean to the view.
 * Network errors and unsuccessful replies are ignored, so the view is left with whatever it showed
 * before.
 */
package com.dralevel.me;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dralevel.MyApplication;
import com.util.AbConstant;
import com.dralevel.main.CenterBean;
import com.util.AbSharedUtil;

public class MeModel {
    public void getUserCenter(final MeView meView) {
        StringRequest sr = new StringRequest(Request.Method.POST, AbConstant.SERVER_URL + "/mobile/user/center", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                CenterBean centerBean = new Gson().fromJson(s, CenterBean.class);
                if (centerBean != null && centerBean.isSuc()) {
                    // The keys must stay identical to LoginModel's, because other screens read
                    // these preferences no matter which model wrote them last.
                    AbSharedUtil.putInt(MyApplication.getInstance(), "get_msg", centerBean.getMsg());
                    AbSharedUtil.putInt(MyApplication.getInstance(), "has_vip", centerBean.getVip());
                    AbSharedUtil.putString(MyApplication.getInstance(), "nick_name", centerBean.getNickname());
                    AbSharedUtil.putString(MyApplication.getInstance(), "avatar", centerBean.getAvatar());
                    AbSharedUtil.putString(MyApplication.getInstance(), "bean_num", centerBean.getBeannum());
                    AbSharedUtil.putString(MyApplication.getInstance(), "pay_for_month_end_time", centerBean.baoyueendtime);
                    // The view gets the whole bean, so it can show fields beyond the six that are
                    // cached.
                    meView.loadUserCenter(centerBean);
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
