/*
 * Shows one drawable resource, looked up by the name "wallpaper" through ResourceUtil, as a live
 * wallpaper. Each engine decodes the bitmap when it is built, draws it when the wallpaper becomes
 * visible, and recycles it in onDestroy. Offset changes are ignored, so the image does not move
 * when the home screen is scrolled.
 */
package app.theme.banana.gun.breakingdawn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import helper.ResourceUtil;

public class ThemeWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    public class WallpaperEngine extends Engine {

        /**
         * The no-argument Handler is bound to the looper of the thread that builds the engine;
         * removeCallbacks only clears drawRunnable entries queued on that handler.
         */
        Handler handler = new Handler();

        private final Runnable drawRunnable = ()->{
            drawFrame();
        };

        private Paint paint = new Paint();
        private boolean visible;
        Bitmap wallpaperBitmap;

        public WallpaperEngine() {
            // If decoding yields null here, drawFrame tries the same lookup again on its next
            // draw.
            wallpaperBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), ResourceUtil.getIdentifier(getApplicationContext(), "drawable", "wallpaper"));
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);

            // For drawBitmap only the paint's anti-alias, filter and alpha settings matter; the
            // colour and stroke settings have no effect on a bitmap draw.
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunnable);

            if (wallpaperBitmap != null && ! wallpaperBitmap.isRecycled()) {
                wallpaperBitmap.recycle();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                                     float xOffsetStep, float yOffsetStep,
                                     int xPixelOffset, int yPixelOffset) {
        }

        /*
         * Draw the wallpaper bitmap onto the surface
         */
        private void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                // lockCanvas returns null while the surface is not ready; nothing is drawn then,
                // and nothing is unlocked.
                c = holder.lockCanvas();
                if (c != null) {
                    c.save();

                    if (wallpaperBitmap == null) {
                        wallpaperBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), ResourceUtil.getIdentifier(getApplicationContext(), "drawable", "wallpaper"));
                    }

                    if (wallpaperBitmap != null) {
                        // The bitmap is drawn unscaled at the top-left, so any part larger than
                        // the surface is cut off.
                        c.drawBitmap(wallpaperBitmap, 0, 0, paint);
                    }

                    c.restore();
                }
            } finally {
                if (c != null) {
                    // Unlocking in finally posts the frame and releases the surface even if
                    // drawing throws, but only when the lock succeeded.
                    holder.unlockCanvasAndPost(c);
                }
            }

            // Cancel any pending redraw
            handler.removeCallbacks(drawRunnable);

        }


    }

}
