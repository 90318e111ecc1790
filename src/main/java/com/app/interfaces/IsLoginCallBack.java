/*
 * Callback with three no-argument hooks: dissmiss, regist and login.
 */
package com.app.interfaces;

public interface IsLoginCallBack {
    void dissmiss();

    void regist();

    void login();
}
