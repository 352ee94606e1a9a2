/*
 * Base RelativeLayout for custom views created from XML. The attribute constructor inflates the
 * subclass's layout into itself, binds it, and then calls the attribute, view and data hooks in
 * that order.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public abstract class BaseCustomViewApp extends RelativeLayout {

  public BaseCustomViewApp(Context context) {
    // This constructor skips the inflation, binding and hooks, so instances built in code have no
    // layout.
    super(context);
  }

  public BaseCustomViewApp(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(getLayoutResource(), this, true);
    ButterKnife.bind(this, this);
    initAttributes(attrs);
    initView();
    initData();
  }

  public abstract int getLayoutResource();

  public abstract void initView();

  public void initAttributes(AttributeSet attrs) {

  }

  public void initData() {

  }
}
