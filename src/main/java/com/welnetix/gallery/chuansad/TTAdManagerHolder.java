/*
 * Static access to the ad SDK's manager, as returned by TTAdSdk.getAdManager on each call.
 */
package com.welnetix.gallery.chuansad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 广告SDK管理类
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
