package com.zennorio.com.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennorio.com.Activity.MainActivity;
import com.zennorio.com.Constants.MyConstans;
import com.zennorio.com.DatabaseHelper.DatabaseHelper;
import com.zennorio.com.Model.MUSIC;
import com.zennorio.com.Model.PLAYLIST;
import com.zennorio.com.R;
import com.zennorio.com.Utility.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/***
 * The RecyclerAdapterFav is an adapter that will set the list of playlist
 * created by user to Fav Fragment recyclerview
 ***/

public class RecyclerAdapterFav extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public so other classes can read the list; notifyFavListItems replaces it and may set it to
     * null, which getItemCount treats as empty.
     */
    public List<PLAYLIST> mItemList;
    private Context mContext;
    private DatabaseHelper databaseHelper;
    private ItemClickListener mClickListener;


    /**
     * This is the list  constructor that gets a list of playlist created by user,
     *
     * @param itemList       is the list of  playlist which user had created .
     * @param databaseHelper is the Instance of DatabaseHelper to save and
     *                       perform database activity.
     **/

    public RecyclerAdapterFav(List<PLAYLIST> itemList, Context mContext, DatabaseHelper databaseHelper) {
        // A null list becomes an empty one, so binding and getItemCount never deal with null here.
        if (itemList != null) {
            this.mItemList = itemList;
        } else {
            this.mItemList = new ArrayList<>();
        }
        this.mContext = mContext;
        this.databaseHelper = databaseHelper;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_fav_item, parent, false);
        return new RecyclerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        final RecyclerItemViewHolder holder = (RecyclerItemViewHolder) viewHolder;

        // The name is always shown with "..." added, even when it is short.
        holder.mItemTextView.setText(mItemList.get(position).getPlaylist_name() + "...");

        try {

            // The stored image is a drawable resource name; getData turns it into an id. A failed
            // load is caught so one bad item can't stop the row from binding.
            Glide.with(mContext).load(Integer.valueOf(getData(mItemList.get(position).getPlaylist_image()))).centerCrop().
                    placeholder(R.drawable.default_image).into(holder.ivListItem);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Setting Pop up for each items

        holder.menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(mContext, holder.menuIcon);
                popup.inflate(R.menu.more_menu);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.rename:

                                // Calling a function to Editer the playlist Name

                                updateListName(position);
                                return true;

                            case R.id.delete:

                                deletePLayList(position);
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });
    }


    /**
     * This will reset the adapter dataset and notify recyclerview
     * on dataset changes.
     *
     * @param mItemList is the dataset playlist made by user.
     **/

    public void notifyFavListItems(List<PLAYLIST> mItemList) {
        this.mItemList = mItemList;
        notifyDataSetChanged();
    }

    /**
     * This will create a dialog Box for Showing the Custmization
     * of playlist name.
     *
     * @param position is the position of item Edit the name.
     **/

    private void updateListName(final int position) {

        final Dialog dialog = new Dialog(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_playlist_name);
        final EditText etPlayListName = (EditText) dialog.findViewById(R.id.et_playlist_name);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });


        Button btnSubmit = (Button) dialog.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The rename goes into the in-memory item first and then into the database under
                // that item's playlist id, so both stay in step. An empty name is not rejected.
                if (mItemList != null) {

                    // To update the Playlist Name in local Array List and
                    // prepare to update DataBase.
                    mItemList.get(position).setPlaylist_name(etPlayListName.getText().toString());

                    //This will updata the database.
                    databaseHelper.upDatePlaylistname((int) mItemList.get(position).getPlaylist_id(), etPlayListName.getText().toString());
                    notifyDataSetChanged();
                }
                dialog.cancel();

            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }


    /**
     * This will delete the playlist from array List and from DataBase.
     *
     * @param position is the position of item to be deleted...
     **/


    void deletePLayList(int position) {
        // The counter is shared with RecyclerAdapterHorizontal. On the 12th counted action,
        // addsLoads is called on MainActivity and the counter goes back to 0. The stored value is
        // reset only on the next save, and a context that isn't a MainActivity is caught.
        MyConstans.ADD_COUNTER++;

        // Will put the value of localCounter into Shared Preference
        SharedPreferenceHelper.setSharedPreferenceInt(mContext, "addcounter", MyConstans.ADD_COUNTER);
        if (SharedPreferenceHelper.getSharedPreferenceInt(mContext, "addcounter", 0) >= 12) {
            try {
                // Initialize the Local counter to zero.
                MyConstans.ADD_COUNTER = 0;
                ((MainActivity) mContext).addsLoads();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The row is deleted from the database before it leaves the list, because the id is read
        // from the list item.
        databaseHelper.deletePlaylistFromDB(mItemList.get(position).getPlaylist_id());
        mItemList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one change position, so they are rebound and their click handlers
        // pick up the new positions.
        notifyItemRangeChanged(position, mItemList.size());
    }

    public class RecyclerItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mItemTextView = null;
        private ImageView menuIcon, ivListItem;
        private LinearLayout llLayout;

        public RecyclerItemViewHolder(View view) {
            super(view);
            mItemTextView = (TextView) view.findViewById(R.id.text_info);
            menuIcon = (ImageView) view.findViewById(R.id.icon_more_menu);
            ivListItem = (ImageView) view.findViewById(R.id.iv_list_item);
            llLayout = (LinearLayout) view.findViewById(R.id.ll_mainlayout);
            llLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());

        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // Receives clicks on list items
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * The argument goes straight to the database helper as the playlist key, not as an index into
     * mItemList.
     */
    public List<MUSIC> getPlayList(int playlist_id) {
        return databaseHelper.getPlaylist(playlist_id);

    }

    // Looks up the drawable resource id for the given name.
    int getData(String path) {

        // Returns 0 when no drawable has that name, and Glide then gets 0 as the resource.
        return mContext.getResources().
                getIdentifier(path, "drawable", mContext.getPackageName());
    }
}
