/*
 * Plain bean for one library sound: a numeric id, a category id kept as a string, a display name,
 * two media strings and an added flag, each behind a getter and setter with no checks.
 */
package com.zennorio.com.Model;

public class LIBRARY {

    private long id;
    /**
     * The tests look library items up by a category constant together with an id, as
     * getLibItem(CAT_RAIN, 1) does.
     */
    private String cat_id;
    private String music_name;
    private String music_url;
    private String music_mp3;
    private boolean added;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public String getMusic_mp3() {
        return music_mp3;
    }

    public void setMusic_mp3(String music_mp3) {
        this.music_mp3 = music_mp3;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
