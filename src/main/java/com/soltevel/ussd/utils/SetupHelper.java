/*
 * Checks and requests the two things the app relies on: the CALL_PHONE runtime permission and an
 * enabled accessibility service from its own package. The two check methods only read system
 * state. The two request methods start the system permission dialog or open the accessibility
 * settings screen, and they do not wait for the user's choice.
 */
package com.soltevel.ussd.utils;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

public class SetupHelper {

    public static boolean isPermissionGranted(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Only enabled services with generic feedback are returned, so a service from this package
        // declaring another feedback type is not found.
        List<AccessibilityServiceInfo> accessibilityServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);

        boolean result = false;
        for (AccessibilityServiceInfo info : accessibilityServices) {
            // Matching is by package name alone, so any enabled service of this app counts; after
            // a match the loop keeps going, but the result stays true.
            if (info.getResolveInfo().serviceInfo.packageName.equals(context.getPackageName())) {
                result = true;
            }
        }
        return result;
    }

    public static void requestPermissions(Activity activity) {
        // Request code 1 is handed back to the activity's onRequestPermissionsResult along with
        // the grant result.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CALL_PHONE},
                1);
    }

    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        context.startActivity(intent);
    }
}
