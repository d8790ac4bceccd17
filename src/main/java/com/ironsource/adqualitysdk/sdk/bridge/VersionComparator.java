/*
 * Orders version strings through StringUtils.compareVersions. Both arguments are cast to String,
 * so any other type throws ClassCastException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Comparator;

final class VersionComparator implements Comparator {

    VersionComparator() {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return StringUtils.compareVersions((String) lhs, (String) rhs);
    }
}
