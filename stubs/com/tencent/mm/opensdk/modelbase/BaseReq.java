/*
 * Stand-in for the WeChat open SDK's BaseReq, a request to the WeChat app.
 */
package com.tencent.mm.opensdk.modelbase;

/**
 * Empty here; the SDK's BaseReq carries transaction and openId fields.
 */
public abstract class BaseReq {
}
