/*
 * Posts a JSON body to the backend address that SdkHub gives, with the path added, and reads back
 * a JSON answer. post sets matching connect and read timeouts and sends the app key as a header.
 * It writes the body as UTF-8, treats any status outside the 2xx range as an IOException, and
 * passes the answer stream to read, which gathers it into a string. The Context given to the
 * constructor is not kept.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sends the SDK's requests to its backend: a JSON body posted to a path of the backend's address, a JSON answer. */
public final class AdRequestHandler {
    private final String appKey;
    /**
     * Used as both the connect timeout and the read timeout. The read timeout applies to each
     * read, so a whole call can last longer than this value.
     */
    private final int timeoutMs;

    public AdRequestHandler(Context context, String appKey, int timeoutMs) {
        this.appKey = appKey;
        this.timeoutMs = timeoutMs;
    }

    public JSONObject post(String path, JSONObject body) throws IOException, JSONException {
        // The path is appended exactly as given, so the separator between the address and the path
        // must come from one of the two strings.
        HttpURLConnection connection = (HttpURLConnection) new URL(SdkHub.getInstance().getBackendUrl() + path).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("X-App-Key", appKey);
            // The stream is closed before getResponseCode, so the whole body is sent before the
            // answer is awaited.
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            // Any status in the 2xx range passes: 204 gives 2 and is accepted, while 302 gives 3
            // and throws.
            if (code / 100 != 2) {
                throw new IOException("backend answered " + code + " to " + path);
            }
            String answer = read(connection.getInputStream());
            // A blank answer, such as the empty body of a 204, becomes an empty object instead of
            // failing in JSONObject's parser.
            return answer.trim().isEmpty() ? new JSONObject() : new JSONObject(answer);
        } finally {
            // This runs on both the success path and the throwing path, so no connection is left
            // open.
            connection.disconnect();
        }
    }

    /**
     * Reads in 4096-byte chunks until read returns -1, then decodes all the bytes at once as
     * UTF-8. The stream is closed even when a read fails.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
