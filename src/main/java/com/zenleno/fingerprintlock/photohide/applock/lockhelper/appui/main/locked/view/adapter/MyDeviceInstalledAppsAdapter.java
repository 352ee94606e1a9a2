/*
 * Shows a list of AppEntity entries in a RecyclerView, mixing app rows, group rows and native ad
 * rows. getItemCount and getItemViewType reserve an ad slot at every LIST_AD_DELTA-th position
 * after the first, and onBindViewHolder shifts the other positions back to list indexes.
 * onCreateViewHolder inflates one layout per view type, and each holder finds its views through
 * ButterKnife. App rows fill in the name, hint, icon and lock state, and send taps either to an
 * action dialog or to ItfAppsAdapterListener. Ad rows start a new native ad load each time they
 * bind and place the ad in the row's frame once it arrives.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyClickAppMyActionDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.GetAppIconRequestHandler;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.view.fragment.DeviceInstalledLocksAppsFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyPriorityPackageApps;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.MyGroupAppInfo;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzacj;
import com.google.android.gms.internal.ads.zzaeh;
import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.DebugLog2;

public class MyDeviceInstalledAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AppEntity> appList;
    /**
     * Built once in the constructor and used only for icons that have neither their own drawable
     * nor the dialer branch.
     */
    public Picasso mPicasso;
    public Context mContext;
    /**
     * Set from outside the adapter; while it is null, taps on the lock icon are ignored.
     */
    public ItfAppsAdapterListener listener;
    public boolean mIsLockAppScreen;
    /**
     * Static and mutable, so changing it affects every instance. getItemViewType, the index shift
     * in onBindViewHolder and getItemCount all divide by it.
     */
    public static int LIST_AD_DELTA = 10;

    /**
     * A Picasso instance is built per adapter with GetAppIconRequestHandler registered, so that
     * URIs from GetAppIconRequestHandler.getUri can be loaded. isLockScreen picks which hide flag
     * bindData reads.
     */
    public MyDeviceInstalledAppsAdapter(Context mContext, List<AppEntity> appList, boolean isLockScreen) {
        this.mContext = mContext;
        this.appList = appList;
        Picasso.Builder builder = new Picasso.Builder(mContext);
        builder.addRequestHandler(new GetAppIconRequestHandler(mContext));
        mPicasso = builder.build();
        mIsLockAppScreen = isLockScreen;
    }

    /**
     * Receives the entity of the app row whose lock icon was tapped.
     */
    public interface ItfAppsAdapterListener {
        void handleLockApps(AppEntity app);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The view type numbers match getItemViewType: 0 is an app row, 1 a group row, and any
        // other value the ad layout.
        if (viewType == 0) {
            viewHolder = new AppViewHolder(DebugLog2.inflate(parent, R.layout.item_app_installed, parent, false));
        } else if (viewType == 1){
            viewHolder = new GroupAppViewHolder(DebugLog2.inflate(parent, R.layout.item_group_app_info, parent, false));
        } else {
             View nativeLayoutView = DebugLog2.inflate(parent, R.layout.adlayout, parent, false);
             viewHolder = new NativeViewHolder(nativeLayoutView);
        }
        return viewHolder;
    }

    /**
     * A null list counts as empty. One ad row is added per LIST_AD_DELTA - 1 entries, so 11 entries
     * give 12 rows and 20 give 22.
     */
    @Override
    public int getItemCount() {
        if (appList == null) return 0;
        // With 11 entries the rows are positions 0 to 11. Position 10 is the ad, and position 11
        // maps to 11 - 1, index 10, the last entry, so the count and the index shift agree.
        return appList.isEmpty() ? 0 : appList.size() + (appList.size() - 1) / (LIST_AD_DELTA - 1);
    }

    /**
     * LIST_AD_DELTA must stay above 1, since getItemCount divides by LIST_AD_DELTA - 1 and a zero
     * here throws ArithmeticException for any position above 0. The ad check runs first, so an ad
     * slot wins even when the entry at that index has a group.
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded because 0 % LIST_AD_DELTA is always 0. With the default of 10,
        // positions 10, 20 and 30 are ad slots.
        if (position > 0 && (position % LIST_AD_DELTA == 0)) {
            return 2;
        }
        // The row type otherwise comes from the entry at the shifted index that onBindViewHolder
        // binds.
        if (appList.get(position - position / LIST_AD_DELTA).groupAppInfo != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Turns the adapter position into a list index by subtracting one per LIST_AD_DELTA
        // positions. For example, with 10, position 25 binds index 23.
        if (holder instanceof AppViewHolder) {
            ((AppViewHolder)holder).bindData(LIST_AD_DELTA != 0 ? (position - position / LIST_AD_DELTA) : position);
        }
        else if (holder instanceof GroupAppViewHolder){
            ((GroupAppViewHolder)holder).bindData(LIST_AD_DELTA != 0 ? (position - position / LIST_AD_DELTA) : position);
        }
        else {
            // Every bind of an ad row builds a new AdLoader and requests a fresh ad, so an ad row
            // scrolled back into view loads again.
            final NativeViewHolder nativeHolder = (NativeViewHolder)holder;
            // The ad unit id is read from the nativead string resource on every bind.
            String adUnitId = mContext.getResources().getString(R.string.nativead);
            AdLoader.Builder builder = new AdLoader.Builder(mContext, adUnitId);
            builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // The ad layout is inflated without a parent and replaces whatever the
                            // frame held, so the frame holds one ad view at a time.
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(mContext).inflate(R.layout.nativeadapps, null);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            nativeHolder.adFrame.removeAllViews();
                            nativeHolder.adFrame.addView(adView);
                        }
                    });

            // Both callbacks are empty, so a failed load leaves the frame as it was and clicks
            // need no extra handling here.
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdClicked() {
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());

        }

    }

    /**
     * Holds the views of one app row and the entity it last bound, which onClick reads when the
     * row is tapped.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public CardView cvContainer;
        public ImageView imvLock;
        public ImageView imvThumbnail;
        public TextView tvName;
        public TextView tvNote;
        public View viewContainerAds;
        public AppEntity mCurrApp;

        public AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            DebugLog2.newStringBuilder("positin", position, "name ").append(appList.get(position).name).toString();
            mCurrApp = appList.get(position);
            // An entry with a null name skips every view update, so a recycled row keeps what its
            // previous bind set.
            if (mCurrApp.name != null) {
                boolean hideApp = mIsLockAppScreen ? mCurrApp.isHideInLockList : mCurrApp.isHideInAllList;
                // Hidden rows get GONE plus zero-size layout params so they take no space, even
                // though getItemCount still counts them.
                if (hideApp) {
                    cvContainer.setVisibility(View.GONE);
                    cvContainer.setLayoutParams(new ViewGroup.LayoutParams(0,0));
                } else {
                    cvContainer.setVisibility(View.VISIBLE);
                    cvContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                tvName.setText(mCurrApp.name);
                // Pick the hint text shown under the app name from its package
                String packageName = mCurrApp.packageName;
                int noteResId;
                // The checks run in order and the first match wins. A package that is in none of
                // these lists falls back to the appType text below.
                if (packageName.equals("com.facebook.katana") || packageName.equals("com.facebook.lite")
                        || packageName.equals("com.twitter.android") || packageName.equals("com.zing.zalo")
                        || packageName.equals("com.whatsapp") || packageName.equals("com.skype.raider")
                        || packageName.equals("com.viber.voip") || packageName.equals("jp.naver.line.android")
                        || packageName.equals("com.snapchat.android")) {
                    noteResId = R.string.msg_facebook_advance;
                } else if (packageName.equals(MyPriorityPackageApps.call)) {
                    noteResId = R.string.msg_call_advance;
                } else if (packageName.equals("com.facebook.orca") || packageName.equals(MyPriorityPackageApps.sms)
                        || packageName.equals("com.facebook.mlite")) {
                    noteResId = R.string.msg_sms_advance;
                } else if (packageName.equals("com.google.android.gm")) {
                    noteResId = R.string.msg_gmail_advance;
                } else if (packageName.equals("com.android.vending")) {
                    noteResId = R.string.msg_chplay_advance;
                } else if (packageName.equals(MyPriorityPackageApps.gallery)
                        || packageName.equals("com.instagram.android")) {
                    noteResId = R.string.msg_photos_advance;
                } else if (packageName.equals("com.android.settings")) {
                    noteResId = R.string.msg_settings_advance;
                } else {
                    // appType 2 selects the system_app string; any other value selects
                    // third_party_app.
                    noteResId = mCurrApp.appType == 2 ? R.string.system_app : R.string.third_party_app;
                }
                tvNote.setText(mContext.getString(noteResId));
                // Icon sources are tried in this order: the entity's own drawable, then the branch
                // chosen by AppUtils.isDialer, then an asynchronous Picasso load through the
                // custom request handler.
                if (mCurrApp.icon != null) {
                    setImageResource(imvThumbnail, mCurrApp.icon);
                } else if (AppUtils.isDialer(mCurrApp.packageName)) {
                    setImageResource(imvThumbnail, AppUtils.getDialerApp(mContext.getPackageManager()).icon);
                } else {
                    // This is an asynchronous load with no callback, so the thumbnail stays as it
                    // is until Picasso delivers the icon.
                    mPicasso.load(GetAppIconRequestHandler.getUri(mCurrApp.packageName)).into(imvThumbnail, null);
                }
                imvLock.setImageResource(mCurrApp.isNeedLock ? R.drawable.ic_lock : R.drawable.ic_unlock);
                // The ad container inside an app row is always hidden here.
                viewContainerAds.setVisibility(View.GONE);
            }
        }

        public final void setImageResource(ImageView imageView,Drawable icon) {
            imageView.setImageDrawable(icon);
        }

        /**
         * The view id chooses the action. A tap on the ad container matches no case and does
         * nothing.
         */
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cv_container:
                {
                    AppEntity currApp = mCurrApp;
                    String currAppId = currApp.packageName;
                    final boolean currLockFlag = currApp.isNeedLock;
                    // The dialog receives the tapped app's lock flag and package name as arguments
                    // under CURR_LOCK_FLAG and CURR_APP_ID.
                    MyClickAppMyActionDialog dialog = new MyClickAppMyActionDialog();
                    Bundle args = new Bundle();
                    args.putBoolean("CURR_LOCK_FLAG", currLockFlag);
                    args.putString("CURR_APP_ID", currAppId);
                    dialog.setArguments(args);
                    dialog.mListener = new MyClickAppMyActionDialog.ItfClickAppListener() {
                    };
                    // The dialog can only be shown when the adapter's context is an
                    // AppCompatActivity; with any other context the tap has no effect.
                    AppCompatActivity mAct = mContext instanceof AppCompatActivity ? (AppCompatActivity)mContext : null;
                    if (mAct != null) {
                        ViewHideUtils.showDialogFragment(mAct, dialog, "ClickAppActionDialog");
                    }
                }
                    break;
                case R.id.img_lock:
                    if (listener != null) {
                        listener.handleLockApps(mCurrApp);
                    }
                    break;
            }
        }

    }

    /**
     * unbind releases a GroupAppViewHolder's name and close views and the listener on clickView.
     * It throws IllegalStateException when target is already null.
     */
    public class InstalledAppsAdapter$GroupAppViewHolder_ViewBinding implements Unbinder {
        public GroupAppViewHolder target;
        public View clickView;

        @Override
        public void unbind() {
            GroupAppViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.tvName = null;
            target.imvClose = null;
            clickView.setOnClickListener(null);
            clickView = null;
        }
    }

    /**
     * Row for a group entry, showing groupName followed by its app count in parentheses.
     */
    public class GroupAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView imvClose;
        public TextView tvName;
        public MyGroupAppInfo mCurrInfo;
        public GroupAppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * The position passed in is the list index, already shifted past the ad slots. If the
         * group info or its name is null, the row keeps the text from its previous bind.
         */
        public void bindData(final int position) {
            DebugLog2.newStringBuilder("positin", position, " GroupAppViewHolder name ").append( appList.get(position).name).toString();
            mCurrInfo = appList.get(position).groupAppInfo;
            if (mCurrInfo != null && mCurrInfo.groupName != null) {
                tvName.setText(mCurrInfo.groupName + " (" + mCurrInfo.count + ")");
                imvClose.setVisibility(View.GONE);
            }
        }

        public void onGroupItemClick() {
        }
    }

    /**
     * adFrame is the container that onBindViewHolder empties and then fills with the loaded ad
     * view.
     */
    public class NativeViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adFrame;
        public NativeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fills the ad layout's headline, body, call-to-action and icon from the loaded ad,
     * registering each view with the UnifiedNativeAdView. The media view and call-to-action button
     * are registered but hidden. The icon view is registered only when a drawable is available;
     * otherwise it is hidden.
     */
    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd,
                                            UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        mediaView.setVisibility(View.GONE);

        // Set other ad assets.
        TextView  tvBody = adView.findViewById(R.id.ad_body);
        tvBody.setText(nativeAd.getBody());
        adView.setBodyView(tvBody);
        TextView tvHead = adView.findViewById(R.id.ad_headline);
        tvHead.setText(nativeAd.getHeadline());
        adView.setHeadlineView(tvHead);
        Button btnAction =  adView.findViewById(R.id.ad_call_to_action);
        btnAction.setText(nativeAd.getCallToAction());
        btnAction.setVisibility(View.GONE);
        adView.setCallToActionView(btnAction);
        ImageView imageView = adView.findViewById(R.id.ad_app_icon);
        // The icon drawable is read through the SDK's internal classes; the cast throws
        // ClassCastException for an ad of any other implementation.
        zzacj mBackingObj = ((zzaeh) nativeAd).zzcvw;
        if (mBackingObj != null) {
            imageView.setImageDrawable(mBackingObj.zzcvt);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            adView.setIconView(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // This call comes after all asset views are filled and registered, so the ad is attached
        // to a fully prepared view.
        adView.setNativeAd(nativeAd);
    }
}
