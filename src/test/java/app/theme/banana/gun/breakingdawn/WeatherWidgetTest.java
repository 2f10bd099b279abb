/*
 * Tests each widget path as the system drives it, against the WeatherServiceStub. The paths are a
 * named city, the city nearest a fix, no location provider, an unknown city and its later retry,
 * the hourly alarm until the widget is disabled, and a tap that opens the detail. Each test gets a
 * new simulated process from Host.start, writes the settings and then places the widget. It then
 * checks the repository, the provider's state and the drawn bitmap.
 */
package app.theme.banana.gun.breakingdawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import app.theme.banana.gun.breakingdawn.WeatherWidgetProvider.WeatherState;

import com.survivingwithandroid.weather.lib.model.CurrentWeather;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import helper.WeatherRepository;

/**
 * The widget's paths, driven as the system drives them, against the weather service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Host.start();
    }

    private CurrentWeather currentWeather() {
        return WeatherRepository.getInstance(app).getCurrentWeather();
    }

    /**
     * Scans every pixel and returns at the first exact ARGB match. The alpha byte counts, so
     * colours are given as opaque 0xFF values.
     */
    private static boolean drawn(Bitmap bitmap, int colour) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void locationSetShowsItsWeather() throws Exception {
        Host.settings(app, "London", "C");
        Host.addWidget(app);

        assertEquals("London", currentWeather().weather.location.getCity());
        // The stored value is 54.5 in Fahrenheit even though the unit is "C". Conversion happens
        // only for display, as tapOpensTheDetailOfTheHeldWeather shows with 12°C.
        assertEquals(54.5, currentWeather().weather.temperature.getTemp(), 0.01);
        assertEquals(5, WeatherRepository.getInstance(app).getForecast().getForecast().size());
        assertEquals(WeatherState.SUCESSED, Host.state());
        // London's rain now and the clouds of its next day are drawn.
        assertTrue(drawn(Host.widgetBitmap(app), 0xFF1E88E5));
        assertTrue(drawn(Host.widgetBitmap(app), 0xFF90A4AE));
    }

    @Test
    public void noLocationTakesTheCityNearestTheFix() throws Exception {
        Host.settings(app, "", "C");
        // CitySearchListener takes the first city in the search result. For this fix that is
        // Paris.
        Host.locationFix(app, 48.9, 2.4);
        Host.addWidget(app);

        assertEquals("Paris", currentWeather().weather.location.getCity());
        assertEquals(WeatherState.SUCESSED, Host.state());
    }

    @Test
    public void noLocationProviderShowsNoProvider() throws Exception {
        Host.settings(app, "", "C");
        // With location disabled, no city search or weather request is made. The state is
        // NOPROVIDER and nothing is held.
        Host.locationFix(app, null, null);
        Host.addWidget(app);

        assertEquals(WeatherState.NOPROVIDER, Host.state());
        assertNull(currentWeather());
    }

    @Test
    public void unknownCityFailsUntilAForcedUpdateSucceeds() throws Exception {
        Host.settings(app, "Atlantis", "F");
        Host.addWidget(app);
        // The failure leaves the repository empty rather than holding stale weather.
        assertEquals(WeatherState.FAILED, Host.state());
        assertNull(currentWeather());

        Host.settings(app, "Oslo", "F");
        // The settings are read again on each update, so the next broadcast fetches Oslo's weather
        // and succeeds.
        Host.broadcast(app, AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        assertEquals(WeatherState.SUCESSED, Host.state());
        assertEquals("Oslo", currentWeather().weather.location.getCity());
    }

    @Test
    public void scheduledUpdatesRunUntilTheWidgetIsRemoved() throws Exception {
        Host.settings(app, "Tokyo", "C");
        Host.addWidget(app);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Placing the widget sets exactly one repeating alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());

        Host.settings(app, "Paris", "C");
        // Firing the alarm only sends the broadcast. runAll then delivers it and runs the service,
        // which refetches with the new setting.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Host.runAll(app);
        assertEquals("Paris", currentWeather().weather.location.getCity());

        Host.broadcast(app, AppWidgetManager.ACTION_APPWIDGET_DISABLED);
        // Disabling the last widget cancels the alarm and recycles the bitmap the widget was drawn
        // on.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(Host.widgetBitmap(app).isRecycled());
    }

    @Test
    public void tapOpensTheDetailOfTheHeldWeather() throws Exception {
        Host.settings(app, "London", "C");
        Host.addWidget(app);

        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(Host.WIDGET_ID).findViewById(R.id.widget_weather_2).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherDetailActivity.class.getName(), started.getComponent().getClassName());
        WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class, started).setup().get();
        assertEquals("London", ((TextView) detail.findViewById(R.id.detail_city)).getText().toString());
        // The repository holds 54.5 F, which is cast to 54 and converted as (54 - 32) * 5 / 9 =
        // 12.2, rounding to 12.
        assertEquals("12\u00B0C", ((TextView) detail.findViewById(R.id.detail_temperature)).getText().toString());
    }
}
