/*
 * Two no-argument hooks, onSuccess and onFailed, so callers learn only the outcome and get no
 * error detail.
 */
package com.app.interfaces;

/**
 * 支付回调
 */

public interface PayCallback {
    void onSuccess();

    void onFailed();
}
