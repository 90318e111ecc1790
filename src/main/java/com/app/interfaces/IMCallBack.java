/*
 * Callback interface with four no-argument hooks: back, heardleft, heardRight and rightClick.
 */
package com.app.interfaces;

public interface IMCallBack {
    void back();
    void heardleft();
    void heardRight();
    void rightClick();
}
