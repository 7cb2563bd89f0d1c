package vn.vallatec.taxi.driver.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import vn.vallatec.taxi.driver.R;

/**
 * The app as built for the smart POS terminals (woyou/Sunmi, with the built-in printer), whose
 * resources hold is_smart_pos true; this build's hold false. A test on such a terminal takes it with
 * {@code @Config(shadows = SmartPosBuild.class)}; every other resource reads as built.
 */
@Implements(Resources.class)
public class SmartPosBuild extends ShadowResources {
    @RealObject
    private Resources resources;

    @Implementation
    protected boolean getBoolean(int id) {
        return id == R.bool.is_smart_pos || reflector(ResourcesReflector.class, resources).getBoolean(id);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        boolean getBoolean(int id);
    }
}
