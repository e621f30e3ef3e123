/*
 * Drives the feedback screen and its history screen against the test backend reached through S,
 * and checks visible texts, toasts, started intents and adapter contents. Each test first calls
 * S.device() to reset the stored user and switches. Screens are opened with S.start so that
 * closeAll in the @After method can end them. The history is always reached through historyFrom,
 * which taps the history row and starts the intent the feedback screen fired. The red-dot count is
 * read through the app's data repository in a blocking coroutine call, so it reflects the server's
 * state rather than any view.
 */
package com.seldeno.aggocr.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.ui.feedback.FeedbackActivity;
import com.seldeno.quickocr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unionid.report.ChannelUtils;

/** Feedback: a submission reaches the server and closes the screen; the history shows the conversation, loads older pages
 *  on demand, marks replies read and sends. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @After
    public void close() {
        // Ends every activity started through S, so their observers do not outlive this test's
        // Application.
        S.closeAll();
    }

    private static Activity feedback() throws Exception {
        // Goes through S.start rather than a controller, so the new screen is registered for
        // closeAll.
        return S.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
    }

    @Test
    public void submitSendsTheFeedbackAndCloses() throws Exception {
        S.device();
        Activity fb = feedback();
        ((EditText) fb.findViewById(R.id.content)).setText("识别结果偶尔不全");
        ((EditText) fb.findViewById(R.id.phone_number)).setText("13800000000");
        // A hint is returned even while the field holds text, so this checks the layout's hint and
        // not that the field is empty.
        assertEquals(fb.getString(R.string.feedback_content_hint), ((EditText) fb.findViewById(R.id.content)).getHint().toString());
        fb.findViewById(R.id.submit_feedback_but).performClick();
        // Gives the submit request time to complete before isFinishing and the toast are checked.
        S.settle(1500);
        assertTrue(fb.isFinishing());
        assertEquals(fb.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());

        // A second feedback screen is opened here because the first one has already finished after
        // submitting.
        Activity history = historyFrom(feedback());
        assertTrue(S.texts(history.findViewById(R.id.history_rv)).contains("识别结果偶尔不全"));
    }

    @Test
    public void historyShowsRepliesAndSendsAMessage() throws Exception {
        S.device();
        // The reply is addressed to the same device id the app reports, so this device's history
        // includes it.
        S.backend().reply(ChannelUtils.getDeviceId(RuntimeEnvironment.getApplication()), "您好，请描述一下问题");
        Activity history = historyFrom(feedback());
        RecyclerView list = history.findViewById(R.id.history_rv);
        List<String> texts = S.texts(list);
        // The reply's text and the customer-service label must both appear among the list's texts.
        assertTrue(texts.toString(), texts.contains("您好，请描述一下问题") && texts.contains(history.getString(R.string.customer_service)));

        history.findViewById(R.id.send_but).performClick();          // nothing typed: nothing sent
        S.settle(500);
        // The count is taken after the empty tap, so the later +1 shows that exactly one item came
        // from the typed message.
        int count = list.getAdapter().getItemCount();
        ((EditText) history.findViewById(R.id.send_content)).setText("导出的PDF打不开");
        history.findViewById(R.id.send_but).performClick();
        S.settle(1500);
        assertEquals(count + 1, list.getAdapter().getItemCount());
        List<String> after = S.texts(list);
        // The sent message is appended as the last item, and the input box is emptied afterwards.
        assertEquals("导出的PDF打不开", after.get(after.size() - 1));
        assertFalse(((EditText) history.findViewById(R.id.send_content)).getText().length() > 0);
    }

    @Test
    public void historyLoadsOlderPagesAtTheTopAndMarksRepliesRead() throws Exception {
        S.device();
        String device = ChannelUtils.getDeviceId(RuntimeEnvironment.getApplication());
        // 25 replies are more than one page of 20, so the first load holds replies 6 to 25 and
        // replies 1 to 5 need the older page.
        for (int i = 1; i <= 25; i++) S.backend().reply(device, "回复" + i);
        // Unread replies make the repository report a red dot of 1 before any screen opens.
        assertEquals(1, redDot());
        // Built with its own controller, which is not in S's list, so the test can pause and later
        // resume it by hand.
        org.robolectric.android.controller.ActivityController<FeedbackActivity> fb =
                org.robolectric.Robolectric.buildActivity(FeedbackActivity.class).setup();
        android.view.View screen = fb.get().getWindow().getDecorView();
        assertTrue(S.texts(screen).toString(), S.texts(screen).containsAll(List.of("反馈记录", "有新回复")));
        // Pausing mirrors the feedback screen being covered by the history screen; the later
        // resume makes it redraw.
        Activity history = historyFrom(fb.pause().get());
        RecyclerView list = history.findViewById(R.id.history_rv);
        assertEquals(20, list.getAdapter().getItemCount());      // the newest page
        assertFalse(contents(list).contains("回复5"));

        // The offset is far beyond any content height, so the list reaches the top whatever the
        // item heights are.
        list.scrollBy(0, -100000);                               // the user drags up to the top: the next page goes on top
        S.settle(1500);
        List<String> all = contents(list);
        // Reply 1 being present and reply 5 sitting before reply 6 show that the older page was
        // put above the newer one, in order.
        assertTrue(all.toString(), all.contains("回复1") && all.indexOf("回复5") < all.indexOf("回复6"));
        history.finish();                                        // back on the feedback screen the mark is gone
        assertFalse(S.texts(fb.resume().get().getWindow().getDecorView()).contains("有新回复"));
        // The server-side dot is cleared too: viewing the history marked the replies read on the
        // backend.
        assertEquals(0, redDot());
    }

    @Test
    public void phoneServiceRowShowsOnlyWhenItsSwitchIsOnAndDialsTheServiceNumber() throws Exception {
        S.device();
        // The switch is set before the screen is opened, so the phone row is shown.
        com.seldeno.lib_base.utils.SpUtils.INSTANCE.putBoolean("ocr_feedback_phone_switch", true);
        Activity fb = feedback();
        assertEquals(List.of("意见反馈"), S.texts(fb.findViewById(R.id.title_layout)));
        android.view.View row = fb.findViewById(R.id.telephone_service_layout);
        assertEquals(List.of("电话客服"), S.texts(row));
        S.settle(400);
        row.performClick();
        // Robolectric records the dial intent on the activity's shadow instead of starting a
        // dialer.
        Intent dial = Shadows.shadowOf(fb).getNextStartedActivity();
        // Action and data are joined into one string, so a single assertion reports both when it
        // fails.
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getData());
        com.seldeno.lib_base.utils.SpUtils.INSTANCE.putBoolean("ocr_feedback_phone_switch", false);
        // A screen opened after the switch is turned off hides the row.
        assertEquals(android.view.View.GONE, feedback().findViewById(R.id.telephone_service_layout).getVisibility());
    }

    /** The feedback red dot as the app's own service-configuration call reads it. */
    private static int redDot() throws Exception {
        // The lambda acts as the suspend function, receiving the continuation that getServiceUrl
        // needs; runBlocking holds the test thread until the repository call returns.
        return ((app.imagescan.ServiceUrl) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> com.seldeno.aggocr.data.DataRepository.INSTANCE.getServiceUrl(c))).getRedDotTip();
    }

    /**
     * Reads contents from the adapter's data rather than from views, so items scrolled out of view
     * are counted too.
     */
    private static List<String> contents(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (app.imagescan.FeedbackResponse.FeedbackItem item : ((com.seldeno.aggocr.ui.feedback.FeedbackHistoryAdapter) list.getAdapter()).getData())
            out.add(item.getCommunContent());
        return out;
    }

    /**
     * Taps the history row, takes the intent the feedback screen started, and starts it through S
     * so it is ended at teardown.
     */
    private static Activity historyFrom(Activity fb) throws Exception {
        fb.findViewById(R.id.feedback_history_layout).performClick();
        Intent next = Shadows.shadowOf(fb).getNextStartedActivity();
        Activity history = S.start(next);
        // Waits for the history's first page to load.
        S.settle(1500);
        return history;
    }
}
