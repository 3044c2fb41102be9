/*
 * Shows which of eight third-party launchers are present and lets the user apply this app's theme
 * through any one of them. onCreate loads the layout and starts a banner ad and an interstitial.
 * It then queries the package manager once and sets each row's status label, shows an instruction
 * dialog, and attaches one click handler per row. Each handler asks LauncherFactory to apply the
 * theme and, when that returns false, reuses the shared dialog builder to offer a store page for
 * that launcher. onDestroy releases both ads.
 */
package com.mibeLio.samsung.galaxy.note20.ultra.launcher.android.wallpaper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mibeLio.samsung.galaxy.note20.ultra.launcher.android.wallpaper.launchers.Launcher;
import com.mibeLio.samsung.galaxy.note20.ultra.launcher.android.wallpaper.launchers.LauncherFactory;

import java.util.ArrayList;
import java.util.List;

public class ThemesApply extends AppCompatActivity {
    /**
     * Alias for the activity itself, used only as the context for the shared dialog builder.
     */
    private final Context context = this;
    private final String logTag = ThemesApply.class.getSimpleName();

    /**
     * Clickable rows, one per launcher, looked up in onCreate after the status labels. Each gets a
     * handler that applies the theme through the matching launcher.
     */
    LinearLayout apexLayout;
    LinearLayout novaLayout;
    LinearLayout adwLayout;
    LinearLayout smartLayout;
    LinearLayout cLayout;
    LinearLayout goLayout;
    LinearLayout soloLayout;
    LinearLayout apusLayout;

    /**
     * Status labels written once in onCreate with "installed" or "not installed". Nothing
     * refreshes them afterwards, so a launcher installed from the store prompt still reads "not
     * installed" until onCreate runs again.
     */
    TextView apexStatus;
    TextView cStatus;
    TextView novaStatus;
    TextView adwStatus;
    TextView smartStatus;
    TextView soloStatus;
    TextView goStatus;
    TextView apusStatus;

    /**
     * Each of these is reassigned from LauncherFactory on every click of its row. Each one only
     * holds the instance from the most recent click and is not read anywhere else.
     */
    private Launcher soloLauncher;
    private Launcher smartLauncher;
    private Launcher adwLauncher;
    private Launcher novaLauncher;
    private Launcher apexLauncher;
    private Launcher goLauncher;
    private Launcher apusLauncher;
    private Launcher cLauncher;
    /**
     * One builder is shared by the opening instruction dialog and by all eight "not installed"
     * prompts. Each prompt sets title, message, icon and both buttons again, so no earlier
     * prompt's text or button action carries into the next. Only the cancelable flag, which some
     * handlers set, stays on the builder.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * Holds the result of the most recent applyTheme call. Each handler reads it right after
     * assigning it, so a value left over from another row is never what decides a prompt.
     */
    private Boolean launcherInstalled = false;

    /**
     * Created in onCreate and released in onDestroy; the null checks there rely on these staying
     * null until onCreate assigns them.
     */
    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    /**
     * Resolves every activity that answers a MAIN intent with the LAUNCHER category and returns
     * their package names. The result covers any app with an app-drawer entry, not only
     * home-screen apps, and a package with several such activities appears once per activity. An
     * empty list just makes every status check below read "not installed".
     */
    protected List<String> getInstalledLauncherPackages(){

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Flags 0 applies no extra filtering, so every matching activity is returned.
        final List<ResolveInfo> resolveInfoList = this.getPackageManager().queryIntentActivities(intent, 0);

        List<String> launchers = new ArrayList<>();

        // Duplicates are kept because callers only use contains(), where a repeated name changes
        // nothing.
        for(final ResolveInfo resolveInfo : resolveInfoList){
            launchers.add(resolveInfo.activityInfo.applicationInfo.packageName);
        }

        return launchers;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById below; otherwise the lookups would find no views and
        // the later setText and setOnClickListener calls would fail.
        setContentView(R.layout.activity_themes_apply);

        // Banner Ad
        AudienceNetworkAds.initialize(this);
        // The placement id comes from a string resource and the height is the fixed 50dp banner
        // size. The view is attached to banner_container before loadAd, so the loaded banner has a
        // place on screen.
        bannerAd = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        // Interstitial Ad
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_Int));

        // Every callback only logs, except onAdLoaded. No callback retries or changes the rest of
        // the screen, so the activity works the same whether or not an ad arrives.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(logTag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is logged and dropped. The interstitial is then simply never shown
                // for this activity instance.
                Log.e(logTag,"Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Showing from inside the load callback means the interstitial appears whenever the
            // load happens to finish. It can cover the instruction dialog that onCreate opens
            // right after starting the load.
            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(logTag, "Interstitial ad clicked!");
            }


            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        };

        // The listener is attached through the load config rather than set on the ad. The load
        // runs asynchronously, so onCreate continues straight on to the status labels.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        apexStatus = findViewById(R.id.apexinstall);
        cStatus = findViewById(R.id.ctext);
        novaStatus = findViewById(R.id.novatext);
        adwStatus = findViewById(R.id.adwtext);
        smartStatus = findViewById(R.id.smarthtext);
        soloStatus = findViewById(R.id.solotext);
        goStatus = findViewById(R.id.gotext);
        apusStatus = findViewById(R.id.apustext);

        // One query serves all eight checks below, so the package manager is asked only once per
        // onCreate.
        List<String> launchers = getInstalledLauncherPackages();

        // Each check matches one fixed package name, and its row's store prompt uses the same
        // name. For example, if the list contains "com.teslacoilsw.launcher", novaStatus reads
        // "installed", and the Nova prompt would open details?id=com.teslacoilsw.launcher.
        if (launchers.contains("com.anddoes.launcher")) {
            apexStatus.setText("installed");
        } else {
            apexStatus.setText("not installed");
        }
        if (launchers.contains("com.teslacoilsw.launcher")) {
            novaStatus.setText("installed");
        } else {
            novaStatus.setText("not installed");
        }
        if (launchers.contains("org.adw.launcher")) {
            adwStatus.setText("installed");
        } else {
            adwStatus.setText("not installed");
        }
        if (launchers.contains("ginlemon.flowerfree")) {
            smartStatus.setText("installed");
        } else {
            smartStatus.setText("not installed");
        }

        if (launchers.contains("com.cma.launcher.lite")) {
            cStatus.setText("installed");
        } else {
            cStatus.setText("not installed");
        }

        if (launchers.contains("com.gau.go.launcherex")) {
            goStatus.setText("installed");
        } else {
            goStatus.setText("not installed");
        }

        if (launchers.contains("home.solo.launcher.free")) {
            soloStatus.setText("installed");
        } else {
            soloStatus.setText("not installed");
        }

        if (launchers.contains("com.apusapps.launcher")) {
            apusStatus.setText("installed");
        } else {
            apusStatus.setText("not installed");
        }



        // The row ids in the layout do not follow one naming pattern. For instance, the C launcher
        // row is R.id.clancher while its label is R.id.ctext.
        apexLayout = findViewById(R.id.apex);
        novaLayout = findViewById(R.id.nova);
        adwLayout = findViewById(R.id.adw);
        smartLayout = findViewById(R.id.smart);
        cLayout = findViewById(R.id.clancher);
        goLayout = findViewById(R.id.go);
        soloLayout = findViewById(R.id.solo);
        apusLayout = findViewById(R.id.apus);

        // The instruction dialog has only a negative button, which cancels it. It is rebuilt and
        // shown every time onCreate runs, including when the activity is recreated.
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("Action Required !")
                .setIcon(R.mipmap.launcher50)
                .setMessage("To apply this theme, choose one of the following launchers.")
                .setNegativeButton(R.string.dialogue_OK,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create() takes a snapshot of the builder's current settings, so the later handlers that
        // rewrite the builder do not alter this dialog.
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        // Each row handler follows the same steps: get a Launcher from the factory and call
        // applyTheme with this activity and this app's own package name. Only a false result leads
        // to the install prompt, and it reuses the shared builder.
        soloLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soloLauncher = LauncherFactory.getSoloLauncher();
                launcherInstalled = LauncherFactory.applyTheme(soloLauncher, ThemesApply.this, ThemesApply.this.getPackageName());
                if (!launcherInstalled) {
                    // The "No" button has a null listener, so it just closes the prompt and leaves
                    // the theme unapplied.
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install SOLO launcher from Google play in order to apply this theme. Do you want to install SOLO Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The market: URI is tried first. If no installed app can
                                    // handle it, startActivity throws ActivityNotFoundException
                                    // and the same listing is opened through the web URL instead.
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=home.solo.launcher.free")));

                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=home.solo.launcher.free")));
                                    }
                                }
                            })

                            .setNegativeButton("No", null)
                            .show();
                }



            }
        });

        // Same flow as the Solo row, for the APUS package name checked in onCreate.
        apusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apusLauncher = LauncherFactory.getApusLauncher();
                launcherInstalled = LauncherFactory.applyTheme(apusLauncher, ThemesApply.this, ThemesApply.this.getPackageName());
                if (!launcherInstalled) {
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install APUS launcher from Google play in order to apply this theme. Do you want to install APUS Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.apusapps.launcher")));

                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=com.apusapps.launcher")));
                                    }
                                }
                            })

                            .setNegativeButton("No", null)
                            .show();
                }



            }
        });

        // Same flow, for the GO package name. The market and web URLs both carry that same id.
        goLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLauncher = LauncherFactory.getGoLauncher();
                launcherInstalled = LauncherFactory.applyTheme(goLauncher, ThemesApply.this, ThemesApply.this.getPackageName());
                if (!launcherInstalled) {
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install GO launcher from Google play in order to apply this theme. Do you want to install GO Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.gau.go.launcherex")));

                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=com.gau.go.launcherex")));
                                    }
                                }
                            })

                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });

        // Same flow, for Apex. This prompt also marks the builder cancelable, and that setting
        // stays on the shared builder for later prompts.
        apexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apexLauncher = LauncherFactory.getApexLauncher();
                launcherInstalled = LauncherFactory.applyTheme(apexLauncher, ThemesApply.this, ThemesApply.this.getPackageName());
                if (!launcherInstalled) {
                dialogBuilder.setTitle("Launcher not installed")
                        .setMessage("You have to install Apex launcher from Google play in order to apply this theme. Do you want to install Apex Launcher from Play Store ?")
                        .setIcon(R.mipmap.launcher50)
                        .setCancelable(true)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // The market: form needs an app that handles it. The
                                            // catch below covers devices where none does.
                                            startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.anddoes.launcher")));

                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("http://play.google.com/store/apps/details?id=com.anddoes.launcher")));
                                        }
                                    }
                                })

                        .setNegativeButton("No", null)
                        .show();
                }



            }
        });

        // Same flow, for the Nova package name used in the onCreate status check.
        novaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                novaLauncher = LauncherFactory.getNovaLauncher();
                launcherInstalled = LauncherFactory.applyTheme(novaLauncher, ThemesApply.this, ThemesApply.this.getPackageName());
                if (!launcherInstalled) {
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install Nova launcher from Google play in order to apply this theme. Do you want to install Nova Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.teslacoilsw.launcher")));

                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=com.teslacoilsw.launcher")));
                                    }
                                }
                            })

                            .setNegativeButton("No", null)
                            .show();
                }



            }
        });

        // Same flow, for the ADW package name. Like Apex, it sets cancelable on the shared
        // builder.
        adwLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adwLauncher = LauncherFactory.getAdwLauncher();
                launcherInstalled = LauncherFactory.applyTheme(adwLauncher, ThemesApply.this, ThemesApply.this.getPackageName());
                if (!launcherInstalled) {
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install ADW launcher from Google play in order to apply this theme. Do you want to install ADW Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.adw.launcher")));

                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=org.adw.launcher")));
                                    }
                                }
                            })

                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });

        // Same flow, for the Smart launcher package name. No cancelable call here, so whatever an
        // earlier prompt left on the builder applies.
        smartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartLauncher = LauncherFactory.getSmartLauncher();
                launcherInstalled = LauncherFactory.applyTheme(smartLauncher, ThemesApply.this, ThemesApply.this.getPackageName());
                if (!launcherInstalled) {
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install Smart launcher from Google play in order to apply this theme. Do you want to install Smart Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ginlemon.flowerfree")));

                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=ginlemon.flowerfree")));
                                    }
                                }
                            })

                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });

        // Same flow, for the C launcher package name. Its row is looked up as R.id.clancher above.
        cLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cLauncher = LauncherFactory.getCLauncher();
                launcherInstalled = LauncherFactory.applyTheme(cLauncher, ThemesApply.this, ThemesApply.this.getPackageName());
                if (!launcherInstalled) {
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install C launcher from Google play in order to apply this theme. Do you want to install C Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Both URLs use the same id as the status check in
                                        // onCreate, so the prompt points to the package whose
                                        // absence the label reports.
                                        startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cma.launcher.lite")));

                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=com.cma.launcher.lite")));
                                    }
                                }
                            })

                            .setNegativeButton("No", null)
                            .show();
                }



            }
        });



    }

    @Override
    protected void onDestroy() {
        // The banner and the interstitial are released before the superclass teardown. The null
        // checks cover teardown before onCreate assigned them.
        if(bannerAd != null){
            bannerAd.destroy();
        }
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
