// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which talks to the WeChat app: only the members the app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Sends a request to WeChat; its answer comes back later as an Intent to the app's wxapi activity. */
    boolean sendReq(BaseReq req);

    /** Reads a WeChat answer from the Intent and hands it to the handler; false if the Intent is not one. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
