/*
 * Shows general settings as rows whose switches and subtitles mirror values kept in
 * PreferencesHelper under literal string keys. initData reads each key with its default and sets
 * the rows. initControl writes switch changes back under the same keys, and click opens dialogs
 * for the slideshow interval and transition. Reads and writes are matched only by the exact key
 * text, so the key strings and defaults must agree wherever else these preferences are used.
 */
package com.welnetix.gallery.ui.setting;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnetix.gallery.R;
import com.welnetix.gallery.dialog.DialogSelectItem;
import com.welnetix.gallery.dialog.DialogTimeSlideshow;
import com.welnetix.gallery.ui.BaseFragment;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.PreferencesHelper;
import com.welnetix.gallery.widget.MenuItemInformation;

public class GeneralSettingFragment extends BaseFragment {

    @BindView(R.id.inf_shake_close)
    MenuItemInformation infShakeClose;
    @BindView(R.id.inf_slideshow_transition)
    MenuItemInformation infSlideshowTransition;
    @BindView(R.id.inf_recycle_bin)
    MenuItemInformation infRecycleBin;
    @BindView(R.id.inf_slideshow_random_play)
    MenuItemInformation infSlideshowRandomPlay;
    @BindView(R.id.inf_play_video_mode)
    MenuItemInformation infPlayVideoMode;
    @BindView(R.id.inf_slideshow_interval)
    MenuItemInformation infSlideshowInterval;

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initView() {
        setTitleToolbarCenter(getResources().getString(R.string.general));
    }

    @Override
    protected void initData() {
        // Each key has a default for when it has never been written: shake-close off, recycle bin
        // on, random play off, video mode off and a 3-second interval.
        boolean isShakeClose = PreferencesHelper.getBoolean("shake go to home", false);
        infShakeClose.setSwChecked(isShakeClose);
        boolean isRecyclebin = PreferencesHelper.getBoolean("recycle bin", true);
        infRecycleBin.setSwChecked(isRecyclebin);
        boolean isRandomPlay = PreferencesHelper.getBoolean("slide show random play", false);
        infSlideshowRandomPlay.setSwChecked(isRandomPlay);
        boolean isPlayVideoMode = PreferencesHelper.getBoolean("play video mode", false);
        infPlayVideoMode.setSwChecked(isPlayVideoMode);
        int timeSlideshow = PreferencesHelper.getInt("slideshow time", 3);
        // R.string.sec is a format string that takes the seconds count, so the default of 3 fills
        // it with 3.
        infSlideshowInterval.setTextSub(getString(R.string.sec, timeSlideshow));
        // The stored value is an item id, but the next line uses it as an index into
        // lstAnimSlideShow. Each item's id must therefore equal its position. When nothing is
        // stored, the default is the first item's id.
        int animSlideshow = PreferencesHelper.getInt("slide show animation", Config.lstAnimSlideShow[0].getId());
        infSlideshowTransition.setTextSub(Config.lstAnimSlideShow[animSlideshow].getTitle());
    }

    @Override
    protected void initControl() {
        // Each switch writes its new state under the same key that initData read it from, with no
        // confirmation step.
        super.initControl();
        infShakeClose.setmActionListener(isChecked -> PreferencesHelper.putBoolean("shake go to home", isChecked));
        infRecycleBin.setmActionListener(b -> PreferencesHelper.putBoolean("recycle bin", b));
        infSlideshowRandomPlay.setmActionListener(b -> PreferencesHelper.putBoolean("slide show random play", b));
        infPlayVideoMode.setmActionListener(b -> PreferencesHelper.putBoolean("play video mode", b));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_setting_general;
    }

    /**
     * The annotation wires seven rows, including inf_theme_manager, which has no field. Only the
     * interval and transition rows have cases, so clicks on the other rows pass through the switch
     * with no effect here.
     */
    @OnClick({R.id.inf_slideshow_interval, R.id.inf_theme_manager, R.id.inf_slideshow_transition, R.id.inf_recycle_bin, R.id.inf_slideshow_random_play, R.id.inf_play_video_mode, R.id.inf_shake_close})
    void click(View view) {
        switch (view.getId()) {
            case R.id.inf_slideshow_interval:
                // The callback only refreshes the subtitle with the chosen seconds, using the same
                // format as initData.
                new DialogTimeSlideshow(getContext(), R.style.Theme_Dialog, second
                        -> infSlideshowInterval.setTextSub(getString(R.string.sec, second))).show();

                break;
            case R.id.inf_slideshow_transition:
                // The preselected item is the stored id, read again at click time so it reflects a
                // choice made earlier on this screen.
                new DialogSelectItem.Builder()
                        .setTitel(getString(R.string.slideshow_transition))
                        .setListSelect(Config.lstAnimSlideShow)
                        .setItemSelectDefault(PreferencesHelper.getInt("slide show animation", Config.lstAnimSlideShow[0].getId()))
                        .setDialogClickListener(select -> {
                            // A null selection leaves both the preference and the subtitle
                            // unchanged. Otherwise the id is saved first and the subtitle then
                            // shows the item's title.
                            if (select != null) {
                                PreferencesHelper.putInt("slide show animation", select.getId());
                                infSlideshowTransition.setTextSub(select.getTitle());
                            }
                        })
                        .build(getContext()).show();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // setStageDrawerLayout is called with true on every start and with false only once, in
        // onDestroy.
        setStageDrawerLayout(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setStageDrawerLayout(false);
    }
}
