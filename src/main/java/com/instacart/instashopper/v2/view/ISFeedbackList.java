/*
 * Vertical list rebuilt from scratch on every setFeedbacks call. It has one inflated row per
 * feedback entry, showing the shopper name and comment. A header comes before the rows only when
 * there is at least one entry.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISFeedback;

import java.util.List;

public class ISFeedbackList extends LinearLayout {

  public ISFeedbackList(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setFeedbacks(List<ISFeedback> feedbacks) {
    // Clears earlier rows so repeated calls do not pile up; an empty list leaves the view blank.
    removeAllViews();
    if (!feedbacks.isEmpty()) {
      addHeader();
    }
    for (ISFeedback f : feedbacks) {
      View v = View.inflate(getContext(), R.layout.list_feedback_row, null);
      addView(v);
      ((TextView) v.findViewById(R.id.tvHeader)).setText(f.getShopperName());
      ((TextView) v.findViewById(R.id.tvMessage)).setText(f.getComment());
    }
  }

  private void addHeader() {
    View v = View.inflate(getContext(), R.layout.section_header, null);
    ((TextView) v.findViewById(R.id.tvHeader)).setText("SHOPPERS FEEDBACK");
    // Removes the section header's background and gives it an 8 dp top padding, converted to
    // pixels.
    v.setBackgroundDrawable(null);
    v.setPadding(0, ISV.fromDpToPx(getContext(), 8), 0, 0);
    addView(v);
  }

}
