/*
 * Renders a home screen weather widget as a single bitmap and pushes it to every instance of this
 * provider through AppWidgetManager. The bitmap holds a background, the next five weekday names,
 * the current weather icon and temperature (or a status message) and four forecast icons. State is
 * kept in static fields: the reused bitmap and canvas, the last location name and a WeatherState,
 * which requestWeather changes and other classes can set through setState. buildRemoteViews
 * compares the configured location with lastLocation to decide whether a fetch is forced.
 * createViews then calls loadWeatherData, which may call requestWeather, and then draws the
 * bitmap. requestWeather either fetches by the configured name or searches for a city with the
 * best location provider.
 */
package app.theme.banana.gun.breakingdawn;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Criteria;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.theme.weather.pref.WeatherLocationPreference;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.WeatherConfig;
import com.survivingwithandroid.weather.lib.exception.LocationProviderNotFoundException;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.DayForecast;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;
import com.survivingwithandroid.weather.lib.request.WeatherRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import helper.WidgetSetup;
import helper.DateFormatUtil;
import helper.ScreenUtil;
import helper.FontUtil;
import helper.UpdateIntentFactory;
import helper.WeatherRepository;
import helper.WeatherIconMapper;
import helper.SettingsHelper;
import helper.UpdateScheduler;
import helper.CitySearchListener;
import helper.CurrentConditionListener;
import helper.ForecastListener;

public class WeatherWidgetProvider extends AppWidgetProvider {

    /**
     * Set once the first createViews call has built clickIntent, so the factory runs only once per
     * process.
     */
    private static boolean initialized = false;

    /**
     * One bitmap and canvas are shared by every redraw; releaseBitmaps drops both when the last
     * widget is removed.
     */
    private static Bitmap widgetBitmap;
    private static Canvas widgetCanvas;

    private static PendingIntent clickIntent;

    /**
     * These sizes are computed once, when the class loads. For a 720 px wide screen the width is
     * not above 1000, so the base is 950×400 and scale is 950/1080 ≈ 0.8796. widgetWidth is
     * min(633, 950) = 633, and widgetHeight is (int)(633 × 0.42105) = 266.
     */
    private static final float baseWidth = (ScreenUtil.getScreenWidth() > 1000) ? 1235.0f : 950.0f;
    private static final float baseHeight = (ScreenUtil.getScreenWidth() > 1000) ? 520.0f : 400.0f;
    private static final float aspectRatio = baseHeight / baseWidth;
    private static final float scale = baseWidth / 1080.0f;

    /**
     * The min only takes effect above 1080 px of width. For 1200 px the product is about 1372,
     * which is capped at 1235.
     */
    private static final int widgetWidth = Math.min((int)(ScreenUtil.getScreenWidth() * scale), (int)baseWidth);
    private static final int widgetHeight = (int)(widgetWidth * aspectRatio);


    private static final int padding = ScreenUtil.dpToPx(8);

    public enum WeatherState {UNKOWN, LOADDING, SUCESSED, FAILED, NOPROVIDER}

    /**
     * Starts empty, so an empty configured location is not treated as a change on the first build.
     */
    private static String lastLocation = "";

    private static WeatherState state = WeatherState.UNKOWN;
    private static String[] dayNames = { "Sun",  "Mon",  "Tue",  "Wed",  "Thu",  "Fri",  "Sat" };

    /**
     * The unit setting is compared with celsiusUnit to pick the conversion in drawWidget.
     */
    private static String celsiusUnit = "C", fahrenheitUnit = "F";

    /**
     * Returns the state it was given, so a caller can set it and test it in one expression.
     */
    public static WeatherState setState(WeatherState state) {
        WeatherWidgetProvider.state = state;
        return state;
    }

    /**
     * Public entry points that let other classes push, fetch or build without reaching the private
     * methods.
     */
    public static void updateViews(Context context, RemoteViews remoteViews) {
        pushViews(context, remoteViews);
    }

    public static void fetchWeatherFor(Context context, String location) {
        fetchWeather(context, location);
    }

    public static RemoteViews getRemoteViews(Context context) {
        return buildRemoteViews(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Periodic updates from the system are handed to WidgetUpdateService rather than drawn
        // here.
        WidgetUpdateService.update(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
    }

    @Override
    public void onEnabled(Context context) {
        // Runs when the first instance is placed; onDisabled cancels the same schedule.
        WidgetUpdateService.start(context);
        UpdateScheduler.schedule(context);
    }

    @Override
    public void onDisabled(Context context) {
        releaseBitmaps();
        UpdateScheduler.cancel(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    }


    public static void refreshWidget(Context context, boolean isUpdate) {
        pushViews(context, createViews(context, isUpdate));
    }

    public static void refreshAll(Context context) {
        pushViews(context, buildRemoteViews(context));
    }


    /**
     * The canvas is dropped together with the bitmap so that getWidgetBitmap builds a new canvas
     * on the new bitmap rather than one bound to the recycled bitmap.
     */
    private static void releaseBitmaps() {
        if (widgetBitmap != null && ! widgetBitmap.isRecycled()) {
            widgetBitmap.recycle();
            widgetBitmap = null;
        }

        if (widgetCanvas != null) {
            widgetCanvas = null;
        }
    }

    private static RemoteViews createViews(Context context, boolean isUpdate) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_main_2);

        // Loading comes before drawing so that a request started here has already set the LOADDING
        // state the drawing shows.
        loadWeatherData(context, isUpdate);
        remoteViews.setImageViewBitmap(R.id.widget_2, getWidgetBitmap(context));

        // Set click event for the weather view
        if (! initialized) {
            clickIntent = UpdateIntentFactory.create(context);
            initialized = true;
        }
        // Tapping the weather view opens WeatherDetailActivity.
        remoteViews.setOnClickPendingIntent(R.id.widget_weather_2, createClickIntent(context));


        return remoteViews;
    }

    private static RemoteViews buildRemoteViews(Context context) {

        // An empty name means no location is configured, and requestWeather falls back to the
        // device's location.
        String loc = WeatherLocationPreference.getLocationName(SettingsHelper.getLocationSetting(context.getContentResolver()));
        RemoteViews remoteViews;
        // A fetch is forced when the name differs from lastLocation, unless both are empty. With
        // lastLocation "" and loc "" no fetch is forced. With "" and "Paris" lastLocation becomes
        // "Paris" and a fetch is forced. With "Paris" and "Paris" no fetch is forced. With "Paris"
        // and "" lastLocation becomes "" and a fetch is forced.
        if ((! TextUtils.isEmpty(loc) || ! TextUtils.isEmpty(lastLocation)) && ! lastLocation.equals(loc) ) {
            lastLocation = loc;
            remoteViews = createViews(context, true);

        } else {
            remoteViews = createViews(context, false);
        }

        return remoteViews;
    }

    private static void loadWeatherData(Context context, boolean isUpdate) {

        // The WidgetSetup singleton receives its time, date and weekday patterns and the context
        // on every load, before drawWidget calls its refresh.
        WidgetSetup.getInstance().setTimeFormat("hh", "mm");
        WidgetSetup.getInstance().setDateFormat("MMMM", "d", "yyyy");
        WidgetSetup.getInstance().setContext(context);
        WidgetSetup.getInstance().setWeekFormat("EEE");

        // Both values come from the repository's cache; a null means no data has arrived yet.
        CurrentWeather currentWeather = WeatherRepository.getInstance(context).getCurrentWeather();
        WeatherForecast weatherForecast = WeatherRepository.getInstance(context).getForecast();

        // Request fresh weather when nothing is cached yet or an update is forced; after FAILED or
        // NOPROVIDER only a forced update asks again, so the redraws of those states don't recurse.
        if (((currentWeather == null || weatherForecast == null) && state == WeatherState.UNKOWN) || isUpdate) {
            requestWeather(context);
        }
    }

    private static Bitmap getWidgetBitmap(Context context) {
        // Initialize bitmap and canvas with padding
        if (widgetBitmap == null) {
            // The bitmap is widgetWidth by widgetHeight plus the padding on each side, and it is
            // ARGB_8888 so that the erased areas stay transparent.
            widgetBitmap = Bitmap.createBitmap(widgetWidth + 2 * padding, widgetHeight + 2 * padding, Bitmap.Config.ARGB_8888);
        }
        if (widgetCanvas == null) {
            widgetCanvas = new Canvas(widgetBitmap);
        }

        // Clear the canvas before drawing again
        widgetBitmap.eraseColor(Color.TRANSPARENT);

        drawWidget(context);
        return widgetBitmap;
    }

    /**
     * Layers are painted in order onto the shared canvas: background, day names, current weather
     * or a status message, then forecast icons. Later layers cover earlier ones.
     */
    private static void drawWidget(Context context) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);


        // Draw the background on the canvas with padding
        Bitmap originalBackground = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_bg_2);

        // Create a matrix for scaling
        Matrix matrix = new Matrix();

        // Apply the scale factors to the matrix
        matrix.postScale(1f, 1f);

        // Create the scaled background bitmap using the matrix
        Bitmap background = Bitmap.createBitmap(originalBackground, 0, 0, originalBackground.getWidth(), originalBackground.getHeight(), matrix, true);


        // Calculate the position to center the background on the widget
        int backgroundWidth = background.getWidth();
        int backgroundHeight = background.getHeight();
        // This centres the background inside the padded area. For widgetWidth 633, a 600 px wide
        // background and 16 px padding, left is 16 + 16 = 32. A background wider than the widget
        // moves left below the padding, possibly past zero.
        int left = padding + (widgetWidth - backgroundWidth) / 2;
        int top = padding + (widgetHeight - backgroundHeight) / 2;

        WidgetSetup.getInstance().refresh();

        // Draw the centered  background
        widgetCanvas.drawBitmap(background, left, top, p);

        Rect bounds = new Rect();

        p.setTypeface(FontUtil.getTypeface(context,context.getResources().getString(R.string.weather_font_type)));
        p.setTextSize(context.getResources().getDimension(R.dimen.weather02_font_size));
        p.setColor(context.getResources().getColor(R.color.time_font_color));
        p.setTextAlign(Paint.Align.CENTER);

        // This replaces the size set two lines earlier, so the day names use week_font_size_2.
        p.setTextSize(context.getResources().getDimension(R.dimen.week_font_size_2));

        Calendar calendar = Calendar.getInstance();

        // Set the date to today
        calendar.setTime(new Date());

        // Move to the next day
        calendar.add(Calendar.DAY_OF_WEEK, 1);

        // Get next day name
        String weekDay1 = DateFormatUtil.format(calendar.getTimeInMillis(), "EEE", Locale.ENGLISH);
        p.getTextBounds(weekDay1, 0, weekDay1.length(), bounds);
        // The labels are centred at 9, 27, 45, 63 and 80 percent of the background width. Adding
        // the text height puts the top of the text near 33 percent of its height. For a 600×250
        // background the first label is centred at left + 54, with its baseline at top + 82 + text
        // height.
        widgetCanvas.drawText(weekDay1, left + (int)(backgroundWidth * 9 / 100f), top +(int)(backgroundHeight * 33 / 100f) + bounds.height() , p);


        calendar.add(Calendar.DAY_OF_WEEK, 1);

        // Get next day name
        String weekDay2 = DateFormatUtil.format(calendar.getTimeInMillis(), "EEE", Locale.ENGLISH);
        p.getTextBounds(weekDay2, 0, weekDay2.length(), bounds);
        widgetCanvas.drawText(weekDay2, left + (int)(backgroundWidth * 27 / 100f), top +(int)(backgroundHeight * 33 / 100f) + bounds.height() , p);
        // Move to next day

        calendar.add(Calendar.DAY_OF_WEEK, 1);

        // Get next day name
        String weekDay3 = DateFormatUtil.format(calendar.getTimeInMillis(), "EEE", Locale.ENGLISH);
        p.getTextBounds(weekDay3, 0, weekDay3.length(), bounds);
        widgetCanvas.drawText(weekDay3, left + (int)(backgroundWidth * 45 / 100f), top +(int)(backgroundHeight * 33 / 100f) + bounds.height() , p);
        // Move to next day

        calendar.add(Calendar.DAY_OF_WEEK, 1);

        // Get next day name
        String weekDay4 = DateFormatUtil.format(calendar.getTimeInMillis(), "EEE", Locale.ENGLISH);
        p.getTextBounds(weekDay4, 0, weekDay4.length(), bounds);
        widgetCanvas.drawText(weekDay4, left + (int)(backgroundWidth * 63 / 100f), top +(int)(backgroundHeight * 33 / 100f) + bounds.height() , p);
        // Move to next day

        calendar.add(Calendar.DAY_OF_WEEK, 1);

        // Get next day name
        String weekDay5 = DateFormatUtil.format(calendar.getTimeInMillis(), "EEE", Locale.ENGLISH);
        p.getTextBounds(weekDay5, 0, weekDay5.length(), bounds);
        widgetCanvas.drawText(weekDay5, left + (int)(backgroundWidth * 80 / 100f), top +(int)(backgroundHeight * 33 / 100f) + bounds.height() , p);


        // Draw the weather info
        CurrentWeather currentWeather = WeatherRepository.getInstance(context).getCurrentWeather();

        // Draw weather icon and temperature
        if (currentWeather != null) {
            String weatherCondition = currentWeather.weather.currentCondition.getCondition();
            int weatherId = currentWeather.weather.currentCondition.getWeatherId();
            // The condition text and the numeric id together choose a drawable resource.
            int weatherIconId = WeatherIconMapper.getIconResource(weatherCondition, weatherId);

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), weatherIconId);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            // Enlarges the icon by 20 percent, so a 100×100 icon becomes 120×120.
            float scaleX = 1.2f;  // Scale factor for width
            float scaleY = 1.2f;  // Scale factor for height
            // Scale the weather icon
            Matrix iconMatrix = new Matrix();

            iconMatrix.postScale(scaleX, scaleY);

            // Create the scaled bitmap using the matrix
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, iconMatrix, true);


            // Calculate the top position of the bitmap
            int topPosition = top + (backgroundHeight - scaledBitmap.getHeight()) / 2;

            // Draw the weather icon on the canvas
            widgetCanvas.drawBitmap(scaledBitmap, left, topPosition, p);

            String unit = SettingsHelper.getTemperatureUnit(context.getContentResolver());

            // Draw the current temperature next to the weather icon
            String currentTemp = SettingsHelper.convertTemperature((int)currentWeather.weather.temperature.getTemp(), unit.equals(celsiusUnit))
                                    +"\u00B0" + unit;
            if (!TextUtils.isEmpty(currentTemp)) {
                // With right alignment the text ends at textLeft, which is 10 dp past the
                // background's right edge, so the temperature extends leftward from there.
                p.setTextAlign(Paint.Align.RIGHT);
                p.setTextSize(context.getResources().getDimension(R.dimen.temp02_font_size));

                p.getTextBounds(currentTemp, 0, currentTemp.length(), bounds);
                int textLeft = left + backgroundWidth + ScreenUtil.dpToPx(10);
                // Adding the bounds height to the centred top gives a baseline that centres the
                // text vertically. For a background 250 high and text 40 high, the baseline is top
                // + 105 + 40 = top + 145.
                int textTop = top + (backgroundHeight - bounds.height()) / 2 + bounds.height();
                widgetCanvas.drawText(currentTemp, textLeft, textTop, p);
            }

        } else {

            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(context.getResources().getDimension(R.dimen.loading_font_size));
            String noWeatherDataMessage = "";
            // FAILED and UNKOWN show the no-data text, LOADDING shows the loading text and
            // NOPROVIDER asks for a location. SUCESSED without cached weather leaves the string
            // empty, and nothing visible is drawn.
            if (state == WeatherState.FAILED || state == WeatherState.UNKOWN) {
                noWeatherDataMessage = context.getResources().getString(R.string.weather_no_data_1);

            } else if (state == WeatherState.LOADDING) {
                noWeatherDataMessage = context.getResources().getString(R.string.text_loading);

            } else if (state == WeatherState.NOPROVIDER) {
                noWeatherDataMessage = context.getResources().getString(R.string.weather_no_location);
            }

            p.getTextBounds(noWeatherDataMessage, 0, noWeatherDataMessage.length(), bounds);

            // Centre alignment at half the background width centres the message horizontally.
            int textLeft = left + backgroundWidth / 2;
            int textTop = top + (backgroundHeight - bounds.height()) / 2+ bounds.height();

            widgetCanvas.drawText(noWeatherDataMessage, textLeft, textTop, p);


        }

        Matrix forecastIconMatrix = new Matrix();
        // A single 1.2× matrix is reused for all four forecast icons.
        forecastIconMatrix.postScale(1.2f, 1.2f);

        // Draw weather forecast icons
        WeatherForecast weatherForecast = WeatherRepository.getInstance(context).getForecast();
        if (weatherForecast != null) {
            List<DayForecast> forecasts = weatherForecast.getForecast();
            // At least five entries are needed. Entry 0 is skipped, and entries 1 to 4 are drawn
            // at 18, 35, 53 and 70 percent of the background width, each centred vertically.
            if (forecasts.size() > 4) {
                DayForecast weatherForecast1 = forecasts.get(1);
                DayForecast weatherForecast2 = forecasts.get(2);
                DayForecast weatherForecast3 = forecasts.get(3);
                DayForecast weatherForecast4 = forecasts.get(4);

                if (weatherForecast1 != null) {
                    String weatherCondition1 = weatherForecast1.weather.currentCondition.getCondition();
                    int weatherId1 = weatherForecast1.weather.currentCondition.getWeatherId();
                    int weatherIconId1 = WeatherIconMapper.getIconResource(weatherCondition1, weatherId1);

                    Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), weatherIconId1);
                    Bitmap scaledBitmap1 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), forecastIconMatrix, true);

                    int topPosition1 = top + (backgroundHeight - scaledBitmap1.getHeight()) / 2;

                    widgetCanvas.drawBitmap(scaledBitmap1, left + (int)(backgroundWidth * 18 / 100f), topPosition1, p);
                }

                if (weatherForecast2 != null) {
                    String weatherCondition2 = weatherForecast2.weather.currentCondition.getCondition();
                    int weatherId2 = weatherForecast2.weather.currentCondition.getWeatherId();
                    int weatherIconId2 = WeatherIconMapper.getIconResource(weatherCondition2, weatherId2);

                    Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), weatherIconId2);
                    Bitmap scaledBitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), forecastIconMatrix, true);

                    int topPosition2 = top + (backgroundHeight - scaledBitmap2.getHeight()) / 2;

                    widgetCanvas.drawBitmap(scaledBitmap2, left + (int)(backgroundWidth * 35/ 100f), topPosition2, p);
                }

                if (weatherForecast3 != null) {
                    String weatherCondition3 = weatherForecast3.weather.currentCondition.getCondition();
                    int weatherId3 = weatherForecast3.weather.currentCondition.getWeatherId();
                    int weatherIconId3 = WeatherIconMapper.getIconResource(weatherCondition3, weatherId3);

                    Bitmap bitmap3 = BitmapFactory.decodeResource(context.getResources(), weatherIconId3);
                    Bitmap scaledBitmap3 = Bitmap.createBitmap(bitmap3, 0, 0, bitmap3.getWidth(), bitmap3.getHeight(), forecastIconMatrix, true);

                    int topPosition3 = top + (backgroundHeight - scaledBitmap3.getHeight()) / 2;

                    widgetCanvas.drawBitmap(scaledBitmap3, left + (int)(backgroundWidth * 53/ 100f), topPosition3, p);
                }

                if (weatherForecast4 != null) {
                    String weatherCondition4 = weatherForecast4.weather.currentCondition.getCondition();
                    int weatherId4 = weatherForecast4.weather.currentCondition.getWeatherId();
                    int weatherIconId4 = WeatherIconMapper.getIconResource(weatherCondition4, weatherId4);

                    Bitmap bitmap4 = BitmapFactory.decodeResource(context.getResources(), weatherIconId4);
                    Bitmap scaledBitmap4 = Bitmap.createBitmap(bitmap4, 0, 0, bitmap4.getWidth(), bitmap4.getHeight(), forecastIconMatrix, true);

                    int topPosition4 = top + (backgroundHeight - scaledBitmap4.getHeight()) / 2;

                    widgetCanvas.drawBitmap(scaledBitmap4, left + (int)(backgroundWidth * 70/ 100f), topPosition4  , p);
                }


            }
        }
    }
    public static void requestWeather(Context context) {
        // The LOADDING check stops a second request while one is running. Callbacks or setState
        // must move the state out of LOADDING before another request can start.
        if (state != WeatherState.LOADDING) {

            state = WeatherState.LOADDING;

            // The nested build sees LOADDING, so loadWeatherData does not request again. Its views
            // are not pushed here, but it redraws the shared bitmap.
            buildRemoteViews(context);

            // Get the location from the settings
            String location = WeatherLocationPreference.getLocationName(SettingsHelper.getLocationSetting(context.getContentResolver()));
             if (TextUtils.isEmpty(location)) {
                Criteria bestProvider = SettingsHelper.getBestProvider(context);

                if (bestProvider == null) {
                    // No usable provider: the status is redrawn and then pushed through
                    // refreshAll. Neither build triggers a new request, because the state is no
                    // longer UNKOWN.
                    state = WeatherState.NOPROVIDER;
                    buildRemoteViews(context);
                    refreshAll(context);

                } else {

                    WeatherClient client = WeatherRepository.getInstance(context).getClient();
                    if (client != null) {
                        try {

                            // On success the state stays LOADDING, and the search result is
                            // handled by CitySearchListener.
                            client.searchCityByLocation(bestProvider, new CitySearchListener(context));

                            return;

                        } catch (LocationProviderNotFoundException ee) {
                        } catch (SecurityException ee) {
                        }
                    }

                    // No weather client or the location search failed:
                    // update view with failure
                    state = WeatherState.FAILED;
                    pushViews(context, buildRemoteViews(context));
                }

            }  else {
                // A configured name is fetched directly, and the state stays LOADDING while the
                // listeners wait for replies.
                fetchWeather(context, location);
            }
        }
    }


    private static void fetchWeather(Context context, String location) {

        // Get Weather Client
        WeatherClient weatherClient = WeatherRepository.getInstance(context).getClient();

        // set parameters for weather client
        WeatherConfig config = WeatherRepository.getInstance(context).getConfig();
        config.ApiKey = "YOUR_API_KEY";
        // Five forecast days are requested, which is enough for the more-than-four check in
        // drawWidget.
        config.maxResult = 5;
        config.numDays = 5;
        // The repository's shared config is modified in place and then applied to the client.
        config.unitSystem = WeatherConfig.UNIT_SYSTEM.I;

        // Add weather config
        weatherClient.updateWeatherConfig(config);

        // Update current weather
        WeatherRequest request = new WeatherRequest(location);
        // Current conditions and the forecast are separate requests for the same location, each
        // with its own listener.
        weatherClient.getCurrentCondition(request, new CurrentConditionListener(context));

        weatherClient.getForecastWeather(request, new ForecastListener(context));


    }

    private static void pushViews(Context context, RemoteViews remoteViews) {
        // Targeting the provider's ComponentName updates every placed instance with the same
        // views.
        ComponentName thisWidget = new ComponentName(context, WeatherWidgetProvider.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(thisWidget, remoteViews);
    }

    private static PendingIntent createClickIntent(Context context) {
        final Intent intent = new Intent(context, WeatherDetailActivity.class);
        // Request code 0 and no flags are used, so every tap uses the same PendingIntent for
        // WeatherDetailActivity.
        return PendingIntent.getActivity(context, 0, intent, 0);
    }

}
