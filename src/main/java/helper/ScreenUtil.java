/*
 * Reads the system display metrics. At density 1.5, for example, 15 dp gives 22.5, which rounds to
 * 23 px.
 */
package helper;

import android.content.res.Resources;

public class ScreenUtil {

    /**
     * Width of the system display in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
