/*
 * Reports a location lookup's outcome: a LocationBean on success, or a message string on failure.
 */
package com.app.interfaces;

import com.app.bean.LocationBean;

public interface LocationCallback {
    void onSuccess(LocationBean locationBean);

    void onFailure(String msg);
}
