/*
 * Talks to the server about the user's greeting text through the application's shared Volley queue
 * and reports back to a GreetView. querygreet fetches the current greeting, passes it to the view,
 * and caches it under the "edit_greet_content" preference key only when the reply reports
 * hasThrough; otherwise it writes null to that key. checkGreet URL-encodes new text, submits it as
 * a query parameter, and on success caches the same text under that key before calling checkSuc.
 * Both methods only queue a request and return; the listeners run when Volley later delivers the
 * result.
 */
package com.dralevel.greet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dralevel.MyApplication;
import com.util.AbConstant;
import com.util.AbSharedUtil;
import com.util.model.AbBaseBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GreetModel {


    /**
     * On a network error the empty listener does nothing, so the view and the cached value stay as
     * they were.
     */
    public void querygreet(final GreetView greetView){
        //构造出请求
        StringRequest stringRequest = new StringRequest(
                AbConstant.SERVER_URL + "/mobile/querygreet",//请求的url
                new Response.Listener<String>() {//请求成功的回调
                    @Override
                    public void onResponse(String response) {
                        EditGreetBean greetBean=new Gson().fromJson(response,EditGreetBean.class);
                        // Gson yields null for an empty body, hence the null check; a reply that
                        // is not isSuc leaves both the view and the cache untouched.
                        if(greetBean!=null&&greetBean.isSuc()){
                            greetView.loadGreet(greetBean.greetContent);
                            // The view is always given the text, but it is kept in preferences
                            // only when hasThrough holds, so a rejected greeting clears any
                            // earlier cached one.
                            if(greetBean.hasThrough())
                                AbSharedUtil.putString(MyApplication.getInstance(),"edit_greet_content",greetBean.greetContent);
                            else
                                AbSharedUtil.putString(MyApplication.getInstance(),"edit_greet_content",null);
                        }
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

    public void checkGreet(final String s, final GreetView greetView){
        // 对用户输入的内容进行URL编码
        String encodedContent;
        try {
            // String.valueOf turns a null s into the text "null"; encoding keeps the text inside
            // one query value, e.g. "a b&c" becomes "a+b%26c".
            encodedContent = URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this raw fallback is only taken if that
            // encoding lookup fails.
            encodedContent = String.valueOf(s);
        }
        //构造出请求
        StringRequest stringRequest = new StringRequest(
                AbConstant.SERVER_URL + "/mobile/submitgreet?greetcontent="+encodedContent,//请求的url
                new Response.Listener<String>() {//请求成功的回调
                    @Override
                    public void onResponse(String response) {
                        AbBaseBean abBaseBean=new Gson().fromJson(response,AbBaseBean.class);
                        if(abBaseBean!=null&&abBaseBean.isSuc()){
                            // The unencoded s is cached, so later reads of "edit_greet_content"
                            // get the text as the user typed it.
                            AbSharedUtil.putString(MyApplication.getInstance(),"edit_greet_content",s);
                            greetView.checkSuc();
                        }else {
                            // A refused submit and a transport error (below) both end in
                            // checkFail, so the view cannot tell them apart.
                            greetView.checkFail();
                        }
                    }
                },//请求失败的回调
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        greetView.checkFail();
                    }
                },null);
        /**将请求加入全局的请求队列**/
        MyApplication.getInstance().addToRequestQueue(stringRequest);

    }
}
