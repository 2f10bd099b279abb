package helper;

import android.content.Context;

import app.theme.banana.gun.breakingdawn.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

/**
 * Takes the cities found near the device's location and fetches the weather of the first one.
 */
public class CitySearchListener extends WidgetWeatherListener implements WeatherClient.CityEventListener {

    public CitySearchListener(Context context) {
        super(context);
    }

    @Override
    public void onCityListRetrieved(List<City> cities) {
        if (cities == null || cities.isEmpty()) {
            failed();
        } else {
            WeatherWidgetProvider.fetchWeatherFor(context, cities.get(0).getId());
        }
    }
}
