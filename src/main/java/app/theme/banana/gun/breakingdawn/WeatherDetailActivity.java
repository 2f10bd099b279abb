/*
 * Shows the weather held in WeatherRepository's singleton and makes no request of its own. It sets
 * the city, the condition description and the temperature, then one line for each forecast day.
 * Temperatures are held in Fahrenheit and pass through SettingsHelper.convertTemperature with the
 * unit read from the system settings.
 */
package app.theme.banana.gun.breakingdawn;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.DayForecast;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

import java.util.Locale;

import helper.DateFormatUtil;
import helper.SettingsHelper;
import helper.WeatherRepository;

/**
 * Opened by a tap on the widget: the weather that the widget holds.
 */
public class WeatherDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_detail);

        TextView city = findViewById(R.id.detail_city);
        CurrentWeather currentWeather = WeatherRepository.getInstance(this).getCurrentWeather();
        // With no current weather held, only the no-data text is set and the method returns, so
        // the forecast is skipped even when one is held.
        if (currentWeather == null) {
            city.setText(R.string.weather_no_data_1);
            return;
        }

        String unit = SettingsHelper.getTemperatureUnit(getContentResolver());
        // The unit is "C" or "F". For example, a held 54.5 is cast to 54, and with "C" it shows as
        // (54 - 32) * 5 / 9 = 12.2, rounded to "12°C".
        boolean celsius = unit.equals("C");
        city.setText(currentWeather.weather.location.getCity());
        ((TextView) findViewById(R.id.detail_condition)).setText(currentWeather.weather.currentCondition.getDescr());
        ((TextView) findViewById(R.id.detail_temperature)).setText(
                SettingsHelper.convertTemperature((int) currentWeather.weather.temperature.getTemp(), celsius) + "\u00B0" + unit);

        WeatherForecast forecast = WeatherRepository.getInstance(this).getForecast();
        if (forecast != null) {
            StringBuilder days = new StringBuilder();
            for (DayForecast day : forecast.getForecast()) {
                // The day's timestamp is in seconds, hence the factor of 1000. Each line joins the
                // English short weekday, the condition, and min / max with the unit, then ends
                // with a newline.
                days.append(DateFormatUtil.format(day.timestamp * 1000, "EEE", Locale.ENGLISH)).append("  ")
                        .append(day.weather.currentCondition.getCondition()).append("  ")
                        .append(SettingsHelper.convertTemperature((int) day.forecastTemp.min, celsius)).append(" / ")
                        .append(SettingsHelper.convertTemperature((int) day.forecastTemp.max, celsius))
                        .append("\u00B0").append(unit).append('\n');
            }
            ((TextView) findViewById(R.id.detail_forecast)).setText(days);
        }
    }
}
