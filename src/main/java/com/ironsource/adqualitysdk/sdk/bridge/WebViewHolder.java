package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public final class WebViewHolder {
    private static int sequenceA;
    private static int sequenceB = 1;
    private static char capacity = '\u0005';
    private static char[] table = {};
    private WeakReference<WebView> webViewRef;
    private WeakReference<WebViewClientProvider> clientProvider;
    private boolean clientAttached;

    public WebViewHolder(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public final WebView getWebView() {
        int next = sequenceB + 13;
        sequenceA = next % 128;
        int marker = 1;
        WebView webView = webViewRef.get();
        int next2 = sequenceA + 25;
        sequenceB = next2 % 128;
        if (next2 % 2 != 0) {
            marker = 82;
        }
        if (marker != 82) {
            try {
                int quotient = 17 / 0;
                return webView;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        return webView;
    }

    public final WebViewClientProvider getClientProvider() {
        byte odd;
        int next = sequenceB + 35;
        sequenceA = next % 128;
        int marker = 0;
        if (next % 2 != 0) {
            odd = 1;
        } else {
            odd = 0;
        }
        if (odd != 0) {
            WeakReference<WebViewClientProvider> weakReference = clientProvider;
            try {
                int quotient = 92 / 0;
                if (weakReference != null) {
                    marker = 98;
                } else {
                    marker = 79;
                }
            } catch (Throwable thrown) {
                throw thrown;
            }
            if (!(marker != 98)) {
                return clientProvider.get();
            }
        } else if (clientProvider != null) {
            marker = 32;
        } else {
            marker = 99;
        }
        if (!(marker != 32)) {
            return clientProvider.get();
        }
        int next2 = sequenceA + 109;
        sequenceB = next2 % 128;
        if (next2 % 2 != 0) {
            return null;
        }
        try {
            int quotient = 3 / 0;
            return null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    private void setClientProvider(WebViewClientProvider provider) {
        clientProvider = new WeakReference<>(provider);
        int next = sequenceA + 79;
        sequenceB = next % 128;
        if (next % 2 == 0) {
            try {
                int quotient = 79 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    private static void registerEventListener(WebViewCallbacks.ChromeClientListener listener) {
        new WeakReference<>(listener);
        int next = sequenceB + 107;
        sequenceA = next % 128;
    }

    public final void setWebViewClient(WebViewClient webViewClient) {
        int next = sequenceA + 125;
        sequenceB = next % 128;
        WebView webView = getWebView();
        if (webView != null) {
            try {
                DelegatingWebViewClient forwardingClient = new DelegatingWebViewClient(UrlOverrideHandler.getClient(webView), webViewClient);
                setClientProvider(forwardingClient);
                webView.setWebViewClient(forwardingClient);
                clientAttached = true;
                return;
            } catch (Exception e) {
                byte key = (byte) (108 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                String first = decode(key, 17 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "").intern();
                byte key2 = (byte) (TextUtils.indexOf("", '0', 0) + 100);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                String second = decode(key2, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 26, "").intern();
                ErrorReporter.report(first, second, e, false);
            }
        }
        clientAttached = false;
        int next2 = sequenceA + 21;
        sequenceB = next2 % 128;
        if (!(next2 % 2 != 0)) {
            try {
                int quotient = 90 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    public final void setWebChromeClient(WebChromeClient chromeClient) {
        int next = sequenceB + 25;
        sequenceA = next % 128;
        WebView webView = getWebView();
        if (webView != null) {
            try {
                ForwardingWebChromeClient forwardingWebChromeClient = new ForwardingWebChromeClient(UrlOverrideHandler.getChromeClient(webView), chromeClient);
                registerEventListener(forwardingWebChromeClient);
                webView.setWebChromeClient(forwardingWebChromeClient);
            } catch (Exception e) {
                String first = decode((byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 109), TextUtils.lastIndexOf("", '0', 0, 0) + 17, "").intern();
                String second = decode((byte) (Color.rgb(0, 0, 0) + 16777270), 29 - View.resolveSizeAndState(0, 0, 0), "").intern();
                ErrorReporter.report(first, second, e, false);
                return;
            }
            int next2 = sequenceB + 49;
            sequenceA = next2 % 128;
            if (next2 % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
        }
    }

    public final boolean isClientAttached() {
        byte b;
        int next = sequenceB + 99;
        sequenceA = next % 128;
        int marker = 0;
        boolean attached = clientAttached;
        int next2 = sequenceB + 93;
        sequenceA = next2 % 128;
        if (next2 % 2 != 0) {
            b = 72;
        } else {
            b = 15;
        }
        if (b == 72) {
            try {
                int length = ((Object[]) null).length;
                marker = 72;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        if (!(marker == 72)) {
            return attached;
        }
        return attached;
    }

    // Decodes character pairs through a square lookup table.
    private static String decode(byte key, int length, String str) {
        char[] input = str != null ? str.toCharArray() : null;
        if (input == null || input.length < length) return "";
        String result;
        synchronized (DigraphState.lock) {
            char[] source = table;
            char size = capacity;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - key);
            }
            if (length > 1) {
                DigraphState.index = 0;
                while (DigraphState.index < length) {
                    DigraphState.charA = input[DigraphState.index];
                    DigraphState.charB = input[DigraphState.index + 1];
                    if (DigraphState.charA == DigraphState.charB) {
                        output[DigraphState.index] = (char) (DigraphState.charA - key);
                        output[DigraphState.index + 1] = (char) (DigraphState.charB - key);
                    } else {
                        DigraphState.row1 = DigraphState.charA / size;
                        DigraphState.col1 = DigraphState.charA % size;
                        DigraphState.row2 = DigraphState.charB / size;
                        DigraphState.col2 = DigraphState.charB % size;
                        if (DigraphState.col1 == DigraphState.col2) {
                            DigraphState.row1 = ((DigraphState.row1 + size) - 1) % size;
                            DigraphState.row2 = ((DigraphState.row2 + size) - 1) % size;
                            output[DigraphState.index] = source[DigraphState.row1 * size + DigraphState.col1];
                            output[DigraphState.index + 1] = source[DigraphState.row2 * size + DigraphState.col2];
                        } else if (DigraphState.row1 == DigraphState.row2) {
                            DigraphState.col1 = ((DigraphState.col1 + size) - 1) % size;
                            DigraphState.col2 = ((DigraphState.col2 + size) - 1) % size;
                            output[DigraphState.index] = source[DigraphState.row1 * size + DigraphState.col1];
                            output[DigraphState.index + 1] = source[DigraphState.row2 * size + DigraphState.col2];
                        } else {
                            output[DigraphState.index] = source[DigraphState.row1 * size + DigraphState.col2];
                            output[DigraphState.index + 1] = source[DigraphState.row2 * size + DigraphState.col1];
                        }
                    }
                    DigraphState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }
}
