/*
 * Checks temperature conversion, the choice of a weather drawable from a condition group and code,
 * and the name taken from a stored location value.
 */
package helper;

import static org.junit.Assert.assertEquals;

import app.theme.banana.gun.breakingdawn.R;
import app.theme.weather.pref.WeatherLocationPreference;

import org.junit.Test;

/**
 * The rules that the widget's drawing rests on.
 */
public class WidgetRulesTest {

    @Test
    public void temperatureIsShownInTheChosenUnit() {
        // With true the Fahrenheit value becomes Celsius and is rounded: 54 gives 12.2, so 12, and
        // 0 gives −17.8, expected as −18, so it rounds rather than truncates.
        assertEquals(12, SettingsHelper.convertTemperature(54, true));
        assertEquals(-18, SettingsHelper.convertTemperature(0, true));
        // With false the value passes through unchanged.
        assertEquals(54, SettingsHelper.convertTemperature(54, false));
    }

    @Test
    public void iconFollowsTheConditionGroupThenTheName() {
        assertEquals(R.drawable.weather_thunderstorm, WeatherIconMapper.getIconResource("Thunderstorm", 211));
        assertEquals(R.drawable.weather_drizzle, WeatherIconMapper.getIconResource("Drizzle", 300));
        assertEquals(R.drawable.weather_rain, WeatherIconMapper.getIconResource("Rain", 502));
        assertEquals(R.drawable.weather_snow, WeatherIconMapper.getIconResource("Snow", 601));
        assertEquals(R.drawable.weather_atmosphere, WeatherIconMapper.getIconResource("Fog", 741));
        assertEquals(R.drawable.weather_clear, WeatherIconMapper.getIconResource("Clear", 800));
        assertEquals(R.drawable.weather_clouds, WeatherIconMapper.getIconResource("Clouds", 804));
        // A lowercase name with code 0 still picks the snow drawable.
        assertEquals(R.drawable.weather_snow, WeatherIconMapper.getIconResource("snow", 0));
        // A null name, or a name and code with no mapping, gives the unknown drawable.
        assertEquals(R.drawable.weather_unknown, WeatherIconMapper.getIconResource(null, 0));
        assertEquals(R.drawable.weather_unknown, WeatherIconMapper.getIconResource("Volcano", 999));
    }

    @Test
    public void missingOrEmptyLocationHasAnEmptyName() {
        assertEquals("", WeatherLocationPreference.getLocationName(null));
        // A blank value counts as missing, just like null.
        assertEquals("", WeatherLocationPreference.getLocationName(" "));
        assertEquals("London", WeatherLocationPreference.getLocationName("London"));
    }
}
