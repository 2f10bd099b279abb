/*
 * Drives the wallpaper engine through create, show, hide and destroy, drawing onto
 * WallpaperSurfaceShadow's bitmap. It checks that showing posts exactly one frame and hiding posts
 * none. It also checks the colours at two corners and that destroy recycles the bitmap.
 */
package app.theme.banana.gun.breakingdawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeWallpaperServiceTest {

    @Test
    public void visibleEngineDrawsTheWallpaperAndDestroyRecyclesIt() {
        ThemeWallpaperService.WallpaperEngine engine = (ThemeWallpaperService.WallpaperEngine)
                Robolectric.setupService(ThemeWallpaperService.class).onCreateEngine();
        WallpaperSurfaceShadow.surface = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
        // The counter is static, so it is zeroed before counting this engine's frames.
        WallpaperSurfaceShadow.framesPosted = 0;
        engine.onCreate(engine.getSurfaceHolder());

        engine.onVisibilityChanged(true);
        assertEquals(1, WallpaperSurfaceShadow.framesPosted);
        // The top-left pixel must be the opaque colour 0xFFE65100.
        assertEquals(0xFFE65100, WallpaperSurfaceShadow.surface.getPixel(10, 10));
        // A 0 pixel means nothing was drawn there: the image does not reach this corner of the 400
        // by 500 surface.
        assertEquals(0, WallpaperSurfaceShadow.surface.getPixel(390, 490)); // drawn unscaled at 0,0

        engine.onVisibilityChanged(false);
        // The count stays at 1, so hiding posts no frame.
        assertEquals(1, WallpaperSurfaceShadow.framesPosted);

        engine.onDestroy();
        assertTrue(engine.wallpaperBitmap.isRecycled());
    }
}
