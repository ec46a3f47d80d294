/*
 * Converts between positions in a merged list and positions inside the member adapters that make
 * it up.
 */
package com.instacart.library.widgets;

import android.widget.Adapter;

public interface ILMergeAdapter<ADAPTER_TYPE extends Adapter> {
    ADAPTER_TYPE getAdapterForPosition(int position);
    int getMergedPosition(ADAPTER_TYPE adapter, int positionInAdapter);
    int getPositionInAdapter(ADAPTER_TYPE providerAdapter, int mergedPosition);
    int getAdapterCount();
}
