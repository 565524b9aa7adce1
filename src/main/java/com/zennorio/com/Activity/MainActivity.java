/*
 * The main screen of a relaxing-sounds player. On first launch it writes a fixed sound library and
 * three starter playlists to the database. It then reads the library back, splits it into seven
 * category lists for the library page, and hosts three pages (favorites, player, library) in a
 * tabbed ViewPager. The first playlist's tracks are saved as JSON in shared preferences. The
 * screen holds a dim-screen wake lock while resumed, shows a banner in the bottom layout, and
 * shows a Facebook interstitial once it loads at startup and again after every twelfth tab
 * selection.
 */
package com.zennorio.com.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.zennorio.com.AdMobs.CreateAdView;
import com.zennorio.com.Adapter.RecyclerAdapterHorizontal;
import com.zennorio.com.Constants.MyConstans;
import com.zennorio.com.Custom.ProgressWheel;
import com.zennorio.com.DatabaseHelper.DatabaseHelper;
import com.zennorio.com.Fragments.FavoriteFragment;
import com.zennorio.com.Fragments.LibraryFragment;
import com.zennorio.com.Fragments.PlayMusicFragment;
import com.zennorio.com.Model.LIBRARY;
import com.zennorio.com.Model.MUSIC;
import com.zennorio.com.Model.PLAYLIST;
import com.zennorio.com.R;
import com.zennorio.com.Utility.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's SendMessage callback, so a library item tapped in the horizontal list
 * reaches sendData, which moves the pager to the player page.
 */
public class MainActivity extends AppCompatActivity implements RecyclerAdapterHorizontal.SendMessage {



    private TabLayout tabLayout;

    protected PowerManager.WakeLock mWakeLock;
    public ViewPager viewPager;

    /**
     * Selected-state icons, indexed by tab position: 0 favorites, 1 player, 2 library, the same
     * order in which initViewPagerAndTabs adds the fragments.
     */
    private int[] tabIcons = {
            R.drawable.fav_icon,
            R.drawable.icon_volume,
            R.drawable.music_icon
    };

    /**
     * Grey icons for tabs that are not selected, indexed by the same positions as tabIcons; the
     * selection listener swaps between the two arrays.
     */
    private int[] tabIconsUnselect = {
            R.drawable.fav_icon_grey,
            R.drawable.player_icon_grey,
            R.drawable.music_icon_grey
    };
    private TextView toolBarTitle;
    /**
     * These countdown views are public and filled in initToolbar, so other code can reach them
     * through this activity; they are null until onCreate has run initToolbar.
     */
    public LinearLayout llCountdown;
    public ProgressWheel mHoursWheel;
    public ProgressWheel mMinutesWheel;
    public ProgressWheel mSecondsWheel;


    /**
     * Built once in initViewPagerAndTabs; getPagerAdapter hands it out.
     */
    private PagerAdapter pagerAdapter;
    /**
     * One list per category, filled by setDataForLib from the library table. The rain, animal,
     * thunder, ocean and meditation lists also supply the fixed indexes that setData uses for the
     * starter playlists.
     */
    private List<LIBRARY> itemListRain, itemListAnimals, itemListThunder, itemListOcean, itemListMeditation, itemListInstruments, itemListWindFire;
    private DatabaseHelper databaseHelper;
    /**
     * Result of databaseHelper.checkDataBase(); false selects the first-run branch in onCreate
     * that seeds the library and the playlists.
     */
    private boolean checkData;
    /**
     * All playlists read after any seeding; setSharedPreference uses only the first entry.
     */
    private List<PLAYLIST> playlists;
    /**
     * Static reference set to each new MainActivity in onCreate, so it always points at the most
     * recently created instance.
     */
    public static Activity activity;

    /**
     * Created in onCreate; its listener shows the ad as soon as a load finishes, and addsLoads
     * starts later loads.
     */
    InterstitialAd fb_interstitialAd;

    /**
     * Container for the banner; found in initViewPagerAndTabs and passed to CreateAdView on every
     * onResume.
     */
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated views
        // pick it up.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // The AdMob SDK is initialised here, before onResume first asks CreateAdView for a banner.
        MobileAds.initialize(this,getString(R.string.admob_id));
        // Only the ad object is made here; the listener is attached further down, before loadAd is
        // called, so that no load callback is missed.
        fb_interstitialAd=new InterstitialAd(this,getString(R.string.fb_interstitial));
        setContentView(R.layout.activity_main);
        //VARIABLE TO STOP DEVICE SLEEPING WHILE APP IS RUNNING
        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, for as long as the lock is held. It is
        // made here once per activity instance, taken in onResume and released in onPause.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

        // Overwritten by every new instance, including one re-created after a configuration
        // change.
        activity = MainActivity.this;
        databaseHelper = new DatabaseHelper(this);
        checkData = databaseHelper.checkDataBase();


        // The lists must exist before setDataForLib appends to them and before
        // LibraryFragment.createInstance receives them.
        itemListRain = new ArrayList<>();
        itemListAnimals = new ArrayList<>();
        itemListThunder = new ArrayList<>();
        itemListOcean = new ArrayList<>();
        itemListMeditation = new ArrayList<>();
        itemListInstruments = new ArrayList<>();
        itemListWindFire = new ArrayList<>();


        // First run: the library rows go in first, then are read back and split into categories.
        // setData needs those read-back rows because it copies their database ids and looks them
        // up by index per category.
        if (!checkData) {
            setLibData();
            getAllLibItems();
            setDataForLib();
            setData();
        } else {
            // On later runs the stored rows are only read and split; nothing is inserted.
            getAllLibItems();
            setDataForLib();

        }
        // Read after the seeding branch, so on a first run this already contains the three starter
        // playlists.
        playlists = databaseHelper.getPlaylistAll();
        setSharedPreference();
        initToolbar();
        // Runs after the category lists are filled, because the library fragment is built from
        // them here.
        initViewPagerAndTabs();

        //For interstitial ads
        fb_interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // A load started at the end of onCreate or by addsLoads ends up here, and the ad is
            // shown immediately rather than held for later.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                fb_interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("", "Interstitial ad impression logged!");
            }
        });
        // Starts the startup load; a failure only reaches onError, which logs it.
        fb_interstitialAd.loadAd();

    }
    /**
     * Serialises the tracks of the first playlist with Gson and stores the JSON under "my_json" in
     * the "shred_pref" file. With no playlists nothing is written, and any earlier value stays in
     * place.
     */
    private void setSharedPreference() {
        if (playlists.size() > 0) {
            SharedPreferences sharedPref = getSharedPreferences("shred_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            Gson gson = new Gson();
            // The playlist id is narrowed to int because getPlayList takes an int; an id above
            // Integer.MAX_VALUE would wrap.
            String json = gson.toJson(getPlayList((int) playlists.get(0).getPlaylist_id()));
            editor.putString("my_json", json);
            // commit writes synchronously on the UI thread and returns only after the value is
            // stored.
            editor.commit();
        }
    }


    /**
     * Returns the tracks stored for the given playlist id; the argument is an id, not a list
     * position.
     */
    List<MUSIC> getPlayList(int pos) {
        return databaseHelper.getPlaylist(pos);
    }

    /**
     * Binds the toolbar and the countdown views and puts a fixed text in the custom title view in
     * place of the default title.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        llCountdown = (LinearLayout) findViewById(R.id.ll_countdown);
        mHoursWheel = (ProgressWheel) findViewById(R.id.activity_countdown_timer_hours);
        mMinutesWheel = (ProgressWheel) findViewById(R.id.activity_countdown_timer_minutes);
        mSecondsWheel = (ProgressWheel) findViewById(R.id.activity_countdown_timer_seconds);
        toolBarTitle = (TextView) toolbar.findViewById(R.id.title);

        // setSupportActionBar has to come first, because getSupportActionBar on the next line
        // returns null until a toolbar is installed.
        setSupportActionBar(toolbar);
        //hide the action bar title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolBarTitle.setText("Relax your Mind");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Besides returning the adapter, this switches the pager to the player page (position 1) on
     * every call.
     */
    public PagerAdapter getPagerAdapter() {
        viewPager.setCurrentItem(1);

        return pagerAdapter;
    }

    /**
     * Builds the three-page pager and its tabs, and wires the tab listener that changes icons and
     * counts selections for the interstitial.
     */
    private void initViewPagerAndTabs() {

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        linearLayout=findViewById(R.id.llbottom_for_ads);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());

        // The order of addFragment calls fixes the positions: 0 favorites, 1 player, 2 library.
        // tabIcons, sendData's tag lookup and setupTabIcons all depend on these positions.
        pagerAdapter.addFragment(FavoriteFragment.createInstance(3), getString(R.string.favorite));

        pagerAdapter.addFragment(PlayMusicFragment.createInstance(4), getString(R.string.music));

        pagerAdapter.addFragment(LibraryFragment.createInstance(4, itemListRain, itemListAnimals, itemListThunder, itemListOcean, itemListMeditation, itemListInstruments, itemListWindFire), getString(R.string.library));

        viewPager.setAdapter(pagerAdapter);
        // The screen opens on the player page.
        viewPager.setCurrentItem(1,true);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Creates one tab per adapter page, titled from getPageTitle and already set to the
        // pager's current item. The tabs must exist before setupTabIcons calls getTabAt.
        tabLayout.setupWithViewPager(viewPager);

        int indicatorColor = Color.parseColor("#FFFF00");

        tabLayout.setSelectedTabIndicatorColor(indicatorColor);

        tabLayout.setTabTextColors(
                Color.parseColor("#2a2a2a"),
                Color.parseColor("#ffffff")
        );

        // Added after the tabs are created and selected, so the initial selection of tab 1 does
        // not reach this listener. setupTabIcons therefore sets the first icons by hand.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The process-wide static counter is incremented and saved under "addcounter". The
                // value read back is the one just saved, so the test below in effect checks the
                // static counter.
                MyConstans.ADD_COUNTER++;
                SharedPreferenceHelper.setSharedPreferenceInt(MainActivity.this, "addcounter", MyConstans.ADD_COUNTER);
                int counter =SharedPreferenceHelper.getSharedPreferenceInt(MainActivity.this, "addcounter", 0);
                // Example: on the twelfth selection the counter reads 12, the static counter
                // resets to 0 and a new interstitial load starts. The next selection then saves 1,
                // so an ad follows every twelve selections.
                if(counter>=12){

                    try {
                        MyConstans.ADD_COUNTER=0;
                        addsLoads();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Exactly one tab is selected. The selected tab gets its coloured icon and the
                // other two get their grey icons; the final else covers tab 2.
                if(tabLayout.getTabAt(0).isSelected()){

                    tabLayout.getTabAt(0).setIcon(tabIcons[0]);
                    tabLayout.getTabAt(1).setIcon(tabIconsUnselect[1]);
                    tabLayout.getTabAt(2).setIcon(tabIconsUnselect[2]);

                }else if(tabLayout.getTabAt(1).isSelected()){

                    tabLayout.getTabAt(1).setIcon(tabIcons[1]);
                    tabLayout.getTabAt(0).setIcon(tabIconsUnselect[0]);
                    tabLayout.getTabAt(2).setIcon(tabIconsUnselect[2]);

                }else{
                    tabLayout.getTabAt(2).setIcon(tabIcons[2]);
                    tabLayout.getTabAt(0).setIcon(tabIconsUnselect[0]);
                    tabLayout.getTabAt(1).setIcon(tabIconsUnselect[1]);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Sets the first icons to match the starting page, since the listener above did not see
        // that selection.
        setupTabIcons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Taken on every resume and released in onPause, so the screen stays on, dimmed, only
        // while this activity is in the foreground.
        mWakeLock.acquire();
        // Asks the shared CreateAdView instance to build the banner into the bottom layout each
        // time the activity resumes.
        CreateAdView.getInstance().create(this, linearLayout);
    }

    /**
     * Initial icon state for the player page (position 1) being selected: coloured icon for tab 1,
     * grey for tabs 0 and 2.
     */
    private void setupTabIcons() {

        tabLayout.getTabAt(0).setIcon(tabIconsUnselect[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIconsUnselect[2]);

    }

    /**
     * A fixed list of fragments with titles. It also records which fragment instance is actually
     * attached at each position, since a restored pager may reuse fragments other than those in
     * fragmentList.
     */
    public static class PagerAdapter extends FragmentPagerAdapter {
        /**
         * fragmentList and fragmentTitleList are parallel: entry i of each belongs to page i.
         */
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();
        /**
         * Maps position to the live fragment between instantiateItem and destroyItem; a position
         * absent here yields null.
         */
        private SparseArray<Fragment> registeredFragments = new SparseArray<>();


        public PagerAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * Pages must be added before the adapter is set on the pager, because getCount is read
         * from fragmentList and nothing here notifies the pager of later additions.
         */
        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter first looks for an existing fragment tagged with the pager id
            // and position and calls getItem only if none is found. The instance recorded here is
            // therefore the one really on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object fragment) {
            // The entry is dropped before the superclass detaches the fragment, so
            // getRegisteredFragment never returns a page that is no longer in place.
            registeredFragments.remove(position);
            super.destroyItem(container, position, fragment);
        }

        /**
         * Returns null for a page that is not currently instantiated.
         */
        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }

    }

    /*
     * Switches to the player tab and hands the chosen library item
     * to PlayMusicFragment.
     * */
    @Override
    public void sendData(LIBRARY obj) {
        // Finds the player fragment by the tag FragmentPagerAdapter gives page 1
        // ("android:switcher:" plus pager id plus position). This works only once the pager has
        // instantiated page 1; with three pages and the default offscreen limit of one, page 1 is
        // next to whichever page is shown.
        PlayMusicFragment playMusicFragment = (PlayMusicFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + 1);
        viewPager.setCurrentItem(1, true);
        // The data is handed over after the page switch has been requested; the fragment instance
        // found above is the one that receives it.
        playMusicFragment.displayReceivedData(obj);
    }


    /**
     * Loads a new interstitial, which the listener shows once it has loaded: the one shown at
     * startup is used up. The null check covers a missing object.
     */
    public void addsLoads() {

        if (fb_interstitialAd != null) {
            fb_interstitialAd.loadAd();
        }
    }

    @Override
    public void onPause() {
        // Releasing the lock here keeps it balanced with the acquire in onResume.
        mWakeLock.release();
        super.onPause();

    }

    /**
     * Writes the three starter playlists and then their tracks. Tracks are picked by fixed indexes
     * into the category lists, so these lists must be filled and hold at least the indexes used
     * here (rain 2, thunder 1, meditation 4). If the database returns rows in the order setLibData
     * inserted them, the picks match the playlist names.
     */
    void setData() {

        for (int i = 1; i <= 3; i++) {

            if (i == 1) {
                PLAYLIST p = new PLAYLIST();
                p.setPlaylist_name("Birds Charming, Strong Thunder, Flute");
                // The playlist image key is a library item's music_url; i - 1 is 0, the first
                // animal entry.
                p.setPlaylist_image(itemListAnimals.get(i - 1).getMusic_url());
                databaseHelper.insertDataIntoPlaylistTable(p);
            } else if (i == 2) {
                PLAYLIST p = new PLAYLIST();
                p.setPlaylist_name("Om, Relax Bell");
                // Index 4 of the meditation list is the fifth meditation row, "Om" in insertion
                // order, the first sound named in this playlist.
                p.setPlaylist_image(itemListMeditation.get(4).getMusic_url());
                databaseHelper.insertDataIntoPlaylistTable(p);

            } else if (i == 3) {
                PLAYLIST p = new PLAYLIST();
                p.setPlaylist_name("Ocean Waves, Rain On Umbrella, Strong Thunder");
                // With i == 3 this reads index 0 of the ocean list, the first CAT_OCEAN row
                // ("Ocean Waves").
                p.setPlaylist_image(itemListOcean.get(i - 3).getMusic_url());
                databaseHelper.insertDataIntoPlaylistTable(p);

            }
        }
        // Playlists are read back so that each track can carry the id the database assigned to its
        // playlist; the new ArrayList is replaced at once.
        List<PLAYLIST> listplaylist = new ArrayList<>();
        listplaylist = databaseHelper.getPlaylistAll();
        // Position i - 1 in the read-back list is taken as the i-th playlist inserted above. Any
        // playlist beyond the third matches no branch and gets no tracks.
        for (int i = 1; i <= listplaylist.size(); i++) {
            if (i == 1) {
                for (int j = 1; j <= 3; j++) {
                    if (j == 1) {
                        MUSIC p = new MUSIC();
                        p.setPlaylist_id(listplaylist.get(i - 1).getPlaylist_id());
                        // j - 1 is 0: the first animal entry, "Birds Charming" in insertion order.
                        p.setCat_Id(itemListAnimals.get(j - 1).getCat_id());
                        p.setMusic_name(itemListAnimals.get(j - 1).getMusic_name());
                        p.setId(itemListAnimals.get(j - 1).getId());
                        p.setMusic_url(itemListAnimals.get(j - 1).getMusic_url());
                        p.setMusic_mp3(itemListAnimals.get(j - 1).getMusic_mp3());
                        databaseHelper.insertDataIntoMusicTable(p);
                    } else if (j == 2) {
                        MUSIC p = new MUSIC();
                        p.setPlaylist_id(listplaylist.get(i - 1).getPlaylist_id());
                        // Index 1 of the thunder list is the second thunder row, "Strong Thunder"
                        // in insertion order.
                        p.setMusic_name(itemListThunder.get(1).getMusic_name());
                        p.setCat_Id(itemListThunder.get(1).getCat_id());
                        p.setId(itemListThunder.get(1).getId());
                        p.setMusic_url(itemListThunder.get(1).getMusic_url());
                        p.setMusic_mp3(itemListThunder.get(1).getMusic_mp3());
                        databaseHelper.insertDataIntoMusicTable(p);
                    } else if (j == 3) {
                        MUSIC p = new MUSIC();
                        p.setPlaylist_id(listplaylist.get(i - 1).getPlaylist_id());
                        // j - 3 is 0: the first meditation entry, "Flute" in insertion order.
                        p.setCat_Id(itemListMeditation.get(j - 3).getCat_id());
                        p.setMusic_name(itemListMeditation.get(j - 3).getMusic_name());
                        p.setId(itemListMeditation.get(j - 3).getId());
                        p.setMusic_url(itemListMeditation.get(j - 3).getMusic_url());
                        p.setMusic_mp3(itemListMeditation.get(j - 3).getMusic_mp3());
                        databaseHelper.insertDataIntoMusicTable(p);
                    }

                }
            } else if (i == 2) {
                // This loop inserts two tracks: the j == 3 pass matches no branch.
                for (int j = 1; j <= 3; j++) {
                    if (j == 1) {
                        MUSIC p = new MUSIC();
                        p.setPlaylist_id(listplaylist.get(i - 1).getPlaylist_id());
                        // Meditation index 4 ("Om") comes first and index 3 ("Relax Bell") second,
                        // in the same order as the playlist name.
                        p.setCat_Id(itemListMeditation.get(4).getCat_id());
                        p.setMusic_name(itemListMeditation.get(4).getMusic_name());
                        p.setId(itemListMeditation.get(4).getId());
                        p.setMusic_mp3(itemListMeditation.get(4).getMusic_mp3());
                        p.setMusic_url(itemListMeditation.get(4).getMusic_url());
                        databaseHelper.insertDataIntoMusicTable(p);

                    } else if (j == 2) {

                        MUSIC p = new MUSIC();
                        p.setPlaylist_id(listplaylist.get(i - 1).getPlaylist_id());
                        p.setMusic_name(itemListMeditation.get(3).getMusic_name());
                        p.setCat_Id(itemListMeditation.get(3).getCat_id());
                        p.setId(itemListMeditation.get(3).getId());
                        p.setMusic_url(itemListMeditation.get(3).getMusic_url());
                        p.setMusic_mp3(itemListMeditation.get(3).getMusic_mp3());
                        databaseHelper.insertDataIntoMusicTable(p);
                    }


                }
            } else if (i == 3) {
                // Third playlist: ocean index 0, rain index 2 and thunder index 1, matching "Ocean
                // Waves, Rain On Umbrella, Strong Thunder".
                for (int j = 1; j <= 3; j++) {
                    if (j == 1) {
                        MUSIC p = new MUSIC();
                        p.setPlaylist_id(listplaylist.get(i - 1).getPlaylist_id());
                        // j - 1 is 0 here, so this takes the first ocean item ("Ocean Waves").
                        p.setMusic_name(itemListOcean.get(j - 1).getMusic_name());
                        p.setCat_Id(itemListOcean.get(j - 1).getCat_id());
                        p.setId(itemListOcean.get(j - 1).getId());
                        p.setMusic_url(itemListOcean.get(j - 1).getMusic_url());
                        p.setMusic_mp3(itemListOcean.get(j - 1).getMusic_mp3());
                        databaseHelper.insertDataIntoMusicTable(p);
                    } else if (j == 2) {
                        MUSIC p = new MUSIC();
                        p.setPlaylist_id(listplaylist.get(i - 1).getPlaylist_id());
                        // Index 2 of the rain list is the third rain row, "Rain On Umbrella" in
                        // insertion order.
                        p.setMusic_name(itemListRain.get(2).getMusic_name());
                        p.setCat_Id(itemListRain.get(2).getCat_id());
                        p.setId(itemListRain.get(2).getId());
                        p.setMusic_url(itemListRain.get(2).getMusic_url());
                        p.setMusic_mp3(itemListRain.get(2).getMusic_mp3());
                        databaseHelper.insertDataIntoMusicTable(p);
                    } else if (j == 3) {
                        MUSIC p = new MUSIC();
                        p.setPlaylist_id(listplaylist.get(i - 1).getPlaylist_id());
                        p.setMusic_name(itemListThunder.get(1).getMusic_name());
                        p.setCat_Id(itemListThunder.get(1).getCat_id());
                        p.setId(itemListThunder.get(1).getId());
                        p.setMusic_mp3(itemListThunder.get(1).getMusic_mp3());
                        p.setMusic_url(itemListThunder.get(1).getMusic_url());
                        databaseHelper.insertDataIntoMusicTable(p);
                    }
                }

            }
        }
    }

    /**
     * Builds the fixed library of 34 entries and inserts them in one call: 5 rain, 5 animals, 2
     * thunder, 3 ocean, 7 meditation, 6 instruments and 6 wind/fire. No ids are set here; setData
     * later copies the ids from the rows read back from the database.
     */
    void setLibData() {
        List<LIBRARY> itemList = new ArrayList<>();
        LIBRARY i1 = new LIBRARY();
        i1.setCat_id(MyConstans.CAT_RAIN);
        i1.setMusic_name("Rain On Roof");
        i1.setMusic_url("relax_rain_roof");
        i1.setMusic_mp3("relax_rain_roof");
        itemList.add(i1);

        LIBRARY i2 = new LIBRARY();
        i2.setCat_id(MyConstans.CAT_RAIN);
        i2.setMusic_name("Rain On Window");
        i2.setMusic_url("relax_rain_window");
        i2.setMusic_mp3("relax_rain_window");
        itemList.add(i2);

        LIBRARY i3 = new LIBRARY();
        i3.setCat_id(MyConstans.CAT_RAIN);
        i3.setMusic_name("Rain On Umbrella");
        i3.setMusic_url("relax_rain_umbrella");
        i3.setMusic_mp3("relax_rain_umbrella");
        itemList.add(i3);

        LIBRARY i4 = new LIBRARY();
        i4.setCat_id(MyConstans.CAT_RAIN);
        i4.setMusic_name("Rain on Leaves");
        i4.setMusic_url("relax_rain_leaves");
        i4.setMusic_mp3("relax_rain_leaves");
        itemList.add(i4);

        LIBRARY i5 = new LIBRARY();
        i5.setCat_id(MyConstans.CAT_RAIN);
        i5.setMusic_name("Forrest Rain");
        i5.setMusic_url("relax_rain_forrest");
        i5.setMusic_mp3("relax_rain_forrest");
        itemList.add(i5);

        LIBRARY i6 = new LIBRARY();
        i6.setCat_id(MyConstans.CAT_ANIMALS);
        i6.setMusic_name("Birds Charming");
        i6.setMusic_url("relax_bird_image");
        // music_url and music_mp3 may differ. music_url is the key setData uses as a playlist
        // image, while music_mp3 names the sound, as for Birds Charming, Thunder, Relax Ocean and
        // Om.
        i6.setMusic_mp3("relax_birds_charming");
        itemList.add(i6);

        LIBRARY i7 = new LIBRARY();
        i7.setCat_id(MyConstans.CAT_ANIMALS);
        i7.setMusic_name("Crickets");
        i7.setMusic_url("relax_crickets");
        i7.setMusic_mp3("relax_crickets");
        itemList.add(i7);

        LIBRARY i8 = new LIBRARY();
        i8.setCat_id(MyConstans.CAT_ANIMALS);
        i8.setMusic_name("Crickets & Frogs");
        i8.setMusic_url("relax_crickets_frogs");
        i8.setMusic_mp3("relax_crickets_frogs");
        itemList.add(i8);
        LIBRARY i9 = new LIBRARY();
        i9.setCat_id(MyConstans.CAT_ANIMALS);
        i9.setMusic_name("Wolf");
        i9.setMusic_url("relax_wolf");
        i9.setMusic_mp3("relax_wolf");
        itemList.add(i9);
        LIBRARY i10 = new LIBRARY();
        i10.setCat_id(MyConstans.CAT_ANIMALS);
        i10.setMusic_name("SeaGulls");
        i10.setMusic_url("relax_seagulls");
        i10.setMusic_mp3("relax_seagulls");
        itemList.add(i10);
        LIBRARY i11 = new LIBRARY();
        i11.setCat_id(MyConstans.CAT_THUNDER);
        i11.setMusic_name("Thunder");
        i11.setMusic_url("relax_thunder_strong");
        i11.setMusic_mp3("relax_thunder_light");
        itemList.add(i11);
        LIBRARY i12 = new LIBRARY();
        i12.setCat_id(MyConstans.CAT_THUNDER);
        i12.setMusic_name("Strong Thunder");
        i12.setMusic_url("relax_thunder_strong");
        i12.setMusic_mp3("relax_thunder_strong");
        itemList.add(i12);
        LIBRARY i13 = new LIBRARY();
        i13.setCat_id(MyConstans.CAT_OCEAN);
        i13.setMusic_name("Ocean Waves");
        i13.setMusic_url("relax_ocean_stone");
        i13.setMusic_mp3("relax_ocean_stone");
        itemList.add(i13);

        LIBRARY i14 = new LIBRARY();
        i14.setCat_id(MyConstans.CAT_OCEAN);
        i14.setMusic_name("Relax Ocean");
        i14.setMusic_url("relax_ocean");
        i14.setMusic_mp3("relax_rain_ocean");
        itemList.add(i14);
        LIBRARY i15 = new LIBRARY();
        i15.setCat_id(MyConstans.CAT_OCEAN);
        i15.setMusic_name("Fall");
        i15.setMusic_url("relax_fall_medium");
        i15.setMusic_mp3("relax_fall_medium");
        itemList.add(i15);

        LIBRARY i16 = new LIBRARY();
        i16.setCat_id(MyConstans.CAT_MEDITATION);
        i16.setMusic_name("Flute");
        i16.setMusic_url("relax_flute");
        i16.setMusic_mp3("relax_flute");
        itemList.add(i16);

        LIBRARY i17 = new LIBRARY();
        i17.setCat_id(MyConstans.CAT_MEDITATION);
        i17.setMusic_name("Relax");
        i17.setMusic_url("relax_eventide");
        i17.setMusic_mp3("relax_eventide");
        itemList.add(i17);

        LIBRARY i18 = new LIBRARY();
        i18.setCat_id(MyConstans.CAT_MEDITATION);
        i18.setMusic_name("Music Clam");
        i18.setMusic_url("relax_music_clam");
        i18.setMusic_mp3("relax_music_clam");
        itemList.add(i18);

        LIBRARY i19 = new LIBRARY();
        i19.setCat_id(MyConstans.CAT_MEDITATION);
        i19.setMusic_name("Relax Bell");
        i19.setMusic_url("relax_bell");
        i19.setMusic_mp3("relax_bell");
        itemList.add(i19);

        LIBRARY i20 = new LIBRARY();
        i20.setCat_id(MyConstans.CAT_MEDITATION);
        i20.setMusic_name("Om");
        i20.setMusic_url("relax_om_image");
        i20.setMusic_mp3("relax_om_sound");
        itemList.add(i20);

        LIBRARY i21 = new LIBRARY();
        i21.setCat_id(MyConstans.CAT_MEDITATION);
        i21.setMusic_name("Gong");
        i21.setMusic_url("relax_gong");
        i21.setMusic_mp3("relax_gong");
        itemList.add(i21);

        LIBRARY i22 = new LIBRARY();
        i22.setCat_id(MyConstans.CAT_MEDITATION);
        i22.setMusic_name("Melodi");
        i22.setMusic_url("relax_melodies");
        i22.setMusic_mp3("relax_melodies");
        itemList.add(i22);

        LIBRARY i23 = new LIBRARY();
        i23.setCat_id(MyConstans.CAT_INSRUMENTS);
        i23.setMusic_name("Saxophone");
        i23.setMusic_url("relax_saxophone");
        i23.setMusic_mp3("relax_saxophone");
        itemList.add(i23);

        LIBRARY i24 = new LIBRARY();
        i24.setCat_id(MyConstans.CAT_INSRUMENTS);
        i24.setMusic_name("Violin");
        i24.setMusic_url("relax_violin");
        i24.setMusic_mp3("relax_violin");
        itemList.add(i24);

        LIBRARY i25 = new LIBRARY();
        i25.setCat_id(MyConstans.CAT_INSRUMENTS);
        i25.setMusic_name("Guitar");
        i25.setMusic_url("relax_guitar");
        i25.setMusic_mp3("relax_guitar");
        itemList.add(i25);

        LIBRARY i26 = new LIBRARY();
        i26.setCat_id(MyConstans.CAT_INSRUMENTS);
        i26.setMusic_name("Piano");
        i26.setMusic_url("relax_piano");
        i26.setMusic_mp3("relax_piano");
        itemList.add(i26);
        LIBRARY i27 = new LIBRARY();
        i27.setCat_id(MyConstans.CAT_INSRUMENTS);
        i27.setMusic_name("China Flute");
        i27.setMusic_url("relax_flute_china");
        i27.setMusic_mp3("relax_flute_china");
        itemList.add(i27);

        LIBRARY i28 = new LIBRARY();
        i28.setCat_id(MyConstans.CAT_INSRUMENTS);
        i28.setMusic_name("American Flute");
        i28.setMusic_url("relax_american_flute");
        i28.setMusic_mp3("relax_american_flute");
        itemList.add(i28);

        LIBRARY i29 = new LIBRARY();
        i29.setCat_id(MyConstans.CAT_AIR);
        i29.setMusic_name("Camp Fire");
        i29.setMusic_url("relax_fire_campfire");
        i29.setMusic_mp3("relax_fire_campfire");
        itemList.add(i29);

        LIBRARY i30 = new LIBRARY();
        i30.setCat_id(MyConstans.CAT_AIR);
        i30.setMusic_name("Fire Place");
        i30.setMusic_url("relax_fire_fireplace");
        i30.setMusic_mp3("relax_fire_fireplace");
        itemList.add(i30);

        LIBRARY i31 = new LIBRARY();
        i31.setCat_id(MyConstans.CAT_AIR);
        i31.setMusic_name("Light Wind");
        i31.setMusic_url("relax_light_wind");
        i31.setMusic_mp3("relax_light_wind");
        itemList.add(i31);
        LIBRARY i32 = new LIBRARY();
        i32.setCat_id(MyConstans.CAT_AIR);
        i32.setMusic_name("Strong Wind");
        i32.setMusic_url("relax_strong_wind");
        i32.setMusic_mp3("relax_strong_wind");
        itemList.add(i32);
        LIBRARY i33 = new LIBRARY();
        i33.setCat_id(MyConstans.CAT_AIR);
        i33.setMusic_name("Mountain Wind");
        i33.setMusic_url("relax_wind_mountain");
        i33.setMusic_mp3("relax_wind_mountain");
        itemList.add(i33);
        LIBRARY i34 = new LIBRARY();
        i34.setCat_id(MyConstans.CAT_AIR);
        i34.setMusic_name("Under The Door");
        i34.setMusic_url("relax_air_wind_door");
        i34.setMusic_mp3("relax_air_wind_door");
        itemList.add(i34);




        // All entries go in through a single call, after the list has been fully built.
        databaseHelper.insertDataIntoLibTable(itemList);

    }

    /**
     * Each call goes to the database again and returns a fresh list.
     */
    List<LIBRARY> getAllLibItems() {
        return databaseHelper.getAllLibraryItems();
    }

    /**
     * Appends every stored library row to the list for its category. A row whose cat_id matches
     * none of the seven constants is skipped, and calling this twice would add the rows twice.
     */
    void setDataForLib() {

        // getAllLibItems() is called again for the size test and for each lookup, so every step
        // queries the database anew and assumes the table does not change while the loop runs.
        for (int i = 0; i < getAllLibItems().size(); i++) {
            if (getAllLibItems().get(i).getCat_id().equals(MyConstans.CAT_RAIN)) {
                itemListRain.add(getAllLibItems().get(i));
            } else if (getAllLibItems().get(i).getCat_id().equals(MyConstans.CAT_ANIMALS)) {
                itemListAnimals.add(getAllLibItems().get(i));
            } else if (getAllLibItems().get(i).getCat_id().equals(MyConstans.CAT_THUNDER)) {
                itemListThunder.add(getAllLibItems().get(i));
            } else if (getAllLibItems().get(i).getCat_id().equals(MyConstans.CAT_OCEAN)) {
                itemListOcean.add(getAllLibItems().get(i));
            } else if (getAllLibItems().get(i).getCat_id().equals(MyConstans.CAT_MEDITATION)) {
                itemListMeditation.add(getAllLibItems().get(i));
            } else if (getAllLibItems().get(i).getCat_id().equals(MyConstans.CAT_INSRUMENTS)) {
                itemListInstruments.add(getAllLibItems().get(i));
            } else if (getAllLibItems().get(i).getCat_id().equals(MyConstans.CAT_AIR)) {
                // CAT_AIR rows, the fire and wind entries, go to itemListWindFire.
                itemListWindFire.add(getAllLibItems().get(i));
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.more_tab_menu, menu);
        return true;
    }

    /**
     * Handles only the rate item and returns true for it. Any other item returns false without
     * calling the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {

            case R.id.item_rate_us:
                result = true;
                final String appPackageName = getPackageName();
                try {
                    // The market: URI opens a store app if one is installed; when no activity can
                    // handle it, the catch opens the same listing as a web page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            default:
                // false tells the framework this item was not handled here.
                result = false;
        }
        return result;
    }

    /**
     * The superclass method is not called, so Back never closes the activity directly; only the
     * dialog's Yes button does.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Finishing this activity goes through onPause, which releases the wake
                        // lock.
                        MainActivity.this.finish();
                    }

                }).setNegativeButton("No", null).show();

    }
}
