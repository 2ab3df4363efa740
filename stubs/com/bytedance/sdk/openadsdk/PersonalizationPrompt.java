// Stand-in for the ad SDK com.bytedance.sdk.openadsdk: the personalised-ads prompt of a dislike dialog.
package com.bytedance.sdk.openadsdk;

public interface PersonalizationPrompt {
    String getName();
}
