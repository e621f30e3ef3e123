// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which talks to the WeChat app: only the members the app calls.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
