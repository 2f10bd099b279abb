/*
 * Holds, once per process, the weatherlib client for OpenWeatherMap together with the last current
 * weather and forecast that the listeners stored. The listeners write the weather through the
 * setters. The widget code and WeatherDetailActivity read it back, so whatever was stored last is
 * what they show.
 */
package helper;

import android.content.Context;

import com.survivingwithandroid.weather.lib.StandardHttpClient;
import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.WeatherConfig;
import com.survivingwithandroid.weather.lib.exception.WeatherProviderInstantiationException;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;
import com.survivingwithandroid.weather.lib.provider.openweathermap.OpenweathermapProviderType;

/**
 * One per process: the weatherlib client and the last weather that its listeners handed on.
 */
public class WeatherRepository {

    private static WeatherRepository instance;

    private final Context context;
    /**
     * The same object is handed to the client builder and returned by getConfig.
     */
    private final WeatherConfig config = new WeatherConfig();
    private WeatherClient client;
    private CurrentWeather currentWeather;
    private WeatherForecast forecast;

    private WeatherRepository(Context context) {
        // Keeps the application context, so the process-long singleton holds no Activity or
        // Service that was passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized, so that callers racing on the first call still share one instance.
     */
    public static synchronized WeatherRepository getInstance(Context context) {
        if (instance == null) {
            instance = new WeatherRepository(context);
        }
        return instance;
    }

    /**
     * Built once; null when the library can't build it.
     */
    public synchronized WeatherClient getClient() {
        // The client is built on first use with the stored config.
        if (client == null) {
            try {
                client = new WeatherClient.ClientBuilder().attach(context)
                        .httpClient(StandardHttpClient.class)
                        .provider(new OpenweathermapProviderType())
                        .config(config)
                        .build();
            } catch (WeatherProviderInstantiationException e) {
                // A failed build is not stored, so the next call tries to build it again. Callers
                // must handle null.
                return null;
            }
        }
        return client;
    }

    public WeatherConfig getConfig() {
        return config;
    }

    public CurrentWeather getCurrentWeather() {
        return currentWeather;
    }

    public void setCurrentWeather(CurrentWeather currentWeather) {
        this.currentWeather = currentWeather;
    }

    public WeatherForecast getForecast() {
        return forecast;
    }

    public void setForecast(WeatherForecast forecast) {
        this.forecast = forecast;
    }
}
