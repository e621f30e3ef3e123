// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which talks to the WeChat app: only the members the app calls.
// Without the WeChat app, this plays its part: a login answers with a fresh auth code, a payment answers cancelled
// (unpaid), a share answers sent. Each answer is an Intent to <package>.wxapi.WXEntryActivity (payments:
// .wxapi.WXPayEntryActivity), started from the main looper as WeChat would, and read back by handleIntent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.UUID;

public final class WXAPIFactory {
    private static final String COMMAND = "_wxapi_command_type", ERR = "_wxapi_baseresp_errcode",
            TRANSACTION = "_wxapi_baseresp_transaction", CODE = "_wxapi_sendauth_resp_token",
            STATE = "_wxapi_sendauth_resp_state", PREPAY = "_wxapi_payresp_prepayid";

    private WXAPIFactory() {}

    /**
     * This stub ignores appId and checkSignature; the real SDK identifies the app to WeChat by
     * appId and can check WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            // Unlike the real SDK, there is no checkArgs test or WeChat availability check: any
            // auth, pay or message request returns true.
            @Override public boolean sendReq(BaseReq req) {
                Intent answer = new Intent();
                String target = "WXEntryActivity";
                if (req instanceof SendAuth.Req) {
                    answer.putExtra(ERR, BaseResp.ErrCode.ERR_OK);
                    answer.putExtra(CODE, UUID.randomUUID().toString().replace("-", ""));
                    answer.putExtra(STATE, ((SendAuth.Req) req).state);
                } else if (req instanceof PayReq) {
                    target = "WXPayEntryActivity";
                    answer.putExtra(ERR, BaseResp.ErrCode.ERR_USER_CANCEL);
                    answer.putExtra(PREPAY, ((PayReq) req).prepayId);
                } else if (req instanceof SendMessageToWX.Req) {
                    answer.putExtra(ERR, BaseResp.ErrCode.ERR_OK);
                } else {
                    return false;
                }
                answer.putExtra(COMMAND, req.getType());
                answer.putExtra(TRANSACTION, req.transaction);
                answer.setClassName(app.getPackageName(), app.getPackageName() + ".wxapi." + target);
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                new Handler(Looper.getMainLooper()).post(() -> app.startActivity(answer));
                return true;
            }

            @Override public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // This stub never calls onReq, unlike the real SDK, which passes requests from
                // WeChat there.
                if (intent == null || !intent.hasExtra(COMMAND)) return false;
                BaseResp resp;
                switch (intent.getIntExtra(COMMAND, 0)) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        SendAuth.Resp auth = new SendAuth.Resp();
                        auth.code = intent.getStringExtra(CODE);
                        auth.state = intent.getStringExtra(STATE);
                        resp = auth;
                        break;
                    case ConstantsAPI.COMMAND_PAY_BY_WX:
                        PayResp pay = new PayResp();
                        pay.prepayId = intent.getStringExtra(PREPAY);
                        resp = pay;
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        resp = new SendMessageToWX.Resp();
                        break;
                    default:
                        return false;
                }
                resp.errCode = intent.getIntExtra(ERR, BaseResp.ErrCode.ERR_OK);
                resp.transaction = intent.getStringExtra(TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
