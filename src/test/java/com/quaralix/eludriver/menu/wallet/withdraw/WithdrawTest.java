/*
 * Drives the withdraw hub end to end under Robolectric. Each test logs the seeded driver in
 * through AppStart and opens the hub from the wallet drawer, then types and clicks by on-screen
 * label. It checks the tips shown, the activity results and the balance held by DriverApiServer.
 * verifiedWithPayPassword writes identity and password straight through DriverService, so it must
 * run after openHub has logged in. assertShows waits on app time because tips appear late, and
 * tearDown shuts AppStart down so the next test starts from a new login.
 */
package com.quaralix.eludriver.menu.wallet.withdraw;

import android.app.Activity;
import android.content.Intent;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.menu.Touch;
import com.quaralix.eludriver.menu.wallet.withdraw.apply.ApplyActivity;
import com.quaralix.eludriver.menu.wallet.withdraw.apply.choosebank.ChooseBankActivity;
import com.quaralix.eludriver.menu.wallet.withdraw.bean.BankBean;
import com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityActivity;
import com.quaralix.eludriver.menu.wallet.withdraw.paypwd.PayPwdActivity;
import com.quaralix.eludriver.menu.wallet.withdraw.record.RecordActivity;
import com.zalnonix.utils.crypto.CryptoUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import apiserver.DriverApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** The seeded driver's registered name, and an ID number of 18 digits with its check digit. */
    private static final String NAME = "李建国";
    private static final String ID = "11010519491231002X";

    @After
    public void tearDown() {
        // Runs after every test to close the screens and stop the server, so the 268.5 balance and
        // the unverified identity hold again at the start of the next test.
        AppStart.shutDown();
    }

    /** Logs in and opens the withdraw hub from the wallet. */
    private static void openHub() {
        AppStart.loginAsDriver();
        // Opens the drawer entry by its label; the withdraw row is on the wallet screen that this
        // opens.
        Touch.drawer("我的钱包");
        AppStart.step("click:提现");
    }

    /** Verifies the driver's identity and sets this withdrawal password on the server. */
    private static void verifiedWithPayPassword(String password) {
        Map<String, String> member = new HashMap<>();
        // Both values are sent through encryptHttp, and the server later compares this name with
        // the registered one, which is why NAME must match the seeded driver.
        member.put("real_name", CryptoUtils.encryptHttp(NAME));
        member.put("certificate_no", CryptoUtils.encryptHttp(ID));
        DriverService service = DriverService.Factory.getInstance();
        // toBlocking().first() waits for the single response, so the identity is stored before the
        // password call, which sends the same ID again.
        assertEquals("OK", service.updateMember(member).toBlocking().first().getStatus());
        // With null only the identity is set, so a test can then set the password through the
        // screen itself.
        if (password != null) {
            // The password is sent as its MD5, twice, as the new value and its confirmation;
            // tixianPwd later checks the same MD5 form.
            String md5 = CryptoUtils.getMD5(password);
            assertEquals("OK", service.modifyPayPwd(CryptoUtils.encryptHttp(ID), md5, md5).toBlocking().first().getStatus());
        }
    }

    /** The text shows on the screen, within 2 s of the app's time (a tip waits for the one before it to leave). */
    private static void assertShows(String text) {
        // Polls up to 20 times and moves app time on 0.1 s each round, giving the text at most 2
        // s; it stops as soon as the top screen's description contains the text.
        for (int i = 0; i < 20 && !AppStart.describe(AppStart.top()).contains(text); i++) {
            AppStart.run(0.1);
        }
        // The description doubles as the failure message, so a miss prints what the screen showed
        // instead.
        assertTrue(AppStart.describe(AppStart.top()), AppStart.describe(AppStart.top()).contains(text));
    }

    private static double serverBalance() {
        // Reads the balance from the server's own summary, apart from anything the app displays.
        return DriverApiServer.current().summary().getDoubleValue("balance");
    }

    @Test
    public void hubRowsOpenApplyIdentityPayPasswordAndRecords() {
        openHub();
        // rows[i] must open screens[i], so both arrays keep the same length and order.
        String[] rows = {"提现申请", "实名认证", "设置支付密码", "提现记录"};
        Class<?>[] screens = {ApplyActivity.class, IdentityActivity.class, PayPwdActivity.class, RecordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            AppStart.step("click:" + rows[i]);
            assertEquals(rows[i], screens[i], AppStart.top().getClass());
            // Going back to the hub before the next row makes each click start from the same
            // screen.
            Touch.backTo(WithdrawActivity.class);
        }
    }

    @Test
    public void applicationFindsTheBankFromTheCardAndWithdrawsAfterThePayPassword() {
        openHub();
        // Verified identity and password abc123 let the submission get past the server's password
        // check.
        verifiedWithPayPassword("abc123");
        AppStart.step("click:提现申请");
        Activity apply = AppStart.top();
        // Gives the balance request a second to return before checking the 268.50 the server
        // holds.
        AppStart.run(1);
        assertShows("268.50");

        AppStart.step("type:银行卡号=6222021234567890123");
        // The bank label is looked up from the card number alone, so a second passes before
        // checking it.
        AppStart.run(1);
        assertShows("中国工商银行");
        AppStart.step("type:持卡人姓名=" + NAME);
        AppStart.step("type:提现金额=100");
        // Submitting only opens the password prompt; the withdrawal is sent once the password is
        // confirmed.
        AppStart.step("click:提交申请");
        AppStart.step("type:支付密码=abc123");
        AppStart.step("click:确定");
        AppStart.run(1);
        assertShows("提交申请成功");
        // 268.5 − 100 = 168.5, so the server took exactly the amount typed.
        assertEquals(168.5, serverBalance(), 0);
        // The apply screen closes itself some time after the success tip, so 3 s pass before
        // checking.
        AppStart.run(3);
        assertTrue(apply.isFinishing());
    }

    @Test
    public void choosingABankSearchesByNameAndHandsTheBankBack() {
        openHub();
        AppStart.step("click:提现申请");
        // The bank row starts ChooseBankActivity for a result rather than picking a bank in place.
        AppStart.step("click:开户银行（点击选择）");
        Activity chooser = AppStart.top();
        assertEquals(ChooseBankActivity.class, chooser.getClass());
        AppStart.run(1);
        AppStart.step("type:请输入银行名称=招商");
        AppStart.step("click:搜索");
        AppStart.run(1);
        // After searching with part of a name, only banks matching it remain, so an unrelated bank
        // label must be gone.
        assertTrue(AppStart.describe(AppStart.top()), !AppStart.describe(AppStart.top()).contains("中国工商银行"));

        AppStart.step("click:" + "招商银行");
        // Tapping a bank both finishes the chooser and sets its result, which the next lines read
        // from the shadow.
        assertTrue(chooser.isFinishing());
        assertEquals(1112, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        // The chosen bank comes back as a Serializable BankBean, stored under the class name in
        // the bundle extra "bundle".
        BankBean bank = (BankBean) result.getBundleExtra("bundle").getSerializable(BankBean.class.getName());
        assertEquals("招商银行", bank.getBankName());
    }

    @Test
    public void identityIsVerifiedWithA15DigitIdOnce() {
        openHub();
        AppStart.step("click:实名认证");
        Activity identity = AppStart.top();
        AppStart.run(1);
        AppStart.step("type:请输入真实姓名=" + NAME);
        // An ID of 15 digits is accepted as well as the 18-character form.
        AppStart.step("type:请输入身份证号=110105491231002");
        AppStart.step("click:提交");
        AppStart.run(0.5);
        assertShows("提交成功");
        // The screen finishes itself after the success tip, so 1.5 s more pass before checking.
        AppStart.run(1.5);
        assertTrue(identity.isFinishing());

        Touch.backTo(WithdrawActivity.class);
        AppStart.step("click:实名认证");
        AppStart.run(0.5);
        // Once the identity is stored, opening the row again gives the already-verified tip
        // instead of the form.
        assertShows("您已验证过身份信息，无需再次验证");
    }

    @Test
    public void identityChecksTheFormThenTheServerTheName() {
        openHub();
        AppStart.step("click:实名认证");
        AppStart.run(1);
        // Checks run in order: an empty form gets the fill-in tip before anything else is tested.
        AppStart.step("click:提交");
        assertShows("请填写完整信息");
        AppStart.step("type:请输入真实姓名=" + NAME);
        // A 16-character ID fails the format check on the device, before any server call.
        AppStart.step("type:请输入身份证号=1101051949123100");
        AppStart.step("click:提交");
        assertShows("请填写正确身份证信息");
        AppStart.step("type:请输入真实姓名=王五");
        AppStart.step("type:请输入身份证号=" + ID);
        // A well-formed ID with a name unlike the registered one reaches the server, which rejects
        // the name, hence the second of waiting.
        AppStart.step("click:提交");
        AppStart.run(1);
        assertShows("姓名与注册信息不一致");
    }

    @Test
    public void payPasswordIsSetWithTheVerifiedId() {
        openHub();
        // Only the identity is set, since the password is what this test sets through the screen.
        verifiedWithPayPassword(null);
        AppStart.step("click:设置支付密码");
        Activity payPwd = AppStart.top();
        AppStart.step("type:请输入身份证号=" + ID);
        AppStart.step("type:请输入支付密码（6-18位字母数字）=pay888");
        AppStart.step("type:请再次输入支付密码=pay888");
        AppStart.step("click:提交");
        AppStart.run(1);
        assertShows("修改成功");
        AppStart.run(2);
        assertTrue(payPwd.isFinishing());
        // tixianPwd answers OK for the MD5 of the new password, showing the server stored what was
        // typed.
        assertEquals("OK", DriverService.Factory.getInstance().tixianPwd(CryptoUtils.getMD5("pay888"))
                .toBlocking().first().getStatus());
    }

    @Test
    public void payPasswordChecksMatchFormatIdThenTheServerTheIdentity() {
        openHub();
        AppStart.step("click:设置支付密码");
        // Each row holds the ID, the password, its repeat and the tip expected; the rows follow
        // the order of the checks: mismatch, a digits-only password, a 5-character ID, then a
        // valid form that the server refuses because the driver is unverified.
        String[][] cases = {
                {ID, "abc123", "abc124", "请确认密码一致"},
                {ID, "123456", "123456", "请输入6-18位的字母数字组合密码"},
                {"12345", "abc123", "abc123", "请填写正确身份证信息"},
                {ID, "abc123", "abc123", "请先完成身份验证"},
        };
        for (String[] c : cases) {
            // Every field is typed again each round, so no value carries over from the case
            // before.
            AppStart.step("type:请输入身份证号=" + c[0]);
            AppStart.step("type:请输入支付密码（6-18位字母数字）=" + c[1]);
            AppStart.step("type:请再次输入支付密码=" + c[2]);
            AppStart.step("click:提交");
            AppStart.run(1);
            assertShows(c[3]);
        }
    }

    @Test
    public void applicationNeedsEachFieldAndFailsOnTooMuchOrAWrongPassword() {
        openHub();
        verifiedWithPayPassword("abc123");
        AppStart.step("click:提现申请");
        // Empty fields are reported one at a time in the order card number, holder name, amount.
        AppStart.step("click:提交申请");
        assertShows("请填写银行卡号");
        AppStart.step("type:银行卡号=6222021234567890123");
        // Waits for the bank lookup triggered by the card number before submitting again.
        AppStart.run(1);
        AppStart.step("click:提交申请");
        assertShows("请填写持卡人姓名");
        AppStart.step("type:持卡人姓名=" + NAME);
        AppStart.step("click:提交申请");
        assertShows("请填写提现金额");

        // 1000 exceeds the 268.5 balance, so the server refuses it as insufficient.
        AppStart.step("type:提现金额=1000");
        AppStart.step("click:提交申请");
        AppStart.step("type:支付密码=abc123");
        AppStart.step("click:确定");
        AppStart.run(1);
        assertShows("可提现余额不足");
        AppStart.step("type:提现金额=100");
        AppStart.step("click:提交申请");
        AppStart.step("type:支付密码=abc999");
        AppStart.step("click:确定");
        AppStart.run(1);
        assertShows("提现密码错误");
        // Neither failed attempt changed the balance, which stays at 268.5.
        assertEquals(268.5, serverBalance(), 0);
    }

    @Test
    public void recordsListTheServerWithdrawals() {
        openHub();
        AppStart.step("click:提现记录");
        AppStart.run(1);
        // Both amounts and the arrived status come from withdrawals the server already holds for
        // the driver.
        assertShows("200.00");
        assertShows("150.00");
        assertShows("已到账");
    }
}
