package app.theme.weather.pref;

public class WeatherLocationPreference {

    /**
     * The city name that the location setting holds, "" when there is none.
     */
    public static String getLocationName(String setting) {
        return setting == null ? "" : setting.trim();
    }
}
