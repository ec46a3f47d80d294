package com.instacart.instashopper.v2.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

@Deprecated
public abstract class ISBaseDialogFragment extends DialogFragment {

  @Bind(R.id.stub)
  ViewStub mStub;
  @Bind(R.id.is_dialogFragment_title)
  LinearLayout mTitleContainer;
  @Bind(R.id.is_fragDialog_closeImgBtn)
  ImageButton mCloseBtn;
  @Bind(R.id.is_fragDialog_titleTextView)
  TextView mTitle;

  /**
   * @return {@link R.layout} resource id
   */
  protected abstract int getLayoutResId();
  protected abstract String getTitle();

  /**
   * Builds a shared frame. The title bar is hidden when getTitle() is null or empty, and the
   * subclass layout is placed into the stub.
   */
  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Must hide window title otherwise, there will be an overlap between top
    // margin of the container and actual window title rendering
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    // Comes after requestFeature, because requesting a window feature once content has been added
    // throws.
    View v = inflater.inflate(R.layout.fragment_dialog, container);
    // Binding must precede every use of the @Bind fields below, which stay null until then.
    ButterKnife.bind(this, v);
    String title = getTitle();
    boolean hasTitle = ILT.isNotEmpty(title);

    // set close btn
    mCloseBtn.setImageResource(R.drawable.is_close_black);

    // toggle title
    ILV.setVisibility(mTitleContainer, hasTitle);

    // customize title and close button
    if (hasTitle) {
      // Close button
      ISV.applyColor(mCloseBtn, R.color.is_divider);

      // title
      mTitle.setText(title);
    }

    // overwrite layout
    mStub.setLayoutResource(getLayoutResId());
    // setLayoutResource must come before inflate(). A ViewStub inflates only once and is then
    // replaced by the subclass layout.
    mStub.inflate();

    return v;
  }

  @OnClick(R.id.is_fragDialog_closeImgBtn)
  public void onCloseButtonClicked() {
    dismiss();
  }
}
