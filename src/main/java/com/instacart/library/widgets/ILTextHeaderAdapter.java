package com.instacart.library.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.instacart.library.R;

import java.util.Arrays;
import java.util.List;

/**
 * Adapter that displays items below a header. The header is shown as
 * described by {@link ILParameterizedHeaderAdapter}; here it only needs a
 * simple header layout as described below.
 *
 * @param <ITEM_TYPE> The type of the items that will be contained in this
 *                   adapter.
 * @param <ITEM_VIEW_TYPE> The view type of the items that are shown in this
 *                        adapter.
 */
public class ILTextHeaderAdapter<ITEM_TYPE, ITEM_VIEW_TYPE extends ILListItemView<ITEM_TYPE>>
        extends ILParameterizedHeaderAdapter<ITEM_TYPE, ITEM_VIEW_TYPE> {
    /**
     * String resource id, passed to setText(int).
     */
    private final int mHeaderResId;
    private final int mHeaderLayoutId;

    /**
     * Creates a new header adapter which shows a header layout with a simple
     * header. The  header layout has to contain a TextView with id "il__listitem_header".
     * @param context The context to work in.
     * @param headerLayoutId The id of the header layout.
     * @param headerResId The header string itself.
     * @param payloadViewTypeVisibleElement The layout id of the actual
     *                                      payload view.
     * @param items The items contained within this adapter.
     * @param viewTypeOffset The offset of the view types of this adapter.
     */
    @SuppressWarnings("unchecked")
    public ILTextHeaderAdapter(Context context, int headerLayoutId,
                             int headerResId, int payloadViewTypeVisibleElement,
                             ITEM_TYPE[] items,
                             int viewTypeOffset) {
        // Arrays.asList wraps the array without copying, so the list is fixed-size and writes to
        // the array show through.
        this(context, headerLayoutId, headerResId, payloadViewTypeVisibleElement, Arrays.asList(items), viewTypeOffset);
    }

    /**
     * Creates a new header adapter which shows a header layout with a simple
     * header. The  header layout has to contain a TextView with id "il__listitem_header".
     * @param context The context to work in.
     * @param headerLayoutId The id of the header layout.
     * @param headerResId The header string itself.
     * @param payloadViewTypeVisibleElement The layout id of the actual
     *                                      payload view.
     * @param items The items contained within this adapter.
     * @param viewTypeOffset The offset of the view types of this adapter.
     */
    @SuppressWarnings("unchecked")
    public ILTextHeaderAdapter(Context context, int headerLayoutId,
                             int headerResId, int payloadViewTypeVisibleElement,
                             List<ITEM_TYPE> items,
                             int viewTypeOffset) {
        // The header layout and text are kept here, while the superclass handles the payload.
        super(context, payloadViewTypeVisibleElement, items, viewTypeOffset);
        mHeaderResId = headerResId;
        mHeaderLayoutId = headerLayoutId;
    }

    @Override
    protected View getHeaderView(View inflatedView, ViewGroup parent) {
        // Reuses the recycled view when one is given. Otherwise it inflates against parent for
        // layout params without attaching to it.
        View headerView = inflatedView == null ? getLayoutInflater().inflate(mHeaderLayoutId, parent, false) : inflatedView;

        TextView textView = (TextView) headerView.findViewById(R.id.il__listitem_header);

        // Fails fast when the header layout has no TextView with this id.
        if (textView == null) {
            throw new IllegalArgumentException("Header layout has to have a TextView with id 'ic__core_listitem_header'!");
        }

        // The text is set on every call because a recycled view may come back.
        textView.setText(mHeaderResId);
        // Returns the inflated root. When it comes back as inflatedView,
        // findViewById searches its descendants, so the lookup above still finds the TextView.
        return headerView;
    }
}
