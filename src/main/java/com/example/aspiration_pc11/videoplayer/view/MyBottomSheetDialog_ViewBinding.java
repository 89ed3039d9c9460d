/*
 * Assigns and clears the six row fields of MyBottomSheetDialog by looking up each view id under a
 * root view. unbind() may run only once per binding.
 */
package com.example.aspiration_pc11.videoplayer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.aspiration_pc11.videoplayer.R;

public class MyBottomSheetDialog_ViewBinding implements Unbinder {
  private MyBottomSheetDialog target;

  @UiThread
  public MyBottomSheetDialog_ViewBinding(MyBottomSheetDialog target) {
    // Uses the dialog's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBottomSheetDialog_ViewBinding(MyBottomSheetDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or not a LinearLayout; the description string names the field in
    // that error.
    target.llplay = Utils.findRequiredViewAsType(source, R.id.llplay, "field 'llplay'", LinearLayout.class);
    target.llinfo = Utils.findRequiredViewAsType(source, R.id.llinfo, "field 'llinfo'", LinearLayout.class);
    target.fragmentHistoryMenuBottom = Utils.findRequiredViewAsType(source, R.id.fragment_history_menu_bottom, "field 'fragmentHistoryMenuBottom'", LinearLayout.class);
    target.llshare = Utils.findRequiredViewAsType(source, R.id.llshare, "field 'llshare'", LinearLayout.class);
    target.llrename = Utils.findRequiredViewAsType(source, R.id.llrename, "field 'llrename'", LinearLayout.class);
    target.lldelete = Utils.findRequiredViewAsType(source, R.id.lldelete, "field 'lldelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBottomSheetDialog target = this.target;
    // The reference is cleared on the first call, so a second unbind() reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the row views.
    target.llplay = null;
    target.llinfo = null;
    target.fragmentHistoryMenuBottom = null;
    target.llshare = null;
    target.llrename = null;
    target.lldelete = null;
  }
}
