/*
 * Stores weatherlib's forecast in the repository before resultHeld runs, so that check sees it.
 * The state turns SUCESSED only when current weather is held too.
 */
package helper;

import android.content.Context;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

public class ForecastListener extends WidgetWeatherListener implements WeatherClient.ForecastWeatherEventListener {

    public ForecastListener(Context context) {
        super(context);
    }

    @Override
    public void onWeatherRetrieved(WeatherForecast forecast) {
        WeatherRepository.getInstance(context).setForecast(forecast);
        resultHeld();
    }
}
