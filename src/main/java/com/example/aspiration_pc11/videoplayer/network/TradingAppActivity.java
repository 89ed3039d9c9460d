/*
 * Shows a three-column grid of promoted apps from the first entry of the shared
 * Constant.tradingAppArrayList, ordered by each app's sort value, and opens an exit dialog from
 * the close button. onCreate finds the views, fills the grid through setAppListAdapter and wires
 * btnClose to exitApp. The dialog then closes this screen together with NavigationDrawer.activity,
 * closes only this screen, or opens the store page through toGooglePlay.
 */
package com.example.aspiration_pc11.videoplayer.network;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.aspiration_pc11.videoplayer.R;
import com.example.aspiration_pc11.videoplayer.activity.BaseActivity;
import com.example.aspiration_pc11.videoplayer.activity.NavigationDrawer;
import com.example.aspiration_pc11.videoplayer.utils.Constant;

import java.util.Collections;
import java.util.Comparator;

public class TradingAppActivity extends BaseActivity {


    private static final String TAG = "TradingAppActivity";
    RecyclerView recyclerView;

    LinearLayout adsLayout;

    TradingAppAdapter tradingAppAdapter;
    private LinearLayout main;
    ImageView btnClose;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trading_activity);
        ButterKnife.bind(this);



        recyclerView=findViewById(R.id.recyclerView);
        btnClose=findViewById(R.id.btnClose);
        main=findViewById(R.id.main);

        setAppListAdapter();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                exitApp();
            }
        });

    }


    public void setAppListAdapter() {


        // Reorders the shared list in place by numeric sort value, ascending, so 3, 1, 2 becomes
        // 1, 2, 3, and any other reader of the list sees that order.
        Collections.sort(Constant.tradingAppArrayList.get(0).getApps(), new Comparator<Apps>() {
            @Override
            public int compare(final Apps object1, final Apps object2) {
                return Integer.valueOf(object1.getSort()).compareTo(Integer.valueOf(object2.getSort()));
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        tradingAppAdapter = new TradingAppAdapter(this);
        recyclerView.setAdapter(tradingAppAdapter);

        // The adapter gets the whole shared list but renders only its first entry, whose apps were
        // just sorted.
        tradingAppAdapter.setData(Constant.tradingAppArrayList);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void exitApp() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside the dialog does not close it, so one of its buttons is used to leave.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the exit_app layout draw its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_app);

        TextView btnRate = dialog.findViewById(R.id.btnRate);
        TextView closeAppButton = dialog.findViewById(R.id.closeApp);
        ImageView continueButton = dialog.findViewById(R.id.btnContinue);

        closeAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first keeps the dialog from outliving its activity;
                // NavigationDrawer.activity is finished too, so both screens close.
                dialog.dismiss();
                NavigationDrawer.activity.finish();
                TradingAppActivity.this.finish();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this screen; NavigationDrawer.activity stays open.
                dialog.dismiss();
                TradingAppActivity.this.finish();
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                toGooglePlay();

            }
        });




        dialog.show();
    }

    /**
     * Opens this app's store page through a market link; if no activity handles it, the
     * ActivityNotFoundException branch opens the web store page with the same id.
     */
    public void toGooglePlay() {
        String packageName = getPackageName();
        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="
                            + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + packageName)));
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }


}
