/*
 * Ties the views of a MyVideoPlayer screen to that object's fields and sends clicks on eleven of
 * them to its single onViewClicked handler. The constructor looks up each required view by
 * resource id under a source view, casts it to the field's type and stores it on the target. For
 * each clickable view it also keeps its own reference and attaches a debouncing listener. unbind
 * is meant to be called once after construction: it clears the target's fields, then detaches each
 * listener it attached and drops its own references.
 */
package com.example.aspiration_pc11.videoplayer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.aspiration_pc11.videoplayer.R;
import com.takwolf.android.aspectratio.AspectRatioLayout;

public class MyVideoPlayer_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks this binding as already
   * cleared.
   */
  private MyVideoPlayer target;

  /**
   * These view fields hold the clickable views apart from the target's fields, so unbind can still
   * reach them after it has nulled the target's fields; the backActivity view is held only here.
   */
  private View view2131296442;

  private View view2131296415;

  private View view2131296594;

  private View view2131296323;

  private View view2131296591;

  private View view2131296343;

  private View view2131296497;

  private View view2131296498;

  private View view2131296499;

  private View view2131296588;

  private View view2131296310;

  @UiThread
  public MyVideoPlayer_ViewBinding(MyVideoPlayer target) {
    // Searches the whole window hierarchy through the decor view, so the activity's content view
    // must already be set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoPlayer_ViewBinding(final MyVideoPlayer target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error message.
    target.mPositionTextView = Utils.findRequiredViewAsType(source, R.id.mPositionTextView, "field 'mPositionTextView'", TextView.class);
    target.viewForward = Utils.findRequiredViewAsType(source, R.id.view_forward, "field 'viewForward'", TextView.class);
    target.viewBackward = Utils.findRequiredViewAsType(source, R.id.view_backward, "field 'viewBackward'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    // Clickable views are found untyped first and cast afterwards, so the same view object can be
    // stored both on the target and in this binding's own field for later listener removal.
    view = Utils.findRequiredView(source, R.id.menu_option, "field 'menuOption' and method 'onViewClicked'");
    target.menuOption = Utils.castView(view, R.id.menu_option, "field 'menuOption'", ImageView.class);
    view2131296442 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a fast double
    // tap reaches onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound click goes to this one handler, which has to tell the buttons apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.control = Utils.findRequiredViewAsType(source, R.id.control, "field 'control'", LinearLayout.class);
    target.videoToolbar = Utils.findRequiredViewAsType(source, R.id.video_toolbar, "field 'videoToolbar'", RelativeLayout.class);
    target.videoPlayerControl = Utils.findRequiredViewAsType(source, R.id.video_view_control, "field 'videoPlayerControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_lock, "field 'imgLock' and method 'onViewClicked'");
    target.imgLock = Utils.castView(view, R.id.img_lock, "field 'imgLock'", ImageView.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_previous, "field 'videoPrevious' and method 'onViewClicked'");
    target.videoPrevious = Utils.castView(view, R.id.video_previous, "field 'videoPrevious'", ImageView.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlayPause, "field 'btnPlayPause' and method 'onViewClicked'");
    target.btnPlayPause = Utils.castView(view, R.id.btnPlayPause, "field 'btnPlayPause'", ImageView.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_next, "field 'videoNext' and method 'onViewClicked'");
    target.videoNext = Utils.castView(view, R.id.video_next, "field 'videoNext'", ImageView.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop, "field 'crop' and method 'onViewClicked'");
    target.crop = Utils.castView(view, R.id.crop, "field 'crop'", ImageView.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Layouts, text views and the seek bar from here on only get assigned; no listener is attached
    // to them in this class.
    target.videoplayControl = Utils.findRequiredViewAsType(source, R.id.videoplay_control, "field 'videoplayControl'", LinearLayout.class);
    target.videoControl = Utils.findRequiredViewAsType(source, R.id.video_control, "field 'videoControl'", LinearLayout.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    // Only the SeekBar reference is stored; any change listener for it has to be set by the target
    // itself.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.srtPositionText = Utils.findRequiredViewAsType(source, R.id.position, "field 'srtPositionText'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screen_lock1, "field 'screenLock1' and method 'onViewClicked'");
    target.screenLock1 = Utils.castView(view, R.id.screen_lock1, "field 'screenLock1'", ImageView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_rotate, "field 'screenRotate' and method 'onViewClicked'");
    target.screenRotate = Utils.castView(view, R.id.screen_rotate, "field 'screenRotate'", ImageView.class);
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_rotate1, "field 'screenRotate1' and method 'onViewClicked'");
    target.screenRotate1 = Utils.castView(view, R.id.screen_rotate1, "field 'screenRotate1'", ImageView.class);
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoList, "field 'videoList' and method 'onViewClicked'");
    target.videoList = Utils.castView(view, R.id.videoList, "field 'videoList'", ImageView.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cropInfo = Utils.findRequiredViewAsType(source, R.id.cropInfo, "field 'cropInfo'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", AspectRatioLayout.class);
    // backActivity has no matching field on the target, so it is looked up only to attach the
    // listener and is never cast.
    view = Utils.findRequiredView(source, R.id.backActivity, "method 'onViewClicked'");
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the target's fields and the
   * listeners are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyVideoPlayer target = this.target;
    // Makes unbind one-shot: a second call throws instead of silently doing nothing, because
    // target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset, so the binding counts as unbound even if a later step
    // throws.
    this.target = null;

    // Nulling each field releases the target's references into the view hierarchy; any code on the
    // target that reads these fields after unbind gets null.
    target.mPositionTextView = null;
    target.viewForward = null;
    target.viewBackward = null;
    target.videoTitle = null;
    target.menuOption = null;
    target.control = null;
    target.videoToolbar = null;
    target.videoPlayerControl = null;
    target.imgLock = null;
    target.videoPrevious = null;
    target.btnPlayPause = null;
    target.videoNext = null;
    target.crop = null;
    target.videoplayControl = null;
    target.videoControl = null;
    target.mainView = null;
    target.seekBar = null;
    target.srtPositionText = null;
    target.duration = null;
    target.screenLock1 = null;
    target.screenRotate = null;
    target.screenRotate1 = null;
    target.videoList = null;
    target.cropInfo = null;
    target.frameLayout = null;

    // Listeners are removed through the binding's own references because the target's fields are
    // already null here and backActivity never had one; detaching them also drops each anonymous
    // listener's captured reference to the target.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    // Last listener removal; after this the binding holds no views and no target, and only a new
    // instance can bind again.
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
  }
}
