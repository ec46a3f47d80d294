/*
 * Binds ISBaseDialogFragment's views for ButterKnife. bind finds four required views by id in the
 * inflated layout, casts them into the fragment's package-private fields and hooks the close
 * button to onCloseButtonClicked; unbind clears those fields.
 */
package com.instacart.instashopper.v2.fragments;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;

/**
 * A view binder specialized for {@link ISBaseDialogFragment}.
 */
@SuppressWarnings("ALL")
public class ISBaseDialogFragment$$ViewBinder<T extends ISBaseDialogFragment> implements ButterKnife.ViewBinder<T> {
  public ISBaseDialogFragment$$ViewBinder() {
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.stub, "field 'mStub'");
    target.mStub = finder.castView(view, R.id.stub, "field 'mStub'");
    view = finder.findRequiredView(source, R.id.is_dialogFragment_title, "field 'mTitleContainer'");
    target.mTitleContainer = finder.castView(view, R.id.is_dialogFragment_title, "field 'mTitleContainer'");
    view = finder.findRequiredView(source, R.id.is_fragDialog_closeImgBtn, "field 'mCloseBtn' and method 'onCloseButtonClicked'");
    target.mCloseBtn = finder.castView(view, R.id.is_fragDialog_closeImgBtn, "field 'mCloseBtn'");
    // Debouncing ignores repeat taps until the main thread re-enables clicks, so a double tap
    // calls dismiss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.is_fragDialog_titleTextView, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.is_fragDialog_titleTextView, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the fragment from holding views after its view is gone.
    target.mStub = null;
    target.mTitleContainer = null;
    target.mCloseBtn = null;
    target.mTitle = null;
  }
}
