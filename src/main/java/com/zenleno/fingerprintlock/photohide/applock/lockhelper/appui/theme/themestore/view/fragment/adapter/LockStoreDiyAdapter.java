/*
 * Lists the DIY lock themes (AppBaseTheme) using a single view type. Each row shows its preview as
 * the background and a check mark when its id and style match the current theme index and type in
 * MyThemeModules. A tap plays ANIM_BTN_CLICKED and passes the row position to the listener's
 * startDiySetup.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.StoreDiyMyFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyAnimationUtils;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.data.entity.AppBaseTheme;

import java.util.ArrayList;

import unnamed.DebugLog2;

public class LockStoreDiyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context mContext;
  /**
   * Starts empty, so getItemCount returns 0 until items are added.
   */
  public ArrayList<AppBaseTheme> mThemes = new ArrayList<>();
  public OnListItemClickListener mOnListItemClickListener;

  public LockStoreDiyAdapter(Context context) {
    this.mContext = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ThemeViewHolder(DebugLog2.inflate(parent, R.layout.item_theme_store, parent, false));
  }

  @Override
  public int getItemCount() {
    return mThemes != null ? mThemes.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  public MyThemeModules getThemeModules() {
    return MyThemeModules.getInstance();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ((ThemeViewHolder) holder).containerView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        if(mOnListItemClickListener!=null) {
          mOnListItemClickListener.startDiySetup(position);
        }
      }
    });
    ((ThemeViewHolder) holder).previewImage.setBackgroundResource(mThemes.get(position).imagePreviewId);
    // Unlike AppThemeAdapter, this check ignores defaults and APK selection. Example: with index 3
    // and type 2, a theme with id 3 and style 2 is checked, but id 3 with style 1 is not.
    boolean isChecked = mThemes.get(position).id == getThemeModules().getCurrentThemeIndex(mContext)
        && mThemes.get(position).style == getThemeModules().getCurrentTypeTheme(mContext);
    if (isChecked) {
      ((ThemeViewHolder) holder).checkImage.setVisibility(View.VISIBLE);
    } else {
      ((ThemeViewHolder) holder).checkImage.setVisibility(View.GONE);
    }
  }

  public interface OnListItemClickListener {
    void startDiySetup(int position);
  }

  /**
   * Looks up its views once per holder with findViewById.
   */
  class ThemeViewHolder extends RecyclerView.ViewHolder {
    public ImageView previewImage, checkImage;
    public View containerView;

    public ThemeViewHolder(View containerView) {
      super(containerView);
      this.containerView = containerView;
      previewImage = containerView.findViewById(R.id.img_item_theme_preview);
      checkImage = containerView.findViewById(R.id.img_item_them_check);
    }
  }

}
