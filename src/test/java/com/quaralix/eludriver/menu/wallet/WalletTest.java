/*
 * Covers the wallet reached from the drawer. The wallet shows the server balance, and its rows
 * open the balance and withdraw screens. Recharging by Alipay or WeChat ends unpaid and leaves the
 * balance at 268.5. Other tests pick preset or custom amounts and list the balance detail.
 * openBalance logs in and opens the balance screen, and serverBalance reads the balance from the
 * server's summary on each call.
 */
package com.quaralix.eludriver.menu.wallet;

import android.content.Intent;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.menu.Touch;
import com.quaralix.eludriver.menu.wallet.balance.BalanceActivity;
import com.quaralix.eludriver.menu.wallet.balance.balancedetail.BalanceDetailActivity;
import com.quaralix.eludriver.wxapi.WXPayEntryActivity;
import com.quaralix.eludriver.wxapi.WXPayHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.DriverApiServer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @After
    public void tearDown() {
        AppStart.shutDown();
    }

    /** Logs in, opens the wallet from the drawer and its balance row. */
    private static void openBalance() {
        AppStart.loginAsDriver();
        Touch.drawer("我的钱包");
        AppStart.step("click:余额");
    }

    private static double serverBalance() {
        return DriverApiServer.current().summary().getDoubleValue("balance");
    }

    @Test
    public void walletShowsTheServerBalanceAndItsRowsOpenBalanceAndWithdraw() {
        AppStart.loginAsDriver();
        Touch.drawer("我的钱包");
        AppStart.run(1);

        assertTrue(AppStart.describe(AppStart.top()), AppStart.describe(AppStart.top()).contains("￥268.50"));
        AppStart.step("click:余额");
        assertEquals(BalanceActivity.class, AppStart.top().getClass());
        // backTo presses back until the wallet screen is on top again.
        Touch.backTo(WalletActivity.class);
        AppStart.step("click:提现");
        // The withdraw screen is matched by its simple class name only.
        assertEquals("WithdrawActivity", AppStart.top().getClass().getSimpleName());
    }

    @Test
    public void alipayRechargeGoesUnpaidAndLeavesTheBalance() {
        openBalance();
        AppStart.step("click:100元");
        AppStart.step("click:立即充值");
        // The confirm dialog quotes the preset tapped, here 100.
        assertTrue(AppStart.describe(AppStart.top()).contains("是否确认充值？（金额：￥ 100 ）"));
        AppStart.step("click:确定");
        AppStart.run(2);

        // The unpaid recharge leaves the balance unchanged both on screen and on the server.
        assertTrue(AppStart.describe(AppStart.top()).contains("268.50"));
        assertEquals(268.5, serverBalance(), 0);
    }

    @Test
    public void wechatRechargeGoesUnpaidAndTheScreenSaysSo() {
        openBalance();
        AppStart.step("click:rb_wx");
        AppStart.step("click:300元");
        AppStart.step("click:立即充值");
        AppStart.step("click:确定");
        AppStart.run(2);

        assertTrue(AppStart.describe(AppStart.top()).contains("用户取消微信支付"));
        assertEquals(268.5, serverBalance(), 0);
        // WeChat reporting an error through the app's pay entry screen; its tip follows the first
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()
                .putExtra(WXPayHelper.KEY_WX_PAY_RESULT_CODE, -1)).setup();
        // The entry screen, built with result code -1 in its extra, shows its error tip after the
        // cancel tip already shown.
        AppStart.run(1);
        assertTrue(AppStart.describe(AppStart.top()).contains("微信支付发生错误"));
    }

    @Test
    public void rechargeAsksForThePresetTappedLast() {
        openBalance();
        AppStart.step("click:300元");
        AppStart.step("click:500元");
        // Tapping 300, then 500, then 300 leaves 300 checked, and the dialog asks for that amount.
        AppStart.step("click:300元");
        AppStart.step("click:立即充值");
        assertTrue(AppStart.describe(AppStart.top()).contains("（金额：￥ 300 ）"));
    }

    @Test
    public void rechargeTakesAPresetOrACustomAmountOfAtLeast50InTens() {
        openBalance();
        AppStart.step("click:立即充值");
        assertTrue(AppStart.describe(AppStart.top()).contains("请选择充值金额"));
        // 45 is under 50 and 55 is not a multiple of ten, so neither opens the confirm dialog.
        for (String tooOdd : new String[]{"45", "55"}) {
            AppStart.step("type:其他金额=" + tooOdd);
            AppStart.step("click:立即充值");
            assertFalse(tooOdd, AppStart.describe(AppStart.top()).contains("是否确认充值"));
        }
        // an amount typed and then cleared is no amount
        AppStart.step("type:其他金额=70");
        AppStart.step("type:其他金额=");
        AppStart.step("click:立即充值");
        assertFalse(AppStart.describe(AppStart.top()).contains("是否确认充值"));
        // Checking a preset empties the custom field.
        AppStart.step("click:3000元");
        assertEquals("", ((android.widget.EditText) AppStart.find("其他金额")).getText().toString());
        AppStart.step("type:其他金额=60");
        AppStart.step("click:立即充值");
        assertTrue(AppStart.describe(AppStart.top()).contains("（金额：￥ 60 ）"));
        // Typing 60 after choosing 3000元 unchecked the preset, so the dialog asked for the custom
        // amount.
        assertFalse(((android.widget.RadioButton) AppStart.find("3000元")).isChecked());
    }

    @Test
    public void balanceDetailListsTheServerAccountLog() {
        openBalance();
        AppStart.step("click:余额明细");
        AppStart.run(1);

        assertEquals(BalanceDetailActivity.class, AppStart.top().getClass());
        String screen = AppStart.describe(AppStart.top());
        // L0006, the +36.56 amount and the order income line come from the server's account log.
        assertTrue(screen, screen.contains("L0006") && screen.contains("+36.56") && screen.contains("订单收入 D202401010001"));
    }
}
