package com.example.aspiration_pc11.videoplayer.network;

/**
 * One promoted app: its title, thumbnail (relative to Constant.halfUrl), package and place in the
 * grid.
 */
public class Apps {
    String title;
    String thumbnail;
    String package_name;
    String sort;

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getSort() {
        return sort;
    }
}
