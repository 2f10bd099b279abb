package app.theme.banana.gun.breakingdawn;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the system's wallpaper surface: the engine's surface holder locks a canvas on a
 * bitmap that the host gives, and counts the frames posted.
 */
@Implements(className = "com.android.internal.view.BaseSurfaceHolder", isInAndroidSdk = false)
public class WallpaperSurfaceShadow {

    static Bitmap surface;
    static int framesPosted;

    @Implementation
    protected Canvas lockCanvas() {
        return new Canvas(surface);
    }

    @Implementation
    protected void unlockCanvasAndPost(Canvas canvas) {
        framesPosted++;
    }
}
