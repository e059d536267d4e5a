// Stand-in for the old WeChat SDK's API type, which no served artifact holds; only a field type here.
package com.tencent.mm.sdk.openapi;

/**
 * Declares no methods, unlike the WeChat SDK's IWXAPI, which has calls such as registerApp and
 * sendReq.
 */
public interface IWXAPI {
}
