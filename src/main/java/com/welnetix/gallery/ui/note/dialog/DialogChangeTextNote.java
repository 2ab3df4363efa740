/*
 * Shows a dialog with two seek bars that set the note text size and line spacing. onCreate
 * inflates the layout and binds the views. initData then loads the saved values from
 * PreferencesHelper into the bars and labels, and initControl attaches the listeners. Each
 * progress change updates its label and is passed at once to the ChangeTextListener. The value is
 * written back to preferences only when a touch drag on the bar ends.
 */
package com.welnetix.gallery.ui.note.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnetix.gallery.R;
import com.welnetix.gallery.utils.PreferencesHelper;

/**
 * 该类描述了弹出修改笔记输入框文字设置的弹窗
 *
 */
public class DialogChangeTextNote extends Dialog {

    /**
     * Receives each new value while a bar moves; text sizes are never reported below 8.
     */
    public interface ChangeTextListener {

        void onChangeTextSize(int size);

        void onChangeLineSpacing(int line);
    }

    @BindView(R.id.sb_text_size)
    SeekBar sbTextSize;
    @BindView(R.id.sb_line_spacing)
    SeekBar sbLineSpacing;
    @BindView(R.id.tv_line_spacing)
    TextView tvLineSpacing;
    @BindView(R.id.tv_text_size)
    TextView tvTextSize;
    /**
     * Stays null when the dialog is built with the public constructor instead of getInstance, and
     * every callback is then skipped.
     */
    private ChangeTextListener mChangeTextListener;

    /**
     * Applies R.style.Theme_Dialog and stores the listener before show() triggers onCreate.
     */
    public static DialogChangeTextNote getInstance(Context context, ChangeTextListener changeTextListener) {
        DialogChangeTextNote dialog = new DialogChangeTextNote(context, R.style.Theme_Dialog);
        dialog.mChangeTextListener = changeTextListener;
        return dialog;
    }

    public DialogChangeTextNote(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_change_note);
        // Fills the seek bar and label fields, so it must come before initData and initControl.
        ButterKnife.bind(this);

        // Values are loaded before listeners exist, so these setProgress calls neither notify the
        // listener nor rewrite preferences.
        initData();
        initControl();
    }

    private void initData() {
        // 显示文字大小
        int textSize = PreferencesHelper.getInt("note text size", 15);
        // Shows 15 when no size is stored; a stored value below 8 is shown as is until the bar
        // moves.
        sbTextSize.setProgress(textSize);
        tvTextSize.setText(String.valueOf(textSize));

        // 显示行距宽度
        int lineSpacing = PreferencesHelper.getInt("note text line space", 10);
        sbLineSpacing.setProgress(lineSpacing);
        tvLineSpacing.setText(String.valueOf(lineSpacing));
    }

    private void initControl() {
        // 修改文字大小
        sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Clamps small sizes: dragging to 3 resets the bar to 8, shows "8" and reports 8.
                if (progress < 8) {
                    seekBar.setProgress(8);
                    progress = 8;
                }
                tvTextSize.setText(String.valueOf(progress));
                if (mChangeTextListener != null) {
                    mChangeTextListener.onChangeTextSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs only when a touch drag ends, so the clamped progress is what gets stored.
                PreferencesHelper.putInt("note text size", seekBar.getProgress());
            }
        });

        // 修改行距
        sbLineSpacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Line spacing has no lower clamp, so any progress including 0 is shown and
                // reported.
                tvLineSpacing.setText(String.valueOf(progress));
                if (mChangeTextListener != null) {
                    mChangeTextListener.onChangeLineSpacing(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PreferencesHelper.putInt("note text line space", seekBar.getProgress());
            }
        });
    }
}
