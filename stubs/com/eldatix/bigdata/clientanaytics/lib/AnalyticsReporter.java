// Stand-in for the maker's analytics SDK com.eldatix.bigdata.clientanaytics.lib.AnalyticsReporter:
// reported events are kept in memory.
package com.eldatix.bigdata.clientanaytics.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsReporter {
    public static final AnalyticsReporter instance = new AnalyticsReporter();
    public final List<Object> events = new ArrayList<>();

    public void report(Context context, Object event) {
        events.add(event);
    }
}
