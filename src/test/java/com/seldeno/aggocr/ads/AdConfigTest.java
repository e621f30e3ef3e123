package com.seldeno.aggocr.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seldeno.aggocr.Screens;
import com.seldeno.lib_base.utils.SpUtils;
import com.zentetix.bidding.bean.AdConfigBaseInfo;
import com.zentetix.bidding.net.AdDataController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** An ad code's configuration from the ad server, cached and refreshed, only with the ad switch on and a network. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    private static AdConfigBaseInfo fetch() throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> AdDataController.INSTANCE.getAdSwitch(Ads.OPEN, c));
    }

    private static String cachedAdsId() {
        AdConfigBaseInfo cached = (AdConfigBaseInfo) SpUtils.INSTANCE.getObject(AdConfigBaseInfo.class, Ads.OPEN);
        return cached == null ? null : cached.getDetail().getAdsId();
    }

    @Test
    public void configIsFetchedCachedRefreshedAndGated() throws Exception {
        Ads.config("{'id':1,'resource':15,'adsId':'POS_A','commonSwitch':[{'resource':15,'adsId':'POS_A','appId':'APP_A'}]}");

        // the master switch off: nothing, and nothing cached
        SpUtils.INSTANCE.putBoolean("ocr_all_ad_switch", false);
        assertNull(fetch());
        assertNull(cachedAdsId());

        // on: fetched, cached under the ad code, its app id kept (15 shares the slot of 2)
        SpUtils.INSTANCE.putBoolean("ocr_all_ad_switch", true);
        SpUtils.INSTANCE.putString("key_appid_2", "");
        assertEquals("POS_A", fetch().getDetail().getAdsId());
        assertEquals("POS_A", cachedAdsId());
        assertEquals("APP_A", SpUtils.INSTANCE.getString("key_appid_2", ""));

        // the server changes: the cache answers at once and is refreshed behind it
        Screens.backend().putAd(Ads.OPEN, com.google.gson.JsonParser.parseString(
                "{\"id\":1,\"adsCode\":\"" + Ads.OPEN + "\",\"resource\":4,\"adsId\":\"POS_B\",\"commonSwitch\":[{\"resource\":4,\"appId\":\"BAIDU_APP\"}]}").getAsJsonObject());
        assertEquals("POS_A", fetch().getDetail().getAdsId());
        Screens.settle(1000);
        assertEquals("POS_B", cachedAdsId());
        assertEquals("BAIDU_APP", SpUtils.INSTANCE.getString("key_appid_4", ""));
        assertEquals("POS_B", fetch().getDetail().getAdsId());

        // no network: nothing, even with a cache
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(fetch());
        Shadows.shadowOf(cm).setActiveNetworkInfo(net);
    }
}
