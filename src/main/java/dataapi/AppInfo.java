/*
 * Hands the union-id requests their app facts, each read fresh on every call from BaseApp's
 * companion, the channel provider or Build, with nothing cached here. The interceptor passes each
 * request on unchanged, and the six hook methods have empty bodies, so calling them in any order
 * has no effect.
 */
package dataapi;

import android.os.Build;

import com.seldeno.lib_base.BaseApp;

import okhttp3.Interceptor;
import unionid.report.ChannelUtils;

/**
 * The app facts the union-id requests send, and the hooks they call around a request.
 */
public final class AppInfo {
    public static String getCoid() {
        return BaseApp.Companion.getCoid();
    }

    public static String getNcoid() {
        return BaseApp.Companion.getNcoid();
    }

    public static String getChannel() {
        // Answers "" until ChannelUtils has a DeviceInfoProvider set.
        return ChannelUtils.getChannelId(ChannelUtils.SdkInitializer.context);
    }

    public static String getVerName() {
        return BaseApp.Companion.getVersionName();
    }

    public static String getVerCode() {
        return String.valueOf(BaseApp.Companion.getVersionCode());
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static Interceptor getInterceptor() {
        return chain -> chain.proceed(chain.request());
    }

    public static void prepareCommonParams() {
    }

    public static void prepareSign() {
    }

    public static void prepareParams() {
    }

    public static void host() {
    }

    public static void logImei2() {
    }

    public static void beforeRequest() {
    }
}
