/*
 * Exposes dp2px through a static Companion instance, called as
 * DensityUtils.Companion.dp2px(context, dp).
 */
package com.lorsalin.wordphone.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the screen of a context.
 */
public class DensityUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public int dp2px(Context context, float dp) {
            // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus
            // 0.5 gives 28.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
