// Stand-in for the ad SDK com.bytedance.sdk.openadsdk: the manager that hands out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
