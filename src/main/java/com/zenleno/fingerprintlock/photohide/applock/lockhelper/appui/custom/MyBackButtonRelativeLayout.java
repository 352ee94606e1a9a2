/*
 * RelativeLayout that takes over the back key while a listener is set. It forwards at most one
 * back event per 200 ms and consumes the rest. Without a listener, back events pass to the normal
 * dispatch.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class MyBackButtonRelativeLayout extends RelativeLayout {

  /**
   * Set at construction, so a back event within 200 ms of creation is swallowed.
   */
  public long time = System.currentTimeMillis();
  public BackButtonListener mListener;

  public MyBackButtonRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public MyBackButtonRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyBackButtonRelativeLayout(Context context) {
    super(context);
  }

  @Override public boolean dispatchKeyEvent(KeyEvent event) {
    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      if (mListener != null) {
        long currentTime = System.currentTimeMillis();
        // The down and up of one press both arrive here. A down at t calls the listener, an up at
        // t+80 ms is consumed silently, and a new press at t+250 ms calls it again.
        if ((currentTime - time) > 200) {
          time = currentTime;
          mListener.onBackButtonPressed();
        }
        // Throttled events are consumed too, so nothing else handles back while a listener is set.
        return true;
      }
    }
    return super.dispatchKeyEvent(event);
  }

  public void setBackButtonListener(BackButtonListener listener) {
    this.mListener = listener;
  }

  public interface BackButtonListener {
    void onBackButtonPressed();
  }
}
