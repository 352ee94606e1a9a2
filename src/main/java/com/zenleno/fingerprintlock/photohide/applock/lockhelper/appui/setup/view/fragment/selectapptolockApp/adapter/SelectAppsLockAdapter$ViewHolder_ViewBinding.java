/*
 * Binds one row of the select-apps list. At construction, it looks up the card container,
 * thumbnail, lock check box, name and note views and throws if any id is missing. These are held
 * only in locals, so nothing is assigned to the ViewHolder. It then attaches debounced click
 * listeners to the views with ids rb_3 and btn_yes, and keeps those two views in fields. unbind
 * throws on every call instead of clearing them.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.selectapptolockApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectAppsLockAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the rb_3 view that received a click listener.
   */
  public View view7f090230;

  /**
   * Holds the btn_yes view that received a click listener.
   */
  public View view7f0900ac;

  public SelectAppsLockAdapter$ViewHolder_ViewBinding(final SelectAppsLockAdapter.ViewHolder target,
      View source) {
    View view;
    // These typed lookups also check each view's class, and they throw if the id or type does not
    // match the layout.
    CardView cvContainer = Utils.findRequiredViewAsType(source, R.id.cv_container, "field 'cvContainer'", CardView.class);
    ImageView imvThumbnail = Utils.findRequiredViewAsType(source, R.id.imv_thumbnail, "field 'imvThumbnail'", ImageView.class);
    AppCompatCheckBox switchLock = Utils.findRequiredViewAsType(source, R.id.switch_lock, "field 'switchLock'", AppCompatCheckBox.class);
    TextView tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    TextView tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // Must exist in the row layout, or construction fails.
    view = Utils.findRequiredView(source, R.id.rb_3, "method 'onClick'");
    view7f090230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler throws rather than calling into the ViewHolder.
        throw null;
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onClick'");
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler shape as the one above.
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    // Always throws, since no ViewHolder reference was stored to clear.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
