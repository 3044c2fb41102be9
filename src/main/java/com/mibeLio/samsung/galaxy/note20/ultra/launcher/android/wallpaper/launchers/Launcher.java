package com.mibeLio.samsung.galaxy.note20.ultra.launcher.android.wallpaper.launchers;

import android.app.Activity;
import android.content.Intent;

/**
 * A home-screen launcher, known by its package id, that can be asked to apply a theme. This base
 * one knows no apply request and only opens the launcher, where the user picks the theme.
 */
public class Launcher {
    final String packageName;

    Launcher(String packageName) {
        this.packageName = packageName;
    }

    /** Asks this launcher to apply the theme of the given package. */
    void apply(Activity activity, String themePackage) {
        open(activity);
    }

    /** Opens this launcher through its launch intent, if it has one. */
    void open(Activity activity) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        }
    }
}
