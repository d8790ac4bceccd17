package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdType;
import com.amazon.device.ads.DTBActivity;
import com.amazon.device.ads.DTBAdActivity;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdBaseBannerListener;
import com.amazon.device.ads.DTBAdBaseInterstitialListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdExpandedListener;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdListener;
import com.amazon.device.ads.DTBAdLoader;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.DTBAdViewSupportClient;
import com.amazon.device.ads.DTBFetchFactory;
import com.amazon.device.ads.DTBFetchManager;
import com.amazon.device.ads.DTBInterstitialActivity;
import com.amazon.device.ads.DTBRenderer;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class DtbAdapter extends BaseBridge {
    // Counters driving the opaque branch conditions throughout this class.
    private static int sequence = 1;
    private static int counter = 0;
    private static char[] charTable = {};
    private static char xorKey = '\u000e' / 2;
    private static long seedKey = -6749914718425768333L;

    static Map readVideoCustomParams(DTBAdResponse response) {
        int i = counter + 95;
        sequence = i % 128;
        boolean trap = i % 2 == 0;
        Map<String, String> params = extractVideoCustomParams(response);
        if (trap) {
            int length = ((Object[]) null).length;
        }
        int i2 = sequence + 117;
        counter = i2 % 128;
        return params;
    }

    static List readDtbAds(DTBAdResponse response) {
        int i = sequence + 111;
        counter = i % 128;
        boolean trap = i % 2 != 0;
        List<DTBAdSize> ads = extractDtbAds(response);
        if (trap) {
            ((DtbAdapter) null).superHashCode();
        }
        return ads;
    }

    static String readBidId(DTBAdResponse response) {
        int i = counter + 73;
        sequence = i % 128;
        boolean trap = i % 2 == 0;
        String bidId = extractBidId(response);
        if (trap) {
            int i2 = 73 / 0;
        }
        return bidId;
    }

    static boolean readIsInterstitialAd(DTBAdSize size) {
        int i = sequence + 35;
        counter = i % 128;
        boolean trap = i % 2 != 0;
        boolean interstitialAd = extractIsInterstitialAd(size);
        if (trap) {
            int length = ((Object[]) null).length;
        }
        int i2 = counter + 65;
        sequence = i2 % 128;
        if (i2 % 2 != 0) {
            return interstitialAd;
        }
        int length = ((Object[]) null).length;
        return interstitialAd;
    }

    static String readAppKey() {
        int i = counter + 111;
        sequence = i % 128;
        String appKey;
        if (i % 2 == 0) {
            appKey = loadAppKey();
            ((DtbAdapter) null).superHashCode();
        } else {
            appKey = loadAppKey();
        }
        return appKey;
    }

    static String readCrid(DTBAdResponse response) {
        int i = sequence + 123;
        counter = i % 128;
        boolean trap = i % 2 != 0;
        String crid = extractCrid(response);
        if (trap) {
            int length = ((Object[]) null).length;
        }
        int i2 = counter + 111;
        sequence = i2 % 128;
        if (i2 % 2 == 0) {
            ((DtbAdapter) null).superHashCode();
            return crid;
        }
        return crid;
    }

    static JSONObject readPubSettings(DTBAdSize size) {
        int i = counter + 1;
        sequence = i % 128;
        boolean trap = i % 2 == 0;
        JSONObject pubSettings = extractPubSettings(size);
        if (trap) {
            ((DtbAdapter) null).superHashCode();
        }
        return pubSettings;
    }

    static String readImpressionUrl(DTBAdResponse response) {
        int i = sequence + 113;
        counter = i % 128;
        String impressionUrl = extractImpressionUrl(response);
        int i3 = counter + 7;
        sequence = i3 % 128;
        return impressionUrl;
    }

    static String readSlotUuid(DTBAdSize size) {
        int i = counter + 5;
        sequence = i % 128;
        String slotUuid = extractSlotUuid(size);
        int i3 = sequence + 93;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 97 / 0;
            return slotUuid;
        }
        return slotUuid;
    }

    static AdType readAdType(DTBAdSize size) {
        int i = counter + 7;
        sequence = i % 128;
        boolean trap = i % 2 == 0;
        AdType adType = extractAdType(size);
        if (trap) {
            int length = ((Object[]) null).length;
        }
        return adType;
    }

    static DTBFetchFactory readFetchFactory() {
        int i = counter + 29;
        sequence = i % 128;
        DTBFetchFactory factory = getFetchFactory();
        int i3 = counter + 123;
        sequence = i3 % 128;
        return factory;
    }

    static TrackingExecutor newExecutor(DtbAdapter adapter, ThreadPoolExecutor executor, CallContext listener) {
        int i = sequence + 111;
        counter = i % 128;
        TrackingExecutor trackingExecutor = adapter.createExecutor(executor, listener);
        int i3 = sequence + 75;
        counter = i3 % 128;
        return trackingExecutor;
    }

    static FetchManagerMap newFetchMap(DtbAdapter adapter, HashMap map, CallContext listener) {
        int i = counter + 29;
        sequence = i % 128;
        FetchManagerMap fetchManagerMap = adapter.createFetchMap(map, listener);
        int i3 = sequence + 35;
        counter = i3 % 128;
        return fetchManagerMap;
    }

    static HashMap readRenderingMap(DTBAdResponse response) {
        int i = sequence + 23;
        counter = i % 128;
        HashMap<String, Object> renderingMap = extractRenderingMap(response);
        int i3 = sequence + 73;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            ((DtbAdapter) null).superHashCode();
            return renderingMap;
        }
        return renderingMap;
    }

    static Bundle readRenderingBundle(DTBAdResponse response) {
        int i = counter + 27;
        sequence = i % 128;
        boolean trap = i % 2 == 0;
        Bundle renderingBundle = extractRenderingBundle(response);
        if (trap) {
            int i2 = 58 / 0;
        }
        return renderingBundle;
    }

    static String readPricePoints(DTBAdResponse response, DTBAdSize size) {
        int i = counter + 5;
        sequence = i % 128;
        boolean trap = i % 2 == 0;
        String pricePoints = extractPricePoints(response, size);
        if (trap) {
            int i2 = 69 / 0;
        }
        int i3 = sequence + 3;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 88 / 0;
            return pricePoints;
        }
        return pricePoints;
    }

    public DtbAdapter(String name) {
        super(name);
    }

    @Override
    public final String parseVersionNumber() {
        int i = counter + 51;
        sequence = i % 128;
        String libraryVersion = getSdkVersion();
        Matcher matcher = Pattern.compile(decryptString("", View.resolveSize(0, 0) + 1).intern()).matcher(libraryVersion);
        if (!matcher.matches()) {
            return null;
        }
        String versionNumber = matcher.group(1);
        int i3 = sequence + 83;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            return versionNumber;
        }
        int length = ((Object[]) null).length;
        return versionNumber;
    }

    @Override
    public final String getSdkVersion() {
        int i = sequence + 85;
        counter = i % 128;
        String version = AdRegistration.getVersion();
        int i3 = sequence + 61;
        counter = i3 % 128;
        return version;
    }

    // Maps an encoded class key to the matching Amazon DTB class.
    @Override
    final Class resolveClass(String className) {
        int index;
        switch (className.hashCode()) {
            case -2137858584:
                if (className.equals(decryptString("", KeyEvent.keyCodeFromString("") + 1).intern())) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case -1987686071: {
                byte b = (byte) (TextUtils.indexOf("", "", 0, 0) + 51);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (className.equals(decodeText(b, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 14,
                        "").intern())) {
                    int i = counter + 107;
                    sequence = i % 128;
                    index = i % 2 == 0 ? 85 : 24;
                    break;
                }
                index = -1;
                break;
            }
            case -1885106463:
                if (className.equals(decryptString("", -ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -1879113962: {
                if (!className.equals(decodeText((byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 90),
                        9 - (ViewConfiguration.getScrollDefaultDelay() >> 16), "").intern())) {
                    index = -1;
                    break;
                }
                int i = sequence + 49;
                counter = i % 128;
                index = 13;
                break;
            }
            case -1879025222: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (className.equals(decryptString("",
                        elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1).intern())) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            }
            case -1554728876:
                if (className.equals(decryptString("", 1 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -1464660218: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (!className.equals(decryptString("",
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1).intern())) {
                    index = -1;
                    break;
                }
                index = 20;
                break;
            }
            case -1358954558:
                if (className.equals(decodeText((byte) (Process.getGidForName("") + 62),
                        15 - (Process.myTid() >> 22), "").intern())) {
                    int i = sequence + 51;
                    counter = i % 128;
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case -1293925587:
                if (className.equals(decryptString("", Color.green(0) + 1).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -1092884085:
                if (className.equals(decryptString("", View.MeasureSpec.makeMeasureSpec(0, 0) + 1).intern())) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case -1090060454:
                if (className.equals(decodeText((byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 120),
                        12 - Color.green(0), "").intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case -832298225: {
                if (!className.equals(decryptString("", 1 - TextUtils.indexOf("", "", 0)).intern())) {
                    index = -1;
                    break;
                }
                int i = sequence + 29;
                counter = i % 128;
                index = i % 2 != 0 ? 52 : 25;
                break;
            }
            case -723985259: {
                byte b = (byte) (54 - TextUtils.indexOf("", "", 0, 0));
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (className.equals(decodeText(b,
                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 10,
                        "").intern())) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            }
            case -696695160:
                if (className.equals(decryptString("", 1 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                    int i = sequence + 109;
                    counter = i % 128;
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -694845532:
                if (className.equals(decodeText((byte) (Color.blue(0) + 79), Gravity.getAbsoluteGravity(0, 0) + 13,
                        "").intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -466918522:
                if (className.equals(decryptString("", 1 - View.MeasureSpec.getSize(0)).intern())) {
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case -341719851:
                if (className.equals(decodeText((byte) (TextUtils.indexOf("", '0') + 24),
                        19 - (ViewConfiguration.getFadingEdgeLength() >> 16), "").intern())) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case -300800492: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (className.equals(decodeText((byte) ((currentThreadTimeMillis < -1L ? -1
                        : currentThreadTimeMillis == -1L ? 0 : 1) + 68),
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 17,
                        "").intern())) {
                    index = 26;
                    break;
                }
                index = -1;
                break;
            }
            case -27446238:
                if (className.equals(decryptString("", 1 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    index = 22;
                    break;
                }
                index = -1;
                break;
            case 568188517: {
                if (!className.equals(decryptString("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1).intern())) {
                    index = -1;
                    break;
                }
                int i = sequence + 13;
                counter = i % 128;
                index = i % 2 != 0 ? 45 : 16;
                break;
            }
            case 620798166:
                if (className.equals(decodeText((byte) (TextUtils.getTrimmedLength("") + 14), TextUtils.indexOf("", "") + 13,
                        "").intern())) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case 788901082:
                if (className.equals(decodeText((byte) (59 - TextUtils.getOffsetBefore("", 0)),
                        13 - (ViewConfiguration.getTapTimeout() >> 16), "").intern())) {
                    index = 21;
                    break;
                }
                index = -1;
                break;
            case 1036908700:
                if (className.equals(decryptString("", 1 - KeyEvent.normalizeMetaState(0)).intern())) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 1306698049:
                if (className.equals(decryptString("", -16777215 - Color.rgb(0, 0, 0)).intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 1328085269:
                if (className.equals(decryptString("", -(byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    int i = sequence + 99;
                    counter = i % 128;
                    index = 23;
                    break;
                }
                index = -1;
                break;
            case 2019413793:
                if (className.equals(decryptString("", (ViewConfiguration.getTouchSlop() >> 8) + 1).intern())) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case 2144664800:
                if (className.equals(decryptString("", (ViewConfiguration.getTapTimeout() >> 16) + 1).intern())) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0: {
                Class<AdRegistration> registrationClass = AdRegistration.class;
                int i = sequence + 89;
                counter = i % 128;
                return registrationClass;
            }
            case 1:
            case 2:
                return DTBActivity.class;
            case 3:
            case 4:
                return DTBInterstitialActivity.class;
            case 5:
            case 6:
                return DTBAdActivity.class;
            case 7:
                return DTBAdInterstitial.class;
            case 8:
                return DTBAdLoader.class;
            case 9:
                return DTBAdRequest.class;
            case 10:
                return DTBAdResponse.class;
            case 11:
            case 12:
                return DTBAdView.class;
            case 13:
                return DTBAdSize.class;
            case 14:
                return DTBAdViewSupportClient.class;
            case 15:
                return DTBFetchFactory.class;
            case 16:
                return DTBFetchManager.class;
            case 17:
                return DTBRenderer.class;
            case 18:
                return DTBAdBannerListener.class;
            case 19:
                return DTBAdBaseBannerListener.class;
            case 20:
                return DTBAdBaseInterstitialListener.class;
            case 21:
                return DTBAdCallback.class;
            case 22:
                return DTBAdExpandedListener.class;
            case 23:
                return DTBAdInterstitialListener.class;
            case 24:
                return DTBAdListener.class;
            case 25:
                return FetchManagerMap.class;
            case 26:
                return TrackingExecutor.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, BaseBridge.Handler> getHandlers() {
        Map<String, BaseBridge.Handler> handlers = new HashMap<>();
        DtbAdapter dtbAdapter = this;
        handlers.put(decryptString("", TextUtils.getTrimmedLength("") + 1).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readAppKey();
            }
        });
        handlers.put(decryptString("", 1 - TextUtils.getTrimmedLength("")).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readFetchFactory();
            }
        });
        byte b = (byte) ((Process.myPid() >> 22) + 2);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        handlers.put(decodeText(b, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 17, "").intern(),
                new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readBidId((DTBAdResponse) args.get(0));
            }
        });
        handlers.put(decryptString("", KeyEvent.normalizeMetaState(0) + 1).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readCrid((DTBAdResponse) args.get(0));
            }
        });
        handlers.put(decodeText((byte) (96 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                (ViewConfiguration.getPressedStateDuration() >> 16) + 26, "").intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readImpressionUrl((DTBAdResponse) args.get(0));
            }
        });
        handlers.put(decodeText((byte) (TextUtils.getOffsetAfter("", 0) + 14), (ViewConfiguration.getEdgeSlop() >> 16) + 25,
                "").intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readRenderingMap((DTBAdResponse) args.get(0));
            }
        });
        handlers.put(decodeText((byte) (92 - (ViewConfiguration.getScrollBarSize() >> 8)), 28 - TextUtils.indexOf("", ""),
                "").intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readRenderingBundle((DTBAdResponse) args.get(0));
            }
        });
        handlers.put(decryptString("", 1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readVideoCustomParams((DTBAdResponse) args.get(0));
            }
        });
        handlers.put(decodeText((byte) (Drawable.resolveOpacity(0, 0) + 101), 16 - View.MeasureSpec.getSize(0),
                "").intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readDtbAds((DTBAdResponse) args.get(0));
            }
        });
        handlers.put(decodeText((byte) ((KeyEvent.getMaxKeyCode() >> 16) + 105), 22 - TextUtils.indexOf("", '0', 0, 0),
                "").intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readPricePoints((DTBAdResponse) args.get(0), (DTBAdSize) args.get(1));
            }
        });
        handlers.put(decodeText((byte) (View.resolveSizeAndState(0, 0, 0) + 120),
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 17, "").intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readSlotUuid((DTBAdSize) args.get(0));
            }
        });
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        handlers.put(decodeText((byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 6),
                15 - View.combineMeasuredStates(0, 0), "").intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readAdType((DTBAdSize) args.get(0));
            }
        });
        byte b1 = (byte) (2 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        handlers.put(decodeText(b1, (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1) + 20,
                "").intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readPubSettings((DTBAdSize) args.get(0));
            }
        });
        handlers.put(decryptString("", Drawable.resolveOpacity(0, 0) + 1).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.readIsInterstitialAd((DTBAdSize) args.get(0));
            }
        });
        handlers.put(decodeText((byte) (ExpandableListView.getPackedPositionChild(0L) + 121),
                ExpandableListView.getPackedPositionType(0L) + 30, "").intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.newFetchMap(dtbAdapter, (HashMap) args.get(0), context);
            }
        });
        handlers.put(decryptString("", -TextUtils.lastIndexOf("", '0')).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return DtbAdapter.newExecutor(dtbAdapter, (ThreadPoolExecutor) args.get(0), context);
            }
        });
        int i = sequence + 123;
        counter = i % 128;
        if (i % 2 == 0) {
            return handlers;
        }
        ((DtbAdapter) null).superHashCode();
        return handlers;
    }

    private static String loadAppKey() {
        int i = sequence + 13;
        counter = i % 128;
        String appKey;
        if (i % 2 != 0) {
            appKey = AdRegistration.getAppKey();
            ((DtbAdapter) null).superHashCode();
        } else {
            appKey = AdRegistration.getAppKey();
        }
        return appKey;
    }

    private static DTBFetchFactory getFetchFactory() {
        int i = sequence + 67;
        counter = i % 128;
        DTBFetchFactory instance = DTBFetchFactory.getInstance();
        int i3 = sequence + 103;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            return instance;
        }
        ((DtbAdapter) null).superHashCode();
        return instance;
    }

    private static String extractBidId(DTBAdResponse response) {
        int i = counter + 121;
        sequence = i % 128;
        boolean trap = i % 2 == 0;
        String bidId = response.getBidId();
        if (trap) {
            int i2 = 97 / 0;
        }
        return bidId;
    }

    private static String extractCrid(DTBAdResponse response) {
        int i = sequence + 119;
        counter = i % 128;
        boolean trap = i % 2 != 0;
        String crid = response.getCrid();
        if (trap) {
            int i2 = 31 / 0;
        }
        int i3 = counter + 125;
        sequence = i3 % 128;
        return crid;
    }

    private static String extractImpressionUrl(DTBAdResponse response) {
        int i = counter + 81;
        sequence = i % 128;
        boolean trap = i % 2 == 0;
        String impressionUrl = response.getImpressionUrl();
        if (trap) {
            ((DtbAdapter) null).superHashCode();
        }
        return impressionUrl;
    }

    private static HashMap<String, Object> extractRenderingMap(DTBAdResponse response) {
        int i = counter + 35;
        sequence = i % 128;
        boolean trap = i % 2 == 0;
        HashMap renderingMap = response.getRenderingMap();
        if (trap) {
            int length = ((Object[]) null).length;
        }
        int i2 = sequence + 55;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
            return renderingMap;
        }
        return renderingMap;
    }

    private static Bundle extractRenderingBundle(DTBAdResponse response) {
        int i = counter + 85;
        sequence = i % 128;
        Bundle renderingBundle = response.getRenderingBundle();
        int i3 = counter + 119;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            return renderingBundle;
        }
        int i4 = 37 / 0;
        return renderingBundle;
    }

    private static Map<String, String> extractVideoCustomParams(DTBAdResponse response) {
        int i = counter + 107;
        sequence = i % 128;
        Map defaultVideoAdsRequestCustomParams = response.getDefaultVideoAdsRequestCustomParams();
        int i3 = counter + 119;
        sequence = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
            return defaultVideoAdsRequestCustomParams;
        }
        return defaultVideoAdsRequestCustomParams;
    }

    private static List<DTBAdSize> extractDtbAds(DTBAdResponse response) {
        int i = sequence + 87;
        counter = i % 128;
        List ads = response.getDTBAds();
        int i3 = counter + 119;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            return ads;
        }
        ((DtbAdapter) null).superHashCode();
        return ads;
    }

    private static String extractPricePoints(DTBAdResponse response, DTBAdSize size) {
        int i = counter + 67;
        sequence = i % 128;
        String pricePoints = response.getPricePoints(size);
        int i3 = sequence + 111;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
            return pricePoints;
        }
        return pricePoints;
    }

    private static String extractSlotUuid(DTBAdSize size) {
        int i = counter + 77;
        sequence = i % 128;
        String slotUUID = size.getSlotUUID();
        int i3 = counter + 9;
        sequence = i3 % 128;
        return slotUUID;
    }

    private static AdType extractAdType(DTBAdSize size) {
        int i = counter + 87;
        sequence = i % 128;
        AdType adType = size.getDTBAdType();
        int i3 = counter + 107;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            return adType;
        }
        ((DtbAdapter) null).superHashCode();
        return adType;
    }

    private static JSONObject extractPubSettings(DTBAdSize size) {
        int i = sequence + 121;
        counter = i % 128;
        JSONObject pubSettings = size.getPubSettings();
        int i3 = counter + 115;
        sequence = i3 % 128;
        return pubSettings;
    }

    private static boolean extractIsInterstitialAd(DTBAdSize size) {
        int i = sequence + 115;
        counter = i % 128;
        boolean isInterstitialAd = size.isInterstitialAd();
        int i3 = sequence + 111;
        counter = i3 % 128;
        return isInterstitialAd;
    }

    private FetchManagerMap createFetchMap(HashMap<String, DTBFetchManager> managers, CallContext listener) {
        FetchManagerMap fetchManagerMap = new FetchManagerMap(managers, listener);
        int i = sequence + 55;
        counter = i % 128;
        return fetchManagerMap;
    }

    private TrackingExecutor createExecutor(ThreadPoolExecutor executor, CallContext listener) {
        TrackingExecutor trackingExecutor = new TrackingExecutor(executor, listener);
        int i = sequence + 67;
        counter = i % 128;
        return trackingExecutor;
    }

    // Decodes an XOR-scrambled string; the first four chars of the scrambled buffer act as the key.
    private static String decryptString(String encoded, int key) {
        if (encoded.isEmpty()) return "";
        char[] charArray = encoded == null ? null : encoded.toCharArray();
        String result = null;
        synchronized (DecryptHelper.lock) {
            char[] scramble = DecryptHelper.scramble(seedKey, charArray, key);
            DecryptHelper.index = 4;
            while (DecryptHelper.index < scramble.length) {
                DecryptHelper.offset = DecryptHelper.index - 4;
                scramble[DecryptHelper.index] = (char) (int) (scramble[DecryptHelper.index]
                        ^ scramble[DecryptHelper.index % 4] ^ DecryptHelper.offset * seedKey);
                DecryptHelper.index++;
            }
            result = new String(scramble, 4, scramble.length - 4);
        }
        return result;
    }

    // Decodes a string by swapping character pairs through a square lookup table.
    private static String decodeText(byte shift, int length, String encoded) {
        if (encoded.isEmpty()) return "";
        String result;
        char[] charArray = encoded == null ? null : encoded.toCharArray();
        synchronized (DigraphState.lock) {
            char[] table = charTable;
            char side = xorKey;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (charArray[length] - shift);
            }
            if (length > 1) {
                DigraphState.index = 0;
                while (DigraphState.index < length) {
                    DigraphState.charA = charArray[DigraphState.index];
                    DigraphState.charB = charArray[DigraphState.index + 1];
                    if (DigraphState.charA == DigraphState.charB) {
                        output[DigraphState.index] = (char) (DigraphState.charA - shift);
                        output[DigraphState.index + 1] = (char) (DigraphState.charB - shift);
                    } else {
                        DigraphState.row1 = DigraphState.charA / side;
                        DigraphState.col1 = DigraphState.charA % side;
                        DigraphState.row2 = DigraphState.charB / side;
                        DigraphState.col2 = DigraphState.charB % side;
                        if (DigraphState.col1 == DigraphState.col2) {
                            DigraphState.row1 = ((DigraphState.row1 + side) - 1) % side;
                            DigraphState.row2 = ((DigraphState.row2 + side) - 1) % side;
                            int first = (DigraphState.row1 * side) + DigraphState.col1;
                            int second = (DigraphState.row2 * side) + DigraphState.col2;
                            output[DigraphState.index] = table[first];
                            output[DigraphState.index + 1] = table[second];
                        } else if (DigraphState.row1 == DigraphState.row2) {
                            DigraphState.col1 = ((DigraphState.col1 + side) - 1) % side;
                            DigraphState.col2 = ((DigraphState.col2 + side) - 1) % side;
                            int first = (DigraphState.row1 * side) + DigraphState.col1;
                            int second = (DigraphState.row2 * side) + DigraphState.col2;
                            output[DigraphState.index] = table[first];
                            output[DigraphState.index + 1] = table[second];
                        } else {
                            int first = (DigraphState.row1 * side) + DigraphState.col2;
                            int second = (DigraphState.row2 * side) + DigraphState.col1;
                            output[DigraphState.index] = table[first];
                            output[DigraphState.index + 1] = table[second];
                        }
                    }
                    DigraphState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    class TrackingExecutor extends ThreadPoolExecutor implements Tracked {
        private static int sequence = 1;
        private static int counter = 0;
        private DtbAdapter adapter;
        private CallContext listener;
        private static char[] charTable = {};
        private static long seedKey = 2096711993595524821L;

        @Override
        public final Object getTarget() {
            int i = sequence + 91;
            counter = i % 128;
            ThreadPoolExecutor asExecutor = asExecutor();
            int i3 = counter + 39;
            sequence = i3 % 128;
            if (i3 % 2 != 0) {
                return asExecutor;
            }
            int length = ((Object[]) null).length;
            return asExecutor;
        }

        public TrackingExecutor(ThreadPoolExecutor executor, CallContext listener) {
            super(executor.getCorePoolSize(), executor.getMaximumPoolSize(), executor.getKeepAliveTime(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS, executor.getQueue());
            this.adapter = DtbAdapter.this;
            this.listener = listener;
        }

        @Override
        public void execute(Runnable runnable) {
            int i = counter + 43;
            sequence = i % 128;
            adapter.trackCall(this, listener,
                    decodeName(Color.rgb(0, 0, 0) + 16777241, (char) (ViewConfiguration.getTapTimeout() >> 16),
                    Process.myPid() >> 22).intern(), runnable);
            super.execute(runnable);
            int i3 = counter + 33;
            sequence = i3 % 128;
        }

        private ThreadPoolExecutor asExecutor() {
            int i = counter + 27;
            sequence = i % 128;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return this;
        }

        private static String decodeName(int length, char key, int offset) {
            if (charTable.length == 0) return "";
            String result;
            synchronized (DecodeState.lock) {
                char[] decoded = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    decoded[DecodeState.index] = (char) (int) (charTable[DecodeState.index + offset]
                            ^ DecodeState.index * seedKey ^ key);
                    DecodeState.index++;
                }
                result = new String(decoded);
            }
            return result;
        }
    }

    class FetchManagerMap extends HashMap implements Tracked {
        private static int sequence = 1;
        private static int counter = 0;
        private DtbAdapter adapter;
        private CallContext listener;
        private static char[] charTable = {};
        private static int offset = 100;
        private static boolean useChars = true;
        private static boolean useBytes = true;

        @Override
        public Object put(Object key, Object value) {
            int i = counter + 19;
            sequence = i % 128;
            DTBFetchManager storeFetchManager = storeFetchManager((String) key, (DTBFetchManager) value);
            int i3 = counter + 15;
            sequence = i3 % 128;
            if (i3 % 2 != 0) {
                return storeFetchManager;
            }
            ((FetchManagerMap) null).superHashCode();
            return storeFetchManager;
        }

        @Override
        public final Object getTarget() {
            int i = counter + 53;
            sequence = i % 128;
            HashMap<String, DTBFetchManager> asMap;
            if (i % 2 == 0) {
                asMap = asMap();
                int i2 = 44 / 0;
            } else {
                asMap = asMap();
            }
            int i3 = counter + 65;
            sequence = i3 % 128;
            return asMap;
        }

        public FetchManagerMap(HashMap<String, DTBFetchManager> managers, CallContext listener) {
            super(managers);
            this.adapter = DtbAdapter.this;
            this.listener = listener;
        }

        private DTBFetchManager storeFetchManager(String key, DTBFetchManager fetchManager) {
            int i = sequence + 15;
            counter = i % 128;
            adapter.trackCall(this, listener,
                    decodeFetchName(null, null, 126 - TextUtils.indexOf("", '0'), "").intern(), key, fetchManager);
            DTBFetchManager previous = (DTBFetchManager) super.put(key, fetchManager);
            int i3 = sequence + 103;
            counter = i3 % 128;
            if (i3 % 2 == 0) {
                return previous;
            }
            int length = ((Object[]) null).length;
            return previous;
        }

        private HashMap<String, DTBFetchManager> asMap() {
            int i = counter + 109;
            sequence = i % 128;
            int i3 = sequence + 101;
            counter = i3 % 128;
            if (i3 % 2 == 0) {
                return this;
            }
            int length = ((Object[]) null).length;
            return this;
        }

        // Rebuilds a string in reverse order from table lookups, taking indices from bytes, chars or ints.
        private static String decodeFetchName(int[] codes, String text, int shift, String raw) {
            if ("".equals(raw)) return "";
            String result;
            byte[] bytes;
            try {
                bytes = raw == null ? null : raw.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalArgumentException(e);
            }
            char[] charArray = text == null ? null : text.toCharArray();
            synchronized (ReverseDecodeState.lock) {
                char[] table = charTable;
                int delta = offset;
                if (useBytes) {
                    ReverseDecodeState.secondaryCount = bytes.length;
                    char[] decoded = new char[ReverseDecodeState.secondaryCount];
                    ReverseDecodeState.primaryCount = 0;
                    while (ReverseDecodeState.primaryCount < ReverseDecodeState.secondaryCount) {
                        decoded[ReverseDecodeState.primaryCount] = (char) (table[bytes[(ReverseDecodeState.secondaryCount - 1) - ReverseDecodeState.primaryCount] + shift] - delta);
                        ReverseDecodeState.primaryCount++;
                    }
                    result = new String(decoded);
                } else if (useChars) {
                    ReverseDecodeState.secondaryCount = charArray.length;
                    char[] decoded = new char[ReverseDecodeState.secondaryCount];
                    ReverseDecodeState.primaryCount = 0;
                    while (ReverseDecodeState.primaryCount < ReverseDecodeState.secondaryCount) {
                        decoded[ReverseDecodeState.primaryCount] = (char) (table[charArray[(ReverseDecodeState.secondaryCount - 1) - ReverseDecodeState.primaryCount] - shift] - delta);
                        ReverseDecodeState.primaryCount++;
                    }
                    result = new String(decoded);
                } else {
                    ReverseDecodeState.secondaryCount = codes.length;
                    char[] decoded = new char[ReverseDecodeState.secondaryCount];
                    ReverseDecodeState.primaryCount = 0;
                    while (ReverseDecodeState.primaryCount < ReverseDecodeState.secondaryCount) {
                        decoded[ReverseDecodeState.primaryCount] = (char) (table[codes[(ReverseDecodeState.secondaryCount - 1) - ReverseDecodeState.primaryCount] - shift] - delta);
                        ReverseDecodeState.primaryCount++;
                    }
                    result = new String(decoded);
                }
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
