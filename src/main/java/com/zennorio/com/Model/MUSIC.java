/*
 * Bean for one track of a saved mix. It carries the same name and media strings as LIBRARY, plus
 * its own id and the id of the playlist that holds it, all behind plain getters and setters.
 */
package com.zennorio.com.Model;

public class MUSIC {

    private long id;
    private long playlist_id;
    /**
     * Its accessors are getCat_Id and setCat_Id, with a capital I, unlike LIBRARY's getCat_id.
     */
    private String cat_Id;
    private String music_name;
    private String music_url;
    private String music_mp3;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPlaylist_id() {
        return playlist_id;
    }

    public void setPlaylist_id(long playlist_id) {
        this.playlist_id = playlist_id;
    }

    public String getCat_Id() {
        return cat_Id;
    }

    public void setCat_Id(String cat_Id) {
        this.cat_Id = cat_Id;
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
}
