/*
 * Two result callbacks for a password change: success or failure.
 */
package com.dralevel.modify;

public interface ModifyView {
    void modifyPasswordSuc();

    void modifyPasswordFail();
}
