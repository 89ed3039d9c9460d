package com.example.aspiration_pc11.videoplayer.model;

import java.io.Serializable;

/**
 * One video of the media store. Serializable, since the lists travel to the player in an intent.
 * duration holds milliseconds as text, dateTaken epoch milliseconds, size bytes as text.
 */
public class VideoDetails implements Serializable {
    public String path;
    public String displayname;
    public long imageId;
    public String duration;
    public long dateTaken;
    public String resolution;
    public String size;

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }
}
