/*
 * Runs the app's screens under Robolectric: the splash's refusal, the AI console, the plan and
 * purchase flow, the pay-success and QR pages, the account page and picture creation. LabelItem
 * events on the default EventBus both drive the screens, when the tests post them, and are
 * recorded, as this test subscribes itself. A PluginService answers binds to the launcher's
 * watchplugin action, so the console can hand a dial over and the test can read what it got. Quota
 * and purchases are set in standIn and cleared after each test; the screens that others start are
 * read back from the shadow application's queue of started activities.
 */
package com.belranex.prilabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dial.util.PrefsUtil;
import app.dial.util.SessionState;
import app.net.api.RetrofitClient;
import com.belranex.antsdk.DiamondPayActivity;
import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.dial.ActCreateDial;
import com.belranex.prilabex.activity.dial.ActDialManager;
import com.belranex.prilabex.activity.pay.ActPaySuccess;
import com.belranex.prilabex.activity.pay.ActQrCode;
import com.belranex.prilabex.activity.picture.ActCreateAI;
import com.belranex.prilabex.activity.picture.ActPictureManager;
import com.belranex.prilabex.activity.picture.ActSelectSize;
import com.belranex.prilabex.activity.splash.ActSelectGrade;
import com.belranex.prilabex.activity.splash.ActSplash;
import com.belranex.prilabex.model.CreateAIModel;
import com.belranex.prilabex.model.dial.GendialRequestBean;
import com.belranex.prilabex.widget.DialogResidueCount;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jx.launcher.PluginService;
import f.j.a.model.LabelItem;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTest;

/** The screens behind the licence check are built directly, as the splash would open them on a licensed watch. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleAndPurchaseTest extends StandInTest {
    /**
     * Every LabelItem posted while a test runs, in arrival order; the purchase test reads the last
     * one.
     */
    private final List<LabelItem> events = new ArrayList<>();
    private Application app;
    private PluginService launcherPlugin;
    /**
     * Every console a test builds, so that tearDown can take each off the bus.
     */
    private final List<AIConsole> consoles = new ArrayList<>();

    @Subscribe
    public void on(LabelItem item) {
        events.add(item);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registering before any screen is built means no event posted during setup is missed.
        EventBus.getDefault().register(this);
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        launcherPlugin = new PluginService();
        // The bind intent must match this action and package for the shadow to hand back
        // launcherPlugin; a bind with any other intent is not answered by it.
        Intent bind = new Intent("com.jx.launcher.aidl.watchplugin").setPackage("com.jx.launcher");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.jx.launcher", "com.jx.launcher.PluginService"), launcherPlugin);
    }

    /** The console; leaving it would end the process, so the test only takes it off the event bus. */
    private AIConsole console() {
        AIConsole console = Robolectric.setupActivity(AIConsole.class);
        consoles.add(console);
        return console;
    }

    @After
    public void tearDown() {
        // The default bus keeps a reference to each registered subscriber, so the test and every
        // console it built are taken off it before the next test.
        EventBus.getDefault().unregister(this);
        for (AIConsole console : consoles) {
            EventBus.getDefault().unregister(console);
        }
        // Quota and purchases set by one test must not leak into the next.
        standIn.quota.clear();
        standIn.paid.clear();
    }

    /**
     * Returns and removes the next started intent, or null when there is none; tests also call it
     * only to throw away a start they do not check.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String nextScreen() {
        Intent intent = next();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theSplashRefusesWithoutTheVendorLauncher() {
        // The splash must show its refusal toast and be finishing right after setup.
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        assertEquals("使用非法，请联系供应商", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theConsoleShowsTheQuotaAndFetchesTheToken() throws Exception {
        // With a quota of 3 the count must read as the quota line for 3. The wait needs both the
        // text and the session key, as they arrive separately.
        standIn.quota.put(watch(), 3);
        AIConsole console = console();
        TextView count = console.findViewById(R.id.aiResidueCount);
        idleUntil(() -> count.getText().length() > 0 && !SessionState.getSessionKey().isEmpty());
        assertEquals("剩余次数：3", count.getText().toString());
        assertFalse(SessionState.getSessionKey().isEmpty());
    }

    @Test
    public void theConsoleButtonsOpenTheirScreens() throws Exception {
        AIConsole console = console();
        idleUntil(() -> !SessionState.getSessionKey().isEmpty());
        // Drops any start the console made on its own, so each nextScreen below belongs to one
        // tap.
        next();
        // Buttons and screens pair by index, so both arrays must keep the same length and order.
        int[] buttons = {R.id.aiCcreate, R.id.aiPictureManager, R.id.prilaBexManager, R.id.accountManagement};
        Class<?>[] screens = {ActCreateAI.class, ActPictureManager.class, ActDialManager.class, ActAccountManagement.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(console.findViewById(buttons[i]));
            idleMainLooper();
            assertEquals(screens[i].getName(), nextScreen());
        }
    }

    @Test
    public void theConsolePollsAPictureUntilItIsDone() throws Exception {
        console();
        idleUntil(() -> !SessionState.getSessionKey().isEmpty());
        next();
        CreateAIModel prompt = new CreateAIModel("海边的日落", "512*512", "二次元");
        // The picture task is created directly through the API with the session key as access
        // token; posting its id as pictureCreateLoading then makes the console poll for it.
        String taskId = RetrofitClient.getInstance().getApiService()
                .postCreateAi("https://aip.baidubce.com/rpc/2.0/ernievilg/v1/txt2img?access_token=" + SessionState.getSessionKey(), prompt)
                .execute().body().getData().getTaskId();
        EventBus.getDefault().post(new LabelItem("pictureCreateLoading", taskId));
        idleUntil(() -> false);
        // Moving the main looper clock on by six seconds lets the delayed polls run. The console
        // must then open ActCreateDial with an imageUrl ending in /files/picture/, the task id and
        // ".png".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent[] opened = {null};
        idleUntil(() -> (opened[0] = next()) != null);
        assertEquals(ActCreateDial.class.getName(), opened[0].getComponent().getClassName());
        assertTrue(opened[0].getStringExtra("imageUrl").endsWith("/files/picture/" + taskId + ".png"));
    }

    @Test
    public void theConsoleHandsAReadyDialToTheLauncher() throws Exception {
        console();
        // The dial request body is written by hand, signed with nonce "n9" for template "101", and
        // sent through genDialRaw as application/json.
        String gendial = "{\"watch_userid\":" + watch() + ",\"nonce\":\"n9\",\"sign\":\"" + sign("n9")
                + "\",\"template_id\":\"101\",\"conf\":[],\"background\":\"AAEC\",\"local_preview\":\"AwQF\"}";
        GendialRequestBean created = RetrofitClient.getInstance().getApiService()
                .genDialRaw(RequestBody.create(gendial, MediaType.get("application/json"))).execute().body();
        // Posting dialCreateSuccess with the returned serial number must make the console pass the
        // dial to the launcher: type 1 and a non-empty jar file named after the theme id.
        LabelItem submitted = new LabelItem("dialCreateSuccess", 1);
        submitted.setValue(created.getSerial_no());
        EventBus.getDefault().post(submitted);
        idleUntil(() -> launcherPlugin.jarPath != null);
        assertEquals(1, launcherPlugin.type);
        assertTrue(new File(launcherPlugin.jarPath).length() > 0);
        assertTrue(launcherPlugin.jarPath.endsWith(launcherPlugin.themeId + ".jar"));
    }

    @Test
    public void aPlanIsChosenAndItsPaidPurchaseCompletes() throws Exception {
        // The watch id and the paid key must agree, in "watch:product" form, for the purchase
        // check to find the plan bought.
        Settings.Global.putInt(app.getContentResolver(), "watch_userId", 30000035);
        standIn.paid.add("30000035:ai_quota_30");
        ActSelectGrade grade = Robolectric.setupActivity(ActSelectGrade.class);
        RecyclerView plans = grade.findViewById(R.id.payList);
        // Three plans must load; row 1, the second, is picked, and the test relies on it being the
        // ai_quota_30 plan that the paid key names.
        idleUntil(() -> plans.getAdapter().getItemCount() == 3);
        tap(row(plans, 1));
        tap(grade.findViewById(R.id.buy));
        Intent[] diamond = {null};
        idleUntil(() -> (diamond[0] = next()) != null);
        assertEquals(DiamondPayActivity.class.getName(), diamond[0].getComponent().getClassName());
        // The paid check on the diamond screen must lead to ActPaySuccess with type "1", a
        // paySuccess event, the isFirst preference set to "1" and the plan screen finishing.
        Robolectric.buildActivity(DiamondPayActivity.class, diamond[0]).setup().get()
                .findViewById(R.id.btn_checkpay).performClick();

        Intent[] success = {null};
        idleUntil(() -> (success[0] = next()) != null);
        assertEquals(ActPaySuccess.class.getName(), success[0].getComponent().getClassName());
        assertEquals("1", success[0].getStringExtra("type"));
        idleUntil(() -> !events.isEmpty());
        assertEquals("paySuccess", events.get(events.size() - 1).getName());
        assertEquals("1", PrefsUtil.getString(app, "isFirst"));
        assertTrue(grade.isFinishing());
    }

    @Test
    public void thePaySuccessPageOpensTheConsoleOnlyForTypeOne() {
        ActPaySuccess fromSplash = Robolectric.buildActivity(ActPaySuccess.class,
                new Intent(app, ActPaySuccess.class).putExtra("type", "1")).setup().get();
        // A second of looper time lets the page's delayed step run. Type "1" must open the
        // console, type "0" must open nothing, and the page finishes in both cases.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AIConsole.class.getName(), nextScreen());
        assertTrue(fromSplash.isFinishing());

        ActPaySuccess fromAccount = Robolectric.buildActivity(ActPaySuccess.class,
                new Intent(app, ActPaySuccess.class).putExtra("type", "0")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, next());
        assertTrue(fromAccount.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theQrPageShowsItsUrlAndClosesOnPayment() throws Exception {
        String url = "http://account.example:9220/pay?product=ai_quota_10";
        ActQrCode page = Robolectric.buildActivity(ActQrCode.class, new Intent(app, ActQrCode.class).putExtra("url", url)).setup().get();
        idleMainLooper();
        View screen = page.getWindow().getDecorView();
        // The whole window is drawn into an ARGB bitmap and its pixels are decoded as a QR code,
        // whose text must equal the url given in the intent. A paySuccess event must then close
        // the page.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(shot.getWidth(), shot.getHeight(), pixels)));
        assertEquals(url, new QRCodeReader().decode(scanned).getText());
        EventBus.getDefault().post(new LabelItem("paySuccess", 1));
        idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theAccountPageRechargesAndRefreshesAfterPayment() throws Exception {
        ActAccountManagement account = Robolectric.setupActivity(ActAccountManagement.class);
        TextView count = account.findViewById(R.id.aiResidueCount);
        // Recharge opens the plan screen with type "0", the type for which the success page opens
        // nothing further.
        account.findViewById(R.id.toRecharge).performClick();
        Intent recharge = next();
        assertEquals(ActSelectGrade.class.getName(), recharge.getComponent().getClassName());
        assertEquals("0", recharge.getStringExtra("type"));

        // The quota is raised only after the page is showing, so the count can show 10 only after
        // the paySuccess event makes the page reload it.
        standIn.quota.put(watch(), 10);
        EventBus.getDefault().post(new LabelItem("paySuccess", 1));
        idleUntil(() -> count.getText().toString().contains("10"));
        assertTrue(count.getText().toString().contains("10"));
    }

    @Test
    public void creatingAPictureWithoutQuotaOffersThePlans() throws Exception {
        // No quota is set, so tapping create must show the remaining-count dialog, and confirming
        // it must open the plan screen.
        ActCreateAI create = Robolectric.setupActivity(ActCreateAI.class);
        idleUntil(() -> false);
        ((EditText) create.findViewById(R.id.re_ed)).setText("海边的日落");
        tap(create.findViewById(R.id.createAI));
        idleMainLooper();
        DialogResidueCount dialog = (DialogResidueCount) ShadowDialog.getLatestDialog();
        assertTrue(clickText(dialog.getWindow().getDecorView(), "确定"));
        assertEquals(ActSelectGrade.class.getName(), nextScreen());
    }

    @Test
    public void aPromptIsPaintedAndThePictureOpened() throws Exception {
        standIn.quota.put(watch(), 2);
        // Picture size 2 is chosen and confirmed before the create screen is built.
        ActSelectSize size = Robolectric.setupActivity(ActSelectSize.class);
        tap(size.findViewById(R.id.size2));
        tap(size.findViewById(R.id.confim));
        ActCreateAI create = Robolectric.setupActivity(ActCreateAI.class);
        idleUntil(() -> false);
        EditText prompt = create.findViewById(R.id.re_ed);
        // A prompt with an emoji must be refused with a toast, and an empty prompt must start no
        // screen.
        prompt.setText("海边的日落😀");
        assertEquals("不支持输入表情", ShadowToast.getTextOfLatestToast());
        prompt.setText("");
        tap(create.findViewById(R.id.createAI));
        idleMainLooper();
        assertEquals(null, next());

        prompt.setText("海边的日落");
        tap(create.findViewById(R.id.createAI));
        // A valid prompt must open ActCreateDialLoading with type "picture". The console is built
        // only after that, and its own start is dropped, so the loading screen's result is what
        // gets polled for.
        Intent loading = next();
        assertEquals(ActCreateDialLoading.class.getName(), loading.getComponent().getClassName());
        assertEquals("picture", loading.getStringExtra("type"));
        console();
        idleUntil(() -> !SessionState.getSessionKey().isEmpty());
        next();
        Robolectric.buildActivity(ActCreateDialLoading.class, loading).setup();
        Intent[] opened = {null};
        // Up to 20 one-second clock steps are allowed for the picture to be ready and the
        // create-dial screen opened.
        for (int i = 0; i < 20 && opened[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            idleUntil(() -> (opened[0] = next()) != null);
        }
        assertEquals(ActCreateDial.class.getName(), opened[0].getComponent().getClassName());
        // The imageUrl is read as a URL and decoded with ImageIO; with size 2 chosen, the picture
        // must be 640 wide and 360 high.
        try (InputStream in = new URL(opened[0].getStringExtra("imageUrl")).openStream()) {
            BufferedImage picture = ImageIO.read(in);
            assertEquals(640, picture.getWidth());
            assertEquals(360, picture.getHeight());
        }
    }
}
