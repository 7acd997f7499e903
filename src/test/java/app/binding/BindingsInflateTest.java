package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldevik.installerapplication.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    // Before the app starts: ApiClientFactory keeps the base URLs it first sees for the whole test run.
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    /** Every binding class of app.binding and binding inflates its layout and finds every view it binds. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // MainActivity's inflater: activity_main's nav host needs the activity's FragmentManager.
        LayoutInflater inflater = TestBackend.launch().getLayoutInflater();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        // One known class per package gives the directory of that package's compiled classes.
        for (Class<?> known : new Class<?>[]{LoginBinding.class, binding.FragmentInstallerBinding.class}) {
            String pkg = known.getPackage().getName();
            // Requires the classes as files in a directory; a class from a jar has a jar: URL,
            // which File does not accept.
            File dir = new File(known.getResource(known.getSimpleName() + ".class").toURI()).getParentFile();
            for (String file : dir.list()) {
                // Other classes of the package are skipped by file name.
                if (!file.endsWith("Binding.class")) continue;
                Class<?> type = Class.forName(pkg + "." + file.replace(".class", ""));
                try {
                    // The three-argument inflate is tried first; the parent lets the root's layout
                    // params resolve without attaching the view.
                    Method three = find(type, LayoutInflater.class, ViewGroup.class, boolean.class);
                    Method one = find(type, LayoutInflater.class);
                    if (three != null) three.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
                    else if (one != null) one.invoke(null, inflater);
                    else continue; // include-only bindings: bound through the layout that includes them
                    inflated++;
                } catch (InvocationTargetException e) {
                    failures.add(type.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        // Compared with an empty list, so a failing run prints every collected message.
        assertEquals(new ArrayList<String>(), failures);
        // Lower bound, so a scan that finds too few classes cannot pass with no failures.
        assertTrue("bindings inflated: " + inflated, inflated >= 38);
    }

    /**
     * Null when the class has no public inflate with exactly these parameter types.
     */
    private static Method find(Class<?> type, Class<?>... parameters) {
        try {
            return type.getMethod("inflate", parameters);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
