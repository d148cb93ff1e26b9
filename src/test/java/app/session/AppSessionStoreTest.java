/*
 * Robolectric tests for AppSessionStore. Each test builds a new store on the Robolectric
 * application. The login-dependent test first calls saveLogin, which fills every string argument
 * of saveLoginSession by position, so a getter's result names the argument it came from. The
 * provider tests pass a JSON array built by provider to saveProviderData. They then read back the
 * raw string and the static lists that saving fills in ComponentRegistry, which are categoryList
 * and the fieldNOptions lists, right after the save under test.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

import app.api.TestServer;
import app.payment.FormRecord;
import app.util.ComponentRegistry;

@RunWith(RobolectricTestRunner.class)
public class AppSessionStoreTest {
    private Context context;
    private AppSessionStore session;

    /** The base URL must be set before AppConstants is first read. */
    @BeforeClass
    public static void server() {
        // Reading TestServer.server here initialises the server class once for the whole class,
        // before setUp builds the first AppSessionStore. The assertion only requires a positive
        // port.
        assertTrue(TestServer.server.port() > 0);
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A new store per test, over the application Robolectric gives this test.
        session = new AppSessionStore(context);
    }

    /** Argument i of saveLoginSession (after the context) is "v" + i. */
    private void saveLogin() throws Exception {
        // The context plus 141 strings. The length must equal the parameter count of
        // saveLoginSession, or invoke throws IllegalArgumentException and the test fails.
        Object[] args = new Object[142];
        args[0] = context;
        for (int i = 1; i < args.length; i++) {
            args[i] = "v" + i;
        }
        // Every public method named saveLoginSession, inherited ones included, is invoked with
        // this same array.
        for (Method method : AppSessionStore.class.getMethods()) {
            if (method.getName().equals("saveLoginSession")) {
                method.invoke(session, args);
            }
        }
    }

    @Test
    public void settingsKeepTheUsersOwnAddress() throws Exception {
        saveLogin();
        session.saveSettings("site", "contact", "mail", "support address", "hours", "false", "", "false", "false",
                "false", "true", "true", "S-Pais", "Eko", "Clare", "iPay", "call", "whatsapp");
        // getAddress returns the string passed as argument 15 of saveLoginSession ("v15"), and
        // saveSettings does not overwrite it. The fourth saveSettings argument comes back from
        // getSettingsAddress instead.
        assertEquals("v15", session.getAddress());
        assertEquals("support address", session.getSettingsAddress());
    }

    /**
     * Builds one provider object with a full set of keys: the mobile-number rules, ten hidden,
     * empty fields and the amount and pricing keys. Tests change a single key with put, which
     * replaces the earlier value, or drop one with remove.
     */
    static JSONObject provider(String id, String code, String name) throws Exception {
        JSONObject p = new JSONObject().put("id", id).put("providercode", code).put("providername", name)
                .put("providersmscode", code).put("isenabled", "true").put("providertype", "PREPAID")
                .put("mnlabel", "Mobile Number").put("mnlengthmin", 10).put("mnlengthmax", 10).put("mndatatype", "number");
        for (int n = 1; n <= 10; n++) {
            p.put("showfield" + n, "false").put("field" + n + "label", "").put("field" + n + "type", "")
                    .put("field" + n + "content", "").put("field" + n + "datatype", "").put("field" + n + "ismandatory", false);
        }
        return p.put("amtlabel", "Amount").put("amttype", "textbox").put("amtcontent", "").put("minamt", 10)
                .put("maxamt", 1000).put("isfixedprice", "false").put("price", "0").put("note", "")
                .put("enablefetchbill", true).put("commission", "0");
    }

    @Test
    public void providerListFillsTheRegistryAndTheFieldOptions() throws Exception {
        JSONArray options = new JSONArray().put(new JSONObject().put("name", "Pune").put("value", "PU"))
                .put(new JSONObject().put("name", "Mumbai").put("value", "MU"));
        // Field 1 of this provider is shown and mandatory, and its content is a JSON array string
        // of name/value options. Each option should become one entry of field1Options carrying the
        // provider code.
        JSONObject electricity = provider("8", "MSEB", "MSEDCL").put("providertype", "ELECTRICITY")
                .put("showfield1", "true").put("field1label", "Billing Unit").put("field1content", options.toString())
                .put("field1ismandatory", true);
        String data = new JSONArray().put(provider("1", "AT", "Airtel")).put(electricity).toString();
        session.saveProviderData(data);

        // The raw string is stored unchanged, and the records appear in array order, so index 1 is
        // the second provider.
        assertEquals(data, session.getProviderData());
        List<FormRecord> providers = ComponentRegistry.categoryList;
        assertEquals(2, providers.size());
        FormRecord record = providers.get(1);
        assertEquals("8", record.getId());
        assertEquals("MSEB", record.getProviderCode());
        assertEquals("MSEDCL", record.getProviderName());
        assertEquals("ELECTRICITY", record.getProviderType());
        assertEquals("true", record.getIsEnabled());
        // The icon is files domain, then icon path, then provider name plus ".png", so the
        // provider name decides the icon file.
        assertEquals(session.getFilesDomain() + session.getIcon() + "MSEDCL.png", record.getProviderIcon());
        // Both options of field 1 are kept in order. The first provider has empty field content
        // and adds none, and no provider has field 2 options, so that list has size 0.
        assertEquals(2, ComponentRegistry.field1Options.size());
        assertEquals("MSEB", ComponentRegistry.field1Options.get(1).getProviderCode());
        assertEquals("Mumbai", ComponentRegistry.field1Options.get(1).getName());
        assertEquals("MU", ComponentRegistry.field1Options.get(1).getValue());
        assertEquals(0, ComponentRegistry.field2Options.size());
    }

    @Test
    public void repeatedProvidersAreAllKeptWithTheirOptions() throws Exception {
        JSONArray options = new JSONArray().put(new JSONObject().put("name", "Plan").put("value", "P1"));
        JSONObject repeated = provider("1", "AT", "Airtel").put("field3content", options.toString());
        // The same object twice: both records are kept, along with both copies of the single
        // field-3 option, so nothing is merged by id or code.
        session.saveProviderData(new JSONArray().put(repeated).put(repeated).toString());

        assertEquals(2, ComponentRegistry.categoryList.size());
        assertEquals("AT", ComponentRegistry.categoryList.get(1).getProviderCode());
        assertEquals(2, ComponentRegistry.field3Options.size());
    }

    @Test
    public void aMissingKeyOrAnEmptyListLeavesTheLastProviderList() throws Exception {
        session.saveProviderData(new JSONArray().put(provider("1", "AT", "Airtel")).toString());
        // Holds the list instance from a good save so the later saves can be checked by identity
        // with assertSame.
        List<FormRecord> loaded = ComponentRegistry.categoryList;

        JSONObject missing = provider("2", "JO", "Jio");
        missing.remove("note");
        // One provider without the note key makes the save leave categoryList pointing at the
        // earlier list, even though the first provider in this array is complete.
        session.saveProviderData(new JSONArray().put(provider("3", "VI", "Vi")).put(missing).toString());
        assertSame(loaded, ComponentRegistry.categoryList);

        // An empty array also keeps the earlier list rather than installing an empty one.
        session.saveProviderData("[]");
        assertSame(loaded, ComponentRegistry.categoryList);
    }
}
