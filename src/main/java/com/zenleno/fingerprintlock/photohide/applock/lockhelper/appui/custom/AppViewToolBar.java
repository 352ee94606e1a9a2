/*
 * Wraps a toolbar layout bound by AppViewToolBar_ViewBinding. Taps on the left or right image play
 * a click animation and are forwarded to the public mListener field when it is set. It also sets
 * the title text and the background drawable.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyAnimationUtils;

public class AppViewToolBar {
  public Toolbar toolbar;
  public TextView tvTitle;
  public ImageView imgRight;

  public Context mContext;
  public ItfToolbarClickListener mListener;

  public AppViewToolBar(Context mContext, View view) {
    this.mContext = mContext;
    ButterKnife.bind(this, view);
  }

  public void onClick(View view) {
    // The animation plays even when no listener is set.
    view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
    switch (view.getId()) {
      case R.id.img_left:
        if (mListener != null) {
          mListener.onClickImgLeft();
        }
        break;
      case R.id.img_right:

        if (mListener != null) {
          mListener.onClickImgRight();
        }
        break;
    }
  }

  public void showTextTitle(String text) {
    // Checks toolbar, which unbind nulls together with tvTitle, so a title set after unbinding is
    // ignored.
    if (toolbar != null) {
      tvTitle.setText(text);
    }
  }

  public void setBackGround(int idBg) {
    // Expects a drawable resource id, resolved through ContextCompat with the stored context.
    toolbar.setBackground(ContextCompat.getDrawable(mContext, idBg));
  }

  public interface ItfToolbarClickListener {
    void onClickImgLeft();

    void onClickImgRight();
  }

}
