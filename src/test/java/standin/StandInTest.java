package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dial.util.Md5Util;
import app.net.api.RetrofitClient;
import com.belranex.prilabex.model.dial.GendialRequestBean;
import com.belranex.prilabex.model.dial.QueryDialRequest;
import com.pridalor.cloud.album.App;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

/** Base of the tests that talk to the stand-in server: one per test class, on a free port. */
public abstract class StandInTest {
    protected static StandInServer standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // As on the watch: Retrofit and OkHttp take the VM name to know they run on Android, and
        // Retrofit then delivers its callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        standIn = StandInServer.startForThisJvm();
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    /** Runs what the test left posted, such as ButterKnife's re-enabling of clicks after a click. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int watch() {
        return App.getInstance().getWatchId();
    }

    protected static String sign(String nonce) {
        return Md5Util.md5Hex(watch() + nonce + "FWATCH");
    }

    /** A body signed as the app signs its requests. */
    protected static Map<String, String> signed() {
        Map<String, String> body = new HashMap<>();
        body.put("watch_userid", String.valueOf(watch()));
        body.put("nonce", "1700000000000123");
        body.put("sign", sign("1700000000000123"));
        return body;
    }

    /** Has the stand-in build a dial for this watch, as a submitted gendial and its querydial do. */
    protected static QueryDialRequest newDial() throws IOException {
        String gendial = "{\"watch_userid\":" + watch() + ",\"nonce\":\"n5\",\"sign\":\"" + sign("n5")
                + "\",\"template_id\":\"101\",\"conf\":[],\"background\":\"AAEC\",\"local_preview\":\"AwQF\"}";
        GendialRequestBean created = RetrofitClient.getInstance().getApiService()
                .genDialRaw(RequestBody.create(gendial, MediaType.get("application/json"))).execute().body();
        Map<String, String> query = signed();
        query.put("serial_no", created.getSerial_no());
        return RetrofitClient.getInstance().getApiService().queryDial(query).execute().body();
    }

    /** Clicks the view under root that shows the text, as a person taps a dialog's button. */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Touches the view's centre through its window, as a finger does: held for holdMillis and moved
     * by dx, dy before it is lifted. What the view shows nothing of at that point gets nothing.
     */
    public static void touch(View view, float dx, float dy, long holdMillis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(50));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        looper.idleFor(Duration.ofMillis(holdMillis));
        if (dx != 0 || dy != 0) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        looper.idle();
    }

    public static void tap(View view) {
        touch(view, 0, 0, 0);
    }

    /** The row that a list shows at the position, scrolled into sight and laid out in the window. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the condition holds, as replies and background tasks arrive. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
