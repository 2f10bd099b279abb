package helper;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.theme.banana.gun.breakingdawn.WeatherWidgetProvider;

public class UpdateIntentFactory {

    /**
     * The widget's update broadcast. It carries the widget ids, since AppWidgetProvider calls
     * onUpdate only for a broadcast that has them.
     */
    public static PendingIntent create(Context context) {
        ComponentName provider = new ComponentName(context, WeatherWidgetProvider.class);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(provider));
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
