/*
 * Copies views from the inflated layout into the activity's fields and wires the back image to
 * onClickBack; unbind undoes both. Each lookup is required, so an id missing from the layout makes
 * the constructor throw instead of leaving a null field.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyThemeInSubjectActivityApp_ViewBinding implements Unbinder {
  public MyThemeInSubjectActivityApp target;

  /**
   * Kept so unbind can remove the click listener it sets.
   */
  public View viewBack;

  public MyThemeInSubjectActivityApp_ViewBinding(final MyThemeInSubjectActivityApp target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.rvThemes = Utils.findRequiredViewAsType(source, R.id.rv_themes, "field 'rvThemes'", RecyclerView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onClickBack'");
    viewBack = view;
    // The debouncing listener drops a second tap that arrives in quick succession, so back is not
    // pressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyThemeInSubjectActivityApp target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.rvThemes = null;
    target.tvSubject = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
