package app.theme.banana.gun.breakingdawn;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the widget off the main thread: weatherlib's client blocks on its HTTP calls.
 */
public class WidgetUpdateService extends IntentService {

    private static final String ACTION_UPDATE = "app.theme.banana.gun.breakingdawn.action.UPDATE";

    public WidgetUpdateService() {
        super("WidgetUpdateService");
    }

    public static void start(Context context) {
        context.startService(new Intent(context, WidgetUpdateService.class));
    }

    /**
     * Refreshes the widget with a forced weather request.
     */
    public static void update(Context context) {
        context.startService(new Intent(context, WidgetUpdateService.class).setAction(ACTION_UPDATE));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        WeatherWidgetProvider.refreshWidget(this, intent != null && ACTION_UPDATE.equals(intent.getAction()));
    }
}
