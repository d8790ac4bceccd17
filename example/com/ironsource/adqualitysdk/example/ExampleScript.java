package com.ironsource.adqualitysdk.example;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The script that the example's backend stand-in hands the SDK in its config ("scripts"): it computes in a loop,
 * compares, calls a method of an Android object and a library function, catches an error, and sends what it found to
 * the backend as the event "exampleScript"; the SDK logs what its main function returns.
 */
final class ExampleScript {
    /**
     * With n = 5 from params, sum = 1 + 4 + 9 + 16 + 25 = 55, so big is true. The error comes from
     * calling an undefined function and is caught inside the script.
     */
    static final String MAIN = ""
            + "var n = getParams().optInt('n');\n"
            + "var sum = 0;\n"
            + "for (var i = 1; i <= n; i++) { sum = sum + i * i; }          // arithmetic in a loop\n"
            + "var big = sum > 50;                                             // a comparison\n"
            + "var packageName = getContext().getPackageName();               // a method of an Android object\n"
            + "var uptime = getTimeMillis();                                   // a library function\n"
            + "var error = 'none';\n"
            + "try { noSuchFunction(); } catch (e) { error = e.getMessage(); }  // a caught error\n"
            + "var report = splitValues(sum + '|' + big + '|' + packageName + '|' + uptime + '|' + error, '[^|]+');\n"
            + "forwardEvent('exampleScript', report);                          // to the backend\n"
            + "return {sum: sum, big: big, packageName: packageName, uptime: uptime, error: error};\n";

    private ExampleScript() {
    }

    /** The config's "scripts": one script, "example", with the param n and its main function. */
    static JSONObject scripts() throws JSONException {
        // The layout is scripts, then the script's name, then its params and functions. main's
        // code sits under body.
        return new JSONObject().put("example", new JSONObject()
                .put("params", new JSONObject().put("n", 5))
                .put("functions", new JSONObject().put("main", new JSONObject().put("body", MAIN))));
    }
}
