package com.seldevik.installerapplication;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import backend.Backend;
import keystore.AndroidKeyStoreProvider;

import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.PaperDBKey;

import io.paperdb.Paper;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in on this machine and points the app at it, before the app starts; drives the app. */
public final class TestBackend {
    /**
     * 0 unless -Dbackend.port is given. After the first start it holds the port the backend got,
     * so later starts reuse the port the app was pointed at.
     */
    private static int port = Integer.getInteger("backend.port", 0);

    private TestBackend() {
    }

    /** A fresh stand-in (its seeded data anew) on the port that the app was pointed at. */
    public static synchronized Backend start() throws Exception {
        // The running one may belong to another Robolectric sandbox: it is stopped through the JVM's properties.
        Object running = System.getProperties().get("backend.stop");
        // Runnable is a java.lang type shared by every sandbox's class loader, so this check holds
        // even when Backend was loaded by another sandbox.
        if (running instanceof Runnable) {
            ((Runnable) running).run();
        }
        AndroidKeyStoreProvider.install();
        Backend.trustLocalhost();
        Backend backend = Backend.start(port);
        port = backend.getPort();
        // Kept in the JVM's properties for the next start, whichever sandbox it runs in.
        System.getProperties().put("backend.stop", (Runnable) backend::stop);
        // Must be set before the app first reads it, because the client factory keeps the base URL
        // it sees first.
        System.setProperty("installer.baseUrl", "https://localhost:" + port + "/");
        return backend;
    }

    /** Empties the app's Paper books and static data, which outlive a test (Paper caches its books statically). */
    public static void clearStore() {
        // The two installation books and then the default book.
        for (String book : new String[]{PaperDBKey.RESUME_INSTALLATION, PaperDBKey.SYNC_INSTALLATION}) Paper.book(book).destroy();
        Paper.book().destroy();
        DataLoader.clearStaticData();
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Queued main-thread work runs before each check, so answers posted from other threads
            // reach the app. With a condition of true, this just drains the looper once.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Lets the other threads progress between checks.
            Thread.sleep(20);
        }
    }

    /** MainActivity, with the permissions the login asks for granted and a location fix on this device. */
    public static MainActivity launch() {
        Application app = ApplicationProvider.getApplicationContext();
        // Granted before the activity is built, so no permission request interrupts the login.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        LocationManager locationManager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-26.1);
        location.setLongitude(28.05);
        // GPS is enabled and already has a location before the activity is built.
        Shadows.shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(locationManager).simulateLocation(location);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the start-up work, so the first screen is in place on return.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen shown in the navigation host. */
    public static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment);
        // The primary navigation fragment is the destination on screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The id of the destination shown. */
    public static int destination(MainActivity activity) {
        return NavHostFragment.findNavController(current(activity)).getCurrentDestination().getId();
    }

    /** Logs in through the login screen and waits for the home screen. */
    public static MainActivity login(String user, String password) throws InterruptedException {
        MainActivity activity = launch();
        ((EditText) activity.findViewById(R.id.edittext_username)).setText(user);
        ((EditText) activity.findViewById(R.id.edittext_password)).setText(password);
        activity.findViewById(R.id.button_login).performClick();
        // Throws after 20 s if the home screen never shows, as with a wrong password.
        waitUntil(() -> destination(activity) == R.id.installerFragment);
        return activity;
    }
}
