/*
 * Calls the API service through the shared Retrofit client and checks the replies about account
 * quota, sign checking, template lists and the life of a generated dial. Each request carries
 * watch() and a nonce signed with sign(); execute() runs it on the test thread.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belranex.prilabex.model.TemplateClass;
import com.belranex.prilabex.model.dial.BaseRequest;
import com.belranex.prilabex.model.dial.DelDialReq;
import com.belranex.prilabex.model.dial.GetmyDialRequest;
import com.belranex.prilabex.model.dial.QueryDialRequest;
import com.belranex.prilabex.model.dial.QueryacctPageReq;
import com.belranex.prilabex.model.dial.QueryacctReq;
import com.belranex.prilabex.model.dial.QueryacctRequestBean;
import com.belranex.prilabex.model.dial.TemplateBean;
import com.belranex.prilabex.model.dial.TemplateData;
import f.j.a.model.index.IndexedItem;

import java.util.Map;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInTest;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest extends StandInTest {
    private static ApiService api() {
        return RetrofitClient.getInstance().getApiService();
    }

    @Test
    public void aFreshWatchHasNoQuota() throws Exception {
        // Nonce and sign agree ("n1" sent and signed), so the reply must be result 1, with quota 0
        // for a watch that has bought nothing.
        QueryacctRequestBean reply = api().queryAcct(new QueryacctReq(watch(), "n1", sign("n1"))).execute().body();
        assertEquals(Integer.valueOf(1), reply.getResult());
        assertEquals(0, reply.getQuota());
    }

    @Test
    public void aWrongSignIsRefused() throws Exception {
        // Sending nonce "n1" with the sign made for "n2" makes the sign fail, so the reply must be
        // result 0 with an error message.
        QueryacctRequestBean reply = api().queryAcct(new QueryacctReq(watch(), "n1", sign("n2"))).execute().body();
        assertEquals(Integer.valueOf(0), reply.getResult());
        assertNotNull(reply.getErr_msg());
    }

    @Test
    public void templatesComeByClass() throws Exception {
        TemplateClass classes = api().getTemplClass(new IndexedItem(watch(), "n3", sign("n3"))).execute().body();
        // The class at index 1 is used, so the class list must hold at least two entries.
        String classId = classes.getList().get(1).getClassid();
        // Every template in the page for the chosen class must have an id starting with that class
        // id, three conf entries and a zip resource url; is_end 1 marks the page as the last one.
        TemplateBean templates = api().getTemplate(new QueryacctPageReq(watch(), "n4", sign("n4"), "454", "454", "1", "android", 0, "rect", classId)).execute().body();
        assertEquals(Integer.valueOf(1), templates.getIs_end());
        assertFalse(templates.getList().isEmpty());
        for (TemplateData template : templates.getList()) {
            assertTrue(template.getId().startsWith(classId));
            assertEquals(3, template.getConf().size());
            assertTrue(template.getFres_url().endsWith(".zip"));
        }
    }

    @Test
    public void aGeneratedDialIsListedAndDeleted() throws Exception {
        QueryDialRequest dial = newDial();
        assertEquals("1", dial.getStatus());
        // A finished dial has status "1" and a url ending in its own id plus ".jar".
        assertTrue(dial.getUrl().endsWith(dial.getDial_id() + ".jar"));

        // signed() gives the signed base fields; page_index "0" asks for the first page, where the
        // new dial must be the first entry.
        Map<String, String> page = signed();
        page.put("page_index", "0");
        GetmyDialRequest mine = api().getMyDial(page).execute().body();
        assertEquals(dial.getDial_id(), mine.getList().get(0).getDial_id());

        DelDialReq delete = new DelDialReq();
        delete.setWatch_userid(watch());
        delete.setNonce("n6");
        delete.setSign(sign("n6"));
        // The ids go as an array, so one call can delete several dials. Afterwards the same page
        // must come back empty, which holds only if the watch had no other dials.
        delete.setDial_id(new String[]{dial.getDial_id()});
        BaseRequest deleted = api().delMyDial(delete).execute().body();
        assertEquals(Integer.valueOf(1), deleted.getResult());
        assertTrue(api().getMyDial(page).execute().body().getList().isEmpty());
    }
}
