package zennono.com.cn.pqc;

import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The device's LocationManager for the tests (named in robolectric.properties). On a device,
 * adding a test provider throws SecurityException unless the app is the one chosen as "mock
 * location app" in the developer options (its app-op OP_MOCK_LOCATION, MODE_ERRORED by default);
 * Robolectric's location service takes test providers from every app and its AppOpsManager allows
 * every op. Here, as on a device, no app is chosen unless a test sets `mockLocationApp`.
 */
@Implements(LocationManager.class)
public class MockLocationShadow extends ShadowLocationManager {

    public static String mockLocationApp;

    @Implementation
    protected void addTestProvider(String name, boolean requiresNetwork, boolean requiresSatellite, boolean requiresCell,
                                   boolean hasMonetaryCost, boolean supportsAltitude, boolean supportsSpeed,
                                   boolean supportsBearing, int powerRequirement, int accuracy) {
        if (!RuntimeEnvironment.getApplication().getPackageName().equals(mockLocationApp)) {
            throw new SecurityException("not allowed to perform MOCK_LOCATION");
        }
    }

    @Resetter
    public static void reset() {
        ShadowLocationManager.reset();
        mockLocationApp = null;
    }
}
