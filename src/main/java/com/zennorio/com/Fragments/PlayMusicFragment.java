/*
 * Shows the current sound mix as a two-column grid, whose items come from the first stored
 * playlist, and drives it with three buttons. One button plays or pauses every track, one saves
 * the mix as a new playlist and switches the pager to its first tab, and one starts or stops a
 * countdown that stops all players when it ends. Playback state lives in the adapter's mItemList
 * and audioPLayerObjects, while this fragment keeps isplayAll and isTimer in step with them and
 * with the countdown wheels on MainActivity. The last entry of mItemList is never played or saved,
 * and new items are inserted just before it. The list is loaded in onCreate before onCreateView
 * builds the adapter, so the first grid already holds those items.
 */
package com.zennorio.com.Fragments;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zennorio.com.Activity.MainActivity;
import com.zennorio.com.Adapter.RecyclerViewMargin;
import com.zennorio.com.Adapter.RecyclerAdapterMusic;
import com.zennorio.com.Constants.MyConstans;
import com.zennorio.com.DatabaseHelper.DatabaseHelper;
import com.zennorio.com.Model.LIBRARY;
import com.zennorio.com.Model.MUSIC;
import com.zennorio.com.Model.PLAYLIST;
import com.zennorio.com.R;
import com.zennorio.com.Utility.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class PlayMusicFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "PlayMusicFragment";
    public static final String ITEMS_COUNT_KEY = "PlayMusicFragment$ItemsCount";
    private RecyclerView recyclerView;
    private RecyclerAdapterMusic recyclerAdapter;
    private RelativeLayout relativeLayout;
    private LinearLayout llPlayerLayout;
    private ImageView ivFavList, ivTimer;
    public ImageView ivPlayerMain;
    /**
     * True after the main button started all tracks; cleared by the next press, by
     * getPlaylistData, by onPause and when the countdown finishes, so the next press plays again.
     */
    public boolean isplayAll = false;
    /**
     * Handed to the adapter in setupRecyclerView; stays null when no playlist is stored, and is
     * replaced wholesale by getPlaylistData.
     */
    private List<MUSIC> relaxItemList;
    private DatabaseHelper databaseHelper;
    private Context context;
    SharedPreferences mPrefs;
    private CountDownTimer countDownTimer;
    private int hour = 0;
    private int r = 0;
    private int count = 0;
    private int min = 0;
    private int sec = 0;
    private int hourMillis = 0;
    /**
     * True from a non-zero time being chosen until the countdown finishes or is stopped; it
     * decides whether the timer button opens the picker or the stop dialog.
     */
    private boolean isTimer;

    public PlayMusicFragment() {
    }

    /**
     * The count is stored in the arguments under ITEMS_COUNT_KEY; the only reader shown is
     * setDataToDatbase, which checks just that arguments exist, not the value.
     */
    public static PlayMusicFragment createInstance(int itemCount) {
        PlayMusicFragment fragment = new PlayMusicFragment();
        Bundle arg = new Bundle();
        arg.putInt(ITEMS_COUNT_KEY, itemCount);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Chosen time in seconds, e.g. 1:30 gives 5400; only its sign is checked, the countdown itself
     * runs on milliseconds.
     */
    private int selectedTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseHelper = new DatabaseHelper(getContext());
        // Only the first playlist returned by getPlaylistAll is loaded, and this must run before
        // onCreateView so the adapter is built with the loaded list.
        List<PLAYLIST> arrayList = getPlayList();
        if (arrayList != null && arrayList.size() > 0)
            getPlayList(arrayList.get(0).getPlaylist_id());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_play_music, container, false);
        setupRecyclerView(view);
        return view;
    }

    private void setupRecyclerView(View v) {
        // Any exception here is printed and swallowed, so every field assigned after the failing
        // step stays null and later calls that use it can fail.
        try {
            context = v.getContext();
            mPrefs = getContext().getSharedPreferences("shred_pref_adapter", getContext().MODE_PRIVATE);
            relativeLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout);
            llPlayerLayout = (LinearLayout) v.findViewById(R.id.ll_player);
            ivFavList = (ImageView) v.findViewById(R.id.iv_fav_list);
            ivPlayerMain = (ImageView) v.findViewById(R.id.iv_player_main);
            ivTimer = (ImageView) v.findViewById(R.id.iv_timer);
            recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
            recyclerView.addItemDecoration(new RecyclerViewMargin(10, 2));
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // ivPlayerMain and this fragment go to the adapter, which can update the main play
            // icon and call back here.
            recyclerAdapter = new RecyclerAdapterMusic(relaxItemList, ivPlayerMain, this, getContext());
            recyclerView.setAdapter(recyclerAdapter);
            // Hands the adapter to the fragment at pager position 2, which the cast requires to be
            // a LibraryFragment, so that fragment can reach this mix; it fails if that page is not
            // registered yet.
            LibraryFragment fragment = (LibraryFragment) ((MainActivity) MainActivity.activity).getPagerAdapter().getRegisteredFragment(2);
            fragment.getAdapetInstance(recyclerAdapter);
            ivFavList.setOnClickListener(this);
            ivTimer.setOnClickListener(this);
            ivPlayerMain.setOnClickListener(this);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("msg", "music frag");
    }

    @Override
    public void onDestroy() {
        // A countdown still running would go on ticking into this destroyed fragment.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    private void setDataToDatbase() {

        List<MUSIC> list = new ArrayList<>();
        if (getArguments() != null) {
            for (int i = 0; i < 5; i++) {
                MUSIC item = new MUSIC();
                item.setId(i);
                item.setMusic_name("Item " + i);
                item.setMusic_url("");
                list.add(item);
            }
        }
    }

    /**
     * Replaces the mix with another list, resets the main button to its play icon and clears
     * isplayAll so the next press starts every track; needs setupRecyclerView to have run, or
     * ivPlayerMain and recyclerAdapter are null.
     */
    public void getPlaylistData(List<MUSIC> arrayList) {
        relaxItemList = arrayList;
        ivPlayerMain.setImageResource(R.drawable.icon_play_player);
        isplayAll = false;
        recyclerAdapter.updateList(relaxItemList);
    }


    /**
     * Only stores the list; the adapter is not told, so this has effect only before
     * setupRecyclerView builds it.
     */
    void getPlayList(long playlist_id) {
        relaxItemList = databaseHelper.getPlaylist(playlist_id);
    }

    void countDownTimer() {
        TimePickerDialog alertDialog = new TimePickerDialog(getContext(),
                AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {

                try {
                    // Example: 1 hour 30 minutes gives selectedTime 5400 and a countdown of
                    // 5,400,000 ms; even 23:59 stays within int range at 86,340,000 ms.
                    selectedTime = hourOfDay * 3600 + minutes * 60;
                    long min = hourOfDay * 60 * 60 * 1000 + minutes * 60 * 1000;
                    // Choosing 0:00 starts nothing and leaves isTimer false.
                    if (selectedTime > 0) {

                        // The hours wheel is hidden for any time under one hour and for exactly
                        // 1:00, and shown otherwise.
                        if (hourOfDay == 0) {
                            ((MainActivity) getContext()).mHoursWheel.setVisibility(View.INVISIBLE);
                        } else if (hourOfDay <= 1 && minutes == 0) {
                            ((MainActivity) getContext()).mHoursWheel.setVisibility(View.INVISIBLE);
                        } else {
                            ((MainActivity) getContext()).mHoursWheel.setVisibility(View.VISIBLE);
                        }
                        // The minutes wheel is hidden only for 0:01, since 0:00 never reaches this
                        // check.
                        if (hourOfDay == 0 && minutes <= 1) {
                            ((MainActivity) getContext()).mMinutesWheel.setVisibility(View.INVISIBLE);
                        } else {
                            ((MainActivity) getContext()).mMinutesWheel.setVisibility(View.VISIBLE);
                        }
                        // Set before the countdown starts so that the next press of the timer
                        // button opens the stop dialog.
                        isTimer = true;
                        ((MainActivity) getContext()).llCountdown.setVisibility(View.VISIBLE);
                        setTimer(min);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 00, 00, true);
        // The picker opens at 0:00 in 24-hour mode.
        alertDialog.setTitle("Set Timer");
        // the dialog handles the click itself and reports the chosen time
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Start", alertDialog);
        alertDialog.show();


    }

    /**
     * Ticks once a second and writes the remaining time to the three wheels on MainActivity; the
     * timer is kept in countDownTimer so the stop dialog and onDestroy can cancel it.
     */
    private void setTimer(long timeMillis) {
        countDownTimer = new CountDownTimer(timeMillis, 1000) {

            public void onTick(long millisUntilFinished) {
                try {
                    hourMillis = 60 * 60 * 1000;
                    // Example: 5,400,000 ms left gives hour 1, min (5,400,000 - 3,600,000) /
                    // 60,000 = 30 and sec 0, so the wheel progress values are 15, 180 and 0.
                    hour = (int) millisUntilFinished / hourMillis;
                    min = (int) (millisUntilFinished - hour * hourMillis) / (hourMillis / 60);
                    sec = (int) (millisUntilFinished - (hour * hourMillis) - (min * (hourMillis / 60))) / (1000);

                    ((MainActivity) getContext()).mHoursWheel.setText(String.valueOf(hour));
                    ((MainActivity) getContext()).mHoursWheel.setProgress(hour * 15);
                    ((MainActivity) getContext()).mMinutesWheel.setText(String.valueOf(min));
                    ((MainActivity) getContext()).mMinutesWheel.setProgress(min * 6);
                    ((MainActivity) getContext()).mSecondsWheel.setText(String.valueOf(sec));
                    ((MainActivity) getContext()).mSecondsWheel.setProgress(sec * 6);
                    RotateAnimation anim = new RotateAnimation(0, 90, 250, 273);
                    anim.setFillAfter(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            // Ending the countdown stops every player through the adapter, resets the main icon
            // and both flags, and hides the countdown panel; the hours and minutes wheels are left
            // as the last tick set them.
            public void onFinish() {
                try {
                    ((MainActivity) getContext()).mSecondsWheel.setText("0");
                    ((MainActivity) getContext()).mSecondsWheel.setProgress(0);
                    recyclerAdapter.setAllPlayerStop();
                    ivPlayerMain.setImageResource(R.drawable.icon_play_player);
                    isplayAll = false;
                    isTimer = false;
                    ((MainActivity) getContext()).llCountdown.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();


    }

    /**
     * Delegates to the adapter, which stops all players; isplayAll and the main icon are left
     * unchanged.
     */
    public void stopPlayer() {
        recyclerAdapter.setAllPlayerStop();
    }

    @Override
    public void onClick(View v) {
        if (recyclerAdapter != null) {
            // Entries played or saved are 0 to Count - 1, which leaves out the last adapter entry;
            // e.g. 4 entries give Count 3 and indexes 0 to 2.
            final int Count = recyclerAdapter.getItemCount() - 1;
            switch (v.getId()) {
                case R.id.iv_fav_list:
                    // Each of the three buttons bumps the shared counter, saves it under
                    // "addcounter" and reads it back. On reaching 12 the in-memory counter returns
                    // to 0 before addsLoads runs, so the next click stores 1.
                    MyConstans.ADD_COUNTER++;
                    SharedPreferenceHelper.setSharedPreferenceInt(getContext(), "addcounter", MyConstans.ADD_COUNTER);
                    int count = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), "addcounter", 0);
                    if (count >= 12) {
                        try {
                            MyConstans.ADD_COUNTER = 0;
                            ((MainActivity) getContext()).addsLoads();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }


                    // A single entry is only the last, never-saved one, so there is nothing to
                    // save and a toast is shown instead.
                    if (recyclerAdapter.getItemCount() != 1) {
                        MainActivity.PagerAdapter pagerAdapter = ((MainActivity) MainActivity.activity).getPagerAdapter();

                        PLAYLIST items = new PLAYLIST();
                        String playlist_name = "";
                        // The name joins the saved tracks' names, each followed by a comma, e.g.
                        // "Rain,Wind,"; the image is the first track's URL.
                        for (int i = 0; i < Count; i++) {
                            playlist_name = playlist_name + recyclerAdapter.mItemList.get(i).getMusic_name() + ",";
                        }
                        items.setPlaylist_name(playlist_name);
                        items.setPlaylist_image(recyclerAdapter.mItemList.get(0).getMusic_url());

                        databaseHelper.insertDataIntoPlaylistTable(items);
                        // The new playlist's id is read from the last element of getPlaylistAll,
                        // so every track row below is linked to whichever playlist that query
                        // returns last.
                        List<PLAYLIST> arrayList = databaseHelper.getPlaylistAll();

                        // Runs i from 1 to Count and reads i - 1, so it copies the same entries
                        // the name was built from.
                        for (int i = 1; i <= Count; i++) {
                            MUSIC music = new MUSIC();
                            music.setPlaylist_id(arrayList.get(arrayList.size() - 1).getPlaylist_id());
                            music.setId(recyclerAdapter.mItemList.get(i - 1).getId());
                            music.setCat_Id(recyclerAdapter.mItemList.get(i - 1).getCat_Id());
                            music.setMusic_name(recyclerAdapter.mItemList.get(i - 1).getMusic_name());
                            music.setMusic_url(recyclerAdapter.mItemList.get(i - 1).getMusic_url());
                            music.setMusic_mp3(recyclerAdapter.mItemList.get(i - 1).getMusic_mp3());
                            databaseHelper.insertDataIntoMusicTable(music);
                        }

                        // The pager's page 0 is cast to FavoriteFragment, told to reload, and then
                        // shown.
                        FavoriteFragment favoriteFragment = (FavoriteFragment) pagerAdapter.getRegisteredFragment(0);
                        favoriteFragment.getNotifyFavList();
                        ((MainActivity) getContext()).viewPager.setCurrentItem(0);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.noItems), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_player_main:
                    MyConstans.ADD_COUNTER++;
                    SharedPreferenceHelper.setSharedPreferenceInt(getContext(), "addcounter", MyConstans.ADD_COUNTER);
                    int count1 = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), "addcounter", 0);

                    if (count1 >= 12) {
                        try {
                            MyConstans.ADD_COUNTER = 0;
                            ((MainActivity) getContext()).addsLoads();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Starts only players that are not already playing, sets their row icons to
                    // pause and gives the main button its pause icon. Rows whose playIconAt is
                    // null are skipped for the icon change only.
                    if (!isplayAll) {
                        for (int i = 0; i < Count; i++) {
                            if (!recyclerAdapter.audioPLayerObjects.get(i).isPlay()) {
                                recyclerAdapter.audioPLayerObjects.get(i).getAudioPlayerClass().startPlayer();
                                recyclerAdapter.audioPLayerObjects.get(i).setPlay(true);
                                ivPlayerMain.setImageResource(android.R.drawable.ic_media_pause);
                                // A row not bound yet has no icon; it shows the state when bound.
                                if (recyclerAdapter.playIconAt(i) != null)
                                    ((ImageView) recyclerAdapter.playIconAt(i)).setImageResource(android.R.drawable.ic_media_pause);
                            }
                        }
                        // The flag flips even if no player changed state, so every press
                        // alternates between play-all and pause-all.
                        isplayAll = true;
                    } else {
                        // Pauses only players that are playing and gives them and the main button
                        // the play icon; players already paused are left as they are.
                        for (int i = 0; i < Count; i++) {
                            if (recyclerAdapter.audioPLayerObjects.get(i).isPlay()) {
                                ivPlayerMain.setImageResource(android.R.drawable.ic_media_play);
                                recyclerAdapter.audioPLayerObjects.get(i).getAudioPlayerClass().pausePlayer();
                                recyclerAdapter.audioPLayerObjects.get(i).setPlay(false);
                                if (recyclerAdapter.playIconAt(i) != null)
                                    ((ImageView) recyclerAdapter.playIconAt(i)).setImageResource(android.R.drawable.ic_media_play);
                            }
                        }
                        isplayAll = false;
                    }
                    break;
                case R.id.iv_timer:
                    MyConstans.ADD_COUNTER++;
                    SharedPreferenceHelper.setSharedPreferenceInt(getContext(), "addcounter", MyConstans.ADD_COUNTER);
                    int count2 = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), "addcounter", 0);

                    if (count2 >= 12) {
                        try {
                            MyConstans.ADD_COUNTER = 0;
                            ((MainActivity) getContext()).addsLoads();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // While a countdown runs, the button offers to stop it instead of starting a
                    // second one.
                    if (isTimer) {
                        showStopTimerDialog();
                    } else
                        countDownTimer();
                    break;
            }
        }
    }

    /**
     * The UNDO action only shows a second snackbar and changes no data.
     */
    void showErrorMessage() {
        Snackbar snackbar = Snackbar
                .make(relativeLayout, "Please add atleast one item...", Snackbar.LENGTH_LONG)
                .setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Snackbar snackbar1 = Snackbar.make(relativeLayout, "Message is restored!", Snackbar.LENGTH_SHORT);
                        snackbar1.show();
                    }
                });


        snackbar.show();
    }

    private void showStopTimerDialog() {


        AlertDialog.Builder builder;
        // Uses the Material alert theme from Lollipop on and the default dialog theme below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setTitle("Stop Timer")
                .setMessage("Do you want to stop Timer?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((MainActivity) getContext()).mSecondsWheel.setText("0");
                        ((MainActivity) getContext()).mSecondsWheel.setProgress(0);
                        ((MainActivity) getContext()).mMinutesWheel.setText("0");
                        ((MainActivity) getContext()).mMinutesWheel.setProgress(0);
                        ((MainActivity) getContext()).mHoursWheel.setText("0");
                        ((MainActivity) getContext()).mHoursWheel.setProgress(0);
                        ((MainActivity) getContext()).llCountdown.setVisibility(View.GONE);
                        // Cancelling stops onFinish from running, so tracks keep playing after a
                        // manual stop; the field is nulled so onDestroy has nothing left to
                        // cancel.
                        countDownTimer.cancel();
                        countDownTimer = null;
                        isTimer = false;
                    }
                })

                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Returns every stored playlist; onCreate uses only the first one.
     */
    List<PLAYLIST> getPlayList() {
        return databaseHelper.getPlaylistAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses every playing track except the last entry, sets their icons to
        // play and clears isplayAll, so playback never continues in the background from here.
        if (recyclerAdapter.getItemCount() > 0) {
            for (int i = 0; i < recyclerAdapter.getItemCount() - 1; i++) {
                if (recyclerAdapter.audioPLayerObjects.get(i).isPlay()) {
                    ivPlayerMain.setImageResource(android.R.drawable.ic_media_play);
                    recyclerAdapter.audioPLayerObjects.get(i).getAudioPlayerClass().pausePlayer();
                    recyclerAdapter.audioPLayerObjects.get(i).setPlay(false);
                    if (recyclerAdapter.playIconAt(i) != null)
                        ((ImageView) recyclerAdapter.playIconAt(i)).setImageResource(android.R.drawable.ic_media_play);
                }
            }
        }
        isplayAll=false;

    }

    public void displayReceivedData(LIBRARY items) {

        if (recyclerAdapter != null) {
            // At most five entries before adding, so the list, including its last entry, never
            // grows past six.
            if (recyclerAdapter.getItemCount() < 6) {
                MUSIC music = new MUSIC();
                // The new item joins the playlist of the first existing entry; for an empty list
                // its playlist id stays unset.
                if (recyclerAdapter.mItemList != null && recyclerAdapter.mItemList.size() > 0)
                    music.setPlaylist_id(recyclerAdapter.mItemList.get(0).getPlaylist_id());
                music.setId(items.getId());
                music.setMusic_url(items.getMusic_url());
                music.setMusic_name(items.getMusic_name());
                music.setMusic_mp3(items.getMusic_mp3());
                music.setCat_Id(items.getCat_id());
                // Inserting at size() - 1 keeps the existing last entry at the end, e.g. [A, X]
                // becomes [A, B, X].
                recyclerAdapter.mItemList.add(recyclerAdapter.mItemList.size() - 1, music);
                // After the insert the new item sits second-to-last, so a count of 3 creates the
                // player at index 1, beside B.
                if (recyclerAdapter.getItemCount() > 1)
                    recyclerAdapter.addNewPlayer(recyclerAdapter.getItemCount() - 2);
                else
                    recyclerAdapter.addNewPlayer(recyclerAdapter.getItemCount() - 1);
                // A full refresh is used because an item was inserted mid-list and a player was
                // added at the same time.
                recyclerAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getContext(), "already added maximum no. of items..", Toast.LENGTH_SHORT).show();
            }
        }


    }
}
