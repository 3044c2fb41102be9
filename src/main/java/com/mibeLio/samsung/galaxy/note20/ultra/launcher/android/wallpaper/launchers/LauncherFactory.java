/*
 * Builds Launcher objects whose apply method sends each launcher its own theme request, and puts
 * an install check in front of every request. applyTheme is the entry point: it asks the package
 * manager whether the launcher's package exists, and only then calls apply. The overrides take
 * three forms: starting an activity by action with the theme package as an extra, sending a
 * broadcast and then opening the launcher, or keeping the base apply, which only opens it. Every
 * getter returns a new Launcher, so nothing is shared between calls.
 */
package com.mibeLio.samsung.galaxy.note20.ultra.launcher.android.wallpaper.launchers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Makes each launcher that ThemesApply lists, with that launcher's own apply request. */
public final class LauncherFactory {
    /**
     * Only static members are used, so the class is never instantiated.
     */
    private LauncherFactory() {
    }

    /**
     * Asks the launcher to apply the theme of themePackage. Returns false, and sends nothing, when
     * the launcher is not installed.
     */
    public static boolean applyTheme(Launcher launcher, Activity activity, String themePackage) {
        try {
            // The returned info is discarded; the call serves only as an install test, because it
            // throws NameNotFoundException for a package that is absent.
            activity.getPackageManager().getPackageInfo(launcher.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // Exceptions from apply, such as ActivityNotFoundException when nothing handles a started
        // action, are not caught here and reach the caller.
        launcher.apply(activity, themePackage);
        return true;
    }

    /** A launcher that applies a theme when its action starts an activity, with the theme package as one extra. */
    private static Launcher startingActivity(String packageName, final String action, final String themeExtra) {
        return new Launcher(packageName) {
            @Override
            void apply(Activity activity, String themePackage) {
                // The intent names no package, so the system picks whichever activity declares the
                // action.
                activity.startActivity(new Intent(action).putExtra(themeExtra, themePackage));
            }
        };
    }

    public static Launcher getApexLauncher() {
        return startingActivity("com.anddoes.launcher", "com.anddoes.launcher.SET_THEME", "com.anddoes.launcher.THEME_PACKAGE_NAME");
    }

    public static Launcher getNovaLauncher() {
        return new Launcher("com.teslacoilsw.launcher") {
            @Override
            void apply(Activity activity, String themePackage) {
                // Unlike the shared form, this request is bound to the launcher's own package and
                // carries a fixed theme type extra next to the theme package.
                activity.startActivity(new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME")
                        .setPackage(packageName)
                        .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO")
                        .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", themePackage));
            }
        };
    }

    public static Launcher getAdwLauncher() {
        return startingActivity("org.adw.launcher", "org.adw.launcher.SET_THEME", "org.adw.launcher.theme.NAME");
    }

    public static Launcher getSmartLauncher() {
        return startingActivity("ginlemon.flowerfree", "ginlemon.smartlauncher.setGSLTHEME", "package");
    }

    public static Launcher getCLauncher() {
        return new Launcher("com.cma.launcher.lite");
    }

    public static Launcher getGoLauncher() {
        return new Launcher("com.gau.go.launcherex") {
            @Override
            void apply(Activity activity, String themePackage) {
                // The broadcast carries the fixed type 1 and the theme package; open then brings
                // the launcher to the front.
                activity.sendBroadcast(new Intent("com.gau.go.launcherex.MyThemes.mythemeaction")
                        .putExtra("type", 1)
                        .putExtra("pkgname", themePackage));
                open(activity);
            }
        };
    }

    public static Launcher getSoloLauncher() {
        return new Launcher("home.solo.launcher.free") {
            @Override
            void apply(Activity activity, String themePackage) {
                activity.sendBroadcast(new Intent("home.solo.launcher.free.APPLY_THEME")
                        .putExtra("EXTRA_PACKAGENAME", themePackage)
                        .putExtra("EXTRA_THEMENAME", activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString()));
                open(activity);
            }
        };
    }

    public static Launcher getApusLauncher() {
        return new Launcher("com.apusapps.launcher");
    }
}
