// Stand-in for the ad SDK com.bytedance.sdk.openadsdk: one reason for disliking an ad.
package com.bytedance.sdk.openadsdk;

public interface FilterWord {
    String getName();
}
