/*
 * Bean for one saved mix: its id, display name and picture name. In the tests a saved mix's name
 * is its track names, each followed by a comma, and its picture a name such as relax_bird_image.
 */
package com.zennorio.com.Model;

public class PLAYLIST {

    private long playlist_id;
    private String playlist_name;
    private String playlist_image;

    public long getPlaylist_id() {
        return playlist_id;
    }

    public void setPlaylist_id(long playlist_id) {
        this.playlist_id = playlist_id;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    public void setPlaylist_name(String playlist_name) {
        this.playlist_name = playlist_name;
    }

    public String getPlaylist_image() {
        return playlist_image;
    }

    public void setPlaylist_image(String playlist_image) {
        this.playlist_image = playlist_image;
    }
}
