/*
 * Checks the rules the user-facing jobs rest on: seeded data, the database's duplicate and delete
 * rules, how players follow their sounds, and the mix size limit. It also covers the main button,
 * countdown arithmetic, ad counter thresholds, grid margins, the footer behavior and the stored
 * mix. Most tests launch MainActivity through AppHost. Several call DatabaseHelper,
 * RecyclerViewMargin or FixScrollingFooterBehavior directly, and some read private fields through
 * AppHost.field.
 */
package com.zennorio.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zennorio.com.Adapter.RecyclerAdapterMusic;
import com.zennorio.com.Adapter.RecyclerViewMargin;
import com.zennorio.com.Constants.MyConstans;
import com.zennorio.com.Custom.FixScrollingFooterBehavior;
import com.zennorio.com.DatabaseHelper.DatabaseHelper;
import com.zennorio.com.Fragments.LibraryFragment;
import com.zennorio.com.Fragments.PlayMusicFragment;
import com.zennorio.com.Model.LIBRARY;
import com.zennorio.com.Model.MUSIC;
import com.zennorio.com.Model.PLAYLIST;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesTest extends AppHost {

    private static List<String> names(List<MUSIC> tracks) {
        List<String> names = new ArrayList<>();
        for (MUSIC track : tracks) {
            names.add(track.getMusic_name());
        }
        return names;
    }

    @Test
    public void seedingSplitsTheLibraryAndBuildsTheThreeDefaultMixes() {
        launch();
        String[] lists = {"itemListRain", "itemListAnimals", "itemListThunder", "itemListOcean",
                "itemListMeditation", "itemListInstruments", "itemListWindFire"};
        // The seven category sizes add up to the library total: 5 + 5 + 2 + 3 + 7 + 6 + 6 = 34.
        int[] sizes = {5, 5, 2, 3, 7, 6, 6};
        for (int i = 0; i < lists.length; i++) {
            List<LIBRARY> list = field(activity, lists[i]);
            assertEquals(lists[i], sizes[i], list.size());
        }
        DatabaseHelper db = new DatabaseHelper(activity);
        List<PLAYLIST> mixes = db.getPlaylistAll();
        assertEquals("relax_bird_image", mixes.get(0).getPlaylist_image());
        assertEquals("relax_om_image", mixes.get(1).getPlaylist_image());
        assertEquals("relax_ocean_stone", mixes.get(2).getPlaylist_image());
        // Each seeded mix is read back by its id, with its tracks in this order.
        assertEquals(Arrays.asList("Birds Charming", "Strong Thunder", "Flute"), names(db.getPlaylist(mixes.get(0).getPlaylist_id())));
        assertEquals(Arrays.asList("Relax Bell", "Om"), names(db.getPlaylist(mixes.get(1).getPlaylist_id())));
        assertEquals(Arrays.asList("Rain On Umbrella", "Strong Thunder", "Ocean Waves"), names(db.getPlaylist(mixes.get(2).getPlaylist_id())));
    }

    @Test
    public void playlistsKeepEachSoundOnceAndLoseTheirTracksWithThem() {
        launch();
        DatabaseHelper db = new DatabaseHelper(activity);
        // Track 2 of mix 1 is Flute; inserting it again leaves three tracks, so a sound is kept
        // once per playlist.
        MUSIC flute = db.getPlaylist(1).get(2);
        db.insertDataIntoMusicTable(flute);
        assertEquals(3, db.getPlaylist(1).size());
        assertTrue(db.checkItemInPlaylist(1, flute.getId()));

        PLAYLIST empty = new PLAYLIST();
        empty.setPlaylist_name("Empty");
        // The new playlist takes id 4 after the three seeded ones and starts with no tracks.
        db.insertDataIntoPlaylistTable(empty);
        assertEquals(0, db.getPlaylist(4).size());

        // Deleting mix 1 removes its tracks too and leaves three playlists: the two other seeded
        // ones and the empty one.
        db.deletePlaylistFromDB(1);
        assertEquals(0, db.getPlaylist(1).size());
        assertFalse(db.checkItemInPlaylist(1, flute.getId()));
        assertEquals(3, db.getPlaylistAll().size());

        // A library item is read, and stays.
        assertEquals("Rain On Roof", db.getLibItem(MyConstans.CAT_RAIN, 1).getMusic_name());
        assertEquals(34, db.getAllLibraryItems().size());
        // Once the library table is cleared, getAllLibraryItems gives an empty list rather than
        // null.
        db.getWritableDatabase().delete("library", null, null);
        assertTrue(db.getAllLibraryItems().isEmpty());
    }

    @Test
    public void playersStayWithTheirSoundsAfterADelete() {
        launch();
        // Flute at index 2 is started and then Birds Charming at index 0 is deleted; Flute's
        // player and pause icon move with it to index 1.
        click(mixItem(2).findViewById(R.id.play_icon));
        click(mixItem(0).findViewById(R.id.delete_icon));
        assertEquals(Arrays.asList("Strong Thunder", "Flute", "dummy"), mixNames());
        assertTrue(playing(1));
        assertEquals(android.R.drawable.ic_media_pause, drawableOf(mixItem(1).findViewById(R.id.play_icon)));
        // Tapping the moved row's icon pauses Flute's own player, not a player left at the old
        // index.
        click(mixItem(1).findViewById(R.id.play_icon));
        assertFalse(playing(0) || playing(1));
    }

    @Test
    public void stoppingEverySoundLeavesRowsNotBoundYetAlone() {
        launch();
        PlayMusicFragment music = (PlayMusicFragment) page(1);
        // This adapter is never attached to a RecyclerView, so none of its rows has a view;
        // setAllPlayerStop must still clear the play flag of a started sound.
        RecyclerAdapterMusic unbound = new RecyclerAdapterMusic(new DatabaseHelper(activity).getPlaylist(1), music.ivPlayerMain, music, activity);
        unbound.audioPLayerObjects.get(0).getAudioPlayerClass().startPlayer();
        unbound.audioPLayerObjects.get(0).setPlay(true);
        unbound.setAllPlayerStop();
        assertFalse(unbound.audioPLayerObjects.get(0).isPlay());
    }

    @Test
    public void theMixTakesAtMostFiveSoundsFromEitherSide() {
        launch();
        View rain = item(page(2).getView(), 0);
        // Two rain sounds join the three seeded ones, five in all; with the dummy row the list has
        // six names.
        click(item(rain, 0).findViewById(R.id.ll_layout));
        click(item(rain, 1).findViewById(R.id.ll_layout));
        assertEquals(6, mixNames().size());
        // A sixth sound is refused with a toast, and its icon stays add_icon.
        click(item(rain, 2).findViewById(R.id.ll_layout));
        assertEquals("Already added maximum no. of items..", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.add_icon, drawableOf(item(rain, 2).findViewById(R.id.add_icon)));

        List<LIBRARY> ocean = field(activity, "itemListOcean");
        // sendData checks the same limit on its own path, with a toast in lower case, and the list
        // stays at six.
        activity.sendData(ocean.get(0));
        idle();
        assertEquals("already added maximum no. of items..", ShadowToast.getTextOfLatestToast());
        assertEquals(6, mixNames().size());
    }

    @Test
    public void theMainButtonShowsPlayOnlyWhenTheLastPlayingSoundPauses() {
        launch();
        // Sounds 0 and 1 play, then 0 pauses; the main button keeps the pause icon while sound 1
        // plays and turns to play only when that one pauses too.
        click(mixItem(0).findViewById(R.id.play_icon));
        click(mixItem(1).findViewById(R.id.play_icon));
        click(mixItem(0).findViewById(R.id.play_icon));
        assertEquals(android.R.drawable.ic_media_pause, drawableOf(activity.findViewById(R.id.iv_player_main)));
        click(mixItem(1).findViewById(R.id.play_icon));
        assertEquals(android.R.drawable.ic_media_play, drawableOf(activity.findViewById(R.id.iv_player_main)));
    }

    private void setTimer(int hours, int minutes) {
        click(activity.findViewById(R.id.iv_timer));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hours, minutes);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void theCountdownSplitsTheTimeLeftIntoTheWheels() {
        launch();
        setTimer(1, 31);
        // 1 h 31 min is 5,460,000 ms; 30 s later, 1 h 30 min 30 s remain.
        idleFor(30);
        // 5,430,000 ms are left.
        assertEquals("1", field(activity.mHoursWheel, "text"));
        assertEquals("30", field(activity.mMinutesWheel, "text"));
        assertEquals("30", field(activity.mSecondsWheel, "text"));
        // The hours wheel shows because a whole hour is still left.
        assertEquals(View.VISIBLE, activity.mHoursWheel.getVisibility());
    }

    @Test
    public void shortTimesHideWheelsAndATimerCanBeStoppedOrNotStarted() {
        launch();
        // A time of zero starts no countdown.
        setTimer(0, 0);
        assertEquals(View.GONE, activity.llCountdown.getVisibility());
        setTimer(0, 1);
        // At one minute both the hours and minutes wheels are INVISIBLE, which keeps their space
        // in the layout.
        assertEquals(View.INVISIBLE, activity.mHoursWheel.getVisibility());
        assertEquals(View.INVISIBLE, activity.mMinutesWheel.getVisibility());

        // Tapping the timer while a countdown runs asks to stop it instead of opening the picker.
        click(activity.findViewById(R.id.iv_timer));
        AlertDialog stop = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Stop Timer", org.robolectric.Shadows.shadowOf(stop).getTitle().toString());
        click(stop.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.GONE, activity.llCountdown.getVisibility());

        setTimer(1, 0);
        // At exactly one hour the hours wheel stays invisible while the minutes wheel shows.
        assertEquals(View.INVISIBLE, activity.mHoursWheel.getVisibility());
        assertEquals(View.VISIBLE, activity.mMinutesWheel.getVisibility());
    }

    @Test
    public void theAdCounterAsksAtTwelveTapsAndAtSevenForSoundTaps() {
        launch();
        for (int i = 0; i < 11; i++) {
            // Eleven main-button taps leave 11 in the preferences under ADDS_COUNTER; the twelfth
            // resets the static counter to 0.
            click(activity.findViewById(R.id.iv_player_main));
        }
        assertEquals(11, activity.getSharedPreferences(MyConstans.SHARED_PREF, 0).getInt(MyConstans.ADDS_COUNTER, 0));
        click(activity.findViewById(R.id.iv_player_main));
        assertEquals(0, MyConstans.ADD_COUNTER);

        // Starting again from 0, six play_icon taps count up to 6 and the seventh resets the
        // counter, so sound taps reach the threshold sooner.
        for (int i = 0; i < 6; i++) {
            click(mixItem(0).findViewById(R.id.play_icon));
        }
        assertEquals(6, MyConstans.ADD_COUNTER);
        click(mixItem(0).findViewById(R.id.play_icon));
        assertEquals(0, MyConstans.ADD_COUNTER);
    }

    @Test
    public void gridMarginsSpaceTheOuterEdgesOnce() {
        launch();
        RecyclerView grid = page(1).getView().findViewById(R.id.recyclerView);
        // Margin 10 over 2 columns: the first item gets all four sides, and the second, in the
        // right column, gets no left margin. The third, on the second row, gets no top margin, so
        // each inner edge is spaced once.
        RecyclerViewMargin margin = new RecyclerViewMargin(10, 2);
        Rect first = new Rect();
        Rect second = new Rect();
        Rect third = new Rect();
        margin.getItemOffsets(first, grid.getChildAt(0), grid, null);
        margin.getItemOffsets(second, grid.getChildAt(1), grid, null);
        margin.getItemOffsets(third, grid.getChildAt(2), grid, null);
        assertEquals(new Rect(10, 10, 10, 10), first);
        assertEquals(new Rect(0, 10, 10, 10), second);
        assertEquals(new Rect(10, 0, 10, 10), third);
    }

    @Test
    public void theFooterBehaviorKeepsThePlayerBarOnScreen() {
        launch();
        View pager = activity.viewPager;
        AppBarLayout bar = (AppBarLayout) activity.findViewById(R.id.tabLayout).getParent();
        // The pager's bottom padding equals the app bar's scroll range, and the player bar's
        // bottom meets the bottom of the window.
        assertTrue(bar.getTotalScrollRange() > 0);
        assertEquals(bar.getTotalScrollRange(), pager.getPaddingBottom());
        assertEquals(activity.getWindow().getDecorView().getHeight(), locationBottom(activity.findViewById(R.id.ll_player)));

        // Moving the bar up by 50 and calling the behavior directly cuts the padding by 50, to
        // range - 50.
        bar.offsetTopAndBottom(-50);
        new FixScrollingFooterBehavior().onDependentViewChanged((CoordinatorLayout) bar.getParent(), pager, bar);
        assertEquals(bar.getTotalScrollRange() - 50, pager.getPaddingBottom());
    }

    /**
     * The view's bottom in window coordinates: its top from getLocationInWindow plus its height.
     */
    private static int locationBottom(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1] + view.getHeight();
    }

    @Test
    public void theStoredMixIsReadBackOrEmpty() {
        launch();
        // The stored mix holds the first seeded mix's three sounds without the dummy row; once the
        // preferences are cleared, the result is an empty list, not null.
        assertEquals(Arrays.asList("Birds Charming", "Strong Thunder", "Flute"), names(LibraryFragment.loadSharedPreferences(activity)));
        activity.getSharedPreferences(MyConstans.SHARED_PREF, 0).edit().clear().commit();
        assertTrue(LibraryFragment.loadSharedPreferences(activity).isEmpty());
    }
}
