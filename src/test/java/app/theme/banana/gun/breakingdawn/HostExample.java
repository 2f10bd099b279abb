/*
 * Runs the whole app path once by hand, with settings taken from system properties. It places the
 * widget and saves its drawing to target/widget.png, then prints the state and the held weather.
 * Next it taps the widget, builds the detail activity that the tap starts and prints its four
 * texts. Finally it draws the wallpaper engine onto a 320 by 470 bitmap and saves it.
 */
package app.theme.banana.gun.breakingdawn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

import helper.WeatherRepository;

/**
 * The start, under Robolectric in Android's place; outside the test run. See the README:
 * mvn test -Dtest=HostExample -Dlocation=London -Dunit=C (or -Dlat= -Dlon= with no location).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        Application app = Host.start();
        // The defaults are no location and Fahrenheit. An empty location makes the widget search
        // for the city nearest the fix.
        Host.settings(app, System.getProperty("location", ""), System.getProperty("unit", "F"));
        String lat = System.getProperty("lat"), lon = System.getProperty("lon");
        // Both lat and lon must be given, or location is disabled. A value that is not a number
        // throws NumberFormatException here.
        Host.locationFix(app, lat == null ? null : Double.valueOf(lat), lon == null ? null : Double.valueOf(lon));

        Host.addWidget(app);
        save(Host.widgetBitmap(app), "target/widget.png");
        CurrentWeather current = WeatherRepository.getInstance(app).getCurrentWeather();
        WeatherForecast forecast = WeatherRepository.getInstance(app).getForecast();
        // The temperature is printed with " F" whatever the unit, since the repository holds it in
        // Fahrenheit as fetched.
        System.out.println("Widget state " + Host.state() + ", drawn to target/widget.png; weather held: "
                + (current == null ? "none" : current.weather.location.getCity() + ", " + current.weather.temperature.getTemp() + " F")
                + (forecast == null ? "" : ", " + forecast.getForecast().size() + " forecast days"));

        // The click fires the PendingIntent set on widget_weather_2, and Robolectric records the
        // activity it starts.
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(Host.WIDGET_ID).findViewById(R.id.widget_weather_2).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("The tap starts " + started.getComponent().getShortClassName() + ", which shows:");
        WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class, started).setup().get();
        for (int id : new int[] {R.id.detail_city, R.id.detail_condition, R.id.detail_temperature, R.id.detail_forecast}) {
            System.out.println(((TextView) detail.findViewById(id)).getText());
        }

        ThemeWallpaperService.WallpaperEngine engine = (ThemeWallpaperService.WallpaperEngine)
                Robolectric.setupService(ThemeWallpaperService.class).onCreateEngine();
        // The surface must be set before onCreate and onVisibilityChanged, because the shadow's
        // lockCanvas draws onto it.
        WallpaperSurfaceShadow.surface = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        engine.onCreate(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        save(WallpaperSurfaceShadow.surface, "target/wallpaper.png");
        System.out.println("Wallpaper drawn to target/wallpaper.png");
        // onDestroy recycles the engine's wallpaper bitmap, so it runs only after the surface has
        // been saved.
        engine.onDestroy();
    }

    private static void save(Bitmap bitmap, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
