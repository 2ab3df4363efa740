package com.welnetix.gallery.utils;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

public class ColorUtils {
    private static final Random random = new Random();

    /** A random hue, strong enough for text on white. */
    public static int randomColor(Context context) {
        return Color.HSVToColor(new float[]{random.nextInt(360), 0.7f, 0.8f});
    }
}
