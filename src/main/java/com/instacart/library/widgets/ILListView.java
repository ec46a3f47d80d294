/*
 * Extends ListView to remember the pixel height of each row it has laid out, so that scroll
 * distances can be converted between pixels and a row-plus-offset ILListPosition. A single
 * ScrollListenerProxy is installed as the real scroll listener. On every onScroll it stores the
 * heights of the visible children in mListViewItemHeights and then passes the event on to each
 * registered listener. The height map is saved and restored with the view state. The conversion
 * methods feed ILListPositionEvaluator, so an ObjectAnimator can animate the list between two
 * positions through the "firstVisiblePositionScrollY" property.
 */
package com.instacart.library.widgets;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ILListView extends ListView implements ILOnScrollObservable {

    /**
     * ObjectAnimator turns this name into setFirstVisiblePositionScrollY and
     * getFirstVisiblePositionScrollY by reflection, so renaming those methods breaks
     * animatorToListPosition.
     */
    public static final String LIST_FIRST_VISIBLE_LIST_POSITION = "firstVisiblePositionScrollY";

    /**
     * Maps a row position to its last measured height in pixels. Only the proxy's onScroll fills
     * it, so rows that were never on screen have no entry.
     */
    private HashMap<Integer, Integer> mListViewItemHeights = new HashMap<Integer, Integer>();

    private ScrollListenerProxy mDefaultScrollListener = new ScrollListenerProxy();

    /**
     * Becomes true on the first setOnScrollListener call; until then onLayout keeps reinstalling
     * the proxy.
     */
    private boolean mHasScrollListener;

    public ILListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ILListView(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Makes height tracking work even when no caller has registered a listener.
        if (!mHasScrollListener) {
            super.setOnScrollListener(mDefaultScrollListener);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        if (!mHasScrollListener) {
            super.setOnScrollListener(mDefaultScrollListener);
        }
        // The listener is added to the proxy rather than replacing it, so two calls keep both
        // listeners.
        mDefaultScrollListener.addScrollListener(onScrollListener);
        mHasScrollListener = true;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState. The saved height map replaces
        // the current one before the superclass restores its own state.
        SavedState savedState = (SavedState) state;
        mListViewItemHeights = savedState.mListViewItemHeights;
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();
        return new SavedState(state, mListViewItemHeights);
    }

    public Integer getRowHeight(int position, Integer defaultValue) {
        // Looks up the cached height and hands it, null when absent, to ILT.ifNull together with
        // defaultValue.
        Integer height = mListViewItemHeights.get(position);
        return ILT.ifNull(height, defaultValue);
    }

    /**
     * Adds how far the first child sits above the list top to the cached heights of rows 0 up to
     * position. Example: first child top -30, rows 0 and 1 cached at 100 and 120, position 2 gives
     * 30+100+120=250. Rows without a cached height add nothing.
     */
    public int getScrollYForPosition(int position) {
        // default scroll is the negative value of top pos of the first visible row
        int totalScrollY = 0;

        if(getChildCount() > 0) {
            totalScrollY = -getChildAt(0).getTop();
        }

        for(int i = 0; i < position && i < getCount(); ++i) {
            if(mListViewItemHeights.containsKey(i)) {
                totalScrollY += mListViewItemHeights.get(i);
            }
        }

        return totalScrollY;
    }

    public int getScrollYForListPosition(ILListPosition listPosition) {
        // Starts from the position's own offset instead of the current first child, and passes 0
        // as the default height for each row below getRow().
        int totalScrollY = listPosition.getTopYOffset();
        for (int i = 0; i < listPosition.getRow() && i < getCount(); ++i) {
            totalScrollY += getRowHeight(i, 0);
        }
        return totalScrollY;
    }

    /**
     * Inverse of getScrollYForListPosition: subtracts cached row heights from toScrollY until it
     * reaches a row taller than the remainder. Example: heights 100 and 120 with toScrollY 150
     * leave 50 after row 0, and row 1 (120 > 50) gives (1, 50). A toScrollY of exactly 100 gives
     * (1, 0). At the first uncached row it stops and returns that row with the remainder left so
     * far.
     */
    public ILListPosition getListPosition(int toScrollY) {
        int because = toScrollY;
        int i = 0;
        // walk the rows while their heights are known
        for (i = 0; i < getCount(); i++) {
            if (mListViewItemHeights.containsKey(i)) {
                if (mListViewItemHeights.get(i) > because) {
                    return new ILListPosition(i, because);
                }

                if (mListViewItemHeights.get(i) == because) {
                    return new ILListPosition(i + 1, 0);
                }

                because = Math.max(0, because - mListViewItemHeights.get(i));
            } else {
                break;
            }
        }

        return new ILListPosition(i, because);
    }

    public void setFirstVisiblePositionScrollY(ILListPosition listPosition) {
        // Negates the offset because setSelectionFromTop takes the row's top y, which lies above
        // the list top once the row is partly scrolled off.
        setSelectionFromTop(listPosition.getRow(), -listPosition.getTopYOffset());
        invalidate();
    }

    public ILListPosition getFirstVisiblePositionScrollY() {
        return ILV.getListPosition(this);
    }

    /**
     * With a single value, ObjectAnimator reads the start value through
     * getFirstVisiblePositionScrollY, so the animation runs from the current position to
     * listPosition.
     */
    public ObjectAnimator animatorToListPosition(final ILListPosition listPosition) {
        ILListPositionEvaluator evaluator = new ILListPositionEvaluator(this);
        return ObjectAnimator.ofObject(this, LIST_FIRST_VISIBLE_LIST_POSITION, evaluator, listPosition);
    }

    @Override
    public void addOnScrollListener(OnScrollListener onScrollListener) {
        mDefaultScrollListener.addScrollListener(onScrollListener);
    }

    @Override
    public void removeOnScrollListener(OnScrollListener onScrollListener) {
        // Removes the listener from both the pending and the active lists of the proxy.
        mDefaultScrollListener.removeScrollListener(onScrollListener);
    }

    @Override
    public int getLastScrollState() {
        return mDefaultScrollListener.getLastScrollState();
    }

    /**
     * Writes the height map as a Serializable after the ListView's own saved state, and reads it
     * back in the same order.
     */
    private static class SavedState extends BaseSavedState {

        HashMap<Integer, Integer> mListViewItemHeights;

        SavedState(Parcelable superState, HashMap<Integer, Integer> heights) {
            super(superState);
            this.mListViewItemHeights = heights;
        }

        private SavedState(Parcel in) {
            super(in);
            mListViewItemHeights = (HashMap<Integer, Integer>) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSerializable(mListViewItemHeights);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Sums the cached heights of childCount rows starting at firstVisibleItem, passing 0 as the
     * default for uncached rows.
     */
    public int getVisibleListHeight(int firstVisibleItem, int childCount) {
        int height = 0;
        for (int i = firstVisibleItem; i < firstVisibleItem + childCount; i++) {
            height += getRowHeight(i, 0);
        }

        return height;
    }

    /**
     * New listeners first go into mPendingListeners. They move to mScrollListeners only at the
     * start or end of a dispatch, so the loops never see the list they iterate grow. Each moved
     * listener immediately gets onScrollStateChanged with the last known state.
     */
    class ScrollListenerProxy implements AbsListView.OnScrollListener {

        private List<OnScrollListener> mPendingListeners = new ArrayList<OnScrollListener>();
        private List<OnScrollListener> mScrollListeners = new ArrayList<OnScrollListener>();

        private int mLastScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

        @Override
        public void onScrollStateChanged(AbsListView list, int newState) {
            // Flushing both before and after the loop lets a listener added inside a callback take
            // part in the next event.
            addPendingListeners();
            for (int i = 0; i < mScrollListeners.size(); i++) {
                OnScrollListener listener = mScrollListeners.get(i);
                listener.onScrollStateChanged(list, newState);
            }
            // Stored after the dispatch, so getLastScrollState still reports the previous state
            // while listeners run.
            mLastScrollState = newState;
            addPendingListeners();
        }

        @Override
        public void onScroll(AbsListView list, int scrollY, int itemCount, int totalItemCount) {
            if(getChildCount() > 0) {
                for(int i = 0; i < itemCount; i++) {
                    // Child i shows adapter position getFirstVisiblePosition() + i.
                    mListViewItemHeights.put(getFirstVisiblePosition() + i, getChildAt(i).getHeight());
                }
            }

            addPendingListeners();
            for (int i = 0; i < mScrollListeners.size(); i++) {
                OnScrollListener listener = mScrollListeners.get(i);
                if(listener != null) {
                    listener.onScroll(list, scrollY, itemCount, totalItemCount);
                }
            }
            addPendingListeners();
        }

        private void addPendingListeners() {
            // Walks backwards so that remove(i) does not shift entries not yet visited. As a
            // result, pending listeners join in reverse order of registration.
            for(int i = mPendingListeners.size() - 1; i >= 0; i--) {
                OnScrollListener listener = mPendingListeners.remove(i);
                mScrollListeners.add(listener);
                listener.onScrollStateChanged(ILListView.this, mLastScrollState);
            }
        }

        public void addScrollListener(OnScrollListener onScrollListener) {
            if (onScrollListener != null) {
                mPendingListeners.add(onScrollListener);
            }
        }

        public void removeScrollListener(OnScrollListener onScrollListener) {
            mPendingListeners.remove(onScrollListener);
            mScrollListeners.remove(onScrollListener);
        }

        public int getLastScrollState() {
            return mLastScrollState;
        }
    }

    /**
     * Interpolates in pixel space: both ends become scroll y values, which are blended and mapped
     * back. Example: start 0, end 250 and fraction 0.4 give 100, which becomes
     * getListPosition(100).
     */
    public static class ILListPositionEvaluator implements TypeEvaluator<ILListPosition> {

        private final ILListView mListView;

        public ILListPositionEvaluator(ILListView listView) {
            mListView = listView;
        }

        @Override
        public ILListPosition evaluate(float fraction, ILListPosition startValue, ILListPosition endValue) {
            int startScrollY = mListView.getScrollYForListPosition(startValue);
            int endScrollY = mListView.getScrollYForListPosition(endValue);
            int resultScroll = (int)(startScrollY + (endScrollY - startScrollY) * fraction);
            return mListView.getListPosition(resultScroll);
        }
    }

}
