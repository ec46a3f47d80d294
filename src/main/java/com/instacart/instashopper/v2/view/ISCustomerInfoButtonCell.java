/*
 * Row with a button, two text lines and an optional top divider, filled as a batch header.
 * onFinishInflate finds the children and the getters expose them. setHeaderBatch puts the
 * warehouse name on top and the formatted workflow state below, and wires the button as a help
 * button to the given listener.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchWorkflowState;
import com.instacart.library.util.ILV;

public class ISCustomerInfoButtonCell extends RelativeLayout {
  private Button mButton;
  private TextView mTextViewTop;
  private TextView mTextViewBottom;
  private View mDividerTop;

  public ISCustomerInfoButtonCell(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    mButton = (Button) findViewById(R.id.btn);
    mTextViewTop = (TextView) findViewById(R.id.tv1);
    mTextViewBottom = (TextView) findViewById(R.id.tv2);
    mDividerTop = findViewById(R.id.dividerTop);
  }

  public Button getButton() {
    return mButton;
  }

  public TextView getTextViewTop() {
    return mTextViewTop;
  }

  public TextView getTextViewBottom() {
    return mTextViewBottom;
  }

  public void showDividerTop(boolean show) {
    ILV.setVisibility(mDividerTop, show);
  }

  public void setHeaderBatch(ISBatch batch, View.OnClickListener listener) {
    // With no warehouse, the top text keeps whatever it held before.
    if (batch.getWarehouse() != null) {
      getTextViewTop().setText(batch.getWarehouse().getName());
    }

    // A missing workflow state is shown as brand_new, so the name lookup below never reads from
    // null.
    final ISBatchWorkflowState state = batch.getWorkflowState() == null ?
        ISBatchWorkflowState.brand_new : batch.getWorkflowState();
    getTextViewBottom().setText(getContext().getString(R.string.format_state, getContext().getString(state.nameResId)));

    // The listener replaces any earlier one; this cell adds no click handling of its own.
    getButton().setOnClickListener(listener);
    getButton().setText(R.string.text_help);
  }
}
