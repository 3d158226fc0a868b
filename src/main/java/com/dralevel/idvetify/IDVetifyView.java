/*
 * Callbacks that IDVetifyActivity implements for the outcome of a bean charge.
 */
package com.dralevel.idvetify;

public interface IDVetifyView {
    void costSuc();

    void costFail();
}
