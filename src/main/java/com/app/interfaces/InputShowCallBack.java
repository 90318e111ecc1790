/*
 * Interface with two no-argument callbacks, show and hint, that share no state.
 */
package com.app.interfaces;

public interface InputShowCallBack {
    void show();

    void hint();
}
