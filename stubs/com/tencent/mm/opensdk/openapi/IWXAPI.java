/*
 * Stand-in for the WeChat open SDK's IWXAPI (sign-in). No WeChat app is here: it reports WeChat as
 * not installed and sends nothing.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Only two methods; the SDK's IWXAPI also has registerApp, handleIntent and more.
 */
public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
