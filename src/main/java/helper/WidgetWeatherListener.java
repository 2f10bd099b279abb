package helper;

import android.content.Context;

import app.theme.banana.gun.breakingdawn.WeatherWidgetProvider;
import app.theme.banana.gun.breakingdawn.WeatherWidgetProvider.WeatherState;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;

/**
 * What the widget's weather listeners share: a failure sets FAILED, and each answer redraws the
 * widget.
 */
abstract class WidgetWeatherListener implements WeatherClient.WeatherClientListener {

    protected final Context context;

    WidgetWeatherListener(Context context) {
        this.context = context;
    }

    @Override
    public void onWeatherError(WeatherLibException e) {
        failed();
    }

    @Override
    public void onConnectionError(Throwable t) {
        failed();
    }

    protected void failed() {
        WeatherWidgetProvider.setState(WeatherState.FAILED);
        redraw();
    }

    /**
     * Called once a result is in the repository: SUCESSED when both current weather and forecast
     * are held.
     */
    protected void resultHeld() {
        WeatherRepository repository = WeatherRepository.getInstance(context);
        if (repository.getCurrentWeather() != null && repository.getForecast() != null) {
            WeatherWidgetProvider.setState(WeatherState.SUCESSED);
        }
        redraw();
    }

    private void redraw() {
        WeatherWidgetProvider.updateViews(context, WeatherWidgetProvider.getRemoteViews(context));
    }
}
