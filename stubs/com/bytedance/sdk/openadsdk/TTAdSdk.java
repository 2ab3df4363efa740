// Stand-in for the ad SDK com.bytedance.sdk.openadsdk (not served by any registry): there is no ad network here,
// so every ad request made through its manager reports that no ad is available.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    public static final int NO_AD = -1;

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return context -> (adSlot, listener) -> listener.onError(NO_AD, "no ad for " + adSlot.getCodeId());
    }
}
