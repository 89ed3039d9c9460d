package com.example.aspiration_pc11.videoplayer.model;

import java.util.ArrayList;

/**
 * One folder (media store bucket) holding videos, with the paths of those videos.
 */
public class Album {
    public String bucket_id;
    public String foldername;
    public String folderPath;
    public ArrayList<String> pathlist = new ArrayList<>();
}
