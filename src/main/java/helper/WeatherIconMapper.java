/*
 * Picks the drawable for a weather condition, trying the numeric id first and the name only when
 * the id's hundreds group is unmapped.
 */
package helper;

import app.theme.banana.gun.breakingdawn.R;

import java.util.Locale;

public class WeatherIconMapper {

    /**
     * The drawable for the kind of weather: by the OpenWeatherMap condition id group, else by the
     * condition name, else the unknown icon.
     */
    public static int getIconResource(String condition, int weatherId) {
        // Integer division takes the group. For example, 501 gives 5, which is rain, and 803 gives
        // 8, which is clouds, while exactly 800 is clear. Ids below 200 or in the 400s fall
        // through to the name.
        switch (weatherId / 100) {
            case 2: return R.drawable.weather_thunderstorm;
            case 3: return R.drawable.weather_drizzle;
            case 5: return R.drawable.weather_rain;
            case 6: return R.drawable.weather_snow;
            case 7: return R.drawable.weather_atmosphere;
            case 8: return weatherId == 800 ? R.drawable.weather_clear : R.drawable.weather_clouds;
        }
        // A null condition becomes "", which matches no case and yields the unknown icon.
        // Lowercasing in English means "Haze" becomes "haze" whatever the device locale is.
        switch (condition == null ? "" : condition.toLowerCase(Locale.ENGLISH)) {
            case "thunderstorm": return R.drawable.weather_thunderstorm;
            case "drizzle": return R.drawable.weather_drizzle;
            case "rain": return R.drawable.weather_rain;
            case "snow": return R.drawable.weather_snow;
            case "mist": case "smoke": case "haze": case "dust": case "fog": case "sand": case "ash":
            case "squall": case "tornado": return R.drawable.weather_atmosphere;
            case "clear": return R.drawable.weather_clear;
            case "clouds": return R.drawable.weather_clouds;
            default: return R.drawable.weather_unknown;
        }
    }
}
