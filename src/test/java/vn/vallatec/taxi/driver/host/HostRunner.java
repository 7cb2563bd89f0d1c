package vn.vallatec.taxi.driver.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Robolectric as the app's host, which, like Android, installs the content providers of the
 * manifest (Firebase's init provider among them) before it calls Application.onCreate. The
 * providers set up process-wide singletons (FirebaseApp, MlKitContext) that outlive one test's
 * application, so they are installed once per sandbox, as once per process on a device.
 */
public class HostRunner extends RobolectricTestRunner {
    private static final Set<Sandbox> STARTED = Collections.newSetFromMap(new IdentityHashMap<>());

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, STARTED.add(sandbox));
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
