package app.theme.banana.gun.breakingdawn;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Stands in for the system's widget service, which Robolectric lacks: views pushed for a provider
 * reach each of its widgets.
 */
@Implements(AppWidgetManager.class)
public class ProviderUpdateShadow extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
