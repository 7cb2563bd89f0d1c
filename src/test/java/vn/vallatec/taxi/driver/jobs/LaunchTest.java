/*
 * Launches the driver app through its splash screen against a local backend and checks where each
 * launch lands: the phone-number screen on a first start, and Home once a sign-in has run. Each
 * test gets a new backend and host from setUp, and tearDown shuts both down.
 */
package vn.vallatec.taxi.driver.jobs;

import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import vn.vallatec.taxi.driver.Driver;
import vn.vallatec.taxi.driver.host.Host;
import vn.vallatec.taxi.driver.host.HostRunner;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;

/** The start: the app launched as its host launches it. */
@RunWith(HostRunner.class)
public class LaunchTest {
    private BackendServer backend;
    private Host host;

    @Before
    public void setUp() throws Exception {
        // Both ports are fixed, so each test stops the server in tearDown before the next test
        // starts it again.
        backend = new BackendServer().start(8765, 8766);
        host = new Host();
    }

    @After
    public void tearDown() {
        host.shutDown();
        backend.stop();
    }

    @Test
    public void firstLaunchReachesThePhoneNumberScreenThroughInitActivity() {
        host.launch(InitActivity.class);
        assertNotNull(host.waitFor(RegisterUserActivity.class, Driver.WAIT));
    }

    @Test
    public void launchWithAStoredSessionReachesHome() {
        host.launch(InitActivity.class);
        assertNotNull(Driver.signIn(host, "0901234567", "123456"));
        // The host is shut down between the two launches, so the second launch has only what the
        // first sign-in left behind to reach Home.
        host.shutDown();

        host.launch(InitActivity.class);
        assertNotNull(host.waitFor(HomeActivity.class, Driver.WAIT));
    }
}
