/*
 * Connects RemoveEmptyFolder's layout views to its fields by resource id, and clears those fields
 * again on unbind. The constructor looks up five views, so a missing id or wrong view type fails
 * here, but it stores only deletionInfo, txtwelcome and fabscan.
 */
package com.zenleno.cleanerhelper;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class RemoveEmptyFolder_ViewBinding implements Unbinder {
  public RemoveEmptyFolder target;

  public RemoveEmptyFolder_ViewBinding(RemoveEmptyFolder target, View source) {
    this.target = target;

    // Looked up so a missing or mistyped view fails early, though the result is never stored.
    Toolbar toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.deletionInfo = Utils.findRequiredViewAsType(source, R.id.deletionText, "field 'deletionInfo'", TextView.class);
    FloatingActionButton fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.txtwelcome = Utils.findRequiredViewAsType(source, R.id.txtwelcome, "field 'txtwelcome'", TextView.class);
    target.fabscan = Utils.findRequiredViewAsType(source, R.id.fabscan, "field 'fabscan'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    // Kept in a local because the field is nulled before the view fields are cleared.
    RemoveEmptyFolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deletionInfo = null;
    target.txtwelcome = null;
    target.fabscan = null;
  }
}
