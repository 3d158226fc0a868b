/*
 * List response: aaData holds the people and iTotalRecords the total count. Lover.toString returns
 * the nickname, which ArrayAdapter uses as the row text.
 */
package com.dralevel.lover;

import com.util.model.AbBaseBean;

import java.util.List;

public class MeLoverBean extends AbBaseBean {
    public List<Lover> aaData;
    public int iTotalRecords;

    public static class Lover {
        public String id;
        public String nickname;

        @Override
        public String toString() {
            return nickname;
        }
    }
}
