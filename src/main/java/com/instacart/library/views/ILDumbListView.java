/*
 * Lays out every adapter row eagerly in a vertical LinearLayout instead of recycling views, framed
 * by header and footer views, with optional divider views and an optional selector foreground on
 * rows. setAdapter registers a DataSetObserver so each adapter change rebuilds all child views.
 * Clicks on enabled rows are mapped back to their adapter position through a view-to-position map
 * filled during that rebuild. Headers and footers added after a rebuild appear only on the next
 * one.
 */
package com.instacart.library.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.instacart.library.R;
import com.instacart.library.util.ILDisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ILDumbListView extends LinearLayout implements View.OnClickListener {

  public interface OnItemClickListener {
    void onItemClick(ILDumbListView parent, View view, int position, long id);
  }

  private OnItemClickListener mOnItemClickListener;

  private int mDividerHeightPx;
  private int mDividerResId;
  private int mDividerMargin;
  private boolean mDividerEnd;
  private boolean mDividerTop;

  private int mListSelectorId;

  private ListAdapter mAdapter;

  public ILDumbListView(Context context) {
    this(context, null);
  }

  private List<View> mFooters = new ArrayList<View>();
  private List<View> mHeaders = new ArrayList<View>();

  /**
   * Filled during each rebuild with the view actually added for a row, which is the selector
   * wrapper when one is used, so onClick lookups use that outer view.
   */
  private Map<View, Integer> mViewPositionMap = new HashMap<View, Integer>();

  public ILDumbListView(Context context, AttributeSet attrs) {
    super(context, attrs);

    setOrientation(VERTICAL);

    if(attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ILDumbListView, 0, 0);
      // Height and resource both default to 0, so no divider is drawn unless the XML sets both.
      mDividerHeightPx = (int)a.getDimension(R.styleable.ILDumbListView_dividerHeight, mDividerHeightPx);
      mDividerResId = a.getResourceId(R.styleable.ILDumbListView_listDivider, mDividerResId);
      mDividerTop = a.getBoolean(R.styleable.ILDumbListView_dividerTop, false);
      // By default dividers go below each view, including the last one, unless dividerEnd is
      // false.
      mDividerEnd = a.getBoolean(R.styleable.ILDumbListView_dividerEnd, true);
      mDividerMargin = (int)a.getDimension(R.styleable.ILDumbListView_dividerMargin, 0);
      mListSelectorId = a.getResourceId(R.styleable.ILDumbListView_listSelector, 0);

      a.recycle();
    }
  }

  public void addHeader(View header) {
    mHeaders.add(header);
  }

  public void addFooter(View footer) {
    mFooters.add(footer);
  }

  @Override
  public void onClick(View view) {
    if(mOnItemClickListener != null) {
      // Rows carry no stable id; the listener always receives Integer.MIN_VALUE.
      int id = Integer.MIN_VALUE;

      // The rebuild sets this listener only on row views stored in the map, so for those the
      // lookup yields the row's adapter position.
      Integer position = mViewPositionMap.get(view);
      mOnItemClickListener.onItemClick(this, view, position, id);
    }
  }

  /**
   * With dividerTop a divider precedes every view; otherwise it follows each view, except the last
   * one when dividerEnd is false.
   */
  private void addView(View child, boolean lastRow) {
    if(mDividerTop) addDivider();

    super.addView(child);

    if(!mDividerTop && (!lastRow || mDividerEnd)) addDivider();
  }

  private void addDivider() {
    // A divider needs both a positive height and a drawable resource; otherwise nothing is added.
    if(mDividerHeightPx > 0 && mDividerResId != 0) {
      View view = new View(getContext());
      view.setBackgroundResource(mDividerResId);
      LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, mDividerHeightPx);
      layoutParams.leftMargin = mDividerMargin;
      layoutParams.rightMargin = mDividerMargin;
      view.setLayoutParams(layoutParams);
      super.addView(view);
    }
  }

  private DataSetObserver mDataObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      onDataSetChanged();
    }
  };

  /**
   * Rebuilds all children from scratch: headers, then one view per adapter row with no convertView
   * reuse, then footers, so the work grows with adapter size on every change.
   */
  private void onDataSetChanged() {
    removeAllViews();

    mViewPositionMap.clear();

    for (View header : mHeaders) {
      addView(header, false);
    }

    Resources res = getResources();
    // A null adapter yields zero rows, so only headers and footers are shown.
    int size = mAdapter != null ? mAdapter.getCount() : 0;

    for(int position = 0; position < size; position++) {
      View itemView = mAdapter.getView(position, null, this);

      boolean enabled = mAdapter.isEnabled(position);

      // Enabled rows are wrapped in a FrameLayout whose foreground is a fresh selector drawable,
      // so pressed feedback draws over the row content.
      if(mListSelectorId != 0 && enabled) {
        FrameLayout container = new FrameLayout(getContext());
        Drawable selector = res.getDrawable(mListSelectorId);
        container.addView(itemView);
        container.setForeground(selector);
        itemView = container;
      }

      // A row counts as last only when no footers follow; e.g. 3 rows and no footers marks
      // position 2 as last, while any footer makes the final footer last instead.
      addView(itemView, position == mAdapter.getCount() - 1 && mFooters.isEmpty());

      mViewPositionMap.put(itemView, position);
      // Disabled rows get no listener and are not clickable, so they never reach onItemClick.
      itemView.setOnClickListener(enabled ? this : null);
      itemView.setClickable(enabled);
    }

    for (int i = 0; i < mFooters.size(); i++) {
      View footer = mFooters.get(i);
      addView(footer, i == mFooters.size() - 1);
    }
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    mOnItemClickListener = listener;
  }

  /**
   * Moves the observer from the old adapter to the new one before rebuilding, so only the current
   * adapter triggers rebuilds.
   */
  public void setAdapter(ListAdapter adapter) {
    if(mAdapter != null) {
      mAdapter.unregisterDataSetObserver(mDataObserver);
    }

    mAdapter = adapter;

    if(mAdapter != null) {
      mAdapter.registerDataSetObserver(mDataObserver);
    }

    onDataSetChanged();
  }

  /**
   * The divider and selector setters only store the value; existing children keep the old look
   * until the next rebuild.
   */
  public void setDividerResId(int dividerResId) {
    this.mDividerResId = dividerResId;
  }

  /**
   * Converts the dp argument to pixels, matching the pixel value read from the dividerHeight
   * attribute.
   */
  public void setDividerHeight(int dp) {
    this.mDividerHeightPx = ILDisplayUtils.dpToPx(dp);
  }

  public ListAdapter getAdapter() {
    return mAdapter;
  }

  public void setListSelector(int listSelectorId) {
    mListSelectorId = listSelectorId;
  }
}
