/*
 * Callbacks that PhoneActivity implements for the outcome of binding.
 */
package com.dralevel.idvetify;

public interface PhoneView {
    void bindSuc();

    void bindFail();
}
