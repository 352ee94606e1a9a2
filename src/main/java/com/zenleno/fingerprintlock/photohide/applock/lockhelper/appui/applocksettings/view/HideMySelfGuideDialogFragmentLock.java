/*
 * Two-page guide dialog whose OK button reads Next on the first page and turns the page. On the
 * second page it confirms through dialogListener and closes. The pager adapter inflates one layout
 * per page, a page listener keeps the button label in step with the current page, and onStart
 * fully dims everything behind the dialog. Cancel only dismisses.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.dialog.AppBaseDialogFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;

public class HideMySelfGuideDialogFragmentLock extends AppBaseDialogFragment {
    @BindView(R.id.tv_ok)
    public TextView tvOk;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_guide_hide_myself, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        tvOk.setText(R.string.next);
        // Titles and layouts are parallel by page index; getCount uses layoutIds, so both arrays
        // must keep the same length.
        final String[] pageTitles = {"guile1", "guile2"};
        final int[] layoutIds = {R.layout.guide_hide_app_pager_1, R.layout.guide_hide_app_pager_2};


        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by their own root view, because instantiateItem returns the
                // inflated view itself.
                return view == object;
            }

            @Override
            public int getCount() {
                return layoutIds.length;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The view is inflated with attachToRoot false and then added by hand, so the
                // pager holds the same object that destroyItem later removes.
                ViewGroup view = (ViewGroup) LayoutInflater.from(getContext())
                        .inflate(layoutIds[position], container, false);
                container.addView(view);
                return view;

            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles[position];
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any page other than the first shows the hide-now label; with two pages, that is
                // just page 1.
                if (i == 0) {
                    tvOk.setText(R.string.next);
                } else {
                    tvOk.setText(R.string.ok_hide_now);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // With dimAmount 1.0 and FLAG_DIM_BEHIND set, content behind the dialog is blacked out.
        params.dimAmount = 1.0f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View v) {
        // Rapid repeat taps are ignored before any paging or confirming happens.
        if (ViewHideUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_ok:
                // On the first page, OK only turns the page and returns, keeping the dialog open.
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1, true);
                    return;
                } else {
                    if (dialogListener != null) {
                        dialogListener.onConfirm();
                    }

                }
            // The OK case falls through to here after confirming, so both buttons end at dismiss.
            case R.id.tv_cancel:
                break;
        }

        dismiss();
    }
}
