/*
 * Binds AppSearchView to its layout by looking up required views by id and assigning them to the
 * target's fields. The dismiss icon's clicks go to target.onClick, and unbind reverses every
 * assignment.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppSearchView_ViewBinding implements Unbinder {
  public AppSearchView target;

  public View viewImgDismiss;

  public AppSearchView_ViewBinding(final AppSearchView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the layout lacks the id or the
    // view has the wrong type.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_dimmis, "field 'imvDelStrSearch' and method 'onClick'");
    // The cast only checks the type; the result is not stored on the target, so viewImgDismiss is
    // the only reference kept.
    Utils.castView(view, R.id.img_dimmis, "field 'imvDelStrSearch'", ImageView.class);
    viewImgDismiss = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mainSearchView = Utils.findRequiredView(source, R.id.main_search_view, "field 'mainSearchView'");
    target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
  }

  @Override
  public void unbind() {
    AppSearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw above.
    this.target = null;

    target.edtSearch = null;
    target.mainSearchView = null;
    target.searchView = null;

    viewImgDismiss.setOnClickListener(null);
    viewImgDismiss = null;
  }
}
