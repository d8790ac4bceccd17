/*
 * Tests ProviderRegistry's lookups: a name that is not registered, availability decided by whether
 * a provider's SDK class name loads, and that every name from getProviderNames is unregistered and
 * has no providers. NamedProvider fixes only the class name; its getSdkClass throws
 * NoClassDefFoundError and its other members return null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProviderRegistryTest {

    /** A provider whose network SDK is found by the class name it gives. */
    private static final class NamedProvider implements NetworkProvider {
        private final String sdkClassName;

        NamedProvider(String sdkClassName) {
            this.sdkClassName = sdkClassName;
        }

        @Override
        public String getSdkClassName() {
            return sdkClassName;
        }

        @Override
        public Class getSdkClass() {
            // Throws the error a missing class gives, carrying the class name.
            throw new NoClassDefFoundError(sdkClassName);
        }

        @Override
        public NamePair getCredentials() {
            return null;
        }

        @Override
        public BaseBridge createBridge() {
            return null;
        }

        @Override
        public String getPackageName() {
            return null;
        }
    }

    @Test
    public void aNetworkThatIsAbsentIsNotRegistered() {
        assertFalse(ProviderRegistry.isRegistered("absent-network"));
    }

    @Test
    public void aProviderIsAvailableOnlyWhenItsSdkClassLoads() {
        // The test expects com.tapjoy.Tapjoy to load from the test classpath, and the missing name
        // not to.
        assertTrue(ProviderRegistry.isAvailable(new NamedProvider("com.tapjoy.Tapjoy")));
        assertFalse(ProviderRegistry.isAvailable(new NamedProvider("com.example.MissingSdk")));
    }

    @Test
    public void noRegisteredProviderIsAvailableWhileItsSdkClassNameIsHidden() {
        // Checks every name that getProviderNames returns; an empty list passes without any
        // assertion.
        for (String network : ProviderRegistry.getProviderNames()) {
            assertFalse(ProviderRegistry.isRegistered(network));
            assertTrue(ProviderRegistry.getProviders(network).isEmpty());
        }
    }
}
