/*
 * Runs the splash screen against auction setups that auction() pushes to the backend, with each
 * source's bid set through system properties. It then checks which ad view appears, whose win/loss
 * notice is set, and what the backend kept in its show, click and auction reports. clear() removes
 * every price and delay property after each test, so one test's bids never reach the next. rows()
 * turns an auction report into a map keyed by data source, so a source's bidding row and its
 * waterfall row can be told apart.
 */
package com.seldeno.aggocr.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seldeno.aggocr.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import SelneVel.GdtSplashAd;
import app.ad.splash.SplashBiddingUtil;
import server.BackendServer;

/** The splash ad chosen by auction in the splash screen, and its show, click and auction reports. */
@RunWith(RobolectricTestRunner.class)
public class AuctionTest {
    /**
     * GDT source, resource 2; its position id appears in the shown ad's text, as in "GDT ad
     * GDT_POS".
     */
    private static final String GDT = "{'resource':2,'adsId':'GDT_POS','appId':'GDT_APP'}";
    /**
     * Kuaishou source, resource 20; its position id 4455 appears in the shown ad's text, as in
     * "Kuaishou ad 4455".
     */
    private static final String KS = "{'resource':20,'adsId':'4455','appId':'KS_APP'}";
    /** The GDT SSP source: a bidding layer (floor 50) and a waterfall of two code bits priced 400 and 350. */
    private static final String SSP = "{'resource':18,'adsId':'SSP_POS','appId':'GDT_APP','biddingConfigType':1,"
            + "'biddingConfig':{'Price':50,'AdsId':'SSP_BID'},'waterfallsFlowConfig':{'TotalRequests':2,"
            + "'AssociatedCodeBitIds':[{'CodeBitId':'W1','Price':350},{'CodeBitId':'W2','Price':400}]}}";

    @After
    public void clear() {
        // Every property any test here may set, including the per-code-bit ad.price.ks.6611;
        // clearing an unset key has no effect.
        for (String p : new String[]{"ad.price.gdt", "ad.price.ks", "ad.price.gromore", "ad.delay.ks", "ad.price.ks.6611"}) System.clearProperty(p);
    }

    /**
     * resources fills AdResources, preset goes to biddingConfig.Price and seconds to
     * firstBiddingDuration, with totalBiddingDuration fixed at 5. The source strings are joined
     * into commonSwitch in the order given, and the tie test relies on that order.
     */
    private static BackendServer auction(String resources, int preset, int seconds, String... sources) throws Exception {
        return Ads.config("{'id':9,'resource':2,'adsId':'GDT_POS','BiddingType':2,'AdResources':'" + resources + "',"
                + "'biddingConfig':{'Price':" + preset + ",'firstBiddingDuration':" + seconds + ",'totalBiddingDuration':5},"
                + "'commonSwitch':[" + String.join(",", sources) + "]}");
    }

    /**
     * Keys each platformInfos entry by dataSource, adding "/waterfall" when platformType is 2.
     * GDT_SSP_Switch therefore yields two keys; an entry whose key repeats replaces the earlier
     * one.
     */
    private static Map<String, JsonObject> rows(JsonElement report) {
        Map<String, JsonObject> rows = new HashMap<>();
        for (JsonElement e : report.getAsJsonObject().getAsJsonArray("platformInfos")) {
            JsonObject o = e.getAsJsonObject();
            rows.put(o.get("dataSource").getAsString() + (o.get("platformType").getAsInt() == 2 ? "/waterfall" : ""), o);
        }
        return rows;
    }

    /** Three sources with three prices: the highest (Kuaishou 500) shows, the others lose, every report reaches its server. */
    @Test
    public void highestOfThreeSourcesWinsAndIsReported() throws Exception {
        // The preset of 100 is under every bid, so the highest bid shows directly, with no
        // fallback.
        BackendServer backend = auction("2,20,18", 100, 3, GDT, KS, SSP);
        System.setProperty("ad.price.gdt", "300");
        System.setProperty("ad.price.ks", "500");
        Activity splash = Ads.startSplash();
        Screens.settle(1000);
        View root = splash.getWindow().getDecorView();
        View ad = Ads.find(root, "Kuaishou ad 4455");
        assertNotNull(Screens.texts(root).toString(), ad);
        // Entry 0 of biddingAds is cast to the GDT ad, the first listed source; its win/loss
        // notice must begin with "loss".
        assertTrue(((GdtSplashAd) SplashBiddingUtil.biddingManager.biddingAds.get(0)).splashAd.winLoss.startsWith("loss"));

        // Exactly one show report (type 0) for resource 20, the winning Kuaishou source.
        assertEquals(1, Ads.reports(backend, "0", "20").size());
        List<JsonElement> bids = backend.biddingReports();
        assertEquals(1, bids.size());
        JsonObject report = bids.get(0).getAsJsonObject();
        // The settlement price is the winning 500, and the preset price echoes the 100 passed to
        // auction().
        assertEquals(500, report.get("settlementPrice").getAsInt());
        assertEquals(100, report.get("presetPrice").getAsInt());
        Map<String, JsonObject> rows = rows(report);
        assertEquals("获胜", rows.get("KuaiShou_Switch").get("biddingResult").getAsString());
        assertEquals("价低", rows.get("GDT_Switch").get("failReason").getAsString());
        // The SSP waterfall row carries 400, the higher of W1 350 and W2 400, yet it is marked 失败
        // because Kuaishou bid 500.
        assertEquals(400, rows.get("GDT_SSP_Switch/waterfall").get("highestPrice").getAsInt());
        assertEquals("失败", rows.get("GDT_SSP_Switch/waterfall").get("biddingResult").getAsString());

        // A click on the shown ad must produce one click report (type 1) for the same resource.
        ad.performClick();
        Screens.settle(800);
        assertEquals(1, Ads.reports(backend, "1", "20").size());
    }

    /** The SSP source's waterfall picks its highest code bit (400), which beats GDT 300 and Kuaishou 200. */
    @Test
    public void sspWaterfallPicksItsHighestCodeBit() throws Exception {
        // Bids are GDT 300 and Kuaishou 200, so the SSP waterfall's best code bit W2 at 400 is the
        // top price.
        BackendServer backend = auction("2,20,18", 100, 3, GDT, KS, SSP);
        System.setProperty("ad.price.gdt", "300");
        System.setProperty("ad.price.ks", "200");
        Activity splash = Ads.startSplash();
        Screens.settle(1000);
        View root = splash.getWindow().getDecorView();
        assertNotNull(Screens.texts(root).toString(), Ads.find(root, "GDT ad W2"));
        // In the first auction report the waterfall row wins with advertId W2, while the same
        // source's bidding row is marked failed.
        Map<String, JsonObject> rows = rows(backend.biddingReports().get(0));
        assertEquals("获胜", rows.get("GDT_SSP_Switch/waterfall").get("biddingResult").getAsString());
        assertEquals("W2", rows.get("GDT_SSP_Switch/waterfall").get("advertId").getAsString());
        assertEquals("失败", rows.get("GDT_SSP_Switch").get("biddingResult").getAsString());
    }

    /** Equal prices: the source listed first wins. */
    @Test
    public void tieGoesToTheFirstListedSource() throws Exception {
        // Only two sources, both at 300, so the result rests on listing order, where GDT comes
        // before Kuaishou in both AdResources and commonSwitch.
        auction("2,20", 100, 3, GDT, KS);
        System.setProperty("ad.price.gdt", "300");
        System.setProperty("ad.price.ks", "300");
        Activity splash = Ads.startSplash();
        Screens.settle(1000);
        View root = splash.getWindow().getDecorView();
        assertNotNull(Screens.texts(root).toString(), Ads.find(root, "GDT ad GDT_POS"));
    }

    /** A source that does not answer within the first bidding duration is dropped; the round ends with the others. */
    @Test
    public void slowSourceTimesOut() throws Exception {
        // firstBiddingDuration is 1 second, but Kuaishou's answer is delayed 3000 ms, so its 900
        // bid arrives too late.
        auction("2,20", 100, 1, GDT, KS);
        System.setProperty("ad.price.gdt", "300");
        System.setProperty("ad.price.ks", "900");
        System.setProperty("ad.delay.ks", "3000");
        Activity splash = Ads.startSplash();
        // 1500 ms is past the 1 s window but before the 3000 ms Kuaishou delay ends.
        Screens.settle(1500);
        View root = splash.getWindow().getDecorView();
        assertNotNull(Screens.texts(root).toString(), Ads.find(root, "GDT ad GDT_POS"));
        // Only the GDT ad entered the bidding list.
        assertEquals(1, SplashBiddingUtil.biddingManager.biddingAds.size());
        // Waiting until after the delay checks that the late Kuaishou answer never replaces the
        // GDT ad.
        Screens.settle(2500);
        assertEquals(null, Ads.find(root, "Kuaishou ad"));
    }

    /** With GroMore configured, a best price under the preset price asks GroMore, whose ad then shows. */
    @Test
    public void belowPresetPriceGoesToGromore() throws Exception {
        String gromore = "{'resource':21,'adsId':'GM_POS','appId':'GM_APP'}";
        // A preset of 1000 is above the best bid of 500, so GroMore (resource 21) is asked; its
        // 720 then shows, although it is also under the preset.
        BackendServer backend = auction("2,20,21", 1000, 3, GDT, KS, gromore);
        System.setProperty("ad.price.gdt", "300");
        System.setProperty("ad.price.ks", "500");
        System.setProperty("ad.price.gromore", "720");
        Activity splash = Ads.startSplash();
        Screens.settle(1000);
        View root = splash.getWindow().getDecorView();
        assertNotNull(Screens.texts(root).toString(), Ads.find(root, "GroMore ad GM_POS"));
        // GroMore's SDK received the app id from its commonSwitch entry and was started.
        assertEquals("GM_APP", com.bytedance.msdk.api.v2.GMMediationAdSdk.config.appId);
        assertTrue(com.bytedance.msdk.api.v2.GMMediationAdSdk.started);
        assertTrue(((GdtSplashAd) SplashBiddingUtil.biddingManager.biddingAds.get(0)).splashAd.winLoss.startsWith("loss"));
        // the auction report carries GroMore's own price
        JsonObject report = backend.biddingReports().get(0).getAsJsonObject();
        // Settlement and highest price both take GroMore's 720, not Kuaishou's 500.
        assertEquals(720, report.get("settlementPrice").getAsInt());
        assertEquals(720, report.get("highestPrice").getAsInt());

        // at or above the preset price the best source shows without GroMore
        auction("2,20,21", 500, 3, GDT, KS, gromore);
        // The setup was pushed again with a preset of 500. Kuaishou's 500 equals it, so Kuaishou
        // shows without GroMore.
        splash = Ads.startSplash();
        Screens.settle(1000);
        root = splash.getWindow().getDecorView();
        assertNotNull(Screens.texts(root).toString(), Ads.find(root, "Kuaishou ad 4455"));
    }

    /** The SSP bidding layer wins only above its floor: KS SSP bid 200 over floor 50 beats waterfall 150; under floor 300 the waterfall shows. */
    @Test
    public void sspBidFloor() throws Exception {
        // %d is the bidding layer's floor. The waterfall holds a single code bit, 6677 at 150, and
        // Kuaishou bids 200 in both runs.
        String ssp = "{'resource':30,'adsId':'KS_SSP','appId':'KS_APP','biddingConfigType':1,'biddingConfig':{'Price':%d,'AdsId':'7788'},"
                + "'waterfallsFlowConfig':{'TotalRequests':1,'AssociatedCodeBitIds':[{'CodeBitId':'6677','Price':150}]}}";
        System.setProperty("ad.price.ks", "200");
        // With a floor of 50, the bid of 200 clears it and beats 150, so 7788 shows.
        auction("30", 100, 3, String.format(ssp, 50));
        Activity splash = Ads.startSplash();
        Screens.settle(1000);
        assertNotNull(Ads.find(splash.getWindow().getDecorView(), "Kuaishou ad 7788"));

        // With a floor of 300, the bid of 200 falls under it, so the waterfall's 6677 shows.
        auction("30", 100, 3, String.format(ssp, 300));
        splash = Ads.startSplash();
        Screens.settle(1000);
        assertNotNull(Ads.find(splash.getWindow().getDecorView(), "Kuaishou ad 6677"));
    }

    /** No source fills: the splash goes on to Main at once. */
    @Test
    public void noFillLeadsOn() throws Exception {
        auction("2,20", 100, 3, GDT, KS);
        // A price of -1 makes a source return no fill, as the test's comment states.
        System.setProperty("ad.price.gdt", "-1");
        System.setProperty("ad.price.ks", "-1");
        Activity splash = Ads.startSplash();
        Screens.settle(1500);
        // With nothing filled, the next activity started is MainActivity.
        assertEquals(com.seldeno.aggocr.ui.main.MainActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** GroMore asked below the preset price but without fill: the best ready source shows instead. */
    @Test
    public void gromoreNoFillFallsBackToBestSource() throws Exception {
        auction("2,20,21", 1000, 3, GDT, KS, "{'resource':21,'adsId':'GM_POS','appId':'GM_APP'}");
        System.setProperty("ad.price.gdt", "300");
        System.setProperty("ad.price.ks", "500");
        // GroMore is asked, since 500 is under 1000, but returns no fill, so Kuaishou's 500 shows
        // as the best ready source.
        System.setProperty("ad.price.gromore", "-1");
        Activity splash = Ads.startSplash();
        Screens.settle(1000);
        assertNotNull(Ads.find(splash.getWindow().getDecorView(), "Kuaishou ad 4455"));
        System.clearProperty("ad.price.gromore");
    }

    /** A waterfall batch with no fill goes on to the next batch. */
    @Test
    public void emptyWaterfallBatchGoesToTheNext() throws Exception {
        // TotalRequests 1 puts one code bit in each batch. 6611 at 300 is set to no fill, so 6622
        // from the next batch must show.
        auction("30", 100, 3, "{'resource':30,'adsId':'KS_SSP','appId':'KS_APP','waterfallsFlowConfig':{'TotalRequests':1,"
                + "'AssociatedCodeBitIds':[{'CodeBitId':'6611','Price':300},{'CodeBitId':'6622','Price':150}]}}");
        System.setProperty("ad.price.ks.6611", "-1");
        Activity splash = Ads.startSplash();
        Screens.settle(1000);
        assertNotNull(Ads.find(splash.getWindow().getDecorView(), "Kuaishou ad 6622"));
    }
}
