/*
 * Launches the app through AppStart.launch, without starting StandInServer first, and expects the
 * start to stop at ActSplash, which shows the refusal toast and is already finishing.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belranex.prilabex.activity.splash.ActSplash;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theStartEndsAtTheLicenceRefusal() throws Exception {
        AppStart.Screen screen = AppStart.launch(new File("target/start-test.png"));
        assertTrue(screen.activity instanceof ActSplash);
        assertEquals("使用非法，请联系供应商", String.valueOf(screen.toast));
        assertTrue(screen.activity.isFinishing());
    }
}
