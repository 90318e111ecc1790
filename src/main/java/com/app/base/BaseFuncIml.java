/*
 * Hooks a screen supplies: its layout id, data setup, view binding, listener wiring and reloading.
 */
package com.app.base;

import java.io.UnsupportedEncodingException;

/**
 * 界面基础方法接口
 */
public interface BaseFuncIml {
    /**
     * 返回布局资源id
     */
    int initLayoutView();

    void initData() throws UnsupportedEncodingException;

    /**
     * 绑定控件
     */
    void initView();

    void initListener();

    void initLoad();
}
