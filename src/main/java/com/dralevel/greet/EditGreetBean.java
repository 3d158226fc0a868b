/*
 * Greeting text and review state parsed from the server. hasThrough is true only when through
 * equals 1; for example, 0 gives false.
 */
package com.dralevel.greet;

import com.util.model.AbBaseBean;

public class EditGreetBean extends AbBaseBean {
    public String greetContent;
    /**审核状态：1 为已通过*/
    public int through;

    public boolean hasThrough() {
        return through == 1;
    }
}
