package com.seldeno.aggocr.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.quickocr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying VIP: packages drawn with the most-chosen one selected; pay logs in first, orders, WeChat's unpaid answer
 *  gives the failure toast (Alipay's too, when chosen); once the server holds the order paid, the poll finds it, the user
 *  is VIP and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class VipPayTest {

    @After
    public void close() {
        S.closeAll();
    }

    @Test
    public void payLogsInOrdersAndOnlyAPaidOrderMakesVip() throws Exception {
        S.device();
        VipPackageActivity vip = (VipPackageActivity) S.start(new Intent(RuntimeEnvironment.getApplication(), VipPackageActivity.class));
        S.settle(1500);
        assertEquals("会员中心", ((TextView) vip.findViewById(R.id.tv_titleText)).getText().toString());
        RecyclerView list = vip.findViewById(R.id.vip_package_rv);
        assertEquals(3, list.getChildCount());
        assertTrue(S.texts(list).toString(), S.texts(list).containsAll(java.util.List.of("连续包月", "年度会员", "终身会员")));
        assertEquals(1, vip.getVipAdapter().getSelectedPosition());
        android.view.View pay = vip.findViewById(R.id.pay_but);  // the page scrolls to its pay button
        vip.findViewById(R.id.scroll_view).scrollTo(0, pay.getTop());
        assertTrue(com.seldeno.aggocr.Screens.withinWindow(pay));

        vip.findViewById(R.id.pay_but).performClick();          // not logged in: the login dialog, then WeChat
        S.dialog().findViewById(R.id.wechat_login).performClick();
        S.dialog().findViewById(R.id.tv_wechat_login).performClick();
        S.settle(200);
        S.wechatAnswers();
        S.settle(3000);
        assertTrue(UserDataController.INSTANCE.isLoggedIn());

        vip.findViewById(R.id.pay_but).performClick();          // the order, then WeChat Pay answers unpaid
        S.settle(1500);
        Intent payAnswer = S.wechatAnswers().getIntent();
        S.settle(300);
        assertEquals("支付失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertTrue(!vip.isFinishing() && !UserDataController.INSTANCE.isVipStatusOn());

        java.lang.reflect.Field field = vip.getViewModel().getClass().getDeclaredField("orderInfo");
        field.setAccessible(true);
        String orderNo = ((app.imagescan.PayOrderInfo) ((androidx.lifecycle.LiveData<?>) field.get(vip.getViewModel())).getValue()).getOrderNo();
        assertTrue(S.backend().markPaid(orderNo));               // the provider confirms; WeChat answers paid
        payAnswer.putExtra("_wxapi_baseresp_errcode", 0);
        S.start(payAnswer);
        S.settle(3000);
        assertTrue(UserDataController.INSTANCE.isVipStatusOn());
        assertTrue(vip.isFinishing());
    }

    @Test
    public void alipayChosenOrdersThroughAlipayWhoseUnpaidAnswerGivesTheFailureToast() throws Exception {
        S.device();
        S.loginFromMine();
        VipPackageActivity vip = (VipPackageActivity) S.start(new Intent(RuntimeEnvironment.getApplication(), VipPackageActivity.class));
        S.settle(1500);
        vip.findViewById(R.id.alipay_pay_layout).performClick();
        S.settle(400);
        vip.findViewById(R.id.pay_but).performClick();
        S.settle(2000);                                           // no WeChat: Alipay answers on its own thread
        assertEquals(null, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals("支付失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertTrue(!vip.isFinishing());                          // (the same WeChat account may be VIP from the other test)
    }
}
