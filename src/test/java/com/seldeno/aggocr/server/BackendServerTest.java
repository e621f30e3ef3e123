/*
 * Runs the app's own data-layer calls end to end against the local backend from Screens.backend(),
 * calling the real suspend functions through await and checking both the parsed replies and what
 * the app stored in its preferences. setUp gives every test a fresh BackendServer handle, a random
 * device id and no signed-in user, so logins, orders and quotas start anew; login() then signs in
 * with a one-off code. Pictures are drawn with AWT into temporary JPEG files and passed by path,
 * and until() polls the backend's recorded reports for calls the app sends from its own threads.
 */
package com.seldeno.aggocr.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.data.DataRepository;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.data.UserDataRepository;
import com.seldeno.aggocr.init.AppInitializer;
import com.seldeno.lib_base.utils.SpUtils;
import com.zentetix.bidding.bean.AdConfigBaseInfo;
import com.zentetix.bidding.net.AdDataController;
import com.zentetix.bidding.net.BiddingReportRunnable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import api.ApiResult;
import app.imagescan.FeedbackRequest;
import app.imagescan.ImageScanPlantResultData;
import app.imagescan.ImageScanRespData;
import app.imagescan.PayOrderInfo;
import app.imagescan.UserData;
import app.log.DeviceInfo;
import app.prefs2.MessageFormatter;
import app.prefs3.UnionIdPrefs;
import bean.PackageResponse;
import com.seldeno.aggocr.data.bean.ImageEdCountRespData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.BackendServer;
import unionid.report.ChannelUtils;
import unionid.report.UnionIdHttp;

/** The backend stand-in answering the app's own calls as the app makes them. */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {
    /**
     * Kotlin object singletons reached through INSTANCE and held in static fields, so every test
     * in this class works on the same instances.
     */
    private static final DataRepository data = DataRepository.INSTANCE;
    private static final UserDataController users = UserDataController.INSTANCE;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Kept for the calls that act on the server directly: markPaid, reply and the lists of
        // recorded reports.
        backend = Screens.backend();
        DeviceInfo.deviceId = "device-" + UUID.randomUUID(); // a new device is a new WeChat account
        // Starts each test signed out; a test that needs a user calls login(), which stores the
        // new user in the controller.
        users.setUserInfo(null);
    }

    /** Runs one of the app's suspend calls to its end. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        // runBlocking with EmptyCoroutineContext runs the block on the calling thread until it
        // completes. The raw Function2 cast lets a two-argument lambda pass as the scope block,
        // and the unchecked cast back to T relies on the caller's target type, so a wrong type
        // shows up only as a ClassCastException at the assignment.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) call);
    }

    /**
     * A 400x200 white canvas that the caller draws on; the result is written as a JPEG to a
     * temporary file and its path returned, because the data calls take a file path.
     */
    private static String picture(Consumer<Graphics2D> draw) throws Exception {
        BufferedImage img = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 400, 200);
        draw.accept(g);
        g.dispose();
        File file = File.createTempFile("pic", ".jpg");
        ImageIO.write(img, "jpg", file);
        return file.getPath();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about five seconds, and returns quietly when time runs
        // out, so the assertion after it is what reports a failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
    }

    private UserData login() throws Exception {
        // A random code each call, since the backend accepts a code only once, as the second login
        // in the token test shows.
        return login("code-" + UUID.randomUUID());
    }

    private UserData login(String code) throws Exception {
        // Gives back the UserData from the controller's login, or null when the server refuses the
        // code.
        return await((s, c) -> users.login(code, c));
    }

    @Test
    public void switchesServiceUrlServerTimeChannelAndAdConfigComeFromTheSettings() throws Exception {
        // The names are joined with '|' and URL-encoded; the reply holds one status per name in
        // the same order, so [1, 0] means the first switch is on and the second off.
        String names = java.net.URLEncoder.encode("ocr_all_ad_switch|ocr_kp_gnjspage_switch", "UTF-8"); // as SplashViewModel sends them
        app.imagescan.CommonSwitchResponse switches = await((s, c) -> data.commonSwitch("", names, "", c));
        List<Integer> on = switches.getApkList().stream().map(x -> x.getStatus()).collect(Collectors.toList());
        assertEquals(List.of(1, 0), on);
        app.imagescan.ServiceUrl urls = await((s, c) -> data.getServiceUrl(c));
        assertEquals("https://agreements.example/newdoc/AIksm/340/privacy.html", urls.getPrivacyUrl());
        // Fetching the service URLs also stores the privacy URL in MessageFormatter, so other code
        // can read it without a request.
        assertEquals(urls.getPrivacyUrl(), MessageFormatter.INSTANCE.getPrivacyUrl());

        // A first run with a known install channel and no first-link time yet asks the server for the time.
        AppInitializer.INSTANCE.hashCode();
        // The next three lines clear the first-link time, the one in UnionIdPrefs and the one in
        // SpUtils, and the session token, so the server-time call below has no stored time to fall
        // back on.
        DeviceInfo.INSTANCE.setChannelId("official");
        UnionIdPrefs.getInstance().putString("user_first_link_time", "");
        DeviceInfo.INSTANCE.setSessionToken("");
        SpUtils.INSTANCE.putString("KEY_FIRST_LINK_TIME", "");
        String dt = ((app.imagescan.ServerTimeResponse) await((s, c) -> data.serverTime(c))).getDetail().getDt();
        // dt is whole seconds since the epoch as a string; a 60-second margin absorbs clock and
        // request delay, e.g. local 1000 s against dt 990 passes.
        assertTrue(dt, Math.abs(Long.parseLong(dt) - System.currentTimeMillis() / 1000) < 60);
        // The server-time call stores what it received under KEY_FIRST_LINK_TIME.
        assertEquals(dt, SpUtils.INSTANCE.getStringOrEmpty("KEY_FIRST_LINK_TIME"));

        // This login is the channel attribution call; with empty arguments the server answers with
        // the channel set on DeviceInfo above.
        app.imagescan.ChannelComeFromBean channel = await((s, c) -> data.login("", "", "", "", c));
        assertEquals("official", channel.getData().getSourceChannel());

        SpUtils.INSTANCE.putBoolean("ocr_all_ad_switch", true);
        // Enables the global ad switch and drops any cached config for the code, so getAdSwitch
        // has to ask the backend; its reply also stores the app id under key_appid_2.
        SpUtils.INSTANCE.putObject(null, "ocr_open_ad_kp_code");
        AdConfigBaseInfo ad = await((s, c) -> AdDataController.INSTANCE.getAdSwitch("ocr_open_ad_kp_code", c));
        assertEquals("GDT_SPLASH_ID_PLACEHOLDER", ad.getDetail().getAdsId());
        assertEquals("GDT_APP_ID_PLACEHOLDER", SpUtils.INSTANCE.getStringOrEmpty("key_appid_2"));
    }

    @Test
    public void weChatCodeGivesAUserWhoseTokensRefreshAndWhoCanBeDeleted() throws Exception {
        String code = "code-" + UUID.randomUUID();
        UserData user = login(code);
        assertNull(login(code)); // a WeChat code works once
        String oldToken = user.getAccessToken(), oldRefresh = user.getRefreshToken();
        // refreshToken replaces both tokens kept in the controller; the next assertion shows the
        // old refresh token is refused with 401 afterwards.
        await((s, c) -> users.refreshToken(c));
        String token = users.userInfoField().getAccessToken();
        assertNotEquals(oldToken, token);
        assertEquals(401, ((ApiResult<?>) await((s, c) -> UserDataRepository.Companion.refreshToken(oldRefresh, c))).getCode());

        await((s, c) -> users.refreshUserData(c));
        assertEquals(user.getNickname(), users.userInfoField().getNickname());
        // Casting 0 to Object selects assertEquals(Object, Object), so it is compared with the
        // boxed vip status.
        assertEquals((Object) 0, users.userInfoField().getVipStatus());

        // Deleting the account clears the local user, and the server stops accepting its access
        // token, hence 401.
        await((s, c) -> users.deleteUserService(c));
        assertNull(users.getUserInfo());
        assertEquals(401, ((ApiResult<?>) await((s, c) -> UserDataRepository.Companion.getUserInfo(token, c))).getCode());
    }

    @Test
    public void anOrderStaysUnpaidUntilThePaymentIsConfirmed() throws Exception {
        login();
        List<PackageResponse> packages = await((s, c) -> users.getMemPackages(c));
        // The backend's packages in their listed order; buyVip below uses 2 as its first argument.
        assertEquals(List.of("连续包月", "年度会员", "终身会员"), packages.stream().map(PackageResponse::getName).collect(Collectors.toList()));

        PayOrderInfo order = await((s, c) -> users.buyVip(2, 0, c));
        // Placing the order also stores the source channel under sourceChannel.
        assertEquals("official", SpUtils.INSTANCE.getStringOrEmpty("sourceChannel"));
        // Status 0 means unpaid; the vip flag only changes after refreshUserData reloads the user.
        assertEquals(0, ((bean.ActivityResultCallback2) await((s, c) -> users.getVipOrderInfo(order.getOrderNo(), c))).getStatus());
        await((s, c) -> users.refreshUserData(c));
        assertTrue(!users.isVipStatusOn());

        // markPaid returns true for an order it knows; after it the order status reads 1 and the
        // refreshed user is VIP.
        assertTrue(backend.markPaid(order.getOrderNo()));
        assertEquals(1, ((bean.ActivityResultCallback2) await((s, c) -> users.getVipOrderInfo(order.getOrderNo(), c))).getStatus());
        await((s, c) -> users.refreshUserData(c));
        assertTrue(users.isVipStatusOn());

        // A new device id means a new account, so the first user's order number now yields null.
        DeviceInfo.deviceId = "device-" + UUID.randomUUID();
        login();
        assertNull(await((s, c) -> users.getVipOrderInfo(order.getOrderNo(), c))); // another user's order stays hidden
    }

    @Test
    public void eachPaidScanCountsTheMonthlyQuotaDownUntilNoneIsLeft() throws Exception {
        String token = login().getAccessToken();
        String file = picture(g -> { g.setColor(Color.BLACK); g.fillOval(150, 50, 100, 100); });
        // A new account starts with a quota of 3 for this service key. Each successful count
        // lowers it: 3 to 2, 1, 0, and the fourth count is refused with code 1002.
        assertEquals(3, ((ApiResult<?>) await((s, c) -> data.scanSurplus(token, "BAIDU_ED", c))).getData());
        for (int left = 2; left >= 0; left--) {
            assertEquals(0, ((ApiResult<?>) await((s, c) -> data.edCount(file, c))).getCode());
            assertEquals(left, ((ApiResult<?>) await((s, c) -> data.scanSurplus(token, "BAIDU_ED", c))).getData());
        }
        assertEquals(1002, ((ApiResult<?>) await((s, c) -> data.edCount(file, c))).getCode());
    }

    @Test
    public void textRecognitionReadsTheLinesOfThePicture() throws Exception {
        login();
        // Large bold text on white, so the recognised words are expected to include the drawn
        // string as one line.
        String file = picture(g -> { g.setColor(Color.BLACK); g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 48)); g.drawString("OCR 123", 60, 120); });
        ApiResult<ImageScanRespData> result = await((s, c) -> data.scanImageTextAccurate(file, c));
        assertEquals(0, result.getCode());
        assertTrue(String.valueOf(result.getData()), result.getData().getWordsResults().stream().anyMatch(w -> w.getWords().contains("OCR 123")));
    }

    @Test
    public void steelBarCountGivesOneBoxPerRoundBar() throws Exception {
        // Seven 44 px discs at x = 15 + 54 i, rows alternating at y 70 and 100; neighbours keep 10
        // px apart and the last one ends at x 383, inside the 400 px width, so each disc should
        // give one box.
        String file = picture(g -> { g.setColor(Color.DARK_GRAY); for (int i = 0; i < 7; i++) g.fillOval(15 + i * 54, 70 + i % 2 * 30, 44, 44); });
        // The tryout call runs without a login.
        ApiResult<ImageEdCountRespData> result = await((s, c) -> data.tryoutEdCount(file, c));
        assertEquals(7, result.getData().getResults().size());
    }

    @Test
    public void plantAnswerFollowsThePicture() throws Exception {
        String red = picture(g -> { g.setColor(new Color(200, 30, 20)); g.fillRect(0, 0, 400, 200); });
        String green = picture(g -> { g.setColor(new Color(40, 170, 40)); g.fillRect(0, 0, 400, 200); });
        ApiResult<ImageScanPlantResultData> a = await((s, c) -> data.tryoutScanPlantExternal(red, c));
        ApiResult<ImageScanPlantResultData> b = await((s, c) -> data.tryoutScanPlantExternal(green, c));
        // Only the top result's name is compared: two solid colours must not give the same answer.
        assertNotEquals(a.getData().getResults().get(0).getName(), b.getData().getResults().get(0).getName());
    }

    @Test
    public void feedbackIsKeptListedAndRepliesAreMarkedRead() throws Exception {
        String text = "feedback " + UUID.randomUUID();
        // The reply's success field is the string "true", not a boolean.
        assertEquals("true", ((app.imagescan.ApiResponse) await((s, c) -> data.addFeedback(new FeedbackRequest(1, text, "13800000000", 2), c))).getSuccess());
        app.imagescan.FeedbackResponse list = await((s, c) -> data.feedbackList(1, 20, c));
        // The entry just sent is expected first on page 1 of up to 20.
        assertEquals(text, list.getData().getFeedbackList().get(0).getCommunContent());

        Context context = RuntimeEnvironment.getApplication();
        // The reply is keyed by the device id from ChannelUtils; an unread reply sets the red-dot
        // flag in the service-URL response until readFeedback is called.
        backend.reply(ChannelUtils.getDeviceId(context), "thanks");
        assertEquals(1, ((app.imagescan.ServiceUrl) await((s, c) -> data.getServiceUrl(c))).getRedDotTip());
        await((s, c) -> data.readFeedback(c));
        assertEquals(0, ((app.imagescan.ServiceUrl) await((s, c) -> data.getServiceUrl(c))).getRedDotTip());
    }

    @Test
    public void adBiddingAndDeviceReportsReachTheBackend() throws Exception {
        AdConfigBaseInfo.DetailBean detail = new AdConfigBaseInfo.DetailBean();
        detail.setId(7);
        detail.setAdsCode("report-" + UUID.randomUUID());
        detail.setResource(2);
        detail.setAdsId("a1");
        AdDataController.INSTANCE.reportAdFromDetail(detail, 1);
        // reportAdFromDetail returns before its request arrives, hence the wait; the report
        // carries the ads code as positionId and the second argument, 1, as type "1".
        until(() -> backend.adReports().stream().anyMatch(r -> detail.getAdsCode().equals(r.get("positionId"))));
        assertTrue(backend.adReports().stream().anyMatch(r -> detail.getAdsCode().equals(r.get("positionId")) && "1".equals(r.get("type"))));

        // run() is called on the test thread, so the bidding report is already recorded when the
        // assertion runs and no wait is needed.
        new BiddingReportRunnable(RequestBody.create("{\"adsCode\":\"" + detail.getAdsCode() + "\"}", MediaType.get("application/json"))).run();
        assertTrue(backend.biddingReports().stream().anyMatch(r -> r.toString().contains(detail.getAdsCode())));

        AppInitializer.INSTANCE.hashCode(); // the union-id setup: context, device-info source, preferences
        // Clearing the success flag lets reportDeviceInfo send again; counts before and after
        // allow for reports from earlier tests.
        UnionIdPrefs.getInstance().editor.putBoolean("union_device_info_report_succeess", false).apply();
        int before = backend.deviceReports().size();
        UnionIdHttp.reportDeviceInfo();
        until(() -> backend.deviceReports().size() > before);
        assertEquals(before + 1, backend.deviceReports().size());
        int asked = backend.unionIdRequests().size();
        // An empty stored union id makes requestUnionId ask the server instead of using it.
        UnionIdPrefs.getInstance().putString("report_info_unionid", "");
        UnionIdHttp.requestUnionId();
        until(() -> backend.unionIdRequests().size() > asked);
        assertEquals(asked + 1, backend.unionIdRequests().size());
    }

    @Test
    public void aRequestWithoutTheAppsSignatureIsRefused() throws Exception {
        OkHttpClient client = new OkHttpClient();
        // Calls the backend directly with a plain client, so neither request carries the app's
        // signature: the first has no tid or sign and the second a made-up pair; both get 403.
        String url = System.getProperty("backend.url") + "/api/switch?name=ocr_all_ad_switch";
        assertEquals(403, client.newCall(new Request.Builder().url(url).build()).execute().code());
        assertEquals(403, client.newCall(new Request.Builder().url(url + "&tid=1,abc&sign=0123").build()).execute().code());
    }
}
