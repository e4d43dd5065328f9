package launcher;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.AppPaths;
import f.j.a.d.a.dial.DialCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.RuntimeEnvironment;

/**
 * Does the watch launcher's part for a dial: it installs the dial's files where the engine reads
 * them, loads the dial package's assets as the launcher loads a dial plug-in, creates the view
 * through DialCache and draws it at the dial's size.
 */
public final class LauncherHost {
    public static final int SIZE = 240;

    private LauncherHost() {
    }

    /** Installs the sample dial shipped in src/test/resources/sample-dial and returns its context. */
    public static Context installSampleDial() throws Exception {
        Path source = Paths.get(LauncherHost.class.getResource("/sample-dial/dial.xml").toURI()).getParent();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(source)) {
            files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        File dialDir = new File(AppPaths.DIAL_DIR);
        File dialPackage = new File(dialDir.getParentFile(), "sample-dial.jar");
        dialDir.mkdirs();
        try (ZipOutputStream jar = new ZipOutputStream(new FileOutputStream(dialPackage))) {
            for (Path file : files) {
                String name = source.relativize(file).toString().replace(File.separatorChar, '/');
                Path target = dialDir.toPath().resolve(name);
                Files.createDirectories(target.getParent());
                Files.copy(file, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                jar.putNextEntry(new ZipEntry("assets/" + name));
                jar.write(Files.readAllBytes(file));
                jar.closeEntry();
            }
        }
        AssetManager assets = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, dialPackage.getPath());
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    /** Creates the dial's view as the launcher does and draws one frame of it. */
    public static Bitmap render(Context dialContext, int dialId) {
        View view = DialCache.createWatchView(dialContext, dialId);
        view.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, SIZE, SIZE);
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void writePng(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
