package vn.vallatec.taxi.driver.host;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Locale;

import io.socket.client.Socket;

/**
 * The app's static state starts over, as it does when Android starts the app in a new process.
 * Robolectric keeps the classes loaded from one test to the next, so what the app keeps in static
 * fields (singletons, the socket, the last fix, the ready flag) would otherwise outlive the test.
 */
final class FreshProcess {
    /** The device's language, as the first launch found it; the app's choice of language sets the JVM's. */
    private static final Locale DEVICE_LOCALE = Locale.getDefault();

    /** Singletons held in a final field: their fields are set as a new instance has them. */
    private static final String[] RENEWED = {
            "vn.vallatec.taxi.driver.utils.socket.SocketManager",
            "vn.vallatec.taxi.driver.utils.audioplayer.ExoPlayerManager",
            "vn.vallatec.taxi.driver.utils.NotificationServiceManager",
            "vn.vallatec.taxi.driver.utils.SettingsPreferUtils",
    };

    /** Static fields and the value that a new process gives them. */
    private static final Object[][] STATICS = {
            {"vn.vallatec.taxi.driver.utils.socket.SocketManager", "socket", null},
            {"vn.vallatec.taxi.driver.ui.services.location.LocationService", "lastLocation", null},
            {"vn.vallatec.taxi.driver.ui.services.location.LocationService", "isReady", true},
            {"vn.vallatec.taxi.driver.MainApp", "isHomeActive", false},
            {"vn.vallatec.taxi.driver.bluetooth.BluetoothService", "isSend", true},
            {"vn.vallatec.taxi.driver.bluetooth.BluetoothServiceFactory", "instance", null},
            {"vn.vallatec.taxi.driver.utils.beep.BeepManager", "instance", null},
            {"vn.vallatec.taxi.driver.utils.beep.BeepNotificationManager", "instance", null},
            {"vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxInfraredParsing", "status1", null},
            {"vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxInfraredParsing", "lastStatus1", null},
            {"vn.weldalia.features.LinkZaloPayHelper", "sLinkZaloPayHelper", null},
            {"vn.weldalia.features.PaymentHelper", "sPaymentHelper", null},
            {"vn.dorviria.momo_partner.AppMoMoLib", "sInstance", null},
            {"sunmi.paylib.SunmiPayKernel", "sInstance", null},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance", null},
    };

    private FreshProcess() {
    }

    static void start() {
        Locale.setDefault(DEVICE_LOCALE);
        try {
            // The socket of the process before is closed with it.
            Socket socket = (Socket) staticField("vn.vallatec.taxi.driver.utils.socket.SocketManager", "socket").get(null);
            if (socket != null) {
                socket.off();
                socket.close();
            }
            for (String name : RENEWED) renew(Class.forName(name));
            for (Object[] entry : STATICS) staticField((String) entry[0], (String) entry[1]).set(null, entry[2]);
            staticField("vn.vallatec.taxi.driver.ui.services.location.LocationService", "requestList").set(null, new ArrayList<>());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void renew(Class<?> cls) throws ReflectiveOperationException {
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object fresh = constructor.newInstance();
        for (Field field : cls.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != cls) continue;
            field.setAccessible(true);
            Object singleton = field.get(null);
            for (Field member : cls.getDeclaredFields()) {
                if (Modifier.isStatic(member.getModifiers())) continue;
                member.setAccessible(true);
                member.set(singleton, member.get(fresh));
            }
        }
    }

    private static Field staticField(String className, String name) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
