/*
 * Builds the library screen as a vertical list of category rows, each holding its own horizontal
 * RecyclerView. The row count comes from the size of the MUSIC list passed in, while a switch maps
 * positions 0 to 6 onto seven category lists. Every bind creates a new RecyclerAdapterHorizontal
 * for that category and hands it the shared music adapter, so the row can mark sounds already in
 * the mix.
 */
package com.zennorio.com.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennorio.com.Model.LIBRARY;
import com.zennorio.com.Model.MUSIC;
import com.zennorio.com.R;

import java.util.List;

/***
 * The RecyclerAdapterLib is an adapter that will set a Heading Item avilable
 * in lib  Item  (e.g Rain) to Lib Fragment recyclerview, each with its own
 * horizontal recycler view.
 ***/

public class RecyclerAdapterLib extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only the adapter created by the latest bind; each row keeps its own adapter through
     * setAdapter.
     */
    RecyclerAdapterHorizontal recyclerAdapterHorizontal;
    /**
     * Used only to size the list; its entries are never read.
     */
    private List<MUSIC> mItemList;
    private Context mContext;
    private List<LIBRARY> itemListRain, itemListAnimals, itemListThunder, itemListOcean, itemListInstruments, itemListMeditation;
    /**
     * Passed unchanged to every horizontal adapter.
     */
    private List<MUSIC> musicList;
    private List<LIBRARY> itemListwindfire;
    /**
     * Its item list is what each horizontal adapter scans when it is built to decide which sounds
     * show as added.
     */
    private RecyclerAdapterMusic recyclerAdapterMusic;


    /**
     * This is the LIb constructor that gets the lists of library sounds per category,
     *
     * @param itemListRain accepts the LIBRARY list of rain sounds shown in the first row.
     **/


    public RecyclerAdapterLib(List<MUSIC> itemList, Context mContext, List<LIBRARY> itemListRain, List<LIBRARY> itemListAnimals,
                              List<LIBRARY> itemListThunder, List<LIBRARY> itemListOcean, List<LIBRARY> itemListMeditation,
                              List<LIBRARY> itemListInstruments, List<MUSIC> musicList, List<LIBRARY> itemListwindfire,
                              RecyclerAdapterMusic recyclerAdapterMusic) {
        this.mItemList = itemList;
        this.mContext = mContext;
        this.itemListRain = itemListRain;
        this.itemListAnimals = itemListAnimals;
        this.itemListThunder = itemListThunder;
        this.itemListOcean = itemListOcean;
        this.itemListwindfire = itemListwindfire;
        this.musicList = musicList;
        this.itemListMeditation = itemListMeditation;
        this.itemListInstruments = itemListInstruments;
        this.recyclerAdapterMusic = recyclerAdapterMusic;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_lib_item, parent, false);
        return new RecyclerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final RecyclerItemViewHolder holder = (RecyclerItemViewHolder) viewHolder;
        // A new manager is set on every bind, so a recycled row starts scrolled back to its first
        // item.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        holder.recyclerView.setLayoutManager(layoutManager);


        // Each position is one category with its own title and horizontal list.

        switch (position) {
            case 0:
                holder.tvCatName.setText("Relax Rain");

                // Building the adapter on every bind re-runs the added-flag scan, so icons reflect
                // the mix at the moment the row is shown.
                recyclerAdapterHorizontal = new RecyclerAdapterHorizontal(itemListRain, musicList, mContext, recyclerAdapterMusic);
                break;
            case 1:
                holder.tvCatName.setText("Animals");

                recyclerAdapterHorizontal = new RecyclerAdapterHorizontal(itemListAnimals, musicList, mContext, recyclerAdapterMusic);
                break;

            case 2:
                holder.tvCatName.setText("Thunder");
                recyclerAdapterHorizontal = new RecyclerAdapterHorizontal(itemListThunder, musicList, mContext, recyclerAdapterMusic);
                break;

            case 3:
                holder.tvCatName.setText("Ocean");
                recyclerAdapterHorizontal = new RecyclerAdapterHorizontal(itemListOcean, musicList, mContext, recyclerAdapterMusic);
                break;
            case 4:
                holder.tvCatName.setText("Meditation");
                recyclerAdapterHorizontal = new RecyclerAdapterHorizontal(itemListMeditation, musicList, mContext, recyclerAdapterMusic);
                break;
            case 5:
                holder.tvCatName.setText("Instruments");
                recyclerAdapterHorizontal = new RecyclerAdapterHorizontal(itemListInstruments, musicList, mContext, recyclerAdapterMusic);
                break;

            case 6:
                holder.tvCatName.setText("Wind and fire sounds");
                recyclerAdapterHorizontal = new RecyclerAdapterHorizontal(itemListwindfire, musicList, mContext, recyclerAdapterMusic);
                break;

        }

        holder.recyclerView.setAdapter(recyclerAdapterHorizontal);

    }


    @Override
    public int getItemCount() {
        // The row count is the MUSIC list's size rather than the seven categories; with three
        // entries, only Relax Rain, Animals and Thunder appear.
        return mItemList == null ? 0 : mItemList.size();
    }

    public class RecyclerItemViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView tvCatName;

        public RecyclerItemViewHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            tvCatName = (TextView) view.findViewById(R.id.tv_cat_name);
        }
    }

}
