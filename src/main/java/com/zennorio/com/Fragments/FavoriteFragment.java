/*
 * Shows the saved playlists from the database as a two-column grid. When one is tapped, it loads
 * that playlist's tracks, stores them as JSON in shared preferences and hands them to the player
 * fragment at pager index 1. The DatabaseHelper built in onCreate feeds both the first load in
 * onCreateView and later refreshes through getNotifyFavList. Each tap also advances a counter that
 * calls the activity's addsLoads once it reaches 12.
 */
package com.zennorio.com.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.zennorio.com.Activity.MainActivity;
import com.zennorio.com.Adapter.RecyclerViewMargin;
import com.zennorio.com.Adapter.RecyclerAdapterFav;
import com.zennorio.com.Constants.MyConstans;
import com.zennorio.com.DatabaseHelper.DatabaseHelper;
import com.zennorio.com.Model.MUSIC;
import com.zennorio.com.Model.PLAYLIST;
import com.zennorio.com.R;
import com.zennorio.com.Utility.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends Fragment implements RecyclerAdapterFav.ItemClickListener {

    public static final String ITEMS_COUNT_KEY = "PlayMusicFragment$ItemsCount";

    private List<PLAYLIST> playlists;

    private DatabaseHelper databaseHelper;

    //======adapter for the RecyclerView======
    private RecyclerAdapterFav recyclerAdapter;





    /**
     * Only the item count goes into the arguments Bundle, which the framework keeps with the
     * fragment across recreation.
     */
    public static FavoriteFragment createInstance(int itemsCount) {
        FavoriteFragment fragment = new FavoriteFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(ITEMS_COUNT_KEY, itemsCount);
        fragment.setArguments(bundle);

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
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_favorite, container, false);
        //=====Get Data From Database=======
        playlists = getPlayList();

        setupRecyclerView(root);
        return root;
    }

    private void setupRecyclerView(View root) {


        // Any failure while wiring the grid is printed and swallowed, which can leave
        // recyclerAdapter unset for later calls.
        try {
            RecyclerView mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);

            //setting grid recycler manager and decorator
            int spanCount = 2; // 2 columns
            int spacing = 10;

            // The same spanCount feeds both the decoration and the GridLayoutManager, so both work
            // with two columns.
            mRecyclerView.addItemDecoration(new RecyclerViewMargin(spacing, spanCount));

            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));


            recyclerAdapter = new RecyclerAdapterFav( playlists, getContext(), databaseHelper);
            recyclerAdapter.setClickListener(this);
            mRecyclerView.setAdapter(recyclerAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads every playlist row and pushes the new list into the existing adapter, so
     * onCreateView must already have built recyclerAdapter.
     */
    public void getNotifyFavList(){

      playlists = databaseHelper.getPlaylistAll();
        recyclerAdapter.notifyFavListItems(playlists);
    }

    private List<MUSIC> createItemList() {
        final List<MUSIC> items = new ArrayList<>();

        Bundle args = getArguments();
        if (args != null) {
            int itemsCount = args.getInt(ITEMS_COUNT_KEY);
            for (int i = 0; i < itemsCount; i++) {

                MUSIC music = new MUSIC();
                music.setMusic_name("Item " + i);
                items.add(music);
            }
        }

        return items;
    }


    @Override
    public void onResume() {
        super.onResume();

        Log.e("msg","fav frag");


    }

    @Override
    public void onItemClick(View view, int position) {

        // The static counter is mirrored into preferences under addcounter, and the threshold test
        // reads the stored value back. Example: at 11 a tap stores 12, 12 >= 12 passes, the
        // counter resets to 0 and addsLoads runs.
        MyConstans.ADD_COUNTER ++;

        SharedPreferenceHelper.setSharedPreferenceInt(getContext(),"addcounter", MyConstans.ADD_COUNTER);



        if(SharedPreferenceHelper.getSharedPreferenceInt(getContext(),"addcounter",0) >= 12){

            try {

                MyConstans.ADD_COUNTER = 0;


                ((MainActivity)getContext()).addsLoads();

            } catch (Exception e) {
                e.printStackTrace();
            }



        }

        //getting playlist
        List<MUSIC> list = recyclerAdapter.getPlayList((int) recyclerAdapter.mItemList.get(position).getPlaylist_id());

        //store json format of playlist to shred pref;
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("shred_pref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        //convert to json
        Gson gson = new Gson();
        // The clicked playlist's tracks are serialized with Gson and written to my_json in
        // shred_pref, the key LibraryFragment.loadSharedPreferences reads. commit writes
        // synchronously before the list is handed on.
        String json = gson.toJson(list);

        editor.putString("my_json", json);
        editor.commit();


        //==========sending data to playmusicfragment========
        Fragment fragment = ((MainActivity)MainActivity.activity).getPagerAdapter().getRegisteredFragment(1);
        // The fragment registered at pager index 1 must be a PlayMusicFragment; any other type
        // makes this cast throw.
        PlayMusicFragment myFragment = (PlayMusicFragment) fragment;
        myFragment.getPlaylistData(list);
    }

    /**
     * Returns every playlist row; onCreateView uses it for the first load.
     */
    List<PLAYLIST> getPlayList(){
        return databaseHelper.getPlaylistAll();
    }
}
