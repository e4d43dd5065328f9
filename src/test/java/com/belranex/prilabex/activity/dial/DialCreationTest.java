/*
 * Walks through making a watch dial with Robolectric and native graphics: gallery pictures,
 * pictures painted through the AI endpoints, template choice, the element editor, submitting
 * through UseDial and the loading page, and managing the user's dials. The test object itself is
 * registered on the default EventBus before each test, so the LabelItem events the screens post
 * collect in events in arrival order. savedPicture writes JPEGs into AppConfig.localPictureDir,
 * and paintedPicture obtains a remote picture URL by polling the AI service. submit chains UseDial
 * into ActCreateDialLoading for the two submit tests. firstTemplate and paintedPicture read the
 * server directly, to feed screens the same data they would receive.
 */
package com.belranex.prilabex.activity.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import app.dial.main.AppConfig;
import app.net.api.ApiService;
import app.net.api.RetrofitClient;
import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.ActCreateDialLoading;
import com.belranex.prilabex.activity.ActSelectDialList;
import com.belranex.prilabex.activity.picture.ActPictureManager;
import com.belranex.prilabex.model.CreateAIModel;
import com.belranex.prilabex.model.FindAIModel;
import com.belranex.prilabex.model.FindData;
import com.belranex.prilabex.model.dial.QueryacctPageReq;
import com.belranex.prilabex.model.dial.TemplateData;
import com.belranex.prilabex.model.dial.TimeModel;
import f.j.a.model.LabelItem;
import f.j.a.model.ValueHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialCreationTest extends StandInTest {
    /**
     * Base of the AI image endpoints; paintedPicture appends txt2img or getImg and the access
     * token to it.
     */
    private static final String AI = "https://aip.baidubce.com/rpc/2.0/ernievilg/v1/";
    /**
     * Starts empty in each test, since JUnit makes a new test object for every test method.
     */
    private final List<LabelItem> events = new ArrayList<>();

    @Subscribe
    public void on(LabelItem item) {
        events.add(item);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application, so checks for this permission pass throughout each
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Writes a blank 64 by 64 JPEG at quality 90 under localPictureDir, creating the directory
     * first because FileOutputStream does not create parent directories.
     */
    private static File savedPicture(String name) throws Exception {
        File file = new File(AppConfig.localPictureDir + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Fetches the template list for classId synchronously and returns its first entry; an empty
     * list makes get(0) throw.
     */
    private static TemplateData firstTemplate(String classId) throws Exception {
        return RetrofitClient.getInstance().getApiService()
                .getTemplate(new QueryacctPageReq(watch(), "n7", sign("n7"), "454", "454", "1", "android", 0, "0", classId))
                .execute().body().getList().get(0);
    }

    @Test
    public void aSavedPictureIsListedOpenedThenDeleted() throws Exception {
        // The name follows the gallery's naming of saved pictures, the source URL with its slashes
        // removed plus .jpg, as aPaintedPictureIsSavedToTheGallery shows.
        File picture = savedPicture("httpserver.example:20207files1.png.jpg");
        // Every other file in the directory is deleted so that the grid holds exactly this one
        // picture.
        for (File other : picture.getParentFile().listFiles((dir, name) -> !name.equals(picture.getName()))) {
            other.delete();
        }
        ActPictureManager activity = Robolectric.setupActivity(ActPictureManager.class);
        RecyclerView grid = activity.findViewById(R.id.pictureManagerRecy);
        assertEquals(1, grid.getAdapter().getItemCount());

        tap(row(grid, 0));
        // A tap opens ActCreateDial with the file path as imageUrl; Robolectric only records the
        // intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActCreateDial.class.getName(), opened.getComponent().getClassName());
        assertEquals(picture.getPath(), opened.getStringExtra("imageUrl"));

        // A 1000 ms touch without movement must put the row into selection mode with its mark
        // drawn.
        touch(row(grid, 0), 0, 0, 1000);
        ImageView mark = row(grid, 0).findViewById(R.id.select_wapper);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertNotNull(mark.getDrawable());
        tap(activity.findViewById(R.id.ivDel));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        // After the confirmation, the file, its grid row and the empty-state view must all have
        // changed at once, with no waiting.
        assertFalse(picture.exists());
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataBg).getVisibility());
    }

    /** Whether the view shows the picture, not the 48-pixel placeholder shown while it loads. */
    private static boolean loaded(ImageView view) {
        // A missing drawable or one that is not a bitmap also counts as not loaded; the 64-pixel
        // picture from savedPicture passes when it is drawn unscaled.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() > 48;
    }

    /** A picture painted by the AI service stand-in, as the console would receive it. */
    private static String paintedPicture() throws Exception {
        ApiService api = RetrofitClient.getInstance().getApiService();
        // The token comes first because both AI calls carry it as a query parameter.
        String token = api.getAccessToken(signed()).execute().body().getAccess_token();
        // Asks for a 360*640 picture from a prompt and a style, and keeps the task id for polling.
        String taskId = api.postCreateAi(AI + "txt2img?access_token=" + token, new CreateAIModel("山间小屋", "360*640", "油画"))
                .execute().body().getData().getTaskId();
        FindData found;
        // Polls getImg with no pause or limit until status is 1; any other status means not ready,
        // and a task that never finishes would hang the test.
        do {
            found = api.postFindAi(AI + "getImg?access_token=" + token, new FindAIModel(taskId)).execute().body().getData();
        } while (found.getStatus() != 1);
        return found.getImg();
    }

    @Test
    public void aPaintedPictureIsSavedToTheGallery() throws Exception {
        String url = paintedPicture();
        ActCreateDial screen = Robolectric.buildActivity(ActCreateDial.class,
                new Intent(RuntimeEnvironment.getApplication(), ActCreateDial.class).putExtra("imageUrl", url)).setup().get();
        ImageView picture = screen.findViewById(R.id.aiImage);
        idleUntil(() -> loaded(picture));
        // For a remote picture the delImage button is expected to read 保存 and to save rather than
        // delete.
        assertEquals("保存", ((TextView) screen.findViewById(R.id.delImage)).getText().toString());
        tap(screen.findViewById(R.id.delImage));
        // Saving runs asynchronously and ends by finishing the screen, so the toast is checked
        // only after that.
        idleUntil(screen::isFinishing);
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        // The expected file name is the URL with its slashes removed plus .jpg, so a/b/c.png
        // becomes abc.png.jpg.
        File saved = new File(AppConfig.localPictureDir + url.replace("/", "") + ".jpg");
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aLocalPictureIsDeletedFromItsPage() throws Exception {
        File picture = savedPicture("local.jpg");
        ActCreateDial screen = Robolectric.buildActivity(ActCreateDial.class,
                new Intent(RuntimeEnvironment.getApplication(), ActCreateDial.class)
                        .putExtra("imageUrl", picture.getPath()).putExtra("isLocal", "1")).setup().get();
        ImageView view = screen.findViewById(R.id.aiImage);
        idleUntil(() -> loaded(view));
        tap(screen.findViewById(R.id.delImage));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertFalse(picture.exists());
        // The deletion is reported as a DelLocalPictureSuccess LabelItem, and the screen is
        // already finishing when the test checks.
        assertEquals("DelLocalPictureSuccess", events.get(0).getName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void templatesLoadAndAClassChoiceReloadsThem() throws Exception {
        ActSelectDialStyle activity = Robolectric.setupActivity(ActSelectDialStyle.class);
        RecyclerView list = activity.findViewById(R.id.styleList);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // The unfiltered list holds four templates in this data.
        assertEquals(4, list.getAdapter().getItemCount());

        ValueHolder choice = new ValueHolder();
        choice.setValue("3");
        // A ValueHolder of 3, the event type ActSelectStyleGettemplclass sends back, chooses class
        // 3; the screen must reload its list, which here shrinks to two templates.
        EventBus.getDefault().post(choice);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        tap(row(list, 1));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.imageSelectStyle).getVisibility());
        tap(activity.findViewById(R.id.start));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        // The chosen template's id and its resource zip URL, /files/template/ plus the id plus
        // .zip, travel to the editor as extras.
        assertEquals("302", editor.getStringExtra("template_id"));
        assertTrue(editor.getStringExtra("fres_url").endsWith("/files/template/302.zip"));
    }

    @Test
    @Config(qualifiers = "w454dp-h454dp")
    public void theEditorShowsTheUnpackedElementImages() throws Exception {
        // The editor gets the extras the style screen would pass, taken from the first template of
        // class 1, with a local picture behind the elements.
        TemplateData template = firstTemplate("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActCreateMoveDial.class)
                .putExtra("template_id", template.getId())
                .putExtra("imageUrl", savedPicture("editor.jpg").getPath())
                .putExtra("conf", (Serializable) template.getConf())
                .putExtra("fres_url", template.getFres_url())
                .putExtra("jar_url", template.getJar_url())
                .putExtra("isLocal", "1");
        ActCreateMoveDial activity = Robolectric.buildActivity(ActCreateMoveDial.class, intent).setup().get();
        ImageView week = activity.findViewById(R.id.weekImageView);
        // The element images come from unpacking the template's resources asynchronously, so the
        // week drawable appearing is the signal to go on.
        idleUntil(() -> week.getDrawable() != null);

        // week.png lands directly in DOWNLOAD_DIR once unpacked.
        assertTrue(new File(app.common.Config.DOWNLOAD_DIR + "week.png").exists());
        ImageView time = activity.findViewById(R.id.timeImageView);
        assertNotNull(time.getDrawable());
        // week.png is 96 wide and time.png 160: both are shown at the editor's one scale.
        assertTrue(week.getLayoutParams().width > 0);
        // Time's width follows from week's by 160/96, within one pixel, so a 60-pixel week gives
        // 100.
        assertEquals(week.getLayoutParams().width * 160 / 96.0, time.getLayoutParams().width, 1.0);

        // Each element stands on the picture where the template puts it, and the selected one (time) moves with a drag.
        View screen = activity.getWindow().getDecorView();
        // Each entry is a wrapper id with its expected window x and y; these are the same
        // positions element gives the models in submit.
        int[][] places = {{R.id.timeImageWapper, 40, 60}, {R.id.dateImageWapper, 40, 150}, {R.id.weekImageWapper, 200, 150}};
        for (int[] place : places) {
            View element = activity.findViewById(place[0]);
            int[] at = new int[2];
            element.getLocationInWindow(at);
            assertEquals(place[1], at[0]);
            assertEquals(place[2], at[1]);
            // Each element must also fit entirely inside the window.
            assertTrue(at[0] + element.getWidth() <= screen.getWidth() && at[1] + element.getHeight() <= screen.getHeight());
        }
        View timeElement = activity.findViewById(R.id.timeImageWapper);
        // Dragging by 30 and 40 moves time's wrapper from 40, 60 to 70, 100.
        touch(timeElement, 30, 40, 100);
        assertEquals(70, timeElement.getX(), 0.5);
        assertEquals(100, timeElement.getY(), 0.5);
    }

    /**
     * Builds one element model: type_x and type_y as its key names, the position (x, y), and a new
     * position five pixels further right and down. For example, element("week", 200, 150) gives
     * week_x, week_y, 200, 150 and 205, 155.
     */
    private static TimeModel element(String type, int x, int y) {
        TimeModel model = new TimeModel();
        model.setNameX(type + "_x");
        model.setNameY(type + "_y");
        model.setX(x);
        model.setY(y);
        model.setNewX(x + 5);
        model.setNewY(y + 5);
        return model;
    }

    /** Taps 使用 on the preview of the picture and opens the loading page that it starts. */
    private void submit(Intent intent) {
        // setClass keeps the caller's intent, so its picture extras stay, and the template id,
        // scale 1.0 and the three element models are added to them.
        intent.setClass(RuntimeEnvironment.getApplication(), UseDial.class)
                .putExtra("templateId", "101")
                .putExtra("multiple", 1.0f)
                .putExtra("weekModel", element("week", 200, 150))
                .putExtra("dateModel", element("date", 40, 150))
                .putExtra("timeModel", element("time", 40, 60));
        UseDial useDial = Robolectric.buildActivity(UseDial.class, intent).setup().get();
        tap(useDial.findViewById(R.id.use));
        // Robolectric does not start the next activity itself, so the recorded intent is checked.
        // It is then built into ActCreateDialLoading by hand, and that page creates the dial and
        // posts the result.
        Intent loading = shadowOf(useDial).getNextStartedActivity();
        assertEquals(ActCreateDialLoading.class.getName(), loading.getComponent().getClassName());
        Robolectric.buildActivity(ActCreateDialLoading.class, loading).setup();
    }

    @Test
    @Config(qualifiers = "w240dp-h240dp")
    public void useSubmitsTheDialAndReportsItsSerial() throws Exception {
        submit(new Intent().putExtra("aiImageUrl", savedPicture("use.jpg").getPath()).putExtra("isLocal", "1"));
        idleUntil(() -> !events.isEmpty());
        // The result arrives as a dialCreateSuccess LabelItem whose value is a serial beginning
        // with S and whose id is 1.
        LabelItem created = events.get(0);
        assertEquals("dialCreateSuccess", created.getName());
        assertTrue(created.getValue().startsWith("S"));
        assertEquals(1, created.getId());

        // The loading page keeps ticking while the dial is built; its fifteenth second sends no second dial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        idleUntil(() -> events.size() > 1);
        assertEquals(1, events.size());
    }

    @Test
    @Config(qualifiers = "w240dp-h240dp")
    public void aPaintedPictureIsFetchedForItsDial() throws Exception {
        // paintedPicture returns a URL rather than a local path and no isLocal extra is set, so
        // the picture must be fetched before the dial is submitted.
        submit(new Intent().putExtra("aiImageUrl", paintedPicture()));
        idleUntil(() -> !events.isEmpty());
        assertEquals("dialCreateSuccess", events.get(0).getName());
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void myDialsPageThenDeleteTogether() throws Exception {
        // Five new dials on the account; the counts below require that they are the only ones.
        for (int i = 0; i < 5; i++) {
            newDial();
        }
        ActDialManager activity = Robolectric.setupActivity(ActDialManager.class);
        RecyclerView grid = activity.findViewById(R.id.dialManagerRecy);
        // The first page shows four dials.
        idleUntil(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals(4, grid.getAdapter().getItemCount());

        // A fast downward fling scrolls to the end of the grid, and five seconds of looper time
        // let the scroll settle and the next page load, adding the fifth.
        grid.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntil(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals(5, grid.getAdapter().getItemCount());

        // A tap opens the dial's page, a long touch on another row starts selection, and after
        // that select-all and delete act on every dial.
        tap(row(grid, 0));
        assertEquals(ActSelectDialList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        touch(row(grid, 1), 0, 0, 1000);
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.select_wapper).getVisibility());
        tap(activity.findViewById(R.id.ivSelectAll));
        tap(activity.findViewById(R.id.ivDel));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        View empty = activity.findViewById(R.id.noDataBg);
        // Deletion is asynchronous, and the empty view appearing marks its end.
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("DelDialSuccess", events.get(0).getName());
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
