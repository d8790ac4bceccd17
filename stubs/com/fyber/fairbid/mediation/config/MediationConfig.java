// Stand-in for the Fyber FairBid SDK's MediationConfig (an app embeds the real SDK): only what the bridges use.
package com.fyber.fairbid.mediation.config;

import java.util.ArrayList;
import java.util.List;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;

public class MediationConfig {
    public final List<AdapterConfiguration> adapterConfigurations = new ArrayList<>();

    public List<AdapterConfiguration> getAdapterConfigurations() {
        return adapterConfigurations;
    }
}
