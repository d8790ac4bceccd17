// Stand-in for the Yahoo Ads SDK's DataStore (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads;

public class DataStore {
}
