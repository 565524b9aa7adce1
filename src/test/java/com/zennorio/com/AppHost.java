/*
 * Base for the Robolectric tests: before each one it gives every media source a 15000 ms duration
 * and zeroes the static ad counter. It then offers helpers that launch MainActivity, drain the
 * main looper, and reach pages, list rows, players and private fields. Helpers that use activity
 * or page need launch to have run first. Each click is followed by idle, so posted work is done
 * before a test asserts.
 */
package com.zennorio.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennorio.com.Activity.MainActivity;
import com.zennorio.com.Adapter.RecyclerAdapterMusic;
import com.zennorio.com.Constants.MyConstans;
import com.zennorio.com.Model.MUSIC;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's set-up for the tests: media info for the raw sounds, the main looper, and ways to
 * reach the app's pages and lists as a user sees them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void setUpHost() {
        // Each data source gets the same MediaInfo whatever its resource, so every sound lasts
        // 15000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        // ADD_COUNTER is static, so without this reset tap counts would carry over from one test
        // to the next.
        MyConstans.ADD_COUNTER = 0;
    }

    protected MainActivity launch() {
        // setup drives the activity through create, start and resume, so its pager pages exist
        // once idle has run.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(int seconds) {
        // idle runs only tasks that are already due; idleFor also moves the paused looper's clock
        // forward, which lets delayed posts such as countdown ticks fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected Fragment page(int position) {
        // Pager pages are found by a tag built from the pager's id and the position; page 0 holds
        // the favourites, 1 the mix and 2 the library, and a page not made yet gives null.
        return activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    /** Item i of the list in the given page or row. */
    protected static View item(View parent, int i) {
        // getChildAt sees only rows the RecyclerView has laid out, so an index past them gives
        // null.
        return ((ViewGroup) parent.findViewById(R.id.recyclerView)).getChildAt(i);
    }

    protected View mixItem(int i) {
        return item(page(1).getView(), i);
    }

    protected RecyclerAdapterMusic mix() {
        return field(page(1), "recyclerAdapter");
    }

    protected List<String> mixNames() {
        List<String> names = new ArrayList<>();
        for (MUSIC music : mix().mItemList) {
            names.add(music.getMusic_name());
        }
        return names;
    }

    /** Whether either MediaPlayer of sound i's AudioPlayerClass plays. */
    protected boolean playing(int i) {
        MediaPlayer[] players = field(mix().audioPLayerObjects.get(i).getAudioPlayerClass(), "players");
        return players[0].isPlaying() || players[1].isPlaying();
    }

    protected static int drawableOf(View image) {
        Drawable drawable = ((ImageView) image).getDrawable();
        return shadowOf(drawable).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own runtime class, not its superclasses;
            // a missing field fails the test through AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
