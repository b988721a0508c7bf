/*
 * Robolectric tests for the wallet, bill and withdrawal screens, bank-account management and
 * withdrawal records. The private helpers wrap the JobTest ones into one withdrawal sequence: wait
 * for the balance hint, submit an amount, type the pay password into its dialog, check the request
 * sent, then check the result Intent. Filling the password field is enough to send the request,
 * because the tests never press a further button before waiting for the call. Server replies are
 * replaced with answer before a screen loads them, partner flags are set on
 * PreferenceProvider.INSTANCE, and the main looper is idled after direct clicks so posted work
 * runs before the asserts.
 */
package com.ixrelin.multiartplatform.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.adapter.MainAdapter;
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsDrawMoneyActivity;
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsDrawMoneyRecordsListActivity;
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsNewRetailDrawMoneyRecordListActivity;
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsNewRetailOnlineDrawMoneyActivity;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Jobs 77-84: wallet and bills, WeChat, bank, shop, new-retail and red-packet wallet withdrawals, bank accounts, records. */
public class WalletJobsTest extends JobTest {

    /**
     * Returns the activity's decor view, which the text lookups start from.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Looks up the list by id and returns the item view at that position.
     */
    private static View row(Activity a, int listId, int position) {
        return row((RecyclerView) a.findViewById(listId), position);
    }

    /**
     * Clicks the view directly, then idles the main looper so work posted by the click, such as
     * starting a screen or showing a dialog, has run before the next assert.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A one-slot array carries the found view out of the lambda, which can only capture
     * effectively final locals.
     */
    private static void enterPassword(String password) {
        View[] field = new View[1];
        waitFor("password dialog", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Scans from the newest shown dialog back and keeps only those still showing, so a
            // dismissed password dialog from an earlier try is skipped when the dialog opens
            // again.
            for (int i = shown.size() - 1; i >= 0 && field[0] == null; i--) {
                if (shown.get(i).isShowing()) field[0] = shown.get(i).findViewById(R.id.piv_dialog_inputPayPwd_input);
            }
            return field[0] != null;
        });
        ((EditText) field[0]).setText(password);
        // Idling lets the screen react to the complete password before the caller waits for the
        // request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(Activity a, String amount) {
        type(a, R.id.edtMoney, amount);
        click(a, R.id.rlytSubmit);
    }

    /**
     * The balance is shown as the amount field's hint: "可提现金额" followed by the money, or the bare
     * prefix when there is no balance.
     */
    private static void waitForBalance(Activity a, String hint) {
        waitFor("balance", () -> hint.equals(String.valueOf(((EditText) a.findViewById(R.id.edtMoney)).getHint())));
    }

    /**
     * From the traces in these tests, a reply data of "1" gives resultType "1", "0" gives "2", and
     * the red-packet path gives "0"; tixianType is "1" for WeChat and new-retail, "2" for bank and
     * "3" for shop withdrawals.
     */
    private static Bundle resultOf(Activity a, String resultType, String tixianType) {
        Intent next = nextScreen(a);
        assertOpens(TiXianResultActivity.class, next);
        Bundle b = next.getBundleExtra("bundle");
        assertEquals(resultType, b.getString("resultType"));
        assertEquals(tixianType, b.getString("tixianType"));
        return b;
    }

    @Test
    public void job77_walletShowsBalancesAndBills() throws Exception {
        MyWalletListActivity wallet = open(MyWalletListActivity.class, null);
        waitForCall("api/User/myWallet");
        View first = row(wallet, R.id.rvList, 0);
        assertEquals("熊猫钱包", text(first, R.id.tvWalletTitle));
        assertEquals("¥99.00", text(first, R.id.tvWalletMoneyValue));
        // The fourth row (index 3) is the new-retail wallet, whose withdraw button the next test
        // expects to open the online screen.
        assertEquals("新零售营业额", text(row(wallet, R.id.rvList, 3), R.id.tvWalletTitle));

        click(wallet, R.id.rlytRight);
        follow(wallet, MyBillListActivity.class);
        Map<String, String> sent = waitForCall("api/User/myBillList");
        // The bill list opens on page 1.
        assertEquals("1", sent.get("pageIndex"));
    }

    @Test
    public void job77_withdrawRowsOpenTheirScreensAndOfflineNeedsAPartner() throws Exception {
        // With the partner flag "0", rows 0 and 3 open the online withdrawal while row 1 is
        // refused with a toast and starts nothing.
        PreferenceProvider.INSTANCE.setIsPartner("0");
        MyWalletListActivity wallet = open(MyWalletListActivity.class, null);
        tap(row(wallet, R.id.rvList, 0).findViewById(R.id.rlWalletInfoDrawMoney));
        assertOpens(MyOnlineDrawMoneyActivity.class, nextScreen(wallet));
        tap(row(wallet, R.id.rvList, 3).findViewById(R.id.rlWalletInfoDrawMoney));
        assertOpens(MyOnlineDrawMoneyActivity.class, nextScreen(wallet));
        tap(row(wallet, R.id.rvList, 1).findViewById(R.id.rlWalletInfoDrawMoney));
        assertEquals("很抱歉，您不能使用此功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());
        PreferenceProvider.INSTANCE.setIsPartner("1");
        // Once the flag is "1", row 2 opens the offline (bank) withdrawal.
        tap(row(wallet, R.id.rvList, 2).findViewById(R.id.rlWalletInfoDrawMoney));
        assertOpens(MyOfflineDrawMoneyActivity.class, nextScreen(wallet));
    }

    @Test
    public void job78_withdrawingToWeChatOpensTheResult() throws Exception {
        answer("api/Withdraw/toWithdraw", "{\"data\":\"1\"}");
        MyOnlineDrawMoneyActivity draw = open(MyOnlineDrawMoneyActivity.class, null);
        waitForCall("api/User/getUserInfo");
        waitForBalance(draw, "可提现金额99.00");
        // The account line shows the name from getUserInfo.
        assertEquals("张晓明", text(root(draw), R.id.tvAccountInfo));
        submit(draw, "10");
        enterPassword("123456");
        Map<String, String> sent = waitForCall("api/Withdraw/toWithdraw");
        assertEquals("10", sent.get("money"));
        assertEquals("123456", sent.get("password"));
        TiXianResultActivity result = open(TiXianResultActivity.class, resultOf(draw, "1", "1"));
        assertEquals("提现成功！", text(root(result), R.id.tvTiXianResult));
    }

    @Test
    public void job78_amountChecksAndPrerequisites() throws Exception {
        MyOnlineDrawMoneyActivity draw = open(MyOnlineDrawMoneyActivity.class, null);
        waitForBalance(draw, "可提现金额99.00");
        // The amount checks run before any request: 0.5 is below the 1 yuan floor, 99.01 is above
        // the 99.00 balance, and an empty field is its own case.
        submit(draw, "0.5");
        assertEquals("提现金额不能低于1元钱", ShadowToast.getTextOfLatestToast());
        submit(draw, "99.01");
        assertEquals("提现金额不能超出可提现余额", ShadowToast.getTextOfLatestToast());
        submit(draw, "");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(servers.lastCall("api/Withdraw/toWithdraw"));

        // is_bind_password "0" makes submit open the set-password screen instead of asking for the
        // password.
        answer("api/Withdraw/beforeWithdraw", "{\"money\":\"99.00\",\"is_bind_mobile\":\"1\",\"is_bind_password\":\"0\"}");
        MyOnlineDrawMoneyActivity noPassword = open(MyOnlineDrawMoneyActivity.class, null);
        waitForBalance(noPassword, "可提现金额99.00");
        submit(noPassword, "10");
        assertOpens(SetPwdActivity.class, nextScreen(noPassword));

        // is_bind_mobile "0" makes submit show a dialog whose bind button opens the phone-binding
        // screen.
        answer("api/Withdraw/beforeWithdraw", "{\"money\":\"88.00\",\"is_bind_mobile\":\"0\",\"is_bind_password\":\"1\"}");
        MyOnlineDrawMoneyActivity noPhone = open(MyOnlineDrawMoneyActivity.class, null);
        waitForBalance(noPhone, "可提现金额88.00");
        submit(noPhone, "10");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rlGoBind));
        assertOpens(DrawMoneyBindPhoneActivity.class, nextScreen(noPhone));
    }

    @Test
    public void job78_anExpiredTokenIsRefreshedAndTheWithdrawalRetried() throws Exception {
        // The first withdrawal fails with the expiry message, which is what should make the screen
        // refresh the token.
        answer("api/Withdraw/toWithdraw", failure(4004, "token过期"));
        answer("api/User/refreshToken", "{\"data\":\"stub-token-2\"}");
        MyOnlineDrawMoneyActivity draw = open(MyOnlineDrawMoneyActivity.class, null);
        waitForBalance(draw, "可提现金额99.00");
        submit(draw, "10");
        enterPassword("123456");
        waitForCall("api/User/refreshToken");
        // The refreshed token has to be saved into PreferenceProvider before the withdrawal is
        // tried again.
        waitFor("new token", () -> "stub-token-2".equals(PreferenceProvider.INSTANCE.getToken()));
        // The reply is changed before the second password so the retry gets data "0", which leads
        // to resultType "2".
        answer("api/Withdraw/toWithdraw", "{\"data\":\"0\"}");
        enterPassword("654321");
        // Waiting for the new password in the last call tells the retried request apart from the
        // first one.
        waitFor("retried withdrawal", () -> "654321".equals(servers.lastCall("api/Withdraw/toWithdraw").get("password")));
        resultOf(draw, "2", "1");
    }

    /**
     * Waits for both the balance and the first bank account, so the account's id is ready for the
     * request.
     */
    private MyOfflineDrawMoneyActivity openOffline() {
        MyOfflineDrawMoneyActivity draw = open(MyOfflineDrawMoneyActivity.class, null);
        waitForBalance(draw, "可提现金额99.00");
        waitFor("bank account", () -> "中国工商银行".equals(text(root(draw), R.id.tvBankName)));
        return draw;
    }

    @Test
    public void job79_withdrawingToTheBankAccountOpensTheResult() throws Exception {
        MyOfflineDrawMoneyActivity draw = openOffline();
        submit(draw, "20");
        enterPassword("123456");
        Map<String, String> sent = waitForCall("api/Withdraw/applyWithdraw");
        assertEquals("20", sent.get("money"));
        // bank_id "1" is the id of the account shown by default.
        assertEquals("1", sent.get("bank_id"));
        assertEquals("123456", sent.get("password"));
        resultOf(draw, "1", "2");
    }

    @Test
    public void job79_amountAndAccountChecks() throws Exception {
        MyOfflineDrawMoneyActivity draw = openOffline();
        submit(draw, "100");
        assertEquals("提现金额不能超出可提现余额", ShadowToast.getTextOfLatestToast());
        submit(draw, "4.99");
        // The bank path's floor is 5 yuan, higher than the online path's 1 yuan.
        assertEquals("提现金额不能低于5元钱", ShadowToast.getTextOfLatestToast());
        submit(draw, "");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // With an empty account list the screen has nothing to send to, so submit stops at the
        // account toast.
        answer("api/User/getBankList", "{\"data\":[]}");
        MyOfflineDrawMoneyActivity noAccount = open(MyOfflineDrawMoneyActivity.class, null);
        waitForBalance(noAccount, "可提现金额99.00");
        submit(noAccount, "20");
        assertEquals("请选择对公账户", ShadowToast.getTextOfLatestToast());
        assertNull(servers.lastCall("api/Withdraw/applyWithdraw"));
    }

    @Test
    public void job80_choosingAndDeletingABankAccount() throws Exception {
        MyOfflineDrawMoneyActivity draw = openOffline();
        click(draw, R.id.llytBind);
        Intent chooser = nextScreen(draw);
        assertOpens(BroughtAccountListActivity.class, chooser);
        // Opened with the bundle from the withdrawal screen, the list returns the tapped account
        // as a result instead of opening it for editing.
        BroughtAccountListActivity accounts = open(BroughtAccountListActivity.class, chooser.getBundleExtra("bundle"));
        waitForCall("api/User/getBankList");
        tap(row(accounts, R.id.rlvList, 1));
        assertEquals(Activity.RESULT_OK, shadowOf(accounts).getResultCode());
        // Robolectric does not pass results back by itself, so the result is handed to the
        // withdrawal screen by hand.
        shadowOf(draw).receiveResult(chooser, Activity.RESULT_OK, shadowOf(accounts).getResultIntent());
        assertEquals("李思雨", text(root(draw), R.id.tvName));

        // Opened without a bundle, the list manages accounts: tapping a row opens it for editing
        // and each row shows a delete button.
        BroughtAccountListActivity manage = open(BroughtAccountListActivity.class, null);
        tap(row(manage, R.id.rlvList, 1));
        assertOpens(BindBroughtAccountActivity.class, nextScreen(manage));
        View delete = row(manage, R.id.rlvList, 0).findViewById(R.id.rlDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        tap(delete);
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Deleting the first row sends that account's id "1" once the dialog is confirmed.
        assertEquals("1", waitForCall("api/User/delBank").get("id"));
        waitForToast("删除成功");
    }

    @Test
    public void job80_addingABankAccount() throws Exception {
        BroughtAccountListActivity accounts = open(BroughtAccountListActivity.class, null);
        click(accounts, R.id.rlAddAccount);
        BindBroughtAccountActivity add = follow(accounts, BindBroughtAccountActivity.class);
        click(add, R.id.tvRight);
        // Name, bank name and account number are required in that order; the phone is only checked
        // in the sent request.
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edtRealName, "王芳");
        click(add, R.id.tvRight);
        assertEquals("请输入开户银行名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edtBankAccountName, "中国银行");
        click(add, R.id.tvRight);
        assertEquals("请输入对公账号", ShadowToast.getTextOfLatestToast());
        // No add request goes out while a required field is missing.
        assertNull(servers.lastCall("api/User/addBank"));
        type(add, R.id.edtBroughtToAccount, "6222000011112222");
        type(add, R.id.edtPhone, "13700137000");
        click(add, R.id.tvRight);
        Map<String, String> sent = waitForCall("api/User/addBank");
        assertEquals("王芳", sent.get("real_name"));
        assertEquals("中国银行", sent.get("bank_name"));
        assertEquals("6222000011112222", sent.get("bank_account"));
        assertEquals("13700137000", sent.get("mobile"));
        waitForToast("提交成功");
        // The form finishes after the success toast.
        assertEquals(true, add.isFinishing());
    }

    @Test
    public void job81_recordsOpenOnTheAskedTab() throws Exception {
        // A result with tixianType "2" opens the records on tab index 1, which loads the bank
        // withdrawal list.
        TiXianResultActivity result = open(TiXianResultActivity.class, bundle("resultType", "1", "tixianType", "2"));
        click(result, R.id.rlTiXianRecord);
        Intent next = nextScreen(result);
        assertOpens(MyDrawMoneyRecordListActivity.class, next);
        assertEquals(1, next.getBundleExtra("bundle").getInt("index"));
        MyDrawMoneyRecordListActivity records = open(MyDrawMoneyRecordListActivity.class, next.getBundleExtra("bundle"));
        assertEquals(1, ((ViewPager2) records.findViewById(R.id.vpMoneyContent)).getCurrentItem());
        assertEquals("1", waitForCall("api/Withdraw/applyWithdrawList").get("pageIndex"));

        Bundle weChat = new Bundle();
        weChat.putInt("index", 0);
        // Index 0 opens the first tab, which loads the WeChat withdrawal list.
        open(MyDrawMoneyRecordListActivity.class, weChat);
        assertEquals("1", waitForCall("api/Withdraw/withdrawList").get("pageIndex"));
    }

    @Test
    public void job82_withdrawingShopEarnings() throws Exception {
        MyMerchantsDrawMoneyActivity draw = open(MyMerchantsDrawMoneyActivity.class, null);
        // The shop screen loads its own balance and the bank list before it can send a bank_id.
        waitForCall("api/Withdraw/shopBeforeWithdraw");
        waitForBalance(draw, "可提现金额99.00");
        waitForCall("api/User/getBankList");
        submit(draw, "100");
        assertEquals("提现金额不能超出可提现余额", ShadowToast.getTextOfLatestToast());
        submit(draw, "");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        submit(draw, "30");
        enterPassword("123456");
        Map<String, String> sent = waitForCall("api/Withdraw/shopApplyWithdraw");
        assertEquals("30", sent.get("money"));
        assertEquals("1", sent.get("bank_id"));
        assertEquals("123456", sent.get("password"));
        resultOf(draw, "1", "3");

        click(draw, R.id.rlytRight);
        MyMerchantsDrawMoneyRecordsListActivity records = follow(draw, MyMerchantsDrawMoneyRecordsListActivity.class);
        waitForCall("api/Withdraw/shopWithdrawList");
        MainAdapter pages = (MainAdapter) ((ViewPager2) records.findViewById(R.id.vpMoneyContent)).getAdapter();
        View page = pages.getFragments().get(0).requireView();
        // Each pull-up asks for the next page, so two pulls after the first load send pages 2 and
        // 3.
        assertEquals("2", pullUp(page.findViewById(R.id.stfLayout), "api/Withdraw/shopWithdrawList").get("pageIndex"));
        assertEquals("3", pullUp(page.findViewById(R.id.stfLayout), "api/Withdraw/shopWithdrawList").get("pageIndex"));
    }

    @Test
    public void job83_withdrawingNewRetailTurnover() throws Exception {
        answer("api/Withdraw/newShopToWithdraw", "{\"data\":\"1\"}");
        MyMerchantsNewRetailOnlineDrawMoneyActivity draw = open(MyMerchantsNewRetailOnlineDrawMoneyActivity.class, null);
        waitForCall("api/Withdraw/newShopBeforeWithdraw");
        waitForBalance(draw, "可提现金额99.00");
        // 99.5 is above the 99.00 new-retail balance.
        submit(draw, "99.5");
        assertEquals("提现金额不能超出可提现余额", ShadowToast.getTextOfLatestToast());
        submit(draw, "");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        submit(draw, "15");
        enterPassword("123456");
        Map<String, String> sent = waitForCall("api/Withdraw/newShopToWithdraw");
        assertEquals("15", sent.get("money"));
        assertEquals("123456", sent.get("password"));
        TiXianResultActivity result = open(TiXianResultActivity.class, resultOf(draw, "1", "1"));
        // A reply data of "1" gives the success text on the result screen.
        assertEquals("提现成功！", text(root(result), R.id.tvTiXianResult));

        click(draw, R.id.rlytRight);
        // The records link on the same withdrawal screen opens the new-retail record list.
        follow(draw, MyMerchantsNewRetailDrawMoneyRecordListActivity.class);
        waitForCall("api/Withdraw/newShopWithdrawList");
    }

    @Test
    public void job84_withdrawingFromTheRedPacketWallet() throws Exception {
        RedCenterActivity centre = open(RedCenterActivity.class, null);
        click(centre, R.id.rlMerchantsWallet);
        MyMerchantsWalletDetailsActivity wallet = follow(centre, MyMerchantsWalletDetailsActivity.class);
        waitForCall("api/Redpack/myShopMoney");
        // The red-packet wallet shows its balance with a ¥ sign from myShopMoney.
        assertEquals("¥99.00", text(root(wallet), R.id.tvWalletMoney));
        click(wallet, R.id.rlDrawMoney);
        MyMerchantsOnlineDrawMoneyActivity draw = follow(wallet, MyMerchantsOnlineDrawMoneyActivity.class);
        waitForBalance(draw, "可提现金额99.00");
        submit(draw, "12");
        enterPassword("123456");
        Map<String, String> sent = waitForCall("api/Withdraw/redPacketWithdraw");
        assertEquals("12", sent.get("money"));
        assertEquals("123456", sent.get("password"));
        // The red-packet path gives resultType "0" with tixianType "1".
        resultOf(draw, "0", "1");
    }

    @Test
    public void job84_walletAndAmountChecks() throws Exception {
        // When the wallet info fails to load, the withdraw button shows a toast instead of opening
        // the withdrawal screen.
        answer("api/Redpack/myShopMoney", failure(4001, "失败"));
        MyMerchantsWalletDetailsActivity wallet = open(MyMerchantsWalletDetailsActivity.class, null);
        waitForCall("api/Redpack/myShopMoney");
        click(wallet, R.id.rlDrawMoney);
        assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast());

        // The balance comes in through remainMoney; an empty value leaves the bare hint prefix and
        // blocks any amount with its own toast.
        MyMerchantsOnlineDrawMoneyActivity none = open(MyMerchantsOnlineDrawMoneyActivity.class, bundle("remainMoney", ""));
        waitForBalance(none, "可提现金额");
        submit(none, "10");
        assertEquals("当前没有可提现金额", ShadowToast.getTextOfLatestToast());
        MyMerchantsOnlineDrawMoneyActivity draw = open(MyMerchantsOnlineDrawMoneyActivity.class, bundle("remainMoney", "50.00"));
        waitForBalance(draw, "可提现金额50.00");
        // With 50.00 available, 0.99 is below the 1 yuan floor and 50.01 is above the balance.
        submit(draw, "0.99");
        assertEquals("提现金额不能低于1元钱", ShadowToast.getTextOfLatestToast());
        submit(draw, "50.01");
        assertEquals("提现金额不能超出可提现余额", ShadowToast.getTextOfLatestToast());
        submit(draw, "");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(servers.lastCall("api/Withdraw/redPacketWithdraw"));
    }
}
