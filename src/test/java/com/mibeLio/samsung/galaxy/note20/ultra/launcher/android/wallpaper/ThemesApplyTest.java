/*
 * Robolectric tests that drive ThemesApply through its screen and check what it asks of each
 * launcher. start builds the activity from a home-screen launch intent and then drains the main
 * looper. install registers a fake activity with an intent filter in the shadow package manager,
 * which makes a package look installed and lets intents resolve to it. Each test therefore
 * installs launchers before calling start. tap clicks a row and reports any new dialog. The
 * started activities and the broadcasts that the shadows record are then read back to check the
 * requests sent.
 */
package com.mibeLio.samsung.galaxy.note20.ultra.launcher.android.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemesApplyTest {
    /**
     * The tests expect this value as the theme package in every apply request.
     */
    private static final String THEME = "com.mibeLio.samsung.galaxy.note20.ultra.launcher.android.wallpaper";
    /** Each row: its layout id, status id, launcher package, and the name its prompt gives. */
    private static final Object[][] ROWS = {
            {R.id.apex, R.id.apexinstall, "com.anddoes.launcher", "Apex Launcher"},
            {R.id.nova, R.id.novatext, "com.teslacoilsw.launcher", "Nova Launcher"},
            {R.id.adw, R.id.adwtext, "org.adw.launcher", "ADW Launcher"},
            {R.id.smart, R.id.smarthtext, "ginlemon.flowerfree", "Smart Launcher"},
            {R.id.clancher, R.id.ctext, "com.cma.launcher.lite", "C Launcher"},
            {R.id.go, R.id.gotext, "com.gau.go.launcherex", "GO Launcher"},
            {R.id.solo, R.id.solotext, "home.solo.launcher.free", "SOLO Launcher"},
            {R.id.apus, R.id.apustext, "com.apusapps.launcher", "APUS Launcher"},
    };

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow package manager that install writes to and that the activity reads when it
     * resolves packages and intents.
     */
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());

    /** Starts ThemesApply as Android does from the launcher icon. */
    private ThemesApply start() {
        // An explicit component plus the MAIN action and LAUNCHER category, the same intent the
        // home screen sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, ThemesApply.class));
        // setup runs the activity through creation, start and resume; the idle then runs anything
        // posted to the main looper during those steps.
        ThemesApply activity = Robolectric.buildActivity(ThemesApply.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void install(String pkg, String action, String category, String scheme) {
        // Only the package matters to the lookups, so the class part of the name is arbitrary.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        // Launcher entries pass a null scheme; the browser entry passes http, so http view intents
        // resolve while market ones still do not.
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packages.addIntentFilterForActivity(component, filter);
    }

    private void installLauncher(String pkg) {
        install(pkg, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
    }

    private AlertDialog tap(ThemesApply activity, int row) {
        // The latest dialog is compared by identity before and after the click, so null means the
        // click showed no new dialog, as when an installed launcher is tapped.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        return latest == before ? null : latest;
    }

    private Intent lastBroadcast() {
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Reads the most recent broadcast; with none recorded, get(-1) throws.
        return broadcasts.get(broadcasts.size() - 1);
    }

    private String openedPackage(ThemesApply activity) {
        // getNextStartedActivity removes the entry it returns, so successive calls read started
        // activities in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getPackageName();
    }

    /** Taps the row and checks that its launcher was asked, by an activity action, to apply THEME given as one extra. */
    private void assertStartsThemeAction(ThemesApply activity, int row, String action, String themeExtra) {
        assertNull(tap(activity, row));
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, request.getAction());
        assertEquals(THEME, request.getStringExtra(themeExtra));
    }

    @Test
    public void openingScreenShowsDialogBannerAndInstalledLaunchers() {
        // Only these two launchers are installed, which the status check below relies on.
        installLauncher("com.teslacoilsw.launcher");
        installLauncher("com.gau.go.launcherex");
        ThemesApply activity = start();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Action Required !", shadowOf(dialog).getTitle().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The banner container must hold exactly one child, an AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        for (Object[] row : ROWS) {
            String status = ((TextView) activity.findViewById((int) row[1])).getText().toString();
            boolean installed = row[2].equals("com.teslacoilsw.launcher") || row[2].equals("com.gau.go.launcherex");
            // The package is passed as the failure message, so a mismatch names the row.
            assertEquals((String) row[2], installed ? "installed" : "not installed", status);
        }
    }

    @Test
    public void tappingAnInstalledLauncherSendsItsApplyRequest() {
        for (Object[] row : ROWS) {
            // Every launcher is installed, so no tap should open the not-installed prompt.
            installLauncher((String) row[2]);
        }
        ThemesApply activity = start();

        assertStartsThemeAction(activity, R.id.apex, "com.anddoes.launcher.SET_THEME", "com.anddoes.launcher.THEME_PACKAGE_NAME");

        // This request is also bound to the launcher's package, which is checked alongside its two
        // extras.
        assertNull(tap(activity, R.id.nova));
        Intent nova = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", nova.getAction());
        assertEquals("com.teslacoilsw.launcher", nova.getPackage());
        assertEquals("GO", nova.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE"));
        assertEquals(THEME, nova.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));

        assertStartsThemeAction(activity, R.id.adw, "org.adw.launcher.SET_THEME", "org.adw.launcher.theme.NAME");
        assertStartsThemeAction(activity, R.id.smart, "ginlemon.smartlauncher.setGSLTHEME", "package");

        // This launcher gets a broadcast, not a started activity, and is then opened, so both the
        // broadcast and the opened package are checked.
        assertNull(tap(activity, R.id.go));
        Intent go = lastBroadcast();
        assertEquals("com.gau.go.launcherex.MyThemes.mythemeaction", go.getAction());
        assertEquals(1, go.getIntExtra("type", 0));
        assertEquals(THEME, go.getStringExtra("pkgname"));
        assertEquals("com.gau.go.launcherex", openedPackage(activity));

        assertNull(tap(activity, R.id.solo));
        Intent solo = lastBroadcast();
        assertEquals("home.solo.launcher.free.APPLY_THEME", solo.getAction());
        assertEquals(THEME, solo.getStringExtra("EXTRA_PACKAGENAME"));
        assertEquals(app.getString(R.string.app_name), solo.getStringExtra("EXTRA_THEMENAME"));
        assertEquals("home.solo.launcher.free", openedPackage(activity));

        // These two rows keep the base behaviour: the tap only opens the launcher.
        assertNull(tap(activity, R.id.apus));
        assertEquals("com.apusapps.launcher", openedPackage(activity));

        assertNull(tap(activity, R.id.clancher));
        assertEquals("com.cma.launcher.lite", openedPackage(activity));
    }

    @Test
    public void tappingAMissingLauncherOffersItsStorePage() {
        // Nothing is installed here, so every row should show the store prompt.
        ThemesApply activity = start();

        for (Object[] row : ROWS) {
            AlertDialog prompt = tap(activity, (int) row[0]);
            assertEquals("Launcher not installed", shadowOf(prompt).getTitle().toString());
            String message = shadowOf(prompt).getMessage().toString();
            assertTrue(message, message.contains("install " + row[3] + " from Play Store"));

            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The positive button should start a market link carrying the launcher's package id.
            assertEquals("market://details?id=" + row[2], shadowOf(activity).getNextStartedActivity().getDataString());
        }

        // No app takes market: links; only a browser takes http ones.
        shadowOf(app).checkActivities(true);
        // checkActivities makes a start fail when nothing resolves, so the market link fails and
        // the test expects a single http store link instead.
        install("org.example.browser", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "http");
        AlertDialog prompt = tap(activity, R.id.solo);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://play.google.com/store/apps/details?id=home.solo.launcher.free", web.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        prompt = tap(activity, R.id.apex);
        // The negative button closes the prompt without starting anything.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
