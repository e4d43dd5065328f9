package launcher;

import android.graphics.Bitmap;

import com.jx.launcher.Launcher;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The launcher's part, in short: with the stand-in server for weather and health, it installs the sample dial, shows it through
 * DialCache.createWatchView and writes what the watch would show to target/sample-dial.png.
 * Run: mvn -q test-compile exec:exec@dial
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h240dp-mdpi")
public class LauncherExample {

    @Test
    public void showTheSampleDial() throws Exception {
        StandInServer standIn = StandInServer.startForThisJvm();
        Launcher.weather = new String[]{"8", "-3", "2", "01"};
        Bitmap dial = LauncherHost.render(LauncherHost.installSampleDial(), 1001);
        File png = new File("target/sample-dial.png");
        LauncherHost.writePng(dial, png);
        System.out.println("dial drawn to " + png.getAbsolutePath());
        standIn.stop();
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(LauncherExample.class).wasSuccessful() ? 0 : 1);
    }
}
