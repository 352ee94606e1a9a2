/*
 * Shows one MyThemeSubject's themes in a RecyclerView. On every bind it reads the current
 * selection from the MyThemeModules singleton to decide whether the row's check mark shows. It
 * draws the thumbnail from one of three sources: a resource in this app, a preview fetched through
 * MyThemeModules and cached per theme, or an online URL loaded with Picasso. Taps go through the
 * holder's onClick to mListener, which may be null.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.object.AppTheme;
import com.zenleno.lock.themes.object.MyThemeSubject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DebugLog2;

public class AppThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Filled only by the posted preview runnable, so it holds drawables only for themes whose
   * subject package is installed.
   */
  public HashMap<AppTheme, Drawable> mCacheDrawableMaps = new HashMap<>();
  public ItfThemeSelectListener mListener;
  public Context mContext;
  public MyThemeSubject mSubject;
  public ArrayList<AppTheme> mList;

  public AppThemeAdapter(Context context, ArrayList<AppTheme> mList,
      MyThemeSubject themeSubject) {
    this.mContext = context;
    this.mList = mList;
    // mList must be non-null, because size() is called here and again in getItemCount before that
    // method's null check.
    DebugLog2.newBuilder("ThemeAdapter").append(this.mList.size()).toString();
    this.mSubject = themeSubject;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyViewHolder(DebugLog2.inflate(parent, R.layout.item_theme, parent, false));
  }

  @Override public int getItemCount() {
    DebugLog2.newBuilder("item Count").append(mList.size()).toString();
    return this.mList != null ? this.mList.size() : 0;
  }

  public MyThemeModules getThemeModules() {
    return MyThemeModules.getInstance();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final MyViewHolder themeHolder = (MyViewHolder) holder;
    final AppTheme curTheme = mList.get(position);
    themeHolder.mCurTheme = curTheme;
    // A row is checked when four things hold: its index (indexOf uses equals, so duplicates
    // resolve to the first match) equals the current theme index, the subject type matches the
    // current type, and the subject's default flag agrees with the defaults mode. In non-default
    // mode the subject appId must also equal the selected APK. Example: with index 2, type 1 and
    // defaults on, row 2 of a default subject of type 1 is checked, and the same row of a
    // non-default subject is not.
    boolean isSelected = (mList.indexOf(curTheme) == getThemeModules().getCurrentThemeIndex(
        mContext) && mSubject.typeTheme == getThemeModules().getCurrentTypeTheme(mContext)) && (
        (getThemeModules().isUseThemeDefaults(mContext) && mSubject.isThemeDefault) || (!getThemeModules()
            .isUseThemeDefaults(mContext) && getThemeModules().getApkThemeSelected(mContext)
            .equals(mSubject.appId)));
    // Both branches set visibility because recycled holders keep the previous row's state.
    if (isSelected) {
      themeHolder.imvSelected.setVisibility(View.VISIBLE);
    } else {
      themeHolder.imvSelected.setVisibility(View.GONE);
    }
    // A positive thumbDrawId is a resource id; otherwise the thumbnail URL is used.
    if (themeHolder.mCurTheme.thumbDrawId > 0) {
      // When the subject's package is not installed, the thumbnail is loaded from this app's
      // resources using that id.
      if (!AppUtils.isPackageInstalled(mContext, mSubject.appId)) {
        themeHolder.imvTheme.setImageDrawable(
            ContextCompat.getDrawable(mContext, curTheme.thumbDrawId));
      } else if (mCacheDrawableMaps.get(themeHolder.mCurTheme) != null) {
        themeHolder.imvTheme.setImageDrawable(mCacheDrawableMaps.get(themeHolder.mCurTheme));
      } else {
        // The runnable reads themeHolder.mCurTheme when it runs. If the holder was rebound meanwhile,
        // the newer theme is drawn and cached.
        themeHolder.imvTheme.post(new Runnable() {
          @Override public void run() {
            Drawable drawable = getThemeModules().getPreviewTheme(mContext, mSubject,
                themeHolder.mCurTheme.thumbDrawId);
            themeHolder.imvTheme.setImageDrawable(drawable);
            mCacheDrawableMaps.put(themeHolder.mCurTheme, drawable);
          }
        });
      }
    } else {
      // No load is started when the URL is empty or the context is null.
      String urlOnline = curTheme.thumbnail;
      if (mContext != null && !TextHideUtils.isEmpty(urlOnline) && themeHolder.imvTheme != null) {
        final RequestCreator requestCreator = Picasso.get().load(urlOnline);
        requestCreator.placeholder(R.drawable.ic_theme_loading);
        // fit() defers the load until the ImageView is laid out.
        requestCreator.fit();
        // The null callback means success and failure are not reported.
        requestCreator.into(themeHolder.imvTheme, null);
      }
    }
  }

  /**
   * Keeps the theme it was last bound to in mCurTheme, so a click reports that theme.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder {
    // Views are bound by AppThemeAdapter$MyViewHolder_ViewBinding.
    public ImageView imvSelected;
    public ImageView imvTheme;
    public AppTheme mCurTheme;

    public MyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Only clicks on cv_container are forwarded, and they are ignored while no listener is set.
     */
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.cv_container:
          if (AppThemeAdapter.this.mListener != null) {
            AppThemeAdapter.this.mListener.onThemeSelect(this.mCurTheme);
            return;
          }
          return;
        default:
          return;
      }
    }
  }

  public interface ItfThemeSelectListener {
    void onThemeSelect(AppTheme appTheme);
  }

  /**
   * Clears the holder's image views and the container's click listener, and throws if target is
   * already null.
   */
  public class MyViewHolderUnbinder implements Unbinder {
    public MyViewHolder target;
    public View cvContainer;

    @Override
    @CallSuper
    public void unbind() {
      MyViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.imvTheme = null;
      target.imvSelected = null;
      this.cvContainer.setOnClickListener(null);
      this.cvContainer = null;
    }
  }
}
