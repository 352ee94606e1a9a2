/*
 * Binds the views of an AppThemeAdapter.MyViewHolder: it finds the check and thumbnail ImageViews
 * in the row and sends debounced clicks on the container to the holder's onClick. unbind undoes
 * this once and throws if it is called again.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public AppThemeAdapter.MyViewHolder target;
  public View cvContainer;

  @UiThread
  public AppThemeAdapter$MyViewHolder_ViewBinding(final AppThemeAdapter.MyViewHolder target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, and the
    // quoted text names the field in that error.
    target.imvSelected = Utils.findRequiredViewAsType(source, R.id.img_item_them_check, "field 'imvSelected'", ImageView.class);
    target.imvTheme = Utils.findRequiredViewAsType(source, R.id.img_theme, "field 'imvTheme'", ImageView.class);
    this.cvContainer = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    // ButterKnife's debouncing listener drops extra clicks that arrive before the first one has
    // been handled.
    this.cvContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppThemeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail the null check above.
    this.target = null;

    target.imvSelected = null;
    target.imvTheme = null;

    // Removing the listener drops the anonymous listener's reference to target.
    this.cvContainer.setOnClickListener(null);
    this.cvContainer = null;
  }
}
