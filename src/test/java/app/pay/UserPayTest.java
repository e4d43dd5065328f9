/*
 * Drives the pay flow from a plain screen through the pay SDK's activities: a session is opened, a
 * pack is requested, and each screen the SDK starts is built from the intent it asked the system
 * to open. Purchases the checks should find are added to standIn.paid under "watch:product" keys.
 * Results that UserPay hands to its callback are gathered in results as "code message" strings.
 * The tests cover the top-up QR path, an already paid pack, the QR pay page and a check with no
 * network.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.ImageView;

import com.belranex.antsdk.AntPayInfo;
import com.belranex.antsdk.ChargeActivity;
import com.belranex.antsdk.DiamondPayActivity;
import com.belranex.antsdk.PayActivity;
import com.belranex.prilabex.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTest;

@RunWith(RobolectricTestRunner.class)
public class UserPayTest extends StandInTest {
    /**
     * The watch user id written to the global settings before each test; the session must report
     * exactly this value.
     */
    private static final int WATCH = 30000035;
    private Application app;
    private Activity screen;
    /**
     * Each callback result in arrival order, shaped as the code, one space, then the message.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void watchWithPermissions() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts with WATCH under watch_userId in the global settings and with storage
        // and phone-state read permissions already granted.
        Settings.Global.putInt(app.getContentResolver(), "watch_userId", WATCH);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** The pay session, set up from a screen of the app as the app does. */
    private UserPay session() throws Exception {
        screen = Robolectric.setupActivity(Activity.class);
        UserPay pay = UserPay.getInstance(screen);
        // -1 stands for "nothing reported yet"; idleUntil runs the loopers until the listener has
        // replaced it, and the value reported must be WATCH.
        int[] status = {-1};
        pay.setListener(s -> status[0] = s);
        idleUntil(() -> status[0] != -1);
        assertEquals(WATCH, status[0]);
        // The message is split off later by fixed offsets: "-1 " is three characters and "0 " two.
        pay.setCallback((code, msg) -> results.add(code + " " + msg));
        return pay;
    }

    /**
     * One pack, product ai_quota_10, with WATCH as its app extension; the product id is what the
     * paid keys and the failure message name.
     */
    private static AntPayInfo pack() {
        AntPayInfo info = new AntPayInfo();
        info.setMoneyAmount("600");
        info.setProductId("ai_quota_10");
        info.setProductName("10次AI创作");
        info.setRepeat(1);
        info.setAppExt(String.valueOf(WATCH));
        return info;
    }

    /** Starts the Activity that the SDK asked the system for, as the system would. */
    private static <T extends Activity> T started(Class<T> type) throws Exception {
        Intent[] intent = {null};
        // getNextStartedActivity removes each intent it returns, so the first intent found must
        // name the expected class. The activity is then built with that same intent so its extras
        // reach it.
        idleUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    @Test
    public void aSessionReportsTheWatchUser() throws Exception {
        session();
        assertEquals(WATCH, UserPay.getInstance(app).getState());
    }

    @Test
    public void anUnpaidPackOpensTheTopUpQr() throws Exception {
        UserPay pay = session();
        // Nothing is paid yet, so the check on the diamond screen must lead on to ChargeActivity,
        // whose QR view holds a bitmap, with no result reported so far.
        pay.payExtWithPermission(pack());
        DiamondPayActivity diamond = started(DiamondPayActivity.class);
        diamond.findViewById(R.id.btn_checkpay).performClick();

        ChargeActivity charge = started(ChargeActivity.class);
        ImageView qr = charge.findViewById(R.id.icon_qrcode);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        assertTrue(results.isEmpty());

        // 已支付 asks the account server whether this watch has bought the pack: not yet.
        tap(charge.findViewById(R.id.btn_checkpay));
        idleUntil(() -> !results.isEmpty());
        // substring(3) drops "-1 " and leaves the message as JSON, whose cpparam must be the
        // product id.
        assertTrue(results.get(0).startsWith("-1 "));
        assertEquals("ai_quota_10", new JSONObject(results.get(0).substring(3)).getString("cpparam"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed check also shows the failure toast and closes the charge screen.
        assertTrue(charge.isFinishing());

        // Once this watch has paid on the phone, the same button finds the purchase.
        standIn.paid.add(WATCH + ":ai_quota_10");
        try {
            // The first charge screen is already finishing, so a new one is built from its intent;
            // with the purchase now in standIn.paid the same button must report code 0.
            tap(Robolectric.buildActivity(ChargeActivity.class, charge.getIntent()).setup().get().findViewById(R.id.btn_checkpay));
            idleUntil(() -> results.size() > 1);
        } finally {
            // Clearing in finally keeps the purchase from reaching later tests even when the wait
            // fails.
            standIn.paid.clear();
        }
        assertTrue(results.get(1).startsWith("0 "));
    }

    @Test
    public void aPaidPackReportsSuccess() throws Exception {
        UserPay pay = session();
        // The purchase is added before the pack is requested, so the first check on the diamond
        // screen must already succeed.
        standIn.paid.add(WATCH + ":ai_quota_10");
        try {
            pay.payExtWithPermission(pack());
            started(DiamondPayActivity.class).findViewById(R.id.btn_checkpay).performClick();
            idleUntil(() -> !results.isEmpty());
        } finally {
            standIn.paid.clear();
        }
        assertTrue(results.get(0).startsWith("0 "));
        // substring(2) drops "0 "; the message JSON must carry ret 0.
        assertEquals(0, new JSONObject(results.get(0).substring(2)).getInt("ret"));
    }

    @Test
    public void theQrPayPageChecksThePurchase() throws Exception {
        UserPay pay = session();
        AntPayInfo info = pack();
        info.setPackageName(app.getPackageName());
        String[] reply = {null};
        // The pay url comes from PayManager's reply JSON, for the pack with the app's package name
        // set; the url and WATCH as user id then go into the info before the page is shown.
        PayManager.getInstance().setContext(screen).requestPayUrl(info, result -> reply[0] = result);
        idleUntil(() -> reply[0] != null);
        info.setPayUrl(new JSONObject(reply[0]).getString("url"));
        info.setAntUserId(String.valueOf(WATCH));
        UserPay.showPayActivity(pay, info);

        PayActivity page = started(PayActivity.class);
        assertNotNull(((ImageView) page.findViewById(R.id.icon_qrcode)).getDrawable());
        page.findViewById(R.id.btn_checkpay).performClick();
        // Nothing is paid, so checking from the QR page must end in the failure toast; the wait is
        // on the toast text, as no result passes through the callback here.
        idleUntil(() -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineAPurchaseReportsTheNetwork() throws Exception {
        UserPay pay = session();
        pay.payExtWithPermission(pack());
        DiamondPayActivity diamond = started(DiamondPayActivity.class);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device reports no connection, so the check must give
        // code -2 with the network message, both in the callback and as a toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        diamond.findViewById(R.id.btn_checkpay).performClick();
        idleUntil(() -> !results.isEmpty());
        assertEquals("-2 当前网络不可用", results.get(0));
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
    }
}
