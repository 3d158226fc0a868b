/*
 * Login response fields read from JSON; nowTime is a long and the others are strings.
 */
package com.dralevel.login;

import com.util.model.AbBaseBean;

public class LoginBean extends AbBaseBean {
    public String token;
    public String dayfirst;
    public String phone;
    public long nowTime;
}
