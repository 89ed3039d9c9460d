package com.example.aspiration_pc11.videoplayer.fragment;

import android.widget.BaseAdapter;

/**
 * The BaseAdapter that the video and folder lists extend.
 */
public abstract class BaseFragmentAdapter extends BaseAdapter {
}
