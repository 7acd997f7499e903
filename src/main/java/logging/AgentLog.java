/*
 * A global on/off switch plus a helper that formats a message and writes it to the platform log
 * under a fixed tag. log does not check the switch.
 */
package logging;

import android.util.Log;

public final class AgentLog {
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AgentLog.enabled = enabled;
    }

    public static void log(int priority, String format, Object... args) {
        Log.println(priority, "AppDynamics", String.format(format, args));
    }
}
