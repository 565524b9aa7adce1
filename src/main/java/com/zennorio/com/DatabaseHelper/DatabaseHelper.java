/*
 * SQLite store with three tables. The library table holds catalogue items by category, the
 * playlist table holds named playlists, and the music table holds tracks assigned to playlists.
 * Insert methods map model objects into ContentValues. Read methods walk a cursor and copy columns
 * back into LIBRARY, MUSIC and PLAYLIST objects. The music table links to playlists only through
 * playlist_id, and deletePlaylistFromDB removes both sides. Some write methods close the database
 * after use and others leave it open.
 */
package com.zennorio.com.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zennorio.com.Model.LIBRARY;
import com.zennorio.com.Model.MUSIC;
import com.zennorio.com.Model.PLAYLIST;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "RelaxMusicNatur";
    /**
     * Used only by checkDataBase to locate the database file.
     */
    private final Context mContext;

    private static final String LOG = "DatabaseHelper";
    private static final String TABLE_MUSIC = "music";
    private static final String TABLE_PLAYLIST = "playlist";
    private static final String TABLE_LIBRARY = "library";

    private static final String KEY_CAT_ID = "cat_id";
    private static final String KEY_ID = "id";
    private static final String MUSIC_NAME = "music_name";
    private static final String KEY_PLAYLIST_ID = "playlist_id";
    private static final String MUSIC_URL = "music_url";
    private static final String MUSIC_MP3 = "music_mp3";

    private static final String KEY_PLAYLIST_NAME = "playlist_name";
    private static final String PLAYLIST_IMAGE = "playlist_image";

    private static final String KEY_ITEM_ID = "item_id";
    private static final String KEY_ITEM_NAME = "item_name";
    private static final String ITEM_MP3 = "item_mp3";
    private static final String ITEM_IMAGE = "item_image";



    /**
     * The composite key of playlist_id and id lets one track sit in several playlists, but only
     * once per playlist. A duplicate pair makes db.insert return -1 rather than throw.
     */
    private static final String CREATE_TABLE_MUSIC = "CREATE TABLE "
            + TABLE_MUSIC + "(" + KEY_ID + " INTEGER ," + MUSIC_NAME + " TEXT,"
            + KEY_PLAYLIST_ID + " INTEGER," + KEY_CAT_ID + " TEXT," + MUSIC_URL + " TEXT," + MUSIC_MP3 + " TEXT," + " PRIMARY KEY("+KEY_PLAYLIST_ID+", '"+KEY_ID+"')"+")";

    /**
     * AUTOINCREMENT assigns playlist_id, so callers never supply it when inserting.
     */
    private static final String CREATE_TABLE_PLAYLIST = "CREATE TABLE "
            + TABLE_PLAYLIST + "(" + KEY_PLAYLIST_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_PLAYLIST_NAME + " TEXT," + PLAYLIST_IMAGE + " TEXT"+")";

    /**
     * Here cat_id is declared INTEGER, while the music table stores it as TEXT. Readers fetch it
     * back with getString in both cases.
     */
    private static final String CREATE_TABLE_LIBRARY = "CREATE TABLE "
            + TABLE_LIBRARY + "(" + KEY_CAT_ID + " INTEGER," + KEY_ITEM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_ITEM_NAME + " TEXT," + ITEM_MP3 + " TEXT," + ITEM_IMAGE + " TEXT"+")";


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Runs only when no database file exists yet. No table references another, so the creation
     * order is free.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_LIBRARY);
        db.execSQL(CREATE_TABLE_MUSIC);
        db.execSQL(CREATE_TABLE_PLAYLIST);
    }

    /**
     * Field that checkItemInPlaylist writes its row count into. The value stays between calls.
     */
    int count = 0;
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion)
    {
        // Drops all three tables whatever oldVersion is, so every upgrade discards all stored
        // playlists, tracks and library items before recreating them empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MUSIC);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYLIST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LIBRARY);
        onCreate(db);
    }


    public void insertDataIntoMusicTable(MUSIC music) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, (int) music.getId());
        // A playlist_id of 0 means the column is omitted, and the row is stored with NULL there.
        if (music.getPlaylist_id() != 0)
            values.put(KEY_PLAYLIST_ID, (int) music.getPlaylist_id());

        values.put(MUSIC_NAME, music.getMusic_name());
        values.put(KEY_CAT_ID, music.getCat_Id());
        values.put(MUSIC_MP3, music.getMusic_mp3());
        values.put(MUSIC_URL, music.getMusic_url());

        Log.e(LOG, "" + (int) music.getPlaylist_id());
        // Inserting Row
        db.insert(TABLE_MUSIC, null, values);
        System.out.print("");
    }

    public void insertDataIntoPlaylistTable(PLAYLIST playlist) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PLAYLIST_NAME, playlist.getPlaylist_name());
        values.put(PLAYLIST_IMAGE, playlist.getPlaylist_image());



        // The generated playlist_id is not returned. Callers find it later through getPlaylistAll.
        db.insert(TABLE_PLAYLIST, null, values);
        db.close();
    }
    public void upDatePlaylistname (int id , String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PLAYLIST_NAME , name);
        // The id is compared as quoted text, for example playlist_id = '5'. SQLite's INTEGER
        // column affinity converts '5' to 5, so the row still matches.
        db.update( TABLE_PLAYLIST , values , KEY_PLAYLIST_ID+" = '"+id+"' " , null );
    }

    /**
     * Each list element becomes one row with a newly generated item_id, so passing the same list
     * twice stores every item twice.
     */
    public void insertDataIntoLibTable(List<LIBRARY> libraries) {

        SQLiteDatabase db = this.getWritableDatabase();
        LIBRARY library;
        for ( int i = 0 ; i< libraries.size() ;i++){
        library = libraries.get(i);
            ContentValues values = new ContentValues();
            values.put(KEY_CAT_ID, library.getCat_id());
            values.put(KEY_ITEM_NAME, library.getMusic_name());
            // The model's music_url is stored in the item_image column. Both readers map
            // item_image back into music_url.
            values.put(ITEM_IMAGE, library.getMusic_url());
            values.put(ITEM_MP3, library.getMusic_mp3());
            Log.e(LOG, "" + library.getCat_id());
            db.insert(TABLE_LIBRARY, null, values);
        }
        db.close();
        System.out.print("");
    }

    /**
     * Fetches one library row by category and item_id. The second argument is matched against
     * item_id. A matching row must exist, because the column reads assume the cursor is positioned
     * on a row.
     */
    public LIBRARY getLibItem (String cat_id , long playlist_id) {

        String select = "SELECT * FROM " + TABLE_LIBRARY+ " WHERE "+ KEY_CAT_ID+ " = ? "+ " AND "+KEY_ITEM_ID+ " = ? ";
        SQLiteDatabase db = this.getReadableDatabase();
        List<LIBRARY> libraryLibList = new ArrayList<>();
        Log.e(LOG , select);
        // The id is narrowed to int and bound as a string. Column affinity makes it compare as a
        // number.
        Cursor c = db.rawQuery(select, new String[]{cat_id, String.valueOf((int) playlist_id)});



        if (c != null) {
            c.moveToFirst();
        }
        LIBRARY library = new LIBRARY();
        library.setId( c.getInt(c.getColumnIndex(KEY_ITEM_ID)) );
        library.setCat_id(c.getString(c.getColumnIndex(KEY_CAT_ID)));
        library.setMusic_name(c.getString(c.getColumnIndex(KEY_ITEM_NAME)));
        library.setMusic_url(c.getString(c.getColumnIndex(ITEM_IMAGE)));
        c.close();

        return library;
    }

    public boolean checkItemInPlaylist (int playlist_id , long music_id) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Because playlist_id and id form the primary key, at most one row can match this pair.
        String select = "SELECT * FROM "+TABLE_MUSIC+" WHERE "+KEY_PLAYLIST_ID+" = '"+playlist_id+"'  AND "+KEY_ID+" = '"+(int) music_id+"' ";
        Log.e(LOG , select);
        Cursor c = db.rawQuery(select, null);


        // If getCount throws, count keeps the value from the previous call and decides the result.
        try {
            count = c.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.close();

        if (count>0)
            return true;
        else
            return false;
    }
    /**
     * Reads every library row in cursor order, including item_mp3.
     */
    public List<LIBRARY> getAllLibraryItems() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<LIBRARY> libraries = new ArrayList<LIBRARY>();

        String selectLibrary = "SELECT  * FROM " + TABLE_LIBRARY;
        Log.e(LOG , selectLibrary);
        Cursor c = db.rawQuery(selectLibrary, null);


        // An empty table leaves the cursor with no first row, so nothing is read and the list
        // stays empty.
        if (c != null && c.moveToFirst()) {
            do {
                LIBRARY library = new LIBRARY();
                library.setId( c.getInt(c.getColumnIndex(KEY_ITEM_ID)) );
                library.setCat_id(c.getString(c.getColumnIndex(KEY_CAT_ID)));
                library.setMusic_name(c.getString(c.getColumnIndex(KEY_ITEM_NAME)));
                library.setMusic_url(c.getString(c.getColumnIndex(ITEM_IMAGE)));
                library.setMusic_mp3(c.getString(c.getColumnIndex(ITEM_MP3)));
                libraries.add(library);

            }while (c.moveToNext());
        }
        c.close();
        return libraries;
    }

    /**
     * Loads every track whose playlist_id equals the argument, for example all rows where
     * playlist_id = '3'.
     */
    public List<MUSIC> getPlaylist(long playlist_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<MUSIC> musics = new ArrayList<MUSIC>();

        String selectMusics = "SELECT  * FROM " + TABLE_MUSIC + " WHERE " + KEY_PLAYLIST_ID + " = "+"'"+playlist_id +"' ";
        Log.e(LOG , selectMusics);
        Cursor c = db.rawQuery(selectMusics, null);


        if (c != null) {
            c.moveToFirst();
        }
        // The body runs once even when nothing matched. On an empty result that first read throws
        // and is caught, so an empty list is returned.
        do {
            try {
                MUSIC music = new MUSIC();
                music.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                music.setPlaylist_id(c.getInt(c.getColumnIndex(KEY_PLAYLIST_ID)));
                music.setCat_Id(c.getString(c.getColumnIndex(KEY_CAT_ID)));
                music.setMusic_name(c.getString(c.getColumnIndex(MUSIC_NAME)));
                music.setMusic_url(c.getString(c.getColumnIndex(MUSIC_URL)));
                music.setMusic_mp3(c.getString(c.getColumnIndex(MUSIC_MP3)));

                musics.add(music);
            }catch (Exception e){
                e.printStackTrace();
            }

        }while (c.moveToNext());
        c.close();
        return musics;
    }


    /**
     * Lists every playlist using the same read-once-then-advance loop as getPlaylist. An empty
     * table therefore also yields an empty list, through the caught exception.
     */
    public List<PLAYLIST> getPlaylistAll() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<PLAYLIST> playlists = new ArrayList<PLAYLIST>();

        String selectPlaylist = "SELECT  * FROM " + TABLE_PLAYLIST;
        Log.e(LOG , selectPlaylist);
        Cursor c = db.rawQuery(selectPlaylist, null);


        // looping through all rows and adding to list
        if (c != null) {
            c.moveToFirst();
        }
        do {
            try {
            PLAYLIST playlist = new PLAYLIST();
            playlist.setPlaylist_id(c.getInt(c.getColumnIndex(KEY_PLAYLIST_ID)));
            playlist.setPlaylist_name(c.getString(c.getColumnIndex(KEY_PLAYLIST_NAME)));
            playlist.setPlaylist_image(c.getString(c.getColumnIndex(PLAYLIST_IMAGE)));
            playlists.add(playlist);
            }catch (Exception e){
                e.printStackTrace();
            }

        }while (c.moveToNext());
        c.close();
        return playlists;
    }


    /**
     * Only checks whether the file exists at the database path, without opening it. The file
     * appears the first time a readable or writable database is requested.
     */
    public boolean checkDataBase() {
        File dbFile = mContext.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }

    public void deleteItemFromDB (long playlist_id, long musicID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes one track from one playlist. The same track in other playlists stays untouched.
        String deleteMusic = "DELETE FROM " + TABLE_MUSIC+ " WHERE "+ KEY_PLAYLIST_ID+ " = '"+(int)playlist_id+"' "+ " AND "+KEY_ID+ " = '"+(int)musicID+"' ";
        db.execSQL(deleteMusic);
    }

    public void deletePlaylistFromDB (long playlist_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The playlist row is deleted first and then every music row carrying its id, so its
        // tracks do not remain under a removed playlist.
        String deletePlaylist = "DELETE FROM " + TABLE_PLAYLIST+ " WHERE "+ KEY_PLAYLIST_ID+ " = '"+(int)playlist_id+"' ";
        String deleteMusics = "DELETE FROM " + TABLE_MUSIC+ " WHERE "+ KEY_PLAYLIST_ID+ " = '"+(int)playlist_id+"' ";
        db.execSQL(deletePlaylist);
        db.execSQL(deleteMusics);

    }


}
