/*
 * Shows one ISItem as an image, a formatted display name and a subtitle. The subtitle is the
 * sample label for sample products and the display price for all other products. Every constructor
 * inflates item_view into this layout and caches its three child views. Because of that,
 * populateWithItem can be called on any instance and may be called again to rebind the view to
 * another item.
 */
package com.instacart.instashopper.v2.item.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.image.ISImageRequestBuilder;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.view.ISImageView;
import com.instacart.instashopper.v2.view.ISOnImageClickListener;

public class ISItemView extends LinearLayout {

    private ISImageView mImageView;

    private TextView mTitleTextView;

    private TextView mSubTextView;

    public ISItemView(Context context) {
        super(context);
        init(context);
    }

    public ISItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ISItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true for attachToRoot makes the layout's views children of this view, which is
        // what lets the findViewById calls below find them.
        inflater.inflate(R.layout.item_view, this, true);
        mImageView = (ISImageView)findViewById(R.id.imageView);
        mTitleTextView = (TextView)findViewById(R.id.titleTextView);
        mSubTextView = (TextView)findViewById(R.id.subTextView);
    }

    /**
     * The activity's Application must be an ISApplication, or the cast fails. A click listener is
     * attached to the image only when the activity is an ISBaseActivity; otherwise any listener
     * set earlier stays in place.
     */
    public void populateWithItem(Activity activity, ISItem item) {
        final ISApplication app = (ISApplication)activity.getApplication();
        if (activity instanceof ISBaseActivity) {
            mImageView.setOnClickListener(new ISOnImageClickListener((ISBaseActivity)activity, item));
        }

        ISItemViewModel presenter = new ISItemViewModel(item);
        mTitleTextView.setText(presenter.getFormattedDisplayName());
        // Calling equals on the literal means a null product type does not throw and falls through
        // to the price text.
        if ("sample".equals(item.getProductType())) {
            mSubTextView.setText(R.string.text_sample);
        } else {
            mSubTextView.setText(presenter.getDisplayPrice(getResources()));
        }

        // Requests the item's first available image URL through the application's image service
        // and targets the inner image view of the ISImageView.
        final ISImageRequestBuilder imageRequestBuilder = new ISImageRequestBuilder(app.getImageApi().getImageService(), item.getFirstAvailableImageUrl(), mImageView.getImageView());
        imageRequestBuilder.execute();
    }
}
