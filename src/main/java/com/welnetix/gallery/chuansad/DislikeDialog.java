/*
 * Shows an ad's dislike reasons as plain text rows in a ListView built in code. The
 * personalization prompt's name is added as one extra row when the ad gives a prompt. A tap hands
 * the matching FilterWord, or the prompt, to whichever listener is set, then dismisses the dialog.
 * With no listener set, a tap only dismisses. Listeners should be set before the dialog is shown.
 */
package com.welnetix.gallery.chuansad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义不喜欢广告的弹窗: 列出广告给出的原因, 以及个性化广告的提示
 */
public class DislikeDialog extends Dialog {
    private final List<FilterWord> filterWords;
    private final PersonalizationPrompt personalizationPrompt;
    private OnDislikeItemClick onDislikeItemClick;
    private OnPersonalizationPromptClick onPersonalizationPromptClick;

    public DislikeDialog(Activity activity, DislikeInfo dislikeInfo) {
        super(activity);
        filterWords = dislikeInfo.getFilterWords();
        personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        // getFilterWords must return a list, even an empty one. An empty list leaves only the
        // prompt row, or no rows at all.
        for (FilterWord filterWord : filterWords) {
            names.add(filterWord.getName());
        }
        if (personalizationPrompt != null) {
            names.add(personalizationPrompt.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Rows follow the order built above: positions 0 to size-1 are filter words, and the
            // one row after them is the prompt. With 3 words, position 3 is the prompt.
            if (position < filterWords.size()) {
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick(filterWords.get(position));
                }
            } else if (onPersonalizationPromptClick != null) {
                onPersonalizationPromptClick.onClick(personalizationPrompt);
            }
            // Dismissed after every tap, whether or not a listener handled it.
            dismiss();
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        this.onPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
