/*
 * Simulates the process and system around the app under Robolectric. Each call of start resets the
 * app's statics as a new process would have them. The other methods then write settings, set the
 * location fix, place the widget and deliver broadcasts, running every looper and started service
 * until the work is done. The tests then read the drawn widget and the provider's private state.
 */
package app.theme.banana.gun.breakingdawn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import helper.SettingsHelper;
import helper.WeatherRepository;
import openweathermap.WeatherServiceStub;

/**
 * What Android and a launcher do for the app, for the tests and HostExample.
 */
final class Host {

    static final int WIDGET_ID = 1;

    /**
     * Started once and kept for the whole JVM, because each test calls start.
     */
    private static WeatherServiceStub weatherService;

    /**
     * A new process: the weather service stand-in running, nothing cached.
     */
    static Application start() throws Exception {
        if (weatherService == null) {
            weatherService = WeatherServiceStub.start();
        }
        // Clears the repository singleton, so the next getInstance builds a new client with no
        // weather held.
        setStatic(WeatherRepository.class, "instance", null);
        // Set to empty, as it is in a new process.
        setStatic(WeatherWidgetProvider.class, "lastLocation", "");
        WeatherWidgetProvider.setState(WeatherWidgetProvider.WeatherState.UNKOWN);
        return RuntimeEnvironment.getApplication();
    }

    static void settings(Context context, String location, String unit) {
        Settings.System.putString(context.getContentResolver(), SettingsHelper.KEY_LOCATION, location);
        Settings.System.putString(context.getContentResolver(), SettingsHelper.KEY_TEMP_UNIT, unit);
    }

    /**
     * Gives the device that fix; without one, no location provider is enabled.
     */
    static void locationFix(Context context, Double lat, Double lon) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        // A null for either coordinate disables location, so SettingsHelper.getBestProvider finds
        // no enabled provider and returns null.
        if (lat == null || lon == null) {
            shadowOf(manager).setLocationEnabled(false);
            return;
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // The fix is given the current time before it becomes the GPS provider's last known
        // location.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Places a widget as a launcher does; the system then sends the enable and update broadcasts.
     */
    static void addWidget(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        manager.bindAppWidgetIdIfAllowed(WIDGET_ID, new ComponentName(context, WeatherWidgetProvider.class));
        // Enabled comes before update, the order in which a host sends them for a first widget.
        broadcast(context, AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        broadcast(context, AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    }

    static void broadcast(Context context, String action) {
        Intent intent = new Intent(action).setComponent(new ComponentName(context, WeatherWidgetProvider.class));
        // The ids extra is needed because AppWidgetProvider calls onUpdate only for a broadcast
        // that carries them.
        context.sendBroadcast(intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {WIDGET_ID}));
        // Runs everything the broadcast set off before returning, so callers can assert at once.
        runAll(context);
    }

    /**
     * Runs the main looper, then each service that the app started until its worker is idle.
     */
    static void runAll(Context context) {
        // Idling the main looper delivers the pending broadcasts, which may start
        // WidgetUpdateService.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        // Each started service is built and sent one start command, which for an IntentService
        // queues onHandleIntent on its worker. Idling every looper then runs that work and its
        // callbacks. The loop repeats because that work can start the service again.
        while ((intent = shadowOf((Application) context).getNextStartedService()) != null) {
            Robolectric.buildService(WidgetUpdateService.class, intent).create().startCommand(0, 1);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
    }

    static Bitmap widgetBitmap(Context context) {
        // Reads the widget_2 image from the views pushed for WIDGET_ID. It expects a
        // BitmapDrawable there.
        ImageView image = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(WIDGET_ID).findViewById(R.id.widget_2);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    static WeatherWidgetProvider.WeatherState state() throws Exception {
        // Reflection reads the provider's private static state, which has no getter.
        Field field = WeatherWidgetProvider.class.getDeclaredField("state");
        field.setAccessible(true);
        return (WeatherWidgetProvider.WeatherState) field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
