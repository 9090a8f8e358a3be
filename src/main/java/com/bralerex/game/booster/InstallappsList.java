/*
 * Lets the user pick installed apps to add to the main list and saves the picks to the database.
 * Each onResume rebuilds the static ListAdaptar.listApps through loadInstalledApps, which leaves
 * out system apps, this app itself and packages already in MainAdaptar.mainlist. It then installs
 * a fresh adapter and starts LoadIconsTask to fill in icons off the main thread. Tapping a row
 * flips its checkbox, the item's ischecked flag and the static checkedCount together, and the add
 * button stores every ticked item, removes it from the list and closes the screen.
 */
package com.bralerex.game.booster;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstallappsList extends ActionBarActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Count of ticked rows, kept static. Every toggle must adjust it, and it is reset after
     * saving and whenever the list is rebuilt unticked.
     */
    public static int checkedCount = 0;
    ListAdaptar mAdaptor;
    private AdView adview;
    private InterstitialAd interstitialAd;
    PackageInfo packageInfo;
    /**
     * Map of icons keyed by app title, filled by LoadIconsTask and handed to mAdaptor.
     */
    Map<String, Drawable> icons;
    private FloatingActionButton addBtn;
    Context context;
    private RecyclerView mlist;
    private String currentPackage;
    private RelativeLayout back;
    /**
     * Passed to loadInstalledApps; false keeps apps flagged as system out of the list.
     */
    private static final boolean INCLUDE_SYSTEM_APPS = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installapps_list);
        context = this;
        back = (RelativeLayout) findViewById(R.id.backlay);
        addBtn = (FloatingActionButton) findViewById(R.id.addbtn);
        addBtn.setOnClickListener(this);
        mlist = (RecyclerView) findViewById(R.id.listapps);
        mlist.setLayoutManager(new LinearLayoutManager(context));
        back.setOnClickListener(this);

        adview = (AdView) findViewById(R.id.banner_ad);
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adview.loadAd(new AdRequest.Builder().build());

        interstitialAd = new InterstitialAd(this);
        // set ad unit id
        interstitialAd.setAdUnitId(getString(R.string.interesrtial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is attached 3 s after the request, so the interstitial is shown only if its
        // load completes after that moment. A load that finishes earlier gets no callback here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        if (interstitialAd != null && interstitialAd.isLoaded())
                            interstitialAd.show();
                    }
                });
            }
        }, 3000);

        // Row taps come through a touch listener because RecyclerView has no item click callback.
        // The toggle must keep the checkbox, the item's ischecked flag and checkedCount in step,
        // since the add button relies on the count and the flags.
        mlist.addOnItemTouchListener(new Setting.RecyclerTouchListener(context, mlist, new Setting.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkBox1);
                if (checkbox.isChecked()) {
                    checkbox.setChecked(false);
                    // position indexes the static listApps directly, which matches the rows
                    // because getItemCount and binding read the same list.
                    ListAdaptar.listApps.get(position).ischecked = false;
                    checkedCount--;
                } else {
                    checkbox.setChecked(true);
                    ListAdaptar.listApps.get(position).ischecked = true;
                    checkedCount++;
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Builds one listitem per installed package, with its label as title and its package name.
     * Example: with com.a already in mainlist and com.a, com.b and com.c installed, where com.c is
     * a system app, the result holds only com.b.
     */
    private ArrayList<listitem> loadInstalledApps(boolean includeSysApps) {
        ArrayList<listitem> apps = new ArrayList<>();
        listitem app = null;
        PackageManager packageManager = getPackageManager();

        List<PackageInfo> packs = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            try {
                packageInfo = packs.get(i);
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (!includeSysApps) {
                    // eliminate system/default apps
                    if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                        continue;
                    }
                }

                app = new listitem();
                app.setTitle(packageInfo.applicationInfo.loadLabel(
                        packageManager).toString());
                app.setPackege(packageInfo.packageName);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            currentPackage = packageInfo.packageName;
            // Constant.contain returns 1 when mainlist already holds this package, and such apps
            // are not offered again; this app's own package is left out too.
            int status = Constant.contain(MainAdaptar.mainlist, currentPackage);
            if (!packageInfo.packageName.equals("com.bralerex.game.booster")) {
                if (status != 1) {
                    apps.add(app);
                }
            }
        }
        return apps;
    }

    /**
     * Loads each app's launcher activity icon on a background thread, then redraws the list on the
     * main thread.
     */
    private class LoadIconsTask extends
            AsyncTask<listitem, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(
                listitem... apps) {
            // Keyed by title rather than package, so two apps with the same label share one entry
            // and the later icon wins. Apps without a launch intent map to null, and the adapter
            // shows its default icon for them.
            icons = new HashMap<String, Drawable>();
            final PackageManager manager = getApplicationContext()
                    .getPackageManager();
            for (listitem app : apps) {
                String pkgName = app.getPackege();
                Drawable ico = null;
                try {
                    Intent launchIntent = manager.getLaunchIntentForPackage(pkgName);
                    if (launchIntent != null) {
                        ico = manager.getActivityIcon(launchIntent);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("ERROR", "Unable to find icon for package '" + pkgName
                            + "': " + e.getMessage());
                }
                icons.put(app.getTitle(), ico);
            }
            // Handed over once the loop has filled the map; rows bound before this show the
            // default icon.
            mAdaptor.setIcons(icons);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Runs on the main thread, so rebinding here swaps the default icons for the loaded
            // ones.
            mAdaptor.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds listApps from the installed packages and installs a new adapter. checkedCount is
     * reset because the fresh items start unticked. When nothing is left to offer, the old adapter
     * is kept and no icon task runs.
     */
    public void refreshAdepter() {
        try {
            ListAdaptar.listApps = loadInstalledApps(INCLUDE_SYSTEM_APPS);
            checkedCount = 0;
            if (ListAdaptar.listApps.size() > 0) {
                mAdaptor = new ListAdaptar(context);
                // The task hands its icons to mAdaptor, so it starts once the adapter exists.
                new LoadIconsTask().execute(ListAdaptar.listApps.toArray(new listitem[0]));
                // Ties the floating add button to the list's scrolling.
                addBtn.attachToRecyclerView(mlist);
                mlist.setAdapter(mAdaptor);
                mAdaptor.notifyDataSetChanged();
            }
        } catch (NumberFormatException num) {
            num.printStackTrace();
        } catch (NullPointerException nul) {
            nul.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same toggle as the row touch listener when used as an AdapterView item click
     * listener; here the item comes from the parent's adapter rather than from listApps.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        listitem app = (listitem) parent.getItemAtPosition(position);
        CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkBox1);
        if (checkbox.isChecked()) {
            checkbox.setChecked(false);
            app.ischecked = false;
            checkedCount--;
        } else {
            checkbox.setChecked(true);
            app.ischecked = true;
            checkedCount++;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backlay:
                finish();
                break;

            case R.id.addbtn:
                // checkedCount > 0 guards against saving with nothing ticked.
                if (checkedCount > 0) {
                    if (ListAdaptar.listApps.size() > 0) {
                        // i advances only when the current item stays, because remove(i) shifts
                        // the next item into slot i. Example: [A ticked, B, C ticked] saves A,
                        // leaving [B, C]; B is kept and i moves to 1; C is saved, leaving [B].
                        for (int i = 0; i < ListAdaptar.listApps.size(); ) {
                            if (ListAdaptar.listApps.get(i).ischecked) {
                                // A helper is opened and closed for each saved row. The row leaves
                                // the list whatever insertrow returns, including -1 on a duplicate
                                // title.
                                DataBase db = new DataBase(context);
                                db.insertrow(ListAdaptar.listApps
                                                .get(i).getTitle(),
                                        ListAdaptar.listApps.get(i).getPackege());
                                db.close();
                                ListAdaptar.listApps.remove(i);
                            } else {
                                i++;
                            }
                        }
                        mAdaptor.notifyDataSetChanged();
                        // The static count outlives this activity, so it is cleared here as well
                        // as on each rebuild.
                        finish();
                        checkedCount = 0;
                    }
                } else {
                    Toast.makeText(context, "Select item first",
                            Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Each resume sets the listener again and requests a new banner. It then rebuilds the list
        // so that apps installed or added to the main list in the meantime are shown correctly.
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adview.loadAd(new AdRequest.Builder().build());
        refreshAdepter();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
