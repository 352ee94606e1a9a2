/*
 * Base fragment that keeps its attached context and reaches the data and theme singletons.
 * getDataManager and startActivity both go through a BaseActivityApp host.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.lock.themes.MyThemeModules;

public class MyBaseFragment extends Fragment implements  AppBaseMvpView {
  public Context context;
  public final String fragmentTag = this.getClass().getSimpleName();

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // context stays null until attach. getDataManager casts it to BaseActivityApp, so it needs an
    // attached fragment hosted by one.
    this.context = context;
  }

  public MyThemeModules getThemeModules() {
    return MyThemeModules.getInstance();
  }

  public MyDataManager getDataManager() {
    return ((BaseActivityApp) context).getDataManager();
  }

  @Override
  public void startActivity(Intent intent) {
    FragmentActivity fragmentActivity = getActivity();
    // Intents are forwarded only when the host is a BaseActivityApp; otherwise the call does
    // nothing.
    if (fragmentActivity instanceof BaseActivityApp) {
      BaseActivityApp baseActivityApp = (BaseActivityApp) fragmentActivity;
      baseActivityApp.startActivity(intent);
    }
  }

  // fragment handle onbackpressed event
  public boolean handleBackPressed() {
    // By default the back press is reported as not handled; subclasses return true to consume it.
    return false;
  }

  /**
   * Empty hook for subclasses that reload their content.
   */
  public void onRefresh() {

  }
}
