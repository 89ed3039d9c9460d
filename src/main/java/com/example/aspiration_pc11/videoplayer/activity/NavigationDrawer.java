/*
 * Hosts the main screen: a two-page pager whose tabs show every video and the video folders, and
 * an options menu whose choices are stored through Preferenc. Picking a sort or flipping the
 * ascending item saves the setting, then refreshes whichever of the two list fragments exists,
 * reached through their static instance fields. onCreate also starts the background load of
 * promoted apps. Back goes to TradingAppActivity once that load has filled
 * Constant.tradingAppArrayList.
 */
package com.example.aspiration_pc11.videoplayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.example.aspiration_pc11.videoplayer.R;
import com.example.aspiration_pc11.videoplayer.fragment.AlbumFragment;
import com.example.aspiration_pc11.videoplayer.fragment.VideoFragment;
import com.example.aspiration_pc11.videoplayer.network.TradingApp;
import com.example.aspiration_pc11.videoplayer.network.TradingAppActivity;
import com.example.aspiration_pc11.videoplayer.utils.Constant;
import com.example.aspiration_pc11.videoplayer.utils.Preferenc;

/**
 * The main screen: all videos and the folders in two tabs, and the menu that sets the lists' sort
 * and what the player does with a video it has played before.
 */
public class NavigationDrawer extends BaseActivity {

    /**
     * The main screen, which the promoted apps' Close finishes.
     */
    public static Activity activity;
    Preferenc preferenc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        // Set early so other screens can reach and finish this instance; a recreated activity
        // replaces the earlier reference.
        activity = this;
        preferenc = new Preferenc(this);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the all-videos tab and any other position is the folders tab;
                // FragmentPagerAdapter only asks for a page it has not already created.
                return position == 0 ? new VideoFragment() : new AlbumFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.videos : R.string.folders);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        // Started on every create; a failed load leaves the list as it was, so back keeps its
        // normal behaviour.
        TradingApp.load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation_drawer, menu);
        // The check mark mirrors the stored flag, which defaults to false, so a fresh install
        // shows the ascending item unchecked.
        menu.findItem(R.id.ascending).setChecked(preferenc.getBoolean(Constant.Ascending, false));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort_name:
                sort("Name");
                return true;
            case R.id.sort_date:
                sort("Date");
                return true;
            case R.id.sort_size:
                sort("Size");
                return true;
            case R.id.ascending:
                // Flips the stored flag and re-reads it for the check mark, then reapplies the
                // stored sort type so the lists turn over at once; if no sort was picked yet,
                // getString yields "" and that empty type is stored.
                preferenc.putBoolean(Constant.Ascending, !preferenc.getBoolean(Constant.Ascending, false));
                item.setChecked(preferenc.getBoolean(Constant.Ascending, false));
                sort(preferenc.getString(Constant.sort_type));
                return true;
            case R.id.play_ask:
                preferenc.putString(Constant.Video_Play_Setting, Constant.Video_Play_Ask);
                return true;
            case R.id.play_resume:
                preferenc.putString(Constant.Video_Play_Setting, Constant.Video_Play_Resume);
                return true;
            case R.id.play_start_over:
                preferenc.putString(Constant.Video_Play_Setting, Constant.Video_Play_Start_Over);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the sort type and reloads both lists, which sort themselves by it.
     */
    private void sort(String sortType) {
        preferenc.putString(Constant.sort_type, sortType);
        // Each fragment is checked for null because the pager may not have created it yet.
        if (VideoFragment.videoFragment != null) {
            VideoFragment.videoFragment.refresh();
        }
        if (AlbumFragment.albumFragment != null) {
            AlbumFragment.albumFragment.refresh();
        }
    }

    /**
     * Shows the promoted apps once their list has loaded; else leaves as usual.
     */
    @Override
    public void onBackPressed() {
        // TradingApp.load fills this list on the UI thread only after a successful download, so an
        // empty list means no promoted apps have arrived yet.
        if (!Constant.tradingAppArrayList.isEmpty()) {
            startActivity(new Intent(this, TradingAppActivity.class));
        } else {
            super.onBackPressed();
        }
    }
}
