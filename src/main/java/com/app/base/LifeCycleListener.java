/*
 * Callbacks that BaseActivity forwards from its matching lifecycle events to every registered
 * listener.
 */
package com.app.base;

/**
 * 生命周期监控器
 */
public interface LifeCycleListener {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onReStart();

    void onDestroy();

}
