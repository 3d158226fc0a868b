/*
 * Profile response parsed from JSON. data maps option names to their choices, and user carries the
 * editable fields. addresslist and avatarlist reach MyInfoView.getDataSuc together with the user.
 * User's fields are public so MyInfoActivity can write them before saving, while the getters feed
 * the display.
 */
package com.dralevel.info;

import com.util.model.AbBaseBean;

import java.util.List;
import java.util.Map;

public class MyInfoBean extends AbBaseBean {
    /**资料选项：选项名 -> 可选值*/
    public Map<String, List<String>> data;
    public User user;
    public List<String> addresslist;
    public List<String> avatarlist;

    public static class User {
        public String nickname;
        public String sign;
        public String wechat;
        public String qq;

        public String getNickname() {
            return nickname;
        }

        public String getSign() {
            return sign;
        }

        public String getWechat() {
            return wechat;
        }

        public String getQq() {
            return qq;
        }
    }
}
