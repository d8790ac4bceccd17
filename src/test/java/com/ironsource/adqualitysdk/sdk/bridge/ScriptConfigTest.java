/*
 * Starts the SDK against a BackendStandIn that serves one script, 'config-test'. It then polls the
 * ScriptEngine until that script is registered and checks the variables its main function left
 * behind. The backend URL is put in a system property before SdkHub starts, so the SDK loads its
 * config from the local server. The server is closed after each test.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ironsource.adqualitysdk.stubs.backend.BackendStandIn;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A script of the config that the SDK loads from the backend stand-in runs in the script engine. */
@RunWith(RobolectricTestRunner.class)
public class ScriptConfigTest {
    private BackendStandIn backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void scriptOfTheLoadedConfigRuns() throws Exception {
        // With n = 4 the loop adds 1 + 4 + 9 + 16, so sum ends at 30 and big is true. The call to
        // an undefined function is caught, and its message is kept in error.
        String main = "sum = 0;\n"
                + "for (var i = 1; i <= getParams().optInt('n'); i++) { sum = sum + i * i; }\n"
                + "big = sum > 20;\n"
                + "packageName = getContext().getPackageName();\n"
                + "try { noSuchFunction(); } catch (e) { error = e.getMessage(); }\n"
                + "return sum;";
        JSONObject scripts = new JSONObject().put("config-test", new JSONObject()
                .put("params", new JSONObject().put("n", 4))
                .put("functions", new JSONObject().put("main", new JSONObject().put("body", main))));
        backend = BackendStandIn.start(new JSONObject().put("scripts", scripts));
        // Set before start is called below, so the config load goes to the local server.
        System.setProperty(SdkHub.BACKEND_URL_PROPERTY, backend.getUrl());

        SdkHub.getInstance().start(RuntimeEnvironment.getApplication(), "script-app-key", new SdkSettings(),
                () -> { }, null);
        // Polls every 20 ms for up to 20 seconds because the script is registered asynchronously.
        // The assertion fails the test once the deadline has passed.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (ScriptEngine.getInstance().getScript("config-test") == null) {
            assertTrue("the script did not run", System.nanoTime() < end);
            Thread.sleep(20);
        }

        ExecutionContext script = ScriptEngine.getInstance().getScript("config-test");
        assertEquals(30, script.get("sum"));
        assertEquals(true, script.get("big"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), script.get("packageName"));
        assertTrue(String.valueOf(script.get("error")).startsWith("no function noSuchFunction"));
    }
}
