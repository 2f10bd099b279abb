/*
 * Sets and clears an hourly repeating alarm that sends the widget's update broadcast. The first
 * firing comes about an hour after scheduling, and the inexact timing lets the system batch it.
 */
package helper;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;

/**
 * Repeats the widget's update broadcast.
 */
public class UpdateScheduler {

    public static void schedule(Context context) {
        getAlarmManager(context).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR,
                UpdateIntentFactory.create(context));
    }

    public static void cancel(Context context) {
        // Cancelling works because create builds a matching PendingIntent: the same component,
        // action and request code 0.
        getAlarmManager(context).cancel(UpdateIntentFactory.create(context));
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
