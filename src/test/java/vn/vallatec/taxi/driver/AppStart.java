package vn.vallatec.taxi.driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import backend.BackendServer;
import vn.vallatec.taxi.driver.host.HostRunner;
import vn.vallatec.taxi.driver.host.Host;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;

/**
 * The start: runs the app as its host launches it. The backend stand-in starts on this machine,
 * then Robolectric (the host) creates MainApp and opens the launcher InitActivity on a device set
 * up as a driver's phone, and the app goes on by itself for -Dstart.seconds (default 20) seconds of
 * its clock. Each screen it reaches is printed and saved as a picture under target/screens.
 * With -Dstart.driver=PHONE:PASSWORD the driver signs in on the first launch, and the app is then
 * launched again on the stored session. The smart POS build (-Psmartpos) runs on a terminal: its
 * printer and card reader are on the device.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer().start(8765, 8766);
        Host host = new Host().printScreens(new File("target/screens"));
        if (RuntimeEnvironment.getApplication().getResources().getBoolean(R.bool.is_smart_pos)) {
            host.fitPrinter();      // the smart POS build runs on a terminal, with its printer and card reader
            host.fitCardReader();
        }
        try {
            Duration time = Duration.ofSeconds(Long.getLong("start.seconds", 20));
            host.launch(InitActivity.class);
            host.run(time);
            String driver = System.getProperty("start.driver");
            if (driver != null) {
                String[] account = driver.split(":", 2);
                Driver.signIn(host, account[0], account[1]);
                host.run(time);
                host.shutDown();
                System.out.println("-- launched again, on the stored session");
                host.launch(InitActivity.class);
                host.run(time);
            }
        } finally {
            host.shutDown();
            backend.stop();
        }
    }
}
