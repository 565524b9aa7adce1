/*
 * Shows a list of sound entries plus one trailing placeholder tile in a RecyclerView, and keeps
 * one audio player per sound at the same index. The constructor appends the placeholder and builds
 * a paused player for each real entry. Binding records each row's play icon so that players and
 * icons can be reset together. Row taps start, pause or delete a player and keep the main play
 * button's icon and the fragment's isplayAll flag in step. Taps also bump a shared counter that
 * calls addsLoads past a threshold, and updateList rebuilds the entries, players and icons in one
 * pass.
 */
package com.zennorio.com.Adapter;

import android.content.Context;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennorio.com.Activity.MainActivity;
import com.zennorio.com.Constants.MyConstans;
import com.zennorio.com.DatabaseHelper.DatabaseHelper;
import com.zennorio.com.Fragments.LibraryFragment;
import com.zennorio.com.Fragments.PlayMusicFragment;
import com.zennorio.com.Model.AudioPLayerObject;
import com.zennorio.com.Model.MUSIC;
import com.zennorio.com.Player.AudioPlayerClass;
import com.zennorio.com.R;
import com.zennorio.com.Utility.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterMusic extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int viewCheck;
    private Context mContext;
    /**
     * View type ids: every position but the last is MUSIC_TYPE, and the last is IMAGE_TYPE for the
     * placeholder tile.
     */
    private int MUSIC_TYPE = 1;
    private int IMAGE_TYPE = 2;


    /**
     * Entries shown, always ending with the placeholder; the list handed to the constructor is
     * stored as is and changed in place.
     */
    public List<MUSIC> mItemList;
    /**
     * One player per real entry, index i belonging to mItemList index i; the placeholder has no
     * player.
     */
    public List<AudioPLayerObject> audioPLayerObjects;
    /**
     * Play icons by position, holding null where a row has not been bound yet.
     */
    public List<View> itemViewList;


    AudioManager audioManager;
    private PlayMusicFragment playMusicFragment;
    private final Animation fadeInAnimation;
    private final Animation fadeOutAnimation;
    /**
     * Main play/pause button, cast to ImageView whenever its icon is changed.
     */
    private View playerMainbtn;
    private boolean isPlaying;
    private DatabaseHelper databaseHelper;

    /**
     * A null dataset becomes an empty list, so the adapter then holds only the placeholder. The
     * placeholder must be added before setPlayerData, whose loop stops one short of the end so
     * that the placeholder gets no player.
     */
    public RecyclerAdapterMusic(List<MUSIC> myDataset, View playerMainbtn, PlayMusicFragment playMusicFragment, Context mContext) {
        if (myDataset != null) {
            this.mItemList = myDataset;
        } else {
            this.mItemList = new ArrayList<>();

        }
        fadeInAnimation = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
        this.mContext = mContext;
        this.playMusicFragment = playMusicFragment;
        this.playerMainbtn = playerMainbtn;
        databaseHelper = new DatabaseHelper(mContext);
        audioPLayerObjects = new ArrayList<>(mItemList.size());
        itemViewList = new ArrayList<>();
        audioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        addExtraItem();
        setPlayerData();
    }

    // Appends the placeholder entry shown as the trailing "add" tile
    public void addExtraItem() {
        MUSIC dummyData = new MUSIC();
        dummyData.setMusic_mp3("");
        dummyData.setMusic_name("dummy");
        dummyData.setMusic_url("");
        mItemList.add(dummyData);

    }

    /**
     * Resolves each sound by name among raw resources and wraps it in a paused player. The six
     * rain names get the "set6000" string and all others get "set1000". Example: three sounds plus
     * the placeholder give a list of four and three players.
     */
    public void setPlayerData() {
        for (int i = 0; i < mItemList.size() - 1; i++) {
            AudioPLayerObject info = new AudioPLayerObject();
            if (mItemList.get(i).getMusic_mp3().equals("relax_rain_forrest") || mItemList.get(i).getMusic_mp3().equals("relax_rain_window") || mItemList.get(i).getMusic_mp3().equals("relax_rain_roof") || mItemList.get(i).getMusic_mp3().equals("relax_rain_umbrella") || mItemList.get(i).getMusic_mp3().equals("relax_rain_leaves") || mItemList.get(i).getMusic_mp3().equals("relax_rain")) {
                info.setAudioPlayerClass(new AudioPlayerClass(
                        mContext, getDataMp3(mItemList.get(i).getMusic_mp3()), "set6000"));
            } else {
                info.setAudioPlayerClass(new AudioPlayerClass(
                        mContext, getDataMp3(mItemList.get(i).getMusic_mp3()), "set1000"));
            }

            info.setPlay(false);
            audioPLayerObjects.add(info);
        }

    }

    /**
     * Builds and immediately starts a player for the entry at postion, flags the fragment as
     * playing all and shows pause on its main button. The player is appended at the end, so it
     * lines up with its entry only when postion is the last real entry.
     */
    public void addNewPlayer(int postion) {

        AudioPLayerObject info = new AudioPLayerObject();
        if (mItemList.get(postion).getMusic_mp3().equals("relax_rain_forrest") || mItemList.get(postion).getMusic_mp3().equals("relax_rain_window") || mItemList.get(postion).getMusic_mp3().equals("relax_rain_roof") || mItemList.get(postion).getMusic_mp3().equals("relax_rain_umbrella") || mItemList.get(postion).getMusic_mp3().equals("relax_rain_leaves") || mItemList.get(postion).getMusic_mp3().equals("relax_rain")) {
            info.setAudioPlayerClass(new AudioPlayerClass(
                    mContext, getDataMp3(mItemList.get(postion).getMusic_mp3()), "set6000"));
        } else {
            info.setAudioPlayerClass(new AudioPlayerClass(
                    mContext, getDataMp3(mItemList.get(postion).getMusic_mp3()), "set1000"));
        }

        info.setPlay(true);
        info.getAudioPlayerClass().startPlayer();
        playMusicFragment.isplayAll=true;
        playMusicFragment.ivPlayerMain.setImageResource(android.R.drawable.ic_media_pause);
        audioPLayerObjects.add(info);

    }

    public void setAllPlayerStop() {

        // Each player is paired with the play icon at the same index. itemViewList is filled only
        // as rows are bound, so a player whose row is not bound yet has no icon to reset.
        for (int i = 0; i < audioPLayerObjects.size(); i++) {
            audioPLayerObjects.get(i).setPlay(false);
            audioPLayerObjects.get(i).getAudioPlayerClass().stopAllplayer(playIconAt(i));

        }
    }

    // The play icon of the row at this position, or null while that row is not bound.
    public View playIconAt(int position) {
        return position < itemViewList.size() ? itemViewList.get(position) : null;
    }

    /**
     * Removes only the entry; audioPLayerObjects and itemViewList are not touched here.
     */
    public void deleteItem(int pos) {
        mItemList.remove(pos);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == IMAGE_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_type, parent, false);
            viewCheck = IMAGE_TYPE;
            return new ImageTypeViewHolder(view);
        } else if (viewType == MUSIC_TYPE) {
            viewCheck = MUSIC_TYPE;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_music_item, parent, false);
            return new RecyclerItemViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, final int position) {
        int viewType = holder2.getItemViewType();
        if (viewType == MUSIC_TYPE) {

            final RecyclerItemViewHolder holder = (RecyclerItemViewHolder) holder2;
            holder.mItemTextView.setText(mItemList.get(position).getMusic_name());

            try {
                // Errors from the image load are printed so that the rest of the row still binds.
                Glide.with(mContext).load(getData(mItemList.get(position).getMusic_url())).centerCrop()
                        .placeholder(R.drawable.default_image).into(holder.ivListItem);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Records the play icon of the row bound at this position so setAllPlayerStop can
            // reset it. A row bound again replaces its old entry, and a new position is appended
            // at its own index, after empty entries for the rows not bound yet.
            // The final branch can never run, because the first two conditions cover every case.
            if (position < itemViewList.size()

                    ) {
                itemViewList.set(position, holder.playIcon);

            } else if (itemViewList.size() <= position) {
                while (itemViewList.size() < position)
                    itemViewList.add(null);
                itemViewList.add(holder.playIcon);
            } else {
                itemViewList.add(position, holder.playIcon);
            }
            // The guard skips icon state while no players exist; otherwise the icon shows pause
            // for a playing player and play for a stopped one.
            if (audioPLayerObjects.size() > 0) {
                if (audioPLayerObjects.get(position).isPlay()
                        ) {
                    holder.playIcon.setImageResource(android.R.drawable.ic_media_pause);
                } else {
                    holder.playIcon.setImageResource(android.R.drawable.ic_media_play);
                }
            }

            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    // Each delete tap raises the shared counter, stores it under "addcounter" and
                    // reads it back. At 12 or more the static counter restarts at 0 and the
                    // activity's addsLoads runs. The stored preference is not reset here, so the
                    // next tap writes 1 over it.
                    MyConstans.ADD_COUNTER++;



                    SharedPreferenceHelper.setSharedPreferenceInt(mContext, "addcounter", MyConstans.ADD_COUNTER);

                    int counter = SharedPreferenceHelper.getSharedPreferenceInt(mContext, "addcounter", 0);
                    if (counter >= 12) {

                        try {
                            MyConstans.ADD_COUNTER = 0;
                            ((MainActivity) mContext).addsLoads();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // The pager adapter comes from the static MainActivity.activity rather than
                    // mContext; its page 2 is the LibraryFragment refreshed after the delete.
                    final MainActivity.PagerAdapter adapter = ((MainActivity) (MainActivity.activity)).getPagerAdapter();

                    try {
                        // Uses the position captured at bind time. The range change marks the rows
                        // from here on as changed so they rebind and capture their new positions.
                        // The matching player is then stopped with this row's icon and removed,
                        // keeping both lists aligned. An exception skips the remaining steps and
                        // is only printed.
                        mItemList.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, mItemList.size());

                        audioPLayerObjects.get(position).getAudioPlayerClass().stopAllplayer(holder.playIcon);
                        audioPLayerObjects.remove(position);
                        LibraryFragment fragment = (LibraryFragment) adapter.getRegisteredFragment(2);
                        fragment.notifyDataSet();



                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            holder.playIcon.
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Same counter step as delete, but play taps trigger addsLoads at 7 or
                            // more.
                            MyConstans.ADD_COUNTER++;

                            SharedPreferenceHelper.setSharedPreferenceInt(mContext, "addcounter", MyConstans.ADD_COUNTER);

                            int counter = SharedPreferenceHelper.getSharedPreferenceInt(mContext, "addcounter", 0);
                            if (counter >= 7) {

                                try {
                                    MyConstans.ADD_COUNTER = 0;
                                    ((MainActivity) mContext).addsLoads();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            try {

                                // playSingleItem runs before this player is paused, so it is true
                                // when this player is the only one playing; the main button then
                                // shows play, and otherwise pause because others keep playing.
                                // Example: two playing, tap one, count 2, result false, main shows
                                // pause.
                                if (audioPLayerObjects.get(position).isPlay()) {
                                    playMusicFragment.isplayAll = false;
                                    if (playSingleItem()) {
                                        ((ImageView) playerMainbtn).setImageResource(android.R.drawable.ic_media_play);
                                    }else{
                                        ((ImageView) playerMainbtn).setImageResource(android.R.drawable.ic_media_pause);
                                    }

                                    holder.playIcon.setImageResource(android.R.drawable.ic_media_play);
                                    audioPLayerObjects.get(position).getAudioPlayerClass().pausePlayer();
                                    audioPLayerObjects.get(position).setPlay(false);
                                } else {
                                    // Starting any single player sets isplayAll and shows pause on
                                    // the main button.
                                    playMusicFragment.isplayAll = true;
                                    ((ImageView) playerMainbtn).setImageResource(android.R.drawable.ic_media_pause);
                                    holder.playIcon.setImageResource(android.R.drawable.ic_media_pause);
                                    audioPLayerObjects.get(position).getAudioPlayerClass().startPlayer();
                                    audioPLayerObjects.get(position).setPlay(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });


        } else {
            final ImageTypeViewHolder holder = (ImageTypeViewHolder) holder2;

            // The add tile counts taps like the play icon, with the same threshold of 7, and then
            // switches the activity's pager to page 2.
            holder.addIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    MyConstans.ADD_COUNTER++;

                    SharedPreferenceHelper.setSharedPreferenceInt(mContext, "addcounter", MyConstans.ADD_COUNTER);

                    int counter = SharedPreferenceHelper.getSharedPreferenceInt(mContext, "addcounter", 0);
                    if (counter >= 7) {

                        try {
                            MyConstans.ADD_COUNTER = 0;
                            ((MainActivity) mContext).addsLoads();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    ((MainActivity) mContext).viewPager.setCurrentItem(2);
                }
            });
        }

    }

    // True when exactly one player is currently playing
    boolean playSingleItem() {
        int counter = 0;
        boolean result = false;
        // counter adds up over the whole loop while result is rewritten on each pass, so only the
        // last pass decides it and the result is true just when the total is 1. An empty list
        // skips the loop and gives false. Example: playing, stopped, playing gives counter 2 and
        // false.
        for (int i = 0; i < audioPLayerObjects.size(); i++) {
            if (audioPLayerObjects.get(i).isPlay()) {
                counter++;
            }
            result = true;

            if (counter != 1) {
                result = false;
            }

        }

        return result;
    }

    /**
     * Resource id of the drawable with this name in the app package, or 0 when there is none.
     */
    int getData(String name) {
        return mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
    }

    /**
     * The same lookup among raw resources, used for the sound files.
     */
    int getDataMp3(String name) {
        return mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());
    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder, so three sounds report four items.
        return mItemList == null ? 0 : mItemList.size();
    }


    /**
     * Order matters: the old list is cleared, and the new one gets the placeholder. Old players
     * are stopped while itemViewList still holds their icons. Players are then rebuilt for the new
     * entries, and the icon list is emptied before a full rebind. The dataset passed in is kept
     * and changed in place.
     */
    public void updateList(List<MUSIC> dataset) {
        mItemList.clear();
        mItemList = dataset;
        addExtraItem();
        setAllPlayerStop();
        audioPLayerObjects.clear();
        setPlayerData();
        itemViewList.clear();
        notifyDataSetChanged();

    }

    /**
     * Views of one sound row; onBindViewHolder uses the title, image, play and delete icons.
     */
    public class RecyclerItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemTextView = null;
        private SeekBar seekbar;
        private ImageView playIcon;
        private ImageView deleteIcon;
        private ImageView muteIcon;
        private ImageView addIcon;
        private LinearLayout llLayoutVolume;
        private ImageView ivListItem;


        public RecyclerItemViewHolder(View view) {
            super(view);


            seekbar = (SeekBar) view.findViewById(R.id.seekbar);
            mItemTextView = (TextView) view.findViewById(R.id.text_info);
            playIcon = (ImageView) view.findViewById(R.id.play_icon);
            deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
            muteIcon = (ImageView) view.findViewById(R.id.mute_icon);
            addIcon = (ImageView) view.findViewById(R.id.add_icon);
            ivListItem = (ImageView) view.findViewById(R.id.iv_list_item);
            llLayoutVolume = (LinearLayout) view.findViewById(R.id.ll_layout_volume);


        }

    }

    /**
     * The placeholder tile, whose whole layout acts as the add button.
     */
    public class ImageTypeViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout addIcon;


        public ImageTypeViewHolder(View view) {
            super(view);
            addIcon = (LinearLayout) view.findViewById(R.id.ll_layout);


        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: four items (three sounds plus the placeholder) give MUSIC_TYPE for 0 to 2 and
        // IMAGE_TYPE for 3.
        return position < mItemList.size()-1 ? MUSIC_TYPE : IMAGE_TYPE;
    }


}
