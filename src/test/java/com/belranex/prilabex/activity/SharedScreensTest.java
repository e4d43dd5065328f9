package com.belranex.prilabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dial.util.PrefsUtil;
import app.net.api.RetrofitClient;
import app.prilabex.util.SignatureUtil;
import app.watch.common.Constants;
import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.picture.ActSelectSize;
import com.belranex.prilabex.activity.picture.ActSelectStyle;
import com.belranex.prilabex.model.dial.GetmyDialList;
import com.belranex.prilabex.model.dial.QueryDialRequest;
import f.j.a.model.LabelItem;
import f.j.a.model.ValueHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInTest;

@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest extends StandInTest {
    private final Events events = new Events();

    public static class Events {
        public final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(LabelItem item) {
            posted.add(item);
        }

        @Subscribe
        public void on(ValueHolder holder) {
            posted.add(holder);
        }
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void theLicenceCheckRefusesWithoutTheVendorLauncher() {
        assertFalse(SignatureUtil.isTrustedApp(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void noNetworkPageClosesOnConfirm() {
        NoNetActivity activity = Robolectric.setupActivity(NoNetActivity.class);
        activity.findViewById(R.id.confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedSizeIsSaved() {
        ActSelectSize activity = Robolectric.setupActivity(ActSelectSize.class);
        activity.findViewById(R.id.size2).performClick();
        activity.findViewById(R.id.confim).performClick();
        assertEquals("640*360", PrefsUtil.getString(activity, "size"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedStyleIsSaved() {
        ActSelectStyle activity = Robolectric.setupActivity(ActSelectStyle.class);
        RecyclerView list = activity.findViewById(R.id.styleList);
        laidOut(list).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemWapper).performClick();
        assertEquals("水彩画", PrefsUtil.getString(activity, "style"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTappedTemplateClassIsSentBack() throws Exception {
        ActSelectStyleGettemplclass activity = Robolectric.setupActivity(ActSelectStyleGettemplclass.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemWapper).performClick();
        assertEquals("2", ((ValueHolder) events.posted.get(0)).getValue());
        assertTrue(activity.isFinishing());
    }

    private ActSelectDialList openDial(QueryDialRequest dial) {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(dial.getDial_id());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActSelectDialList.class)
                .putExtra("imageUrl", "http://server.example:20207/files/dial/" + dial.getDial_id() + ".png")
                .putExtra("jar_url", dial.getUrl())
                .putStringArrayListExtra("ids", ids);
        return Robolectric.buildActivity(ActSelectDialList.class, intent).setup().get();
    }

    @Test
    public void aDialIsDeletedAfterConfirm() throws Exception {
        QueryDialRequest dial = newDial();
        ActSelectDialList activity = openDial(dial);
        activity.findViewById(R.id.delDial).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        idleUntil(() -> !events.posted.isEmpty());
        assertEquals("DelDialSuccess", ((LabelItem) events.posted.get(0)).getName());
        assertTrue(activity.isFinishing());
        Map<String, String> page = signed();
        page.put("page_index", "0");
        for (GetmyDialList mine : RetrofitClient.getInstance().getApiService().getMyDial(page).execute().body().getList()) {
            assertNotEquals(dial.getDial_id(), mine.getDial_id());
        }
    }

    @Test
    public void aDialIsDownloadedOnceThenUsed() throws Exception {
        QueryDialRequest dial = newDial();
        ActSelectDialList activity = openDial(dial);
        File jar = new File(Constants.DIAL_JAR_DIR + dial.getDial_id() + ".jar");
        activity.findViewById(R.id.useDial).performClick();
        idleUntil(() -> !events.posted.isEmpty());
        assertTrue(jar.length() > 0);
        LabelItem used = (LabelItem) events.posted.get(0);
        assertEquals("useDial", used.getName());
        assertEquals(Integer.parseInt(dial.getDial_id()), used.getId());
        assertTrue(activity.findViewById(R.id.prImg) instanceof ImageView);
    }

    @Test
    public void offlineTheDialPageLeadsToTheNoNetworkPage() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        ActSelectDialList activity = openDial(newDial());
        assertEquals(NoNetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
