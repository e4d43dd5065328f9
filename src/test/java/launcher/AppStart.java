/*
 * Launches the Activity the manifest lists for MAIN/LAUNCHER in the app's own package and waits
 * for the main looper to go idle. It then collects the visible texts of the window and the latest
 * toast, and draws the window into a PNG. launch is shared with AppStartTest; start wraps it with
 * a StandInServer for this JVM and prints the result, and main runs start under JUnitCore outside
 * a test runner.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Starts the app the way the watch does: with the stand-in server for the servers it calls, the
 * Application as the manifest names it and the manifest's MAIN/LAUNCHER Activity. It prints the
 * screen's texts and any toast and writes target/start.png.
 * Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** What the launched screen showed. */
    public static final class Screen {
        public Activity activity;
        public final List<String> texts = new ArrayList<>();
        /**
         * Stays null when no toast was shown.
         */
        public CharSequence toast;
    }

    public static Screen launch(File screenshot) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first matching Activity; with none, get(0) throws and the launch fails.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Screen screen = new Screen();
        // setup drives the Activity through creation, start and resume.
        screen.activity = Robolectric.buildActivity(type, main).setup().get();
        // Runs what onCreate and onResume posted, such as delayed toasts or a finish, before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.activity.getWindow().getDecorView();
        collectTexts(root, screen.texts);
        screen.toast = ShadowToast.getTextOfLatestToast();
        // A window that was never laid out has zero size and Bitmap.createBitmap would reject it,
        // so no screenshot is written then.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            LauncherHost.writePng(bitmap, screenshot);
        }
        return screen;
    }

    /**
     * Walks the tree depth first; only a TextView's own visibility is checked, so a visible
     * TextView under a hidden parent is still listed, and empty texts are skipped.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void start() throws Exception {
        StandInServer standIn = StandInServer.startForThisJvm();
        try {
            Screen screen = launch(new File("target/start.png"));
            System.out.println("screen: " + screen.activity.getClass().getName() + (screen.activity.isFinishing() ? " (closing)" : ""));
            System.out.println("texts: " + screen.texts);
            System.out.println("toast: " + screen.toast);
            System.out.println("screenshot: target/start.png");
        } finally {
            standIn.stop();
        }
    }

    public static void main(String[] args) {
        // Exit code 0 on success and 1 on any failure, so a build step can test the result.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }
}
