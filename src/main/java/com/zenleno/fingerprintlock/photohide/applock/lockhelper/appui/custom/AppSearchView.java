/*
 * Wraps an inflated search bar whose fields AppSearchView_ViewBinding fills. Typed text streams to
 * a listener as a normalized query. The keyboard's search key hides the cursor and keyboard, and
 * touching the field shows the cursor again. The dismiss icon clears the text on the first tap and
 * asks the listener to close the bar only when the field is already empty.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;

public class AppSearchView {

  public View mainSearchView;
  public View searchView;
  public EditText edtSearch;

  public Context mContext;
  public ItfSearchViewListener mListener;

  public AppSearchView(Context mContext, View view) {
    this.mContext = mContext;
    // Must run before the listeners below, since edtSearch stays null until the binding assigns
    // it.
    ButterKnife.bind(this, view);

    edtSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Fires on every keystroke with trimmed, lower-cased text; for example, "  Mail " arrives as
      // "mail".
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mListener != null) {
          mListener.onQuerySearch(s.toString().trim().toLowerCase());
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
    edtSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false lets other actions keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          edtSearch.setCursorVisible(false);
          ViewHideUtils.hideKeyboardFrom(mContext, edtSearch);
          return true;
        }
        return false;
      }
    });
    edtSearch.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        edtSearch.setCursorVisible(true);
        // Returns false so the touch still reaches the EditText and focuses it as usual.
        return false;
      }
    });
  }

  public void setItfViewSearchListener(ItfSearchViewListener itfViewSearchListener) {
    this.mListener = itfViewSearchListener;
  }

  public String getQuerySearch() {
    return edtSearch.getText().toString().trim().toLowerCase();
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_dimmis:
        edtSearch.setCursorVisible(true);
        // The text is read before clearing so the two taps differ: with text, the tap empties the
        // field; with none, the listener is asked to dismiss.
        String query = edtSearch.getText().toString();
        edtSearch.setText("");
        if (TextUtils.isEmpty(query)) {
          if (mListener != null) {
            mListener.onDismissSearch();
          }
        }
        break;
    }
  }

  public interface ItfSearchViewListener {
    void onQuerySearch(String query);

    void onDismissSearch();
  }

  public boolean isShowing() {
    // Tests the inner searchView, not mainSearchView.
    return searchView.getVisibility() == View.VISIBLE;
  }

  public void resetSearchView(){
    // Clearing non-empty text makes the text watcher send the listener an empty query.
    if(!TextHideUtils.isEmpty(edtSearch.getText().toString())){
      edtSearch.setText("");
    }
  }

}
