package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

final class ExtendedSession$4
extends Task {
    final ExtendedSession this$0;
    private Activity activity;
    private View view;

    ExtendedSession$4(ExtendedSession session, Activity activity, View view) {
        super();
        this.this$0 = session;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void execute() {
        ExtendedSession.getViews(this$0).clear();
        ExtendedSession.collectFromView(activity, view, ExtendedSession.getViewClass(this$0),
                ExtendedSession.Params.getExcludeList(ExtendedSession.getParams(this$0)),
                ExtendedSession.Params.getIncludeList(ExtendedSession.getParams(this$0)),
                ExtendedSession.Params.getSkipList(ExtendedSession.getParams(this$0)),
                ExtendedSession.getViews(this$0));
        if (ViewUtils.matchesView(view, ExtendedSession.getViewClass(this$0), null,
                ExtendedSession.Params.getIncludeList(ExtendedSession.getParams(this$0)),
                ExtendedSession.Params.getSkipList(ExtendedSession.getParams(this$0)))) {
            ExtendedSession.getViews(this$0).add(view);
        }
        ArrayList list = new ArrayList<>(ExtendedSession.getViews(this$0));
        if (ExtendedSession.Params.isRunOnMain(ExtendedSession.getParams(this$0))) {
            HandlerExecutor.postToMainThread(new ExtendedSession$4$3(this, list));
            return;
        }
        ExtendedSession.processViews(this$0, list);
    }
}
