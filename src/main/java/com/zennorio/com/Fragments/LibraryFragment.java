/*
 * Shows a vertical list of seven fixed sound categories. The adapter gets the category lists
 * supplied through createInstance and the last playlist saved to shared preferences.
 * createInstance keeps those lists in static fields, so every instance shares them and each call
 * replaces them for all. onCreateView reads the saved playlist and then builds the adapter. A
 * music adapter given through getAdapetInstance reaches that adapter only if it is set before this
 * point.
 */
package com.zennorio.com.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennorio.com.Adapter.RecyclerAdapterLib;
import com.zennorio.com.Adapter.RecyclerAdapterMusic;
import com.zennorio.com.DatabaseHelper.DatabaseHelper;
import com.zennorio.com.Model.LIBRARY;
import com.zennorio.com.Model.MUSIC;
import com.zennorio.com.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LibraryFragment extends Fragment {

    public static final String ITEMS_COUNT_KEY = "PlayMusicFragment$ItemsCount";

    /**
     * These lists are static and not in the arguments Bundle, so they live with the loaded class
     * rather than with the fragment's saved state.
     */
    private static List<LIBRARY> mitemListRain;
    private static List<LIBRARY> mitemListAnimals;
    private static List<LIBRARY> mitemListThunder;
    private static List<LIBRARY> mitemListOcean;
    private static List<LIBRARY> mitemListMeditation;
    private static List<LIBRARY> mitemListInstruments;
    private static List<LIBRARY> mitemListWindFire;
    private RecyclerAdapterMusic recyclerAdapterMusic;
    //=======create List of music for adapter======
    private List<MUSIC> musicList;

    private DatabaseHelper databaseHelper;

    //======adapter for the RecyclerView======
    private RecyclerAdapterLib recyclerAdapter;

    /**
     * Only itemsCount enters the Bundle. In this class, the presence of the Bundle is what makes
     * createItemList build the category rows; the count value itself is not read.
     */
    public static LibraryFragment createInstance(int itemsCount, List<LIBRARY> itemListRain,
                                                 List<LIBRARY> itemListAnimals,
                                                 List<LIBRARY> itemListThunder,
                                                 List<LIBRARY> itemListOcean,
                                                 List<LIBRARY> itemListMeditation,
                                                 List<LIBRARY> itemListInstruments, List<LIBRARY> itemListwindfire) {
        LibraryFragment fragment = new LibraryFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(ITEMS_COUNT_KEY, itemsCount);
        fragment.setArguments(bundle);
        mitemListRain = itemListRain;
        mitemListAnimals = itemListAnimals;
        mitemListThunder = itemListThunder;
        mitemListOcean = itemListOcean;
        mitemListMeditation = itemListMeditation;
        mitemListInstruments = itemListInstruments;
        mitemListWindFire = itemListwindfire;
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        databaseHelper = new DatabaseHelper(getContext());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_library, container, false);
        //=====Get saved playlist from shared pref=======
        musicList = loadSharedPreferences(getContext());

        setupRecyclerView(root);
        return root;
    }


    /**
     * The stored reference is passed to RecyclerAdapterLib when setupRecyclerView runs. A later
     * call changes only this field, not an adapter that has already been built.
     */
    public void getAdapetInstance(RecyclerAdapterMusic adapterMusic) {
        recyclerAdapterMusic = adapterMusic;
    }

    /**
     * recyclerAdapter is set only once onCreateView has run, so calling this earlier dereferences
     * null.
     */
    public void notifyDataSet() {
        recyclerAdapter.notifyDataSetChanged();
    }

    private void setupRecyclerView(View root) {

        RecyclerView mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));


        // The arguments are positional: the header rows and context, then the seven category lists
        // with musicList placed just before the wind and fire list, then the music adapter, which
        // may be null.
        recyclerAdapter = new RecyclerAdapterLib(createItemList(), getContext(), mitemListRain, mitemListAnimals, mitemListThunder, mitemListOcean, mitemListMeditation, mitemListInstruments, musicList, mitemListWindFire, recyclerAdapterMusic);
        mRecyclerView.setAdapter(recyclerAdapter);
    }


    /**
     * Static, so callers can read the saved playlist without a fragment instance. A missing or
     * empty my_json value yields an empty list; otherwise the string written by
     * FavoriteFragment.onItemClick is parsed.
     */
    public static List<MUSIC> loadSharedPreferences(Context context) {
        List<MUSIC> lastdj_playlist = new ArrayList<>();

        //shared pref file name
        SharedPreferences sharedPreferences = context.getSharedPreferences("shred_pref", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        //getting stored json string from shared pref
        String json = sharedPreferences.getString("my_json", "");
        //Converting json to actual object and storing it in list again
        if (json.isEmpty()) {
            lastdj_playlist = new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the List<MUSIC> element type, which erasure
            // would otherwise drop, so Gson builds MUSIC objects.
            Type type = new TypeToken<List<MUSIC>>() {
            }.getType();
            lastdj_playlist = gson.fromJson(json, type);
        }

        return lastdj_playlist;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("msg", "lib frag");


    }

    /**
     * Builds seven header rows, each holding only a name, in a fixed order from RAIN to
     * WINDANDFIRESOUNDS. Without arguments, as with a fragment built outside createInstance, the
     * list stays empty.
     */
    private List<MUSIC> createItemList() {
        final List<MUSIC> items = new ArrayList<>();


        if (getArguments() != null) {
            MUSIC music1 = new MUSIC();
            music1.setMusic_name("RAIN");
            items.add(music1);

            MUSIC music2 = new MUSIC();
            music2.setMusic_name("ANIMALS");
            items.add(music2);

            MUSIC music3 = new MUSIC();
            music3.setMusic_name("THUNDER");
            items.add(music3);

            MUSIC music4 = new MUSIC();
            music4.setMusic_name("OCEAN");
            items.add(music4);

            MUSIC music5 = new MUSIC();
            music5.setMusic_name("MEDITATION");
            items.add(music5);

            MUSIC music6 = new MUSIC();
            music6.setMusic_name("INSTRUMENTS");
            items.add(music6);

            MUSIC music7 = new MUSIC();
            music7.setMusic_name("WINDANDFIRESOUNDS");
            items.add(music7);


        }
        return items;
    }
}
