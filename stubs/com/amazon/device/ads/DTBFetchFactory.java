// Stand-in for the Amazon Publisher Services (DTB) SDK's DTBFetchFactory (an app embeds the real SDK): only what the bridges use.
package com.amazon.device.ads;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DTBFetchFactory {
    private static final DTBFetchFactory INSTANCE = new DTBFetchFactory();
    // Where the SDK keeps a fetch manager per slot and runs its fetches; a host (or a script) may replace both.
    public HashMap<String, DTBFetchManager> fetchManagers = new HashMap<>();
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    public static DTBFetchFactory getInstance() {
        return INSTANCE;
    }

    // Reports an ad: registers the slot's fetch manager and runs the fetch on the executor.
    public DTBFetchManager reportAd(String slotUUID, Runnable fetch) {
        DTBFetchManager manager = new DTBFetchManager();
        fetchManagers.put(slotUUID, manager);
        executor.execute(fetch);
        return manager;
    }
}
