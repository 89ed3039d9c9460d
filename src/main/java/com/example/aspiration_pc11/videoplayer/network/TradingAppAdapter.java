/*
 * Feeds a grid with the apps of the first TradingApp it holds. Each cell shows the app title, a
 * thumbnail that Glide loads from Constant.halfUrl joined with the thumbnail path, and a blink
 * animation; a tap opens that app's store page through Constant.toGooglePlay. setData swaps in a
 * new list and redraws every cell; entries after the first are never read.
 */
package com.example.aspiration_pc11.videoplayer.network;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.aspiration_pc11.videoplayer.R;
import com.example.aspiration_pc11.videoplayer.utils.Constant;

import java.util.ArrayList;

public class TradingAppAdapter extends RecyclerView.Adapter<TradingAppAdapter.ViewHolder> {


    private static final String TAG = "TradingAppAdapter";
    private ArrayList<TradingApp> data = new ArrayList<>();
    private LayoutInflater inflater;
    private static final int FADE_DURATION = 1000;
    private Activity activity;

    public TradingAppAdapter(Activity activity) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    public void setData(ArrayList<TradingApp> data) {
        // Keeps the caller's list object itself rather than a copy, so later changes to it show
        // after the next notify.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trading_grid_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        try {

            viewHolder.txtAppTitle.setText("" + data.get(0).getApps().get(position).getTitle());
            viewHolder.txtAppTitle.setSelected(true);

            Glide.with(activity).load(Constant.halfUrl + data.get(0).getApps().get(position).getThumbnail())

                    .centerCrop().into(viewHolder.imgAppLogo);

            setFadeAnimation(viewHolder.imgAppLogo);


        } catch (Exception e) {
            Log.e(TAG, "onBindViewHolder: ");
        }
        // position is fixed when the cell binds, but data is read again on each click.
        viewHolder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TradingApp tradingApp = data.get(0);
                Apps app = tradingApp.getApps().get(position);
                Constant.toGooglePlay(app.getPackage_name(),activity);
            }
        });


    }
    private void setFadeAnimation(View view) {
        Animation anim = AnimationUtils.loadAnimation(activity,R.anim.blink_animation);
        view.startAnimation(anim);

    }
    @Override
    public int getItemCount() {
        // Counts the apps of the first entry, or 0 when its app list is null.
        return data.get(0).getApps() != null ? data.get(0).getApps().size() : 0;
    }

    /**
     * Looks each view up once when a row is created, so binding reuses them instead of searching
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAppLogo;
        TextView txtAppTitle;
        RelativeLayout main;
        LinearLayout rowbg;
        TextView txtadhint;

        ViewHolder(View itemView) {
            super(itemView);
            imgAppLogo = itemView.findViewById(R.id.imgAppLogo);
            txtAppTitle = itemView.findViewById(R.id.txtAppTitle);
            main = itemView.findViewById(R.id.main);
            rowbg = itemView.findViewById(R.id.rowbg);
            txtadhint = itemView.findViewById(R.id.txtadhint);



        }
    }
}
