// Stand-in for com.smarteist.autoimageslider.SliderView (the image slider library, not served by any registry
// here): the members SlideShowFragment uses, on androidx's ViewPager, which does the paging and swiping.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * In this stub the slider is itself a ViewPager, whereas the library's SliderView is a FrameLayout
 * that wraps its own pager.
 */
public class SliderView extends ViewPager {
    /** Transition codes: the ids of Config.lstAnimSlideShow (default, fade, zoom, depth). */
    private static final int ANIM_FADE = 1;
    private static final int ANIM_ZOOM = 2;
    private static final int ANIM_DEPTH = 3;

    private int scrollTimeInSec = 3;
    private int direction;
    private boolean autoCycle;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count == 0) return;
            setCurrentItem((getCurrentItem() + (direction == 0 ? 1 : count - 1)) % count, true);
            if (autoCycle) postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public interface OnSliderPageListener {
        void onSliderPageChanged(int position);
    }

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        setAdapter(adapter);
    }

    public int getCurrentPagePosition() {
        return getCurrentItem();
    }

    public void setCurrentPagePosition(int position) {
        setCurrentItem(position, false);
    }

    public void setCurrentPageListener(OnSliderPageListener listener) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onSliderPageChanged(position);
            }
        });
    }

    /** Re-binds the page at position, so a change to its item (such as a rotation) shows. */
    public void notifiItem(int position) {
        ((SliderViewAdapter<?>) getAdapter()).rebind(position);
    }

    /** 0 cycles forwards, any other value backwards. */
    public void setAutoCycleDirection(int direction) {
        // The library also has a back-and-forth mode, value 2, which this stub treats as
        // backwards.
        this.direction = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        if (autoCycle) postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void stopAutoCycle() {
        removeCallbacks(cycle);
    }

    /** Applies the page transition of the given code; an unknown code slides plainly. */
    public void setSliderTransformAnimation(int animation) {
        // This stub takes an int code, where the library takes its SliderAnimations enum, and it
        // draws only three transitions besides plain sliding.
        setPageTransformer(false, (page, position) -> {
            float distance = Math.min(Math.abs(position), 1f);
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            switch (animation) {
                case ANIM_FADE:
                    page.setTranslationX(-position * page.getWidth());
                    page.setAlpha(1f - distance);
                    break;
                case ANIM_ZOOM:
                    float scale = 1f - 0.15f * distance;
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setAlpha(1f - 0.5f * distance);
                    break;
                case ANIM_DEPTH:
                    if (position > 0) {
                        page.setTranslationX(-position * page.getWidth());
                        page.setScaleX(1f - 0.25f * distance);
                        page.setScaleY(1f - 0.25f * distance);
                        page.setAlpha(1f - distance);
                    }
                    break;
            }
        });
    }
}
