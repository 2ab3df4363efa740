// Stand-in for the ad SDK com.bytedance.sdk.openadsdk: the reasons an ad offers for disliking it.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {
    List<FilterWord> getFilterWords();

    PersonalizationPrompt getPersonalizationPrompt();
}
