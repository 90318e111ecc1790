// Stand-in for AMap's AMapException: the checked exception the search constructors declare, with the success result code.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
