/*
 * Fields Gson fills from the user center response. PageMainActivity copies id, vip and msg into
 * shared static state, and MeActivity shows nickname, beannum and vip.
 */
package com.dralevel.main;

import com.util.model.AbBaseBean;

/**用户中心*/
public class CenterBean extends AbBaseBean {
    public String id;
    public String nickname;
    public String avatar;
    public String beannum;
    /**1 为 VIP*/
    public int vip;
    /**未读系统消息数*/
    public int msg;
    public String baoyueendtime;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBeannum() {
        return beannum;
    }

    public int getVip() {
        return vip;
    }

    public int getMsg() {
        return msg;
    }
}
