/*
 * Lets the user choose a slideshow duration with a SeekBar, shows it in a label, and stores it in
 * preferences under the "slideshow time" key. The stored value, defaulting to 3, seeds the bar
 * when the dialog opens. OK then passes the bar's current value to the SeekbarDialogListener.
 */
package com.welnetix.gallery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnetix.gallery.R;
import com.welnetix.gallery.utils.PreferencesHelper;

public class DialogTimeSlideshow extends Dialog {
    private SeekbarDialogListener mSeekbarDialogListener;
    @BindView(R.id.tv_time_total)
    TextView tvTimeTotal;
    @BindView(R.id.sb_time)
    SeekBar sbTime;

    public DialogTimeSlideshow(Context context, int themeResId, SeekbarDialogListener seekbarDialogListener) {
        super(context, themeResId);
        mSeekbarDialogListener = seekbarDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time_slideshow);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The listener is attached before the initial setProgress, so that call refreshes the
        // label too.
        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values below 1 are pushed back to 1; the setProgress call fires this method
                // again with 1, which then sets the label.
                if (progress < 1) {
                    seekBar.setProgress(1);
                    progress = 1;
                }
                tvTimeTotal.setText(getContext().getResources().getString(R.string.time_slideshow_total, "" + progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only a finished drag saves the value, and Cancel leaves an already saved value
                // in place.
                PreferencesHelper.putInt("slideshow time", seekBar.getProgress());
            }
        });
        sbTime.setProgress(PreferencesHelper.getInt("slideshow time", 3));
        // Sets the label directly, because setProgress doesn't call the listener when the bar
        // already holds that value.
        tvTimeTotal.setText(getContext().getResources().getString(R.string.time_slideshow_total, "" + PreferencesHelper.getInt("slideshow time", 3)));
    }

    @OnClick(R.id.tv_cancel)
    void click() {
        dismiss();
    }

    @OnClick(R.id.tv_ok)
    void clickOK() {
        dismiss();
        mSeekbarDialogListener.onSeekbarLisnter(sbTime.getProgress());
    }

    public interface SeekbarDialogListener {
        void onSeekbarLisnter(int time);
    }
}
