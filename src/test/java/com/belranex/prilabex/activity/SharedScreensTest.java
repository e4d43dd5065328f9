/*
 * Drives several shared screens under Robolectric and checks what each one stores, posts on the
 * default EventBus or starts next. Events is registered on the bus before each test and
 * unregistered after it, so each test reads only the LabelItem and ValueHolder events it caused,
 * in posting order, from events.posted. The dial tests open ActSelectDialList through openDial for
 * a dial made by the inherited newDial helper. The delete test then asks the server's own dial
 * list to confirm the removal. The last test hosts CreateAiFragment and gives it ApiService
 * instances built by answeredBy, so an interceptor answers instead of the network.
 */
package com.belranex.prilabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dial.util.PrefsUtil;
import app.net.api.ApiCallback;
import app.net.api.ApiService;
import app.net.api.RetrofitClient;
import app.prilabex.util.SignatureUtil;
import app.watch.common.Constants;
import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.picture.ActSelectSize;
import com.belranex.prilabex.activity.picture.ActSelectStyle;
import com.belranex.prilabex.model.dial.GetmyDialList;
import com.belranex.prilabex.model.dial.QueryDialRequest;
import com.pridalor.cloud.album.data.req.BaseReq;
import com.pridalor.cloud.album.data.rsp.BaseRsp;
import f.j.a.model.LabelItem;
import f.j.a.model.ValueHolder;
import f.j.a.ui.ai.CreateAiFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.StandInTest;

@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest extends StandInTest {
    /**
     * JUnit builds a new test object for each test method, so this list starts empty in every
     * test.
     */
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
        // Registering before any activity is created lets events posted during an activity's setup
        // be caught too.
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        // The default bus is process-wide; without this it would keep an earlier test's Events
        // registered, and that list would go on filling in later tests.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void theLicenceCheckRefusesWithoutTheVendorLauncher() {
        // Under the Robolectric application the check is expected to return false.
        assertFalse(SignatureUtil.isTrustedApp(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void noNetworkPageClosesOnConfirm() {
        NoNetActivity activity = Robolectric.setupActivity(NoNetActivity.class);
        activity.findViewById(R.id.confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedSizeIsSavedAndShownAgain() {
        ActSelectSize activity = Robolectric.setupActivity(ActSelectSize.class);
        // size2 is expected to stand for 640*360; confirming writes it under the preference key
        // size and closes the page.
        tap(activity.findViewById(R.id.size2));
        tap(activity.findViewById(R.id.confim));
        assertEquals("640*360", PrefsUtil.getString(activity, "size"));
        assertTrue(activity.isFinishing());

        // A fresh page confirmed without a new pick must still store 640*360, so the page starts
        // with the saved size selected.
        ActSelectSize again = Robolectric.setupActivity(ActSelectSize.class);
        tap(again.findViewById(R.id.confim));
        assertEquals("640*360", PrefsUtil.getString(again, "size"));
    }

    @Test
    public void aPickedStyleIsSaved() {
        ActSelectStyle activity = Robolectric.setupActivity(ActSelectStyle.class);
        RecyclerView list = activity.findViewById(R.id.styleList);
        // Tapping the row at index 2 alone saves its style name, here 水彩画, and closes the page; no
        // confirm button is involved.
        tap(row(list, 2));
        assertEquals("水彩画", PrefsUtil.getString(activity, "style"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTappedTemplateClassIsSentBack() throws Exception {
        // The id extra is the class already chosen; the list fills asynchronously, hence the wait
        // before any row is read.
        ActSelectStyleGettemplclass activity = Robolectric.buildActivity(ActSelectStyleGettemplclass.class,
                new Intent(RuntimeEnvironment.getApplication(), ActSelectStyleGettemplclass.class).putExtra("id", "3")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // With id 3 the row at index 2 carries the iv2 mark, and tapping index 1 must post a
        // ValueHolder of 2, so in this data a row's value is its index plus one.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv2).getVisibility());
        tap(row(list, 1));
        assertEquals("2", ((ValueHolder) events.posted.get(0)).getValue());
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds the intent the dial list would send: a preview URL made from the dial id, the dial's
     * jar URL and a one-element ids list. setup() then runs the activity through create, start and
     * resume before returning it.
     */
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
        tap(activity.findViewById(R.id.delDial));
        // Confirms the dialog that delDial opens; the result arrives asynchronously as an event,
        // hence the wait below.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        idleUntil(() -> !events.posted.isEmpty());
        assertEquals("DelDialSuccess", ((LabelItem) events.posted.get(0)).getName());
        assertTrue(activity.isFinishing());
        // Reads page 0 of the user's dials directly with signed parameters, so the deletion is
        // checked on the server and not only on screen; only this first page is searched.
        Map<String, String> page = signed();
        page.put("page_index", "0");
        for (GetmyDialList mine : RetrofitClient.getInstance().getApiService().getMyDial(page).execute().body().getList()) {
            assertNotEquals(dial.getDial_id(), mine.getDial_id());
        }
    }

    @Test
    @Config(qualifiers = "w240dp-h240dp")
    public void aDialIsDownloadedOnceThenUsed() throws Exception {
        QueryDialRequest dial = newDial();
        ActSelectDialList activity = openDial(dial);
        // The jar is expected at DIAL_JAR_DIR plus the dial id and .jar, so id 12 gives 12.jar. It
        // must be non-empty once the first use event arrives.
        File jar = new File(Constants.DIAL_JAR_DIR + dial.getDial_id() + ".jar");
        tap(activity.findViewById(R.id.useDial));
        idleUntil(() -> !events.posted.isEmpty());
        assertTrue(jar.length() > 0);
        LabelItem used = (LabelItem) events.posted.get(0);
        assertEquals("useDial", used.getName());
        // The event id is the dial id as a number, so the dial id string must parse as an int.
        assertEquals(Integer.parseInt(dial.getDial_id()), used.getId());
        assertTrue(activity.findViewById(R.id.prImg) instanceof ImageView);

        // Two more taps, with the jar already on disk, must each post another event, three in all.
        tap(activity.findViewById(R.id.useDial));
        tap(activity.findViewById(R.id.useDial));
        assertEquals(3, events.posted.size());
    }

    @Test
    public void offlineTheDialPageLeadsToTheNoNetworkPage() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the activity is created, so
        // the page's own check runs during setup.
        shadowOf(manager).setActiveNetworkInfo(null);
        ActSelectDialList activity = openDial(newDial());
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the shadow.
        assertEquals(NoNetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** An ApiService whose requests the given interceptor answers in place of a server. */
    private static ApiService answeredBy(Interceptor server) {
        // An application interceptor that returns a response without calling chain.proceed ends
        // the call there, so no connection to BASE_URL is made. Retrofit still needs BASE_URL as a
        // valid base URL.
        return new Retrofit.Builder().baseUrl(RetrofitClient.BASE_URL)
                .client(new OkHttpClient.Builder().addInterceptor(server).build())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    @Test
    public void aPageHearsOfRefusedRequestsAndNotOfThoseItsCloseCancels() throws Exception {
        // NoNetActivity serves only as a host activity for the fragment.
        ActivityController<NoNetActivity> host = Robolectric.buildActivity(NoNetActivity.class).setup();
        CreateAiFragment page = new CreateAiFragment();
        // commitNow attaches the fragment synchronously, so it is in place before any request is
        // enqueued.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        List<String> heard = new ArrayList<>();
        // An HTTP 200 reply with result 2 must reach onError with its err_msg and never onSuccess,
        // so the callback judges success by the body's result field rather than the HTTP status.
        page.enqueueRequestWithCallback(answeredBy(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"result\":2,\"err_msg\":\"closed\"}", MediaType.get("application/json")))
                .build()).reqOpen(new BaseReq()), new ApiCallback() {
            @Override
            public void onSuccess(BaseRsp rsp) {
                heard.add("success");
            }

            @Override
            public void onError(String message) {
                heard.add(message);
            }
        });
        // pendingCalls is expected to empty once a call finishes, which marks the first callback
        // as delivered.
        idleUntil(page.pendingCalls::isEmpty);
        assertEquals(List.of("closed"), heard);

        page.enqueueRequest(answeredBy(chain -> {
            // Blocks the call's thread, polling every 10 ms, until the call is canceled, then
            // fails it with an IOException as a canceled call would.
            while (!chain.call().isCanceled()) {
                LockSupport.parkNanos(10_000_000);
            }
            throw new IOException("Canceled");
        }).reqOpen(new BaseReq()));
        // Destroying the host destroys the fragment, which must cancel the blocked call; otherwise
        // the interceptor loops forever and pendingCalls never empties.
        host.pause().stop().destroy();
        idleUntil(page.pendingCalls::isEmpty);
        assertTrue(page.pendingCalls.isEmpty());
    }
}
