/*
 * Robolectric checks on the album fragments and on several helpers: two fragments are shown in a
 * host activity and their views measured, and an archive is unzipped. A number parser's fallback,
 * AutoSplitTextView's re-wrapping on resize, GlideOptions' static factories and RootUtils' reading
 * of a command's two output streams are also covered. shown is the only shared step, and it must
 * finish before a fragment's fields and views are read.
 */
package com.pridalor.cloud.album.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dial.util.ZipUtils;
import app.image.glide.GlideOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.belranex.prilabex.R;
import com.pridalor.cloud.album.ui.view.AutoSplitTextView;
import f.j.a.d.a.parse.NumberParser;
import sys.util.RootUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumPagesAndHelpersTest {

    /**
     * Adds the fragment to a fresh activity's content view and commits it at once; idling the main
     * looper then runs what was posted meanwhile, so the views are laid out before the caller
     * reads them.
     */
    private static <F extends Fragment> F shown(F fragment) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void theAlbumPagesOpenOnTheirLayouts() {
        CloudFragment cloud = shown(new CloudFragment());
        assertNotNull(cloud.getStatusLayout());
        assertNotNull(cloud.tv_capacity);
        // Its controls scroll into sight, and the local page's list gets the room below its hint.
        View store = cloud.getView().findViewById(R.id.ll_store);
        // Scrolling to the block's bottom edge must leave part of it inside the visible rect,
        // which holds only if the scroll view's content can reach it.
        cloud.sv_content.scrollTo(0, store.getBottom());
        assertTrue(store.getHeight() > 0 && store.getLocalVisibleRect(new Rect()));
        LocalFragment local = shown(new LocalFragment());
        assertNotNull(local.getStatusLayout());
        // A positive height means the list was given space under the hint rather than collapsed to
        // zero.
        assertTrue(local.recycler_view.getHeight() > 0);
    }

    @Test
    public void unzippingKeepsEntriesInsideTheFolder() throws Exception {
        File dir = Files.createTempDirectory("unzip").toFile();
        File zip = new File(dir, "res.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The middle entry's name climbs one folder up, so if it were written as named it
            // would land at dir/escaped.png, outside target.
            for (String name : new String[]{"week.png", "../escaped.png", "sub/date.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
                out.closeEntry();
            }
        }
        File target = new File(dir, "out");
        target.mkdirs();
        // The target is passed as a path ending in a slash.
        ZipUtils.unzip(zip, target.getPath() + "/");
        assertTrue(new File(target, "week.png").exists());
        assertTrue(new File(target, "sub/date.png").exists());
        assertFalse(new File(dir, "escaped.png").exists());
    }

    @Test
    public void aDialIdThatIsNoNumberFallsBack() {
        assertEquals(1001, NumberParser.parseInt("1001", 0));
        // A letter o in place of a zero is not a number, so the default 0 comes back, as it does
        // for null.
        assertEquals(0, NumberParser.parseInt("10o1", 0));
        assertEquals(0, NumberParser.parseInt(null, 0));
    }

    @Test
    public void splitTextWrapsAgainWhenItsViewGrows() {
        AutoSplitTextView view = new AutoSplitTextView(RuntimeEnvironment.getApplication());
        view.setText("abcdefghij");
        // At half of the text's one-line width the view must break it with a newline; at twice
        // that width the text must come back unbroken, so the breaks are not kept once added.
        int width = (int) view.getPaint().measureText("abcdefghij");
        view.layout(0, 0, width / 2, 100);
        assertTrue(view.getText().toString().contains("\n"));
        view.layout(0, 0, width * 2, 100);
        assertEquals("abcdefghij", view.getText().toString());
    }

    @Test
    public void glideOptionsSetWhatTheyAreNamedFor() {
        Drawable drawable = new ColorDrawable(Color.RED);
        assertEquals(7, GlideOptions.placeholderResId(7).getPlaceholderId());
        assertSame(drawable, GlideOptions.placeholderDrawable(drawable).getPlaceholderDrawable());
        assertEquals(7, GlideOptions.errorResId(7).getErrorId());
        assertEquals(7, GlideOptions.fallbackResId(7).getFallbackId());
        assertSame(drawable, GlideOptions.fallbackDrawable(drawable).getFallbackDrawable());
        assertEquals(64, GlideOptions.overrideSize(64).getOverrideWidth());
        // The cached centre-crop and centre-inside options must register their transformation for
        // Bitmap, while the don't-transform options disallow transformation altogether.
        assertTrue(GlideOptions.cachedCenterCropOptions().getTransformations().get(Bitmap.class) instanceof CenterCrop);
        assertTrue(GlideOptions.cachedCenterInsideOptions().getTransformations().get(Bitmap.class) instanceof CenterInside);
        assertFalse(GlideOptions.cachedDontTransformOptions().isTransformationAllowed());
        assertEquals(Boolean.TRUE, GlideOptions.cachedDontAnimateOptions().getOptions().get(GifOptions.DISABLE_ANIMATION));
    }

    /**
     * The timeout turns a hang while reading the command's output into a failure instead of a
     * blocked build.
     */
    @Test(timeout = 60000)
    public void aCommandsLongOutputIsReadWhole() {
        // seq 30000 writes 1 to 30000 to stdout, and again to stderr through the redirect.
        RootUtils.CommandResult result = RootUtils.execSingle("seq 30000; seq 30000 >&2", false);
        assertEquals(0, result.result);
        // The expected endings show the lines are joined with no separator: 29999 followed by
        // 30000 gives 2999930000, so the last lines of both streams were read.
        assertTrue(result.successMsg.endsWith("2999930000"));
        assertTrue(result.errorMsg.endsWith("2999930000"));
    }
}
