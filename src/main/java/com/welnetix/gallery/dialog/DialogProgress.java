/*
 * Progress dialog with a circular indicator, a count, a percentage and a done state. Callers push
 * progress through setCurrentValue, which only stores the values until onCreate has bound the
 * views. onCreate then resets the display to 0 of 0. completed switches to the finished look, and
 * the cancel/OK button tells the listener whether the current value reached the maximum.
 */
package com.welnetix.gallery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.welnetix.gallery.R;
import com.welnetix.gallery.widget.circularprogressindicator.CircularProgressIndicator;

import java.text.DecimalFormat;

public class DialogProgress extends Dialog {
    @BindView(R.id.progress)
    CircularProgressIndicator mProgressIndicator;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.im_done)
    ImageView imDone;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * If this is null, the button does nothing at all, not even dismiss.
     */
    private OnResultListener mOnResultListener;
    /**
     * maxValue and currentValue hold the last values given to setCurrentValue, and click compares
     * them.
     */
    private int maxValue;
    private int currentValue;


    public DialogProgress(Context context, int themeResId, OnResultListener onResultListener) {
        super(context, themeResId);
        this.mOnResultListener = onResultListener;
    }

    public DialogProgress(Context context, OnResultListener onResultListener) {
        super(context);
        this.mOnResultListener = onResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        setCancelable(true);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // This applies whatever maxValue was stored before the views existed, but the next line
        // then overwrites both fields with 0.
        mProgressIndicator.setMaxProgress(maxValue);
        setCurrentValue(0, 0);

    }


    public void setCurrentValue(int currentValue, int maxValue) {
        this.currentValue = currentValue;
        this.maxValue = maxValue;
        // Clamps to the maximum, so (12, 10) shows 10/10; values below zero are not clamped.
        if (currentValue > maxValue) this.currentValue = maxValue;
        // The views are null until ButterKnife.bind in onCreate, so earlier calls only update the
        // fields.
        if (tvProgress != null && tvPercent != null && mProgressIndicator != null) {
            tvProgress.setText(this.currentValue + "/" + maxValue);
            mProgressIndicator.setMaxProgress(maxValue);
            mProgressIndicator.setCurrentProgress(this.currentValue);
            // A zero maximum leaves the percent text unchanged, which avoids a NaN or infinite
            // percentage.
            if (maxValue != 0) {
                float percent = (float) this.currentValue / (float) maxValue;
                // The ## pattern prints no decimals and rounds half-even, so 3 of 7 (42.857) shows
                // 43 followed by txt_percent.
                DecimalFormat decimalFormat = new DecimalFormat("##");
                tvPercent.setText(decimalFormat.format(percent * 100) + getContext().getString(R.string.txt_percent));
            }
        }

    }

    public void completed(String folder, String destinationPath) {
        // The three 500 ms fades start together: the percent text and ring fade out while the done
        // image fades in.
        YoYo.with(Techniques.FadeOut).duration(500).playOn(tvPercent);
        YoYo.with(Techniques.FadeOut).duration(500).playOn(mProgressIndicator);
        YoYo.with(Techniques.FadeIn).duration(500).playOn(imDone);
        tvCancel.setText(getContext().getString(R.string.ok));
        tvTitle.setText(folder + " " + getContext().getResources().getString(R.string.file_title));
        // maxValue is reported as the file count, next to the destination path, through the
        // file_hidden_success format.
        tvContent.setText(getContext().getString(R.string.file_hidden_success, maxValue, destinationPath));
        tvProgress.setVisibility(View.GONE);
    }


    @OnClick(R.id.tv_cancel)
    void click() {
        if (mOnResultListener != null) {
            // Reports success only when current equals max; with both at 0, after a reset and no
            // progress, it reports true.
            mOnResultListener.onDismisListener(currentValue == maxValue);
            dismiss();
        }
    }


    public interface OnResultListener {
        void onDismisListener(boolean isSuccess);
    }
}
