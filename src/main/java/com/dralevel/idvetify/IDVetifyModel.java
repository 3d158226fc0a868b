/*
 * Sends three GET requests through the shared Volley queue: one to reduce a bean count, one to
 * bind a phone number and one to ask the server to send an SMS. Parameters are appended to the URL
 * as given, with no encoding. costBean reports to an IDVetifyView and telbind to a PhoneView, each
 * through a success or failure call decided by the parsed AbBaseBean. getValid has empty
 * listeners, so its caller gets no result either way.
 */
package com.dralevel.idvetify;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dralevel.MyApplication;
import com.util.AbConstant;
import com.util.model.AbBaseBean;

public class IDVetifyModel {
    /**
     * s is appended raw, e.g. "5" gives ".../mobile/reduceBeannum?beannum=5"; a value holding '&'
     * or spaces would change the query.
     */
    public void costBean(String s,final IDVetifyView idVetifyView){
        //构造出请求
        StringRequest stringRequest = new StringRequest(
                AbConstant.SERVER_URL + "/mobile/reduceBeannum?beannum="+s,//请求的url
                new Response.Listener<String>() {//请求成功的回调
                    @Override
                    public void onResponse(String response) {
                        AbBaseBean abBaseBean=new Gson().fromJson(response,AbBaseBean.class);
                        // Only a parsed bean with isSuc counts as success; a refusal and a
                        // transport error below both end in costFail.
                        if(abBaseBean!=null&&abBaseBean.isSuc()){
                            idVetifyView.costSuc();
                        }else {
                            idVetifyView.costFail();
                        }
                    }
                },//请求失败的回调
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        idVetifyView.costFail();
                    }
                },null);
        /**将请求加入全局的请求队列**/
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * The phone goes in the phone parameter and validNum in the id parameter, both unencoded.
     */
    public void telbind(String s,String validNum,final PhoneView phoneView){
        //构造出请求
        StringRequest stringRequest = new StringRequest(
                AbConstant.SERVER_URL + "//user/telbindphone?phone="+s+"&id="+validNum,//请求的url
                new Response.Listener<String>() {//请求成功的回调
                    @Override
                    public void onResponse(String response) {
                        AbBaseBean abBaseBean=new Gson().fromJson(response,AbBaseBean.class);
                        // Same outcome rule as costBean: bindSuc only for an isSuc reply, bindFail
                        // for a refusal or a network error.
                        if(abBaseBean!=null&&abBaseBean.isSuc()){
                            phoneView.bindSuc();
                        }else {
                            phoneView.bindFail();
                        }
                    }
                },//请求失败的回调
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        phoneView.bindFail();

                    }
                },null);
        /**将请求加入全局的请求队列**/
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * validNum travels in the content parameter next to mobile; both listeners are empty, so
     * nothing reports whether the SMS request went through.
     */
    public void getValid(String phone,String validNum,final PhoneView phoneView){
        //构造出请求
        StringRequest stringRequest = new StringRequest(
                AbConstant.SERVER_URL + "/mobile/sendsms?mobile="+phone+"&content="+validNum,//请求的url
                new Response.Listener<String>() {//请求成功的回调
                    @Override
                    public void onResponse(String response) {

                    }
                },//请求失败的回调
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                },null);
        /**将请求加入全局的请求队列**/
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }


}
