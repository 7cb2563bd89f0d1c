package vn.vallatec.taxi.driver.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The host's part of running the app under Robolectric, as Android does on a driver's phone:
 * the device is set up (permissions granted, network on, GPS on with a fix; Play services are
 * reported present by the shadows in robolectric.properties), and the activities and services that
 * the app starts are created and driven through their life cycles while the main looper runs.
 * It can print each screen the app reaches and save a picture of it.
 */
public class Host {
    /** A place in Hanoi where the device's GPS reports the phone to be. */
    public static final double LAT = 21.0285, LNG = 105.8542;

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final Map<Activity, String> shown = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private File pictures;
    private boolean print;
    private int toastCount;
    private Dialog lastDialog;
    private long fixTime, fixUptime;
    private int startId;
    /** The activity that was on top when each activity was started: where its result goes. */
    private final Map<Activity, Activity> callers = new HashMap<>();

    /** Sets the device up as a driver's phone. */
    public Host() {
        FreshProcess.start();
        // Robolectric puts the device's configuration into the app's resources after attaching the app, without
        // the callback Android makes on a change; made here, the app sets its chosen language back.
        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));
        // The display refreshes at 60 Hz, in step with the app's clock.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowApp.grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        moveTo(LAT, LNG);
    }

    /** Prints each new screen (and dialog and toast) and saves a picture of it into the folder. */
    public Host printScreens(File pictureFolder) {
        this.print = true;
        this.pictures = pictureFolder;
        if (pictureFolder != null) pictureFolder.mkdirs();
        return this;
    }

    /** The device's GPS reports a new fix of a phone standing still; its time follows the app's clock. */
    public void moveTo(double lat, double lng) {
        long now = SystemClock.uptimeMillis();
        fixTime = fixTime == 0 ? System.currentTimeMillis() : fixTime + Math.max(1, now - fixUptime);
        fixUptime = now;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setSpeed(0);
        location.setTime(fixTime);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** The device is a pay terminal: its card reader's pay hardware service is there for the app to bind. */
    public com.sunmi.pay.hardware.CardReaderDevice fitCardReader() {
        com.sunmi.pay.hardware.CardReaderDevice reader = new com.sunmi.pay.hardware.CardReaderDevice();
        ComponentName service = new ComponentName(com.sunmi.pay.hardware.CardReaderDevice.PACKAGE, "PayHardwareService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new android.content.IntentFilter(com.sunmi.pay.hardware.CardReaderDevice.ACTION));
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent(com.sunmi.pay.hardware.CardReaderDevice.ACTION)
                .setPackage(com.sunmi.pay.hardware.CardReaderDevice.PACKAGE), service, reader);
        return reader;
    }

    /** The device is a smart POS terminal: its built-in printer service is there for the app to bind by package and action. */
    public woyou.aidlservice.jiuiv5.PrinterService fitPrinter() {
        Intent intent = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
        woyou.aidlservice.jiuiv5.PrinterService printer =
                Robolectric.buildService(woyou.aidlservice.jiuiv5.PrinterService.class, intent).create().get();
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("woyou.aidlservice.jiuiv5", printer.getClass().getName()), printer.onBind(intent));
        return printer;
    }

    /** Opens an activity as the launcher would. */
    public <T extends Activity> T launch(Class<T> activityClass) {
        Intent intent = new Intent(app, activityClass)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(intent);
        return activityClass.cast(top());
    }

    /** The activity on top, or null. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** A running service of the app, or null. */
    public <T extends Service> T service(Class<T> serviceClass) {
        ServiceController<? extends Service> controller = services.get(serviceClass.getName());
        if (controller != null) return serviceClass.cast(controller.get());
        Service bound = boundService(new ComponentName(app, serviceClass));
        return bound == null ? null : serviceClass.cast(bound);
    }

    /** Lets the app run for the given time of its clock, doing the host's part meanwhile. */
    public void run(Duration duration) {
        long end = SystemClock.uptimeMillis() + duration.toMillis();
        do {
            step();
        } while (SystemClock.uptimeMillis() < end);
    }

    /**
     * Runs until the condition holds, or until the time is up both on the app's clock and in real time
     * (the backend and the app's io threads run in real time, slower on a busy machine); returns the condition.
     */
    public boolean runUntil(Duration timeout, java.util.function.BooleanSupplier condition) {
        long end = SystemClock.uptimeMillis() + timeout.toMillis();
        long realEnd = System.nanoTime() + timeout.toNanos();
        while (!condition.getAsBoolean()) {
            if (SystemClock.uptimeMillis() >= end && System.nanoTime() >= realEnd) return false;
            step();
        }
        return true;
    }

    /** Runs until an activity of the class is on top. */
    public <T extends Activity> T waitFor(Class<T> activityClass, Duration timeout) {
        runUntil(timeout, () -> activityClass.isInstance(top()));
        return activityClass.isInstance(top()) ? activityClass.cast(top()) : null;
    }

    /** What was printed so far. */
    public List<String> log() {
        return log;
    }

    /** Ends every activity and service, as when the process goes away. */
    public void shutDown() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // The activity may already be paused or stopped.
            }
        }
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
        endBoundServices();
        callers.clear();
    }

    /** The services that Robolectric created for the app's binds end with the process too. */
    private void endBoundServices() {
        try {
            Object bound = field(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
            Map<?, ?> records = (Map<?, ?>) field(bound, "records");
            for (Object record : records.values()) {
                Service service = (Service) field(record, "service");
                if (service != null) service.onDestroy();
            }
            records.clear();
            ((Map<?, ?>) field(bound, "recordsByConnection")).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Intent intent;
        while ((intent = shadowApp.getNextStartedService()) != null) startService(intent);
        while ((intent = shadowApp.getNextStoppedService()) != null) stopService(intent);
        reportRunningServices();
        // Robolectric hands out the latest activity start first; the host takes them in the order made.
        LinkedList<Intent> activities = new LinkedList<>();
        while ((intent = shadowApp.getNextStartedActivity()) != null) activities.addFirst(intent);
        for (Intent activity : activities) start(activity);
        removeFinished();
        report();
    }

    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName()) && classOf(component) == null) {
            note("(outside the app) " + intent.toUri(0));
            return;
        }
        Class<?> cls = classOf(component);
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            note("(no such activity) " + intent);
            return;
        }
        int flags = intent.getFlags();
        int launchMode = launchMode(component);
        boolean singleTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) destroy(stack.remove(stack.size() - 1));
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls) {
                    boolean wasTop = i == stack.size() - 1;
                    while (stack.size() > i + 1) destroy(stack.remove(stack.size() - 1));
                    if (singleTop || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                        newIntent(stack.get(i), intent, wasTop);
                        return;
                    }
                    destroy(stack.remove(i));
                    break;
                }
            }
        } else if (singleTop && top() != null && top().getClass() == cls) {
            newIntent(stack.get(stack.size() - 1), intent, true);
            return;
        }
        Activity previous = top();
        if (previous != null) stack.get(stack.size() - 1).pause();
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
        stack.add(controller);
        if (previous != null) callers.put(controller.get(), previous);
        controller.setup();
        if (previous != null && stack.contains(controllerOf(previous))) controllerOf(previous).stop();
    }

    /** Android hands the intent to the running instance (onNewIntent) and brings it to the front. */
    private void newIntent(ActivityController<? extends Activity> controller, Intent intent, boolean resumed) {
        if (resumed) {
            controller.pause().newIntent(intent).resume();
        } else {
            controller.newIntent(intent).restart().resume();
        }
    }

    private int launchMode(ComponentName component) {
        try {
            return app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    private void removeFinished() {
        boolean topChanged = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing() || controller.get().isDestroyed()) {
                stack.remove(i);
                destroy(controller);
                deliverResult(controller.get());
                topChanged |= i == stack.size();
            }
        }
        if (topChanged && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    /** As Android does when an activity started for a result finishes: its caller gets the result. */
    private void deliverResult(Activity finished) {
        Activity caller = callers.remove(finished);
        if (caller == null || caller.isDestroyed()) return;
        try {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // The caller did not start it for a result.
        }
    }

    private void destroy(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        if (activity.isDestroyed()) return;
        try {
            controller.pause();
        } catch (RuntimeException ignored) {
            // already paused
        }
        try {
            controller.stop();
        } catch (RuntimeException ignored) {
            // already stopped
        }
        controller.destroy();
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == activity) return controller;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        Class<?> cls = intent.getComponent() == null ? null : classOf(intent.getComponent());
        if (cls == null || !Service.class.isAssignableFrom(cls)) {
            note("(service outside the app) " + intent);
            return;
        }
        ServiceController<? extends Service> controller = services.get(cls.getName());
        if (controller != null) {
            controller.withIntent(intent).startCommand(0, ++startId);
            return;
        }
        // One instance whether the app starts the service, binds it, or both.
        Service service = boundService(intent.getComponent());
        if (service != null) {
            service.onStartCommand(intent, 0, ++startId);
            return;
        }
        controller = Robolectric.buildService((Class<? extends Service>) cls, intent).create();
        services.put(cls.getName(), controller);
        // Later binds of the app reach this same instance.
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent(app, cls), intent.getComponent(),
                controller.get().onBind(intent));
        controller.withIntent(intent).startCommand(0, ++startId);
    }

    /** What ActivityManager.getRunningServices tells the app: its services started or bound now. */
    private void reportRunningServices() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        List<Object> components = new ArrayList<>();
        for (String name : services.keySet()) components.add(new ComponentName(app, name));
        try {
            Object bound = field(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
            components.addAll(((Map<?, ?>) field(bound, "records")).keySet());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Object component : components) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = (ComponentName) component;
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    private void stopService(Intent intent) {
        if (intent.getComponent() == null) return;
        ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
        if (controller != null) controller.destroy();
    }

    /**
     * The instance that Robolectric created for a bind of the app (robolectric.bindRealServices), if
     * any, so that a started and bound service is one instance, as on Android.
     */
    private Service boundService(ComponentName component) {
        try {
            Object shadow = Shadow.extract(ShadowInstrumentation.getInstrumentation());
            Object bound = field(shadow, "realBoundServices");
            Object record = bound == null ? null : ((Map<?, ?>) field(bound, "records")).get(component);
            // A bind that was just asked for creates its service on the main looper.
            for (int i = 0; record != null && field(record, "service") == null && i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            return record == null ? null : (Service) field(record, "service");
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private Class<?> classOf(ComponentName component) {
        try {
            return Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private void report() {
        if (!print) return;
        Activity activity = top();
        if (activity != null && activity.getWindow() != null && !shown.containsKey(activity)) {
            View decor = activity.getWindow().getDecorView();
            if (decor.getWidth() > 0 && decor.isLaidOut()) {
                String texts = texts(decor);
                shown.put(activity, texts);
                note("Screen " + activity.getClass().getSimpleName() + ": " + texts);
                picture(activity.getClass().getSimpleName(), decor);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing() && dialog.getWindow() != null
                && dialog.getWindow().getDecorView().isLaidOut()) {
            lastDialog = dialog;
            note("Dialog: " + texts(dialog.getWindow().getDecorView()));
            picture("dialog", dialog.getWindow().getDecorView());
        }
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount();
            note("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void note(String line) {
        log.add(line);
        if (print) System.out.println(line);
    }

    /** The first view of the class in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts shown in a view tree, in order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                if (out.length() > 0) out.append(" | ");
                out.append(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private void picture(String name, View view) {
        if (pictures == null || view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(pictures, String.format("%02d-%s.png", log.size(), name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            note("  picture: " + file.getPath());
        } catch (IOException e) {
            note("  picture failed: " + e);
        }
    }
}
