package zennono.com.cn.pqc;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoder for the tests (named in robolectric.properties): Robolectric's own keeps
 * its answer per Geocoder, but the app makes a new one for each location, so here every Geocoder
 * gives the addresses a test has set in `answer`.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {

    public static List<Address> answer = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(answer.subList(0, Math.min(maxResults, answer.size())));
    }

    @Resetter
    public static void reset() {
        answer = new ArrayList<>();
    }
}
