package com.util.model;

/**接口返回的基类：code 为 1 表示成功*/
public class AbBaseBean {
    public int code;

    public boolean isSuc() {
        return code == 1;
    }
}
