/*
 * Decides whether the device looks rooted or emulated and reports a single boolean to a listener,
 * doing all the work inside the constructor. The checks are build-property string tests, file
 * lookups under fixed directories, a shell lookup of su, and a package-manager query for a fixed
 * list of packages. They are joined with short-circuit OR, so the first true check stops the rest
 * and the listener gets true. Only when every check is false does it get false, and either result
 * is delivered before the constructor returns.
 */
package com.seldevik.installerapplication.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import listeners.RootDetectionListener;

public class RootDetection {

    private RootDetectionListener rootDetectionCallback;
    public Context context;

    /**
     * Instance field initializers for binaryPaths and packages run before this body, so the checks
     * already see both arrays; context must be assigned before checkAllRootDetections because
     * isInstallPackages reads it.
     */
    public RootDetection(Context context,RootDetectionListener rootDetectionCallback) {

        this.rootDetectionCallback = rootDetectionCallback;
        this.context=context;
        checkAllRootDetections();
    }

    private void checkAllRootDetections() {

        // Because of short-circuiting, the which process in checkSuExists is only started when the
        // property and file checks before it all return false.
        if (detectTestKeys() || detectgoldfish() || checkForSuBinary() || checkForBusyBoxBinary() ||
                checkSuExists() || detectgeneric() || detectFingureprintgeneric() || detectDisplay() ||
                isInstallPackages()) {
            rootDetectionCallback.onResult(true);
        } else
            rootDetectionCallback.onResult(false);
    }

    /**
     * Some entries are top-level directories rather than bin folders, and the name is joined as a
     * child path, for example "/data/su"; an .apk entry is checked as the file itself.
     */
    private String[] binaryPaths = {"/data/local/",
            "/data/local/bin/",
            "/data/local/xbin/",
            "/sbin/",
            "/su/bin/",
            "/system/bin/",
            "/system/bin/.ext/",
            "/system/bin/failsafe/",
            "/system/sd/xbin/",
            "/system/usr/we-need-root/",
            "/system/xbin/",
            "/system/app/Superuser.apk",
            "/cache",
            "/data",
            "/dev"};

    private boolean checkForBinary(String filename) {
        for (String path : binaryPaths) {
            // A directory entry is joined with the name, so "/system/xbin/" and "su" give
            // "/system/xbin/su"; the .apk entry ignores the name, so it counts for both su and
            // busybox.
            File file = path.endsWith(".apk") ? new File(path) : new File(path, filename);
            if (file.exists()) {
                return true;
            }
        }
        return false;

    }

    private boolean checkForBusyBoxBinary() {
        return checkForBinary("busybox");
    }

    private boolean checkForSuBinary() {
        return checkForBinary("su");
    }

    private boolean checkSuExists() {
        Process process = null;
        try {
            // Only the first output line is read, and any line at all counts as su being found; a
            // failed exec or read returns false.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String line = bufferedReader.readLine();
            process.destroy();
            return line != null;
        } catch (Exception e) {
            if (process != null)
                process.destroy();
            return false;
        }
    }

    private boolean detectTestKeys() {
        String buildTags = android.os.Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    private boolean detectgoldfish() {
        String hardware = android.os.Build.HARDWARE;
        return hardware != null && hardware.contains("goldfish");
    }

    private boolean detectFingureprintgeneric() {
        String fingerprint = android.os.Build.FINGERPRINT;
        // The pattern needs "generic" somewhere before "test-keys", so a fingerprint with only one
        // of them, or with them in the other order, does not match.
        return fingerprint != null && fingerprint.matches(".*generic.*test-keys.*");
    }

    private boolean detectgeneric() {
        String product = android.os.Build.PRODUCT;
        // Plain substring tests, so any product name containing "sdk", such as one starting
        // "sdk_", counts as generic.
        return product != null && (product.contains("generic") || product.contains("sdk"));
    }

    private boolean detectDisplay() {
        String display = android.os.Build.DISPLAY;
        return display != null && display.contains("test-keys");
    }

    private boolean isInstallPackages() {

        for (String packagee : packages) {
            if(isPackageInstalled(packagee,context))return true;
        }
       return false;
    }


    private final String[] packages = new String[] {
            "com.kingoapp.apk",
            "eu.chainfire.supersu",
            "com.kingroot.kinguser",
            "com.smedialink.oneclickroot",
            "com.mgyun.shua.su",
            "com.jorbitaire.emae",
            "com.whatothers01.fakecallfrom",
            "com.knoos.genesa.roo",
            "com.bitcubate.android.su.installer"
    };

    public static boolean isPackageInstalled(String packagee, Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packagee, 0);
            // A package that is installed but disabled counts as not installed; an absent one
            // throws NameNotFoundException and also gives false.
            return info.enabled;
        } catch (PackageManager.NameNotFoundException exception) {
            return false;
        }
    }



}
