/*
 * Converts dimensions using display metrics held in a static field. dpToPx passes the dp unit to
 * convertUnit, which scales dp and sp through TypedValue.applyDimension and divides by density or
 * scaled density for the two pixel cases.
 */
package com.teltator.fastcharge.view;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.teltator.fastcharge.activity.CoolingActivity;

public class DimenUtil {
    /**
     * Resolved once, when the class is first loaded, through the chain on this line; every later
     * conversion uses these metrics.
     */
    private static DisplayMetrics metrics= new CoolingActivity().getActivity().getApplication().getResources().getDisplayMetrics();
    private static float convertUnit(final int unit, final float value, final DisplayMetrics metrics) {
        final float result;
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
            case TypedValue.COMPLEX_UNIT_SP:
                result = TypedValue.applyDimension(unit, value, metrics);
                break;
            case 6:
                // pixels to dp
                result = value / metrics.density;
                break;
            case 7:
                // pixels to sp
                result = value / metrics.scaledDensity;
                break;
            // Any unit not handled above yields 0.
            default:
                result = 0;
        }

        return result;
    }

    public static int dpToPx(float dp) {
        float px = convertUnit(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        // The cast truncates toward zero: 10 dp at density 1.5 gives 15, while 1 dp at density 1.5
        // gives 1.
        return (int) px;
    }
}
