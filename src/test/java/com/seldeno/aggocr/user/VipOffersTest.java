/*
 * Robolectric tests that drive VipPackageActivity through the offers a user meets before paying.
 * Every test calls S.device, opens the page through vipPage, then clicks views by id or calls
 * onBackPressed. Each then checks the showing dialog's class, the selected item type, isFinishing,
 * stored preference values or displayed text. Three tests switch an offer on through SpUtils
 * before the page opens. The coupon test opens the page twice and compares the stored coupon end
 * across the two visits.
 */
package com.seldeno.aggocr.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.ui.user.AutoAgreementDia;
import com.seldeno.aggocr.ui.user.LoginDialog;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.aggocr.ui.vip.VipRetainDialog;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The VIP page's offers around paying: the auto-renew agreement, the retention offer on back, the lifetime coupon. */
@RunWith(RobolectricTestRunner.class)
public class VipOffersTest {

    /**
     * JUnit calls this after every test, whether it passed or failed.
     */
    @After
    public void close() {
        S.closeAll();
    }

    /**
     * Shared opening step: starts the page with an explicit intent on the Robolectric application,
     * calls settle with 1500 and only then returns the page for the checks.
     */
    private static VipPackageActivity vipPage() throws Exception {
        VipPackageActivity vip = (VipPackageActivity) S.start(new Intent(RuntimeEnvironment.getApplication(), VipPackageActivity.class));
        S.settle(1500);
        return vip;
    }

    @Test
    public void autoRenewAgreementTicksTheBoxAndGoesOnToBuy() throws Exception {
        S.device();
        VipPackageActivity vip = vipPage();
        ((RecyclerView) vip.findViewById(R.id.vip_package_rv)).getChildAt(0).performClick();   // the auto-renew package
        S.settle(400);
        CheckBox box = vip.findViewById(R.id.check_box);
        // The box is checked as unticked first, so the later isChecked can only pass through the
        // agreement dialog's button.
        assertFalse(box.isChecked());
        vip.findViewById(R.id.pay_but).performClick();
        Dialog agreement = S.dialog();
        // String.valueOf makes the failure message name the dialog that is actually showing, or
        // null when there is none.
        assertTrue(String.valueOf(agreement), agreement instanceof AutoAgreementDia);
        assertEquals("同意", ((TextView) agreement.findViewById(R.id.tv_wechat_login)).getText().toString());
        agreement.findViewById(R.id.tv_wechat_login).performClick();
        S.settle(300);
        assertTrue(box.isChecked());
        assertTrue(String.valueOf(S.dialog()), S.dialog() instanceof LoginDialog);            // buying goes on: login first
        // Child 0, the package clicked above, reports item type 1.
        assertEquals(1, vip.getSelectedItemType());
    }

    @Test
    public void backOffersTheLifetimePackageOnceAndItsButtonBuysIt() throws Exception {
        S.device();
        // The switch is set before vipPage, as in the Alipay test, so the page opens with it
        // already on.
        SpUtils.INSTANCE.putBoolean("ocr_hyzxpage_exitpage_switch", true);
        VipPackageActivity vip = vipPage();
        vip.onBackPressed();
        Dialog retain = S.dialog();
        assertTrue(String.valueOf(retain), retain instanceof VipRetainDialog);
        // The first back press keeps the page open and shows the offer instead.
        assertFalse(vip.isFinishing());
        retain.findViewById(R.id.btn_ok).performClick();
        S.settle(300);
        assertFalse(vip.isFinishing());
        assertTrue(String.valueOf(S.dialog()), S.dialog() instanceof LoginDialog);
        assertEquals(3, vip.getSelectedItemType());                                             // the lifetime package
        S.dialog().dismiss();
        vip.onBackPressed();                                                                    // shown once: now it leaves
        // isFinishing turns true once finish is called, so this checks that the second back press
        // left the page.
        assertTrue(vip.isFinishing());
    }

    @Test
    public void alipayChosenInTheRetentionOfferPaysThroughAlipay() throws Exception {
        S.device();
        S.loginFromMine();
        SpUtils.INSTANCE.putBoolean("ocr_hyzxpage_exitpage_switch", true);
        VipPackageActivity vip = vipPage();                                                    // the page stands on WeChat
        vip.onBackPressed();
        // Alipay is picked inside the retention dialog, not on the page, before confirming.
        S.dialog().findViewById(R.id.fl_check_ali).performClick();
        S.dialog().findViewById(R.id.btn_ok).performClick();
        S.settle(2000);                                                                         // no WeChat: Alipay answers unpaid
        // No activity was started, so the payment never handed off to WeChat.
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals("支付失败", ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    }

    @Test
    public void lifetimeCouponCountsDownAndKeepsItsEndAcrossVisits() throws Exception {
        S.device();
        SpUtils.INSTANCE.putBoolean("ocr_lifetimevip_coupon_switch", true);
        // The stored coupon end starts at 0 before the first visit; the value read after that
        // visit is the baseline for the second.
        SpUtils.INSTANCE.putLong("key_coupon_last_time", 0L);
        VipPackageActivity vip = vipPage();
        assertEquals(android.view.View.VISIBLE, vip.findViewById(R.id.cl_coupon).getVisibility());
        assertEquals("减230元", ((TextView) vip.findViewById(R.id.tv_coupon_diff)).getText().toString());
        assertEquals("899", ((TextView) vip.findViewById(R.id.tv_mm)).getText().toString());   // 900 minutes from the server
        long end = SpUtils.INSTANCE.getSharedPreferences().getLong("key_coupon_last_time", 0L);
        S.closeAll();

        S.settle(1200);
        vip = vipPage();
        // An equal value means the second visit reused the stored end instead of writing a new
        // one.
        assertEquals(end, SpUtils.INSTANCE.getSharedPreferences().getLong("key_coupon_last_time", 0L));
        assertEquals("899", ((TextView) vip.findViewById(R.id.tv_mm)).getText().toString());
    }
}
