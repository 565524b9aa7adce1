/*
 * Runs each user-facing job of MainActivity end to end. Each test launches the activity through
 * AppHost and drives it with clicks, dialogs, popup and options menus and lifecycle calls. It then
 * checks the database, pages, sound players, icons, toasts, the wake lock and started intents.
 * Steps inside a test build on each other, so a row index means the list as the earlier steps left
 * it.
 */
package com.zennorio.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zennorio.com.Activity.MainActivity;
import com.zennorio.com.Constants.MyConstans;
import com.zennorio.com.DatabaseHelper.DatabaseHelper;
import com.zennorio.com.Model.PLAYLIST;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** One test a job, each run through MainActivity as a user runs it. */
public class JobsTest extends AppHost {

    @Test
    public void startSeedsTheLibraryAndOpensTheFirstMix() {
        launch();
        DatabaseHelper db = new DatabaseHelper(activity);
        assertEquals(34, db.getAllLibraryItems().size());
        assertEquals(3, db.getPlaylistAll().size());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Relax your Mind", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The mix lists its three sounds followed by a dummy row, which counts among the four
        // RecyclerView children and has its own ll_layout.
        assertEquals(Arrays.asList("Birds Charming", "Strong Thunder", "Flute", "dummy"), mixNames());
        assertEquals(4, ((ViewGroup) page(1).getView().findViewById(R.id.recyclerView)).getChildCount());
        assertTrue(mixItem(3).findViewById(R.id.ll_layout) != null);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // In the background the screen may sleep; back in front it is kept awake again.
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // A later launch reads what is stored instead of seeding again.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(34, db.getAllLibraryItems().size());
        assertEquals(3, db.getPlaylistAll().size());
    }

    @Test
    public void libraryTapAddsTheSoundTurnsToMusicAndPlaysIt() {
        launch();
        // Child 2 of tabLayout is the library tab; page 2 then holds seven category rows, each
        // with a RecyclerView of its sounds.
        click(((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(2));
        View library = page(2).getView();
        assertEquals(7, ((ViewGroup) library.findViewById(R.id.recyclerView)).getChildCount());
        View animals = item(library, 1);
        assertEquals("Animals", ((TextView) animals.findViewById(R.id.tv_cat_name)).getText().toString());
        // Row 1 is Animals, whose first sound already carries added_icon, while the first sound of
        // row 0, Rain On Roof, still carries add_icon.
        assertEquals(R.drawable.added_icon, drawableOf(item(animals, 0).findViewById(R.id.add_icon)));
        View rainOnRoof = item(item(library, 0), 0);
        assertEquals(R.drawable.add_icon, drawableOf(rainOnRoof.findViewById(R.id.add_icon)));

        // Tapping the sound adds it to the mix, turns the pager to page 1 and starts it playing;
        // it lands at index 3, right after the three seeded sounds.
        click(rainOnRoof.findViewById(R.id.ll_layout));
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Rain On Roof", mixNames().get(3));
        assertTrue(mix().audioPLayerObjects.get(3).isPlay());
        assertTrue(playing(3));
    }

    @Test
    public void musicTabPlaysPausesDeletesAndAdds() {
        launch();
        // The row's play_icon starts only that sound, and the main player button then shows the
        // pause icon.
        click(mixItem(0).findViewById(R.id.play_icon));
        assertTrue(playing(0));
        assertEquals(android.R.drawable.ic_media_pause, drawableOf(activity.findViewById(R.id.iv_player_main)));

        // The main button toggles every sound: one tap pauses the one that plays, and the next
        // starts all three, not only the one that was playing.
        click(activity.findViewById(R.id.iv_player_main));
        assertFalse(playing(0) || playing(1) || playing(2));
        click(activity.findViewById(R.id.iv_player_main));
        assertTrue(playing(0) && playing(1) && playing(2));

        // The player object is taken before the delete, because afterwards index 1 belongs to
        // Flute.
        Object thunder = mix().audioPLayerObjects.get(1).getAudioPlayerClass();
        click(mixItem(1).findViewById(R.id.delete_icon));
        assertEquals(Arrays.asList("Birds Charming", "Flute", "dummy"), mixNames());
        MediaPlayer[] players = field(thunder, "players");
        assertFalse(players[0].isPlaying() || players[1].isPlaying());
        // Row 2 of the library is the thunder category; its second sound shows add_icon once it
        // has left the mix.
        View thunderRow = item(page(2).getView(), 2);
        assertEquals(R.drawable.add_icon, drawableOf(item(thunderRow, 1).findViewById(R.id.add_icon)));

        // Pausing the activity stops the sounds; after the delete, only indices 0 and 1 hold
        // sounds.
        controller.pause();
        assertFalse(playing(0) || playing(1));
        controller.resume();

        // Index 2 is now the dummy row, and tapping its ll_layout opens the library page.
        click(mixItem(2).findViewById(R.id.ll_layout));
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    @Test
    public void sleepTimerCountsDownAndStopsEverySound() {
        launch();
        // All sounds are started first so the timer has something to stop; 0 hours and 2 minutes
        // set a 120 s countdown.
        click(activity.findViewById(R.id.iv_player_main));
        click(activity.findViewById(R.id.iv_timer));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(0, 2);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.VISIBLE, activity.llCountdown.getVisibility());

        // After 61 s, 120 - 61 = 59 s remain, so the wheels read 0, 0 and 59 and the sound still
        // plays.
        idleFor(61);
        assertEquals("0", field(activity.mHoursWheel, "text"));
        assertEquals("0", field(activity.mMinutesWheel, "text"));
        assertEquals("59", field(activity.mSecondsWheel, "text"));
        assertTrue(playing(0));

        // At 121 s the countdown has run out: the wheels are hidden, every sound is stopped and
        // the main button shows icon_play_player.
        idleFor(60);
        assertEquals(View.GONE, activity.llCountdown.getVisibility());
        assertFalse(playing(0) || playing(1) || playing(2));
        assertEquals(R.drawable.icon_play_player, drawableOf(activity.findViewById(R.id.iv_player_main)));

        // A countdown still running when the screen goes away ticks no more.
        click(activity.findViewById(R.id.iv_timer));
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(0, 2);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // A next scheduled task time of zero means the main looper has nothing queued, so destroy
        // removed the pending tick.
        controller.pause().stop().destroy();
        idle();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void favouriteButtonSavesTheMixOrRefusesAnEmptyOne() {
        launch();
        // The fav button saves the open mix as a fourth playlist, at index 3 after the seeded
        // three.
        click(activity.findViewById(R.id.iv_fav_list));
        List<PLAYLIST> playlists = new DatabaseHelper(activity).getPlaylistAll();
        PLAYLIST saved = playlists.get(3);
        // The name is the sound names, each followed by a comma with no space, and leaves the
        // dummy row out; three tracks are stored with it.
        assertEquals("Birds Charming,Strong Thunder,Flute,", saved.getPlaylist_name());
        assertEquals("relax_bird_image", saved.getPlaylist_image());
        assertEquals(3, new DatabaseHelper(activity).getPlaylist(saved.getPlaylist_id()).size());
        // Saving turns the pager to page 0, where the new row shows the name with ... appended.
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("Birds Charming,Strong Thunder,Flute,...",
                ((TextView) item(page(0).getView(), 3).findViewById(R.id.text_info)).getText().toString());

        click(((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(1));
        // Deleting row 0 three times empties the mix, because each delete shifts the next sound to
        // index 0.
        for (int i = 0; i < 3; i++) {
            click(mixItem(0).findViewById(R.id.delete_icon));
        }
        click(activity.findViewById(R.id.iv_fav_list));
        // An empty mix is refused with the noItems toast, and the playlist count stays at 4.
        assertEquals(activity.getString(R.string.noItems), ShadowToast.getTextOfLatestToast());
        assertEquals(4, new DatabaseHelper(activity).getPlaylistAll().size());
    }

    @Test
    public void favoriteTabLoadsRenamesAndDeletesMixes() {
        launch();
        click(((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(0));
        View favorite = page(0).getView();
        // Row 2 of the favourites is the third seeded mix; tapping its ll_mainlayout loads its
        // tracks into page 1.
        click(item(favorite, 2).findViewById(R.id.ll_mainlayout));
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The tracks come back in the order of their sounds' ids.
        assertEquals(Arrays.asList("Rain On Umbrella", "Strong Thunder", "Ocean Waves", "dummy"), mixNames());
        // Loading also stores the mix as JSON under MY_JSON: an array of objects that names the
        // new sounds and no longer Birds Charming.
        String json = activity.getSharedPreferences(MyConstans.SHARED_PREF, 0).getString(MyConstans.MY_JSON, "");
        assertTrue(json.startsWith("[{") && json.contains("Ocean Waves") && !json.contains("Birds"));

        click(item(favorite, 0).findViewById(R.id.icon_more_menu));
        menuClick(R.id.rename);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_playlist_name)).setText("Morning");
        // Submitting the rename dialog updates both the database and the row, which shows the new
        // name followed by ....
        click(dialog.findViewById(R.id.btn_submit));
        DatabaseHelper db = new DatabaseHelper(activity);
        assertEquals("Morning", db.getPlaylistAll().get(0).getPlaylist_name());
        assertEquals("Morning...", ((TextView) item(favorite, 0).findViewById(R.id.text_info)).getText().toString());

        // Deleting row 1, the mix seeded with id 2, removes it together with its tracks and leaves
        // two rows.
        click(item(favorite, 1).findViewById(R.id.icon_more_menu));
        menuClick(R.id.delete);
        assertEquals(2, db.getPlaylistAll().size());
        assertEquals(0, db.getPlaylist(2).size());
        assertEquals(2, ((ViewGroup) favorite.findViewById(R.id.recyclerView)).getChildCount());
    }

    /**
     * Calls the latest popup's listener directly with the menu item, as a tap on that item would,
     * then drains the looper.
     */
    private static void menuClick(int id) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        idle();
    }

    @Test
    public void rateUsOpensTheStoreOrTheWebPage() {
        launch();
        // Without activity checks, the first intent, a market: URI, is simply recorded as started.
        shadowOf(activity).clickMenuItem(R.id.item_rate_us);
        assertEquals(Uri.parse("market://details?id=com.zennorio.com"), shadowOf(activity).getNextStartedActivity().getData());

        // No store app answers: the web page opens instead.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.zennorio.com");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // checkActivities(true) makes startActivity throw when no activity answers an intent; only
        // the web intent has a resolver, so the app's fallback to the web page runs.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.item_rate_us);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backAsksBeforeExit() {
        launch();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // The negative button closes the dialog and the activity keeps running; the positive one
        // finishes it.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsShowTheirIconsAndEveryTwelfthTapAsksForTheInterstitial() {
        launch();
        ViewGroup tabs = activity.findViewById(R.id.tabLayout);
        // At launch the mix tab, tab 1, shows icon_volume; once tab 0 is chosen, fav_icon shows
        // there and the other two tabs turn to their grey icons.
        assertEquals(R.drawable.icon_volume, tabIcon(tabs, 1));
        click(tabs.getChildAt(0));
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.fav_icon, tabIcon(tabs, 0));
        assertEquals(R.drawable.player_icon_grey, tabIcon(tabs, 1));
        assertEquals(R.drawable.music_icon_grey, tabIcon(tabs, 2));

        // i % 2 alternates between tabs 1 and 0; with the earlier tap on tab 0 the counter reaches
        // 1 + 10 = 11, and the twelfth tap resets it to 0.
        for (int i = 1; i <= 10; i++) {
            click(tabs.getChildAt(i % 2));
        }
        assertEquals(11, MyConstans.ADD_COUNTER);
        assertEquals(1, interstitialLoads());
        click(tabs.getChildAt(2));
        assertEquals(0, MyConstans.ADD_COUNTER);
        // The startup interstitial is used up, so the twelfth tap loads another to show.
        assertEquals(2, interstitialLoads());
    }

    // Each interstitial load answers "no fill" here, and the app logs it.
    private static int interstitialLoads() {
        int loads = 0;
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            if (log.msg.startsWith("Interstitial ad failed to load")) {
                loads++;
            }
        }
        return loads;
    }

    /**
     * The first child of each tab view is its icon image.
     */
    private static int tabIcon(ViewGroup tabs, int i) {
        return drawableOf(((ViewGroup) tabs.getChildAt(i)).getChildAt(0));
    }

    @Test
    public void adsGoThroughTheStandInsAndTheSlotHides() {
        launch();
        // The bottom ad slot is hidden after launch; a second addsLoads followed by idle must run
        // without throwing.
        assertEquals(View.GONE, activity.findViewById(R.id.llbottom_for_ads).getVisibility());
        activity.addsLoads();
        idle();
    }
}
