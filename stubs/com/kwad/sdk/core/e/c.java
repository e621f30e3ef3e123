// Stand-in for the Kuaishou ad SDK's internal logger com.kwad.sdk.core.e.c (name as the app calls it).
package com.kwad.sdk.core.e;

import android.util.Log;

public class c {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
