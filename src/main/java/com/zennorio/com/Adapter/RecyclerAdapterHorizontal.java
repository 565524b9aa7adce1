/*
 * Shows one category's library sounds as a horizontal row and lets the user add a sound to the
 * current mix. Construction clears every item's added flag, then sets it on items whose id matches
 * one already in the music adapter's list; binding picks the add or added icon from that flag.
 * Tapping a row bumps a shared counter kept in preferences, which calls the host's addsLoads() at
 * 12, and sends a not-yet-added item to the host through SendMessage unless the mix is full. The
 * context passed in must implement SendMessage, and must be a MainActivity for the ad call.
 */
package com.zennorio.com.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zennorio.com.Activity.MainActivity;
import com.zennorio.com.Constants.MyConstans;
import com.zennorio.com.Model.LIBRARY;
import com.zennorio.com.Model.MUSIC;
import com.zennorio.com.R;
import com.zennorio.com.Utility.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/***
 * The RecyclerAdapterHorizontal is an adapter that shows a horizontal list
 * of library sounds, which can be added to the playlist.
 ***/

public class RecyclerAdapterHorizontal extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SharedPreferences mPrefs;
    private Context mContext;
    private List<LIBRARY> mItemList, checkList = new ArrayList<LIBRARY>();
    private List<MUSIC> musicList;
    private boolean isItemPresent[];
    private RecyclerAdapterMusic mrecyclerAdapterMusic;

    private SendMessage SM;

    // Callback that passes a selected item on to the hosting context

    public interface SendMessage {

        /**
         * Receives the LIBRARY item the user tapped to add.
         */
        public void sendData(LIBRARY item);

    }


    /**
     * This is the  constructor that gets a list of library sounds,
     *
     * @param itemList is the list of sounds shown in this row.
     **/

    public RecyclerAdapterHorizontal(List<LIBRARY> itemList, List<MUSIC> musicList, Context mContext, RecyclerAdapterMusic mrecyclerAdapterMusic) {
        try {
            this.mItemList = itemList;
            this.mContext = mContext;
            this.musicList = musicList;

            this.mrecyclerAdapterMusic = mrecyclerAdapterMusic;


            try {

                // SetUp the  instance of interface

                SM = (SendMessage) mContext;


            } catch (ClassCastException e) {
                // The outer catch swallows this rethrow, so a context that does not implement
                // SendMessage leaves SM null and skips the flag loops below.
                throw new ClassCastException("Error in retrieving data. Please try again");
            }
            // Flags live on the LIBRARY objects, which RecyclerAdapterLib passes to a new adapter
            // on every bind, so stale flags are cleared before matching again.
            for (int j = 0; j < this.mItemList.size(); j++) {
                this.mItemList.get(j).setAdded(false);
            }



            // Compare the previous playlist item and current playlist
            // and make the isAdded valaue true;
            for (int i = 0; i < this.mrecyclerAdapterMusic.mItemList.size(); i++) {
                for (int j = 0; j < this.mItemList.size(); j++) {
                    if (this.mItemList.get(j).getId() == this.mrecyclerAdapterMusic.mItemList.get(i).getId()) {
                        this.mItemList.get(j).setAdded(true);
                    }
                }
            }

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the backing list changes; the RecyclerView is not notified here.
     */
    public void deleteItem(int position){

        mItemList.remove(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_horizontal_item, parent, false);
        return new RecyclerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final RecyclerItemViewHolder holder = (RecyclerItemViewHolder) viewHolder;

        // Both branches set the icon because recycled holders keep the icon from their previous
        // item.
        if (mItemList.get(position).isAdded())
            holder.addIcon.setImageResource(R.drawable.added_icon);
        else holder.addIcon.setImageResource(R.drawable.add_icon);

        holder.mItemTextView.setText(mItemList.get(position).getMusic_name());
        try {

            // music_url is used as a drawable resource name; its resolved id goes to Glide with a
            // placeholder.
            Glide.with(mContext).load(Integer.valueOf(getData(mItemList.get(position).getMusic_url()))).
                    centerCrop().placeholder(R.drawable.default_image).into(holder.ivListItem);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Adding the playlist

        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The static counter is written to preferences and read back. The eleventh tap
                // stores 11, and the twelfth stores 12, which triggers the ad and resets the
                // static value to 0. The next tap then stores 1.
                MyConstans.ADD_COUNTER++;
                // Will put the value of localCounter into Shared Preference

                SharedPreferenceHelper.setSharedPreferenceInt(mContext, "addcounter", MyConstans.ADD_COUNTER);

                if (SharedPreferenceHelper.getSharedPreferenceInt(mContext, "addcounter", 0) >= 12) {
                    // Initialize the Local counter to zero.
                    // Calling main activity AddLoads function;

                    try {
                        MyConstans.ADD_COUNTER = 0;
                        ((MainActivity) mContext).addsLoads();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Added item to playlist..
                if (!mItemList.get(position).isAdded()) {
                    // The check passes while the mix holds at most five entries, so a tap is
                    // refused only once it has six or more.
                    if (mrecyclerAdapterMusic.mItemList.size() > 5)
                        Toast.makeText(mContext, "Already added maximum no. of items..", Toast.LENGTH_SHORT).show();

                    else {
                        // The flag is set before sending, so the icon changes at once; later taps
                        // on this item only advance the ad counter.
                        mItemList.get(position).setAdded(true);
                        holder.addIcon.setImageResource(R.drawable.added_icon);
                        SM.sendData(mItemList.get(position));


                    }


                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    public class RecyclerItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemTextView = null;
        private ImageView ivListItem;
        private ImageView addIcon;
        private LinearLayout llLayout;
        private ImageView playIcon;
        private ImageView iconMoreMenu;

        public RecyclerItemViewHolder(View view) {
            super(view);
            llLayout = (LinearLayout) view.findViewById(R.id.ll_layout);
            ivListItem = (ImageView) view.findViewById(R.id.iv_list_item);
            mItemTextView = (TextView) view.findViewById(R.id.text_info);
            playIcon = (ImageView) view.findViewById(R.id.play_icon);
            addIcon = (ImageView) view.findViewById(R.id.add_icon);
            iconMoreMenu = (ImageView) view.findViewById(R.id.icon_more_menu);
        }

    }

    // Looks up the drawable resource id for the given name.

    int getData(String path) {

        // Returns 0 when no drawable with that name exists in the app package.
        return mContext.getResources().
                getIdentifier(path, "drawable", mContext.getPackageName());
    }

}
