package helper;

import android.content.ContentResolver;
import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.provider.Settings;

import com.survivingwithandroid.weather.lib.WeatherClient;

/**
 * The weather settings, kept in the system settings.
 */
public class SettingsHelper {

    public static final String KEY_LOCATION = "weather_location";
    public static final String KEY_TEMP_UNIT = "weather_temp_unit";

    public static String getLocationSetting(ContentResolver resolver) {
        return Settings.System.getString(resolver, KEY_LOCATION);
    }

    /**
     * "C" or "F"; "F" when unset.
     */
    public static String getTemperatureUnit(ContentResolver resolver) {
        String unit = Settings.System.getString(resolver, KEY_TEMP_UNIT);
        return "C".equals(unit) ? "C" : "F";
    }

    /**
     * The client fetches Fahrenheit; this gives the temperature in the unit shown.
     */
    public static int convertTemperature(int fahrenheit, boolean toCelsius) {
        return toCelsius ? Math.round((fahrenheit - 32) * 5 / 9f) : fahrenheit;
    }

    /**
     * The criteria that weatherlib's searchCityByLocation takes, or null when no location provider
     * is enabled.
     */
    public static Criteria getBestProvider(Context context) {
        Criteria criteria = WeatherClient.createDefaultCriteria();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.getBestProvider(criteria, true) == null ? null : criteria;
    }
}
