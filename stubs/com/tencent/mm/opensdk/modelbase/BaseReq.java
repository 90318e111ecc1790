// Stand-in for the WeChat open SDK's BaseReq: a request sent with IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
