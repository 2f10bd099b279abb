/*
 * Stores the current weather from weatherlib in the repository, then calls resultHeld, which sets
 * SUCESSED only once a forecast is also held, and redraws the widget.
 */
package helper;

import android.content.Context;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;

public class CurrentConditionListener extends WidgetWeatherListener implements WeatherClient.WeatherEventListener {

    public CurrentConditionListener(Context context) {
        super(context);
    }

    @Override
    public void onWeatherRetrieved(CurrentWeather currentWeather) {
        WeatherRepository.getInstance(context).setCurrentWeather(currentWeather);
        resultHeld();
    }
}
