/*
 * Registers an activity view tracker through a new SessionRegistry and records the adapter's
 * callbacks as text. setUp builds an Activity whose content is a layout holding one Button and one
 * TextView, so a config that names the Button class has exactly one match.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityViewTrackerTest {
    private final List<String> events = new ArrayList<>();
    private ActivityController<Activity> controller;
    private Button button;

    private final ActivityViewAdapter adapter = new ActivityViewAdapter() {
        @Override
        public void onPageEvent(JSONObject json, View view, Activity activity) {
            // Records the simple class name of the view sent, for example page:Button.
            events.add("page:" + view.getClass().getSimpleName());
        }

        @Override
        public void onVisibilityEventWithData(JSONObject json, View view, Object data, Activity activity) {
            events.add("visible:" + data);
        }
    };

    @Before
    public void setUp() throws Exception {
        TrackerTestSupport.resetActivityTracker();
        controller = Robolectric.buildActivity(Activity.class).setup();
        LinearLayout layout = new LinearLayout(controller.get());
        button = new Button(controller.get());
        layout.addView(button);
        layout.addView(new TextView(controller.get()));
        controller.get().setContentView(layout);
        ActivityUtils.trackActivity(controller.get());
    }

    @Test
    public void theConfiguredViewsAreSentOnceAndTheirVisibilityFollowsTheActivity() throws Exception {
        new SessionRegistry().registerActivityViewTracker(new JSONObject().put("viewClass", Button.class.getName()), adapter);
        // Pending SDK work is run before the events are read.
        TrackerTestSupport.idleSdkThreads();
        controller.pause();
        controller.resume();
        TrackerTestSupport.idleSdkThreads();

        // There is one page event for the one Button, then visibility false on pause and true on
        // resume.
        assertEquals(List.of("page:Button", "visible:false", "visible:true"), events);
    }

    @Test
    public void theViewsOfAnExcludedActivityAreNotSent() throws Exception {
        // The test Activity's own class is excluded, so nothing is sent for its views.
        JSONObject config = new JSONObject().put("viewClass", Button.class.getName())
                .put("excludeActivities", new JSONArray().put(Activity.class.getName()));
        new SessionRegistry().registerActivityViewTracker(config, adapter);
        TrackerTestSupport.idleSdkThreads();

        assertEquals(List.of(), events);
        // a name list's entries are read as text, whatever their JSON type
        JSONObject numbers = new JSONObject().put("skipClasses", new JSONArray().put(7));
        String name = JsonUtils.getStringList(numbers, "skipClasses", null).get(0);
        assertEquals("7", name);
    }
}
