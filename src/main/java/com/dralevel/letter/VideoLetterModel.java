/*
 * Backs the video letters list the same way LetterModel backs text letters, but with VideoRecentDB
 * and a VideoLetterView. sendback posts a chat reply to the same "/mobile/chat/msg/sendback"
 * endpoint with empty listeners, so callers learn nothing of the result. clearNewMsg and
 * getRecentUser each open a new VideoRecentDB with the application context and run on the caller's
 * thread.
 */
package com.dralevel.letter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.db.RecentItem;
import com.db.VideoRecentDB;
import com.dralevel.MyApplication;
import com.util.AbConstant;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class VideoLetterModel {

    /**
     * All six values are sent as POST form fields under these exact keys; HashMap accepts null
     * values, so a null argument is put into the map as-is.
     */
    public void sendback(final String fromId, final String toId, final String taskid, final String indexid,
                  final String content, final String type) {
        //构造出请求
        Map<String,String> paramsmap=new HashMap<String,String>();
        paramsmap.put("fromId", fromId);
        paramsmap.put("toId", toId);
        paramsmap.put("taskid", taskid);
        paramsmap.put("indexid", indexid);
        paramsmap.put("content", content);
        paramsmap.put("type", type);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    AbConstant.SERVER_URL + "/mobile/chat/msg/sendback",//请求的url
                    new Response.Listener<String>() {//请求成功的回调
                        @Override
                        public void onResponse(String response) {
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
     * Resets the new-message state for one userId in the video conversation store.
     */
    public void clearNewMsg(String userId){
        VideoRecentDB recentDB=new VideoRecentDB(MyApplication.getInstance());
        recentDB.clearNewMsg(userId);
    }

    public void getRecentUser(VideoLetterView letterView){
        VideoRecentDB recentDB=new VideoRecentDB(MyApplication.getInstance());
        LinkedList<RecentItem> recentList=recentDB.getRecentList();
        // The list goes to the view unchanged and synchronously, before this method returns.
        letterView.moreDataList(recentList);
    }

}
