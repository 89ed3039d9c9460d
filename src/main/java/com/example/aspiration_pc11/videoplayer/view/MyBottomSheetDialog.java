/*
 * A bottom-sheet dialog that inflates the video detail layout and fills six LinearLayout row
 * fields through ButterKnife. The constructor stores the passed strings and then builds the
 * content itself, so the rows are bound as soon as the dialog exists.
 */
package com.example.aspiration_pc11.videoplayer.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.aspiration_pc11.videoplayer.R;

public class MyBottomSheetDialog extends BottomSheetDialog {

    /**
     * Bound fields are package-private so the binding class in the same package can assign them
     * directly.
     */
    @BindView(R.id.llplay)
    LinearLayout llplay;
    @BindView(R.id.llinfo)
    LinearLayout llinfo;
    @BindView(R.id.fragment_history_menu_bottom)
    LinearLayout fragmentHistoryMenuBottom;
    @BindView(R.id.llshare)
    LinearLayout llshare;
    @BindView(R.id.llrename)
    LinearLayout llrename;
    @BindView(R.id.lldelete)
    LinearLayout lldelete;
    TextView txtFileName;
    TextView txtType;
    TextView txtSize;
    TextView txtCreated;
    TextView txtModify;
    Context context;
    String name;
    String type;
    String created;
    String modify;


    /**
     * Fields are assigned before create() runs, so code in create() can read them.
     */
    public MyBottomSheetDialog(@NonNull Context context, String name, String type, String created, String modify) {
        super(context);
        this.context = context;
        this.name = name;
        this.type = type;
        this.created = created;
        this.modify = modify;
        create();
    }

    @Override
    public void create() {
        // Inflating with a null parent defers layout params to the container that setContentView
        // supplies.
        View view = getLayoutInflater().inflate(R.layout.dialog_video_detail, null);
        setContentView(view);
        // Binding must follow setContentView, because the lookup searches the window's decor view
        // and a missing id throws.
        ButterKnife.bind(this);
        // The behavior is taken from the inflated view's parent, the sheet container that
        // setContentView placed it in.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());

        // Both methods are empty, so state changes and slides take no action here.
        BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        };
    }
}
