/*
 * Supplies data to a profile screen, a MyInfoView. initBirthday and initCity build picker lists on
 * the calling thread and hand them to the view at once. getOption, getData and edit POST to the
 * server through the shared Volley queue, parse the reply into MyInfoBean with Gson and pass parts
 * of it to the view. getData and edit send AbConstant.userid, so that value must be set before
 * they are called. getOption and getData stay silent on failure, while edit reports editFail.
 */
package com.dralevel.info;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dralevel.MyApplication;
import com.util.AbConstant;
import com.util.AbLogUtil;
import com.util.City;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MyInfoModel {
    /**
     * With current year Y, years run from Y-40 up to Y-1 (40 entries, the current year excluded),
     * months are "01" to "12", and dataDay is handed over empty.
     */
    public void initBirthday(MyInfoView myInfoView) {
        ArrayList<String> dataYear = new ArrayList<>();
        ArrayList<String> dataMonth = new ArrayList<>();
        ArrayList<String> dataDay = new ArrayList<>();
        // 获取当前年份
        Calendar cal = Calendar.getInstance();
        int i;

        for (i = 0; i < 40; i++) {
            // Evaluated left to right, the int sum comes first and + "" then makes it text: i = 0
            // gives Y-40, i = 39 gives Y-1.
            dataYear.add(cal.get(Calendar.YEAR) - 40 + i + "");
        }

        for (i = 1; i <= 12; i++) {

            // Zero-pads single digits so every month has two characters: i = 7 gives "07", i = 12
            // gives "12".
            dataMonth
                    .add(""
                            + (i < 10 ? "0" + i : i));
        }

        myInfoView.initBirthdayView(dataYear, dataMonth, dataDay);
    }


    /**
     * Starts the city picker on the first province's cities; City.getProvince must return at least
     * one entry, or get(0) throws IndexOutOfBoundsException.
     */
    public void initCity(MyInfoView myInfoView) {
        ArrayList<String> dataProvince = City.getProvince();
        ArrayList<String> dataCity = new ArrayList<>();
        // Copying into a fresh list means later changes to dataCity leave the list City.getCity
        // returned unchanged.
        dataCity.addAll(City.getCity(dataProvince.get(0)));
        myInfoView.initCityView(dataProvince, dataCity);
    }


    /**
     * Sends the POST with no form parameters; only the bean's data part reaches the view, and a
     * failed or unsuccessful reply reaches nothing.
     */
    public void getOption(final MyInfoView myInfoView) {
        //构造出请求
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AbConstant.SERVER_URL + "/mobile/const/all",//请求的url
                new Response.Listener<String>() {//请求成功的回调
                    @Override
                    public void onResponse(String response) {
                        MyInfoBean myInfoBean = new Gson().fromJson(response, MyInfoBean.class);
                        if (myInfoBean != null && myInfoBean.isSuc()) {
                            myInfoView.getOptionSuc(myInfoBean.data);
                        }
                    }
                },//请求失败的回调
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                },
                null);

        /**将请求加入全局的请求队列**/
        MyApplication.getInstance().addToRequestQueue(stringRequest);

    }


    public void getData(final MyInfoView myInfoView) {
        Map<String, String> paramsmap = new HashMap<String, String>();
        // The user id is the only parameter; on success the view gets user, addresslist and
        // avatarlist in one call.
        paramsmap.put("uid", AbConstant.userid);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AbConstant.SERVER_URL + "/mobile/user/info",//请求的url
                new Response.Listener<String>() {//请求成功的回调
                    @Override
                    public void onResponse(String response) {
                        MyInfoBean myInfoBean = new Gson().fromJson(response, MyInfoBean.class);
                        if (myInfoBean != null && myInfoBean.isSuc()) {
                            myInfoView.getDataSuc(myInfoBean.user, myInfoBean.addresslist, myInfoBean.avatarlist);
                        }
                    }
                },//请求失败的回调
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                },
                paramsmap);
        /**将请求加入全局的请求队列**/
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Only id, nickname, sign, wechat and qq are posted; any other field of userInfo is not sent.
     */
    public void edit(MyInfoBean.User userInfo, final MyInfoView myInfoView) {
        Map<String, String> paramsmap = new HashMap<String, String>();
        paramsmap.put("id", AbConstant.userid);
        paramsmap.put("nickname", userInfo.getNickname());
        paramsmap.put("sign", userInfo.getSign());
        paramsmap.put("wechat", userInfo.getWechat());
        paramsmap.put("qq", userInfo.getQq());
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AbConstant.SERVER_URL + "/mobile/user/editnickname",//请求的url
                new Response.Listener<String>() {//请求成功的回调
                    @Override
                    public void onResponse(String response) {
                        MyInfoBean myInfoBean = new Gson().fromJson(response, MyInfoBean.class);
                        if (myInfoBean != null && myInfoBean.isSuc()) {
                            myInfoView.editSuc();
                        } else {
                            // The log texts tell apart a reply the server refused ("false") from a
                            // transport error ("error"); the view gets editFail in both cases.
                            AbLogUtil.e("my info", "false");
                            myInfoView.editFail();
                        }
                    }
                },//请求失败的回调
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        AbLogUtil.e("my info", "error");
                        myInfoView.editFail();
                    }
                },
                paramsmap);
        /**将请求加入全局的请求队列**/
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

}
