/*
 * A home-screen widget provider: on each update its widgets get the small layout, and a tap on the
 * image opens StopPolizei. updateWidgetNow pushes a given RemoteViews to every widget of this
 * provider at once.
 */
package ml.moerlin.blaulicht;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class SmallWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Pending intent that opens StopPolizei when the widget is tapped
        Intent intent = new Intent(context, StopPolizei.class);
        // Request code 0 with the same intent gives every widget the same PendingIntent.
        // FLAG_IMMUTABLE stops the intent from being altered when it is sent.
        PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // Get the layout for the App Widget and attach an on-click listener to the image
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_small);
        views.setOnClickPendingIntent(R.id.ivWidgetSmall, launchPendingIntent);

        // The same RemoteViews is applied to every id passed in, so each widget gets the same
        // layout and tap target.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    public void updateWidgetNow(Context context, RemoteViews views) {
        ComponentName name = new ComponentName(context, SmallWidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(name, views);
    }
}
