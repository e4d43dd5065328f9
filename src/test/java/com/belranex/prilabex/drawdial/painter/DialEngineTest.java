/*
 * Installs the sample dial through LauncherHost, renders it into bitmaps and decodes the digits
 * each layer drew from pixel colours with glyph. Inputs reach the dial through process-wide state:
 * the static fields of Launcher and LauncherReflectUtil, and the JVM default time zone.
 * installDial therefore sets the weather, and restore puts back the zone, the weather and the
 * 24-hour flag after each test. The last tests feed DialConfCache a dial file that does not parse,
 * clearing its cached conf through reflection, and check what the weather and health senders read
 * from their server replies.
 */
package com.belranex.prilabex.drawdial.painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.AppPaths;
import app.dial.config.DialConfCache;
import app.media.image.RssParser;
import app.watch.net.CityWeatherSender;
import app.watch.net.HealthSender;
import com.belranex.prilabex.drawdial.painter.bean.DialConf;
import com.belranex.prilabex.drawdial.painter.tools.WatchInfo;
import com.belranex.prilabex.drawdial.painter.view.WatchConfView;
import com.jx.launcher.Launcher;
import com.zmapp.utils.LauncherReflectUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import launcher.LauncherHost;
import standin.StandInTest;

/** Renders the sample dial through DialCache, as the launcher does, and reads what each layer drew. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h240dp-mdpi")
public class DialEngineTest extends StandInTest {
    /**
     * Context returned by installSampleDial, passed to every render.
     */
    private Context dial;
    /**
     * Default zone saved before each test so that restore can undo the change afternoon makes.
     */
    private TimeZone zone;

    @Before
    public void installDial() throws Exception {
        zone = TimeZone.getDefault();
        dial = LauncherHost.installSampleDial();
        // The last entry is the weather code that the icon tests vary;
        // weatherShowsItsIconAndTemperatures reads 8 and 2 from this array.
        Launcher.weather = new String[]{"8", "-3", "2", "01"};
    }

    @After
    public void restore() {
        // TimeZone.setDefault changes the zone for the whole JVM, so without this later tests
        // would run on afternoon's shifted clock.
        TimeZone.setDefault(zone);
        Launcher.weather = null;
        Launcher.is24Hour = true;
    }

    /** The glyph drawn at (x, y): the sample dial's strips shade cell d as 0x10 + 0x14 * d. */
    private static int glyph(Bitmap bitmap, int x, int y, int channel) {
        int pixel = bitmap.getPixel(x, y);
        int value = channel == 0 ? Color.red(pixel) : channel == 1 ? Color.green(pixel) : Color.blue(pixel);
        // Subtracts the 0x10 base and divides by the 20-unit step, so a green value of 156 gives
        // (156 - 16) / 20 = 7; rounding absorbs small colour differences.
        return Math.round((value - 0x10) / 20f);
    }

    /** Sets the clock's zone so that it is afternoon now. */
    private static int afternoon() {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks a whole-hour offset that puts local time near 15:00: UTC hour 3 gives +12 and UTC
        // hour 20 gives -5. At UTC hour 0 the cap of 14 applies and local time is 14:00, still
        // after noon.
        int offset = Math.min(14, 15 - utcHour);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    @Test
    public void timeShowsTheHourIn24Or12HourFormat() throws Exception {
        int hour = afternoon();
        assertTrue(hour > 12);
        // 1001 is the dial id, the same id the dial file carries.
        Bitmap bitmap = LauncherHost.render(dial, 1001);
        // The hour digits sit at x 50 and 70 in the green channel, so 15 reads 1 and 5.
        assertEquals(hour / 10, glyph(bitmap, 50, 40, 1));
        assertEquals(hour % 10, glyph(bitmap, 70, 40, 1));

        Launcher.is24Hour = false;
        bitmap = LauncherHost.render(dial, 1001);
        // In 12-hour format the units digit comes from hour - 12, so 15 shows 3.
        assertEquals((hour - 12) % 10, glyph(bitmap, 70, 40, 1));
    }

    @Test
    public void dateAndWeekShowToday() throws Exception {
        Bitmap bitmap = LauncherHost.render(dial, 1001);
        Calendar today = Calendar.getInstance();
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        // Month units at 55 and day tens and units at 71 and 81 are in red; the weekday cell at
        // 160 counts Sunday as 0, since DAY_OF_WEEK is 1 for Sunday.
        assertEquals(month % 10, glyph(bitmap, 55, 90, 0));
        assertEquals(day / 10, glyph(bitmap, 71, 90, 0));
        assertEquals(day % 10, glyph(bitmap, 81, 90, 0));
        assertEquals(today.get(Calendar.DAY_OF_WEEK) - 1, glyph(bitmap, 160, 90, 1));
    }

    @Test
    public void stepsShowTheLaunchersCount() throws Exception {
        // Four step digits are expected at x 155 to 185, ten pixels apart, in the green channel.
        LauncherReflectUtil.steps = 6420;
        Bitmap bitmap = LauncherHost.render(dial, 1001);
        int[] digits = {6, 4, 2, 0};
        for (int i = 0; i < digits.length; i++) {
            assertEquals(digits[i], glyph(bitmap, 155 + 10 * i, 208, 1));
        }
    }

    @Test
    public void batteryShowsTheLaunchersLevel() throws Exception {
        Launcher.power = 57f;
        Bitmap bitmap = LauncherHost.render(dial, 1001);
        // Masking drops the alpha byte before comparing; the battery icon pixel must be exactly
        // this colour, and the level digits 5 and 7 are in the blue channel.
        assertEquals(0xf1c40f, bitmap.getPixel(30, 208) & 0xffffff);
        assertEquals(5, glyph(bitmap, 64, 208, 2));
        assertEquals(7, glyph(bitmap, 72, 208, 2));
    }

    @Test
    public void weatherShowsItsIconAndTemperatures() throws Exception {
        Bitmap bitmap = LauncherHost.render(dial, 1001);
        // Code 01 draws its icon in this colour at 185, 135 and sets reservedIntA to 1; the
        // temperatures at 43 and 113 read 8 and 2.
        assertEquals(0x1abc9c, bitmap.getPixel(185, 135) & 0xffffff);
        assertEquals(8, glyph(bitmap, 43, 136, 0));
        assertEquals(2, glyph(bitmap, 113, 136, 0));
        assertEquals(1, WatchConfView.weatherManager.reservedIntA);
    }

    @Test
    public void backgroundFillsTheDial() throws Exception {
        Bitmap bitmap = LauncherHost.render(dial, 1001);
        // Opposite corners both show the background colour.
        assertEquals(0x102040, bitmap.getPixel(5, 230) & 0xffffff);
        assertEquals(0x102040, bitmap.getPixel(230, 5) & 0xffffff);
    }

    @Test
    public void aPictureBackgroundIsShownBehindTheDial() throws Exception {
        DialConf conf = DialConfCache.loadDialConf(RuntimeEnvironment.getApplication());
        // bg_type is changed on the loaded conf and set back to 0 in finally even if the assertion
        // fails; with a picture background the corner must still show the same colour.
        RssParser.setField(conf, "bg_type", "5");
        try {
            Bitmap bitmap = LauncherHost.render(dial, 1001);
            assertEquals(0x102040, bitmap.getPixel(5, 230) & 0xffffff);
        } finally {
            RssParser.setField(conf, "bg_type", "0");
        }
    }

    @Test
    public void weatherCodesPickTheirIcon() throws Exception {
        Launcher.weather = new String[]{"8", "-3", "2", "18"};
        // Code 18 maps to icon 6, and an unlisted code such as 99 maps to 10.
        LauncherHost.render(dial, 1001);
        assertEquals(6, WatchConfView.weatherManager.reservedIntA);
        Launcher.weather = new String[]{"8", "-3", "2", "99"};
        Thread.sleep(2100);
        LauncherHost.render(dial, 1001);
        assertEquals(10, WatchConfView.weatherManager.reservedIntA);
    }

    @Test
    public void aDialFileThatDoesNotParseLoadsNoDial() throws Exception {
        File conf = new File(AppPaths.DIAL_CONF_FILE);
        // A truncated document whose opening tags are never closed, so parsing fails and
        // loadDialConf must return null.
        Files.write(conf.toPath(), "<dial><DialConf><id>1001</id>".getBytes(StandardCharsets.UTF_8));
        Field cached = DialConfCache.class.getDeclaredField("cachedConf");
        cached.setAccessible(true);
        Object sample = cached.get(null);
        // Clearing the static cache forces loadDialConf to read the file instead of returning the
        // sample conf; finally puts the sample back for the other tests.
        cached.set(null, null);
        try {
            assertNull(DialConfCache.loadDialConf(RuntimeEnvironment.getApplication()));
        } finally {
            cached.set(null, sample);
        }
    }

    @Test
    public void theSendersReadTheStandInsReplies() throws Exception {
        // With no weather preset, the sender's values can come only from its own fetch.
        Launcher.weather = null;
        Context app = RuntimeEnvironment.getApplication();
        CityWeatherSender weather = new CityWeatherSender();
        weather.setup(new WatchInfo(app));
        weather.fetchCity();
        // fetchCity completes asynchronously, and widOrder becoming non-empty marks the reply as
        // applied.
        idleUntil(() -> !weather.widOrder.isEmpty());
        assertEquals("01", weather.widOrder);
        assertEquals("8", weather.highTemperature);
        // The low reading is expected as 3 with lowHaveSub set.
        assertEquals("3", weather.lowTemperature);
        assertTrue(weather.lowHaveSub);
        assertEquals("2", weather.nowTemperature);

        HealthSender health = new HealthSender();
        health.init();
        health.sendHealth(new WatchInfo(app));
        // sendHealth also replies asynchronously; result 1 marks the reply, after which heart
        // rate, oxygen and a non-zero step count are checked.
        idleUntil(() -> health.healthInfo.getResult() == 1);
        assertEquals(72, health.healthInfo.getHeart());
        assertEquals(98, health.healthInfo.getOxygen());
        assertNotEquals(0, health.healthInfo.getStep());
    }
}
