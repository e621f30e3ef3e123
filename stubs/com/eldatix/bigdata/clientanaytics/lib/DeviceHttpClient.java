// Stand-in for the maker's analytics SDK com.eldatix.bigdata.clientanaytics.lib.DeviceHttpClient:
// reported events are kept in memory (in AnalyticsReporter.instance).
package com.eldatix.bigdata.clientanaytics.lib;

import android.content.Context;

public class DeviceHttpClient {
    public static final DeviceHttpClient instance = new DeviceHttpClient();

    public static void reportEvent(Context context, Object event) {
        instance.report(context, event);
    }

    public void report(Context context, Object event) {
        AnalyticsReporter.instance.report(context, event);
    }
}
