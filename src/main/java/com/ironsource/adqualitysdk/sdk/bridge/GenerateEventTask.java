package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/** On the event generator's thread: builds one event (its name, data, and, with the device data, the device's info and display metrics), then hands it on, on the main thread. */
final class GenerateEventTask extends Task {
    private final EventGenerator eventGenerator;
    private final String eventName;
    private final JSONObject eventData;
    private final JSONObject parameters;
    private final boolean includeDeviceData;
    final EventGenerator.EventCallback callback;

    GenerateEventTask(EventGenerator eventGenerator, String eventName, JSONObject eventData, JSONObject parameters,
            boolean includeDeviceData, EventGenerator.EventCallback callback) {
        this.eventGenerator = eventGenerator;
        this.eventName = eventName;
        this.eventData = eventData;
        this.parameters = parameters;
        this.includeDeviceData = includeDeviceData;
        this.callback = callback;
    }

    @Override
    public void execute() throws Exception {
        // includeDeviceData goes to both device-data flags, so the device info and the display
        // metrics are added together or not at all.
        JSONObject event = eventGenerator.collectDeviceInfo(parameters, includeDeviceData, includeDeviceData, false);
        // name and data are put last, so they replace any keys of the same name in the collected
        // info.
        event.put("name", eventName);
        event.put("data", eventData);
        // The callback is reached through DispatchEventRunnable, on the main thread.
        HandlerExecutor.runOnMainThread(new DispatchEventRunnable(this, event));
    }
}
