/*
 * Abstract callback for an activity result: subclasses must handle success with the returned
 * Intent, while failure does nothing unless overridden.
 */
package com.app.interfaces;

import android.content.Intent;

public abstract class ActivityResultCallback {
    public abstract void onSuccess(Intent data);

    public void onFailure() {
    }
}
