/*
 * Shows the unattended-delivery grab-bags dialog for one delivery of a batch. show stores the
 * batch and the delivery as Serializable fragment arguments. onViewCreated reads them back to
 * build the title, then fills in the button text, a bulleted message taken from a string array,
 * and the icon. The title gains a badge and the customer's name only when the batch holds more
 * than one delivery.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.util.ISBulletTextUtil;
import com.instacart.instashopper.v2.util.ISCenteredImageSpan;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;

public class ISPSUnattendedDeliveryGrabBagsDialogFragment extends ISPSBaseDialogFragment {

    private static final String BUNDLE_BATCH = "batch";
    private static final String BUNDLE_DELIVERY = "delivery";
    private static final String TAG = ISPSUnattendedDeliveryGrabBagsDialogFragment.class.getSimpleName();

    /**
     * Arguments are kept with the fragment's saved state, so the batch and delivery are still
     * there when the fragment is recreated.
     */
    public static void show(final Activity activity, final ISBatch batch, final ISOrderDelivery delivery) {
        final ISPSUnattendedDeliveryGrabBagsDialogFragment fragment = new ISPSUnattendedDeliveryGrabBagsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_BATCH, batch);
        bundle.putSerializable(BUNDLE_DELIVERY, delivery);
        fragment.setArguments(bundle);
        fragment.show(activity.getFragmentManager(), TAG);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mButton.setText(R.string.is_unattendedDelivery_grabBagsButton);
        setTitle((ISBatch) getArguments().getSerializable(BUNDLE_BATCH), (ISOrderDelivery) getArguments().getSerializable(BUNDLE_DELIVERY));
        mMessageTextView.setText(ISBulletTextUtil.makeBulletListFromStringArrayResource(getResources().getDimensionPixelSize(R.dimen.is_txt_std),
                getActivity(), R.array.is_unattendedDelivery_grabBags));

        mImageView.setImageResource(R.drawable.is_unattendeddelivery_grabbags_icon);
    }

    private void setTitle(final ISBatch batch, final ISOrderDelivery delivery) {

        String title = getString(R.string.is_unattendedDelivery_grabBagsTitle);
        SpannableStringBuilder ssb = new SpannableStringBuilder(title);

        // with several deliveries, append the delivery's badge and customer name
        if (batch.getOrderDeliveries().size() > 1) {
            // The single space only gives the ImageSpan a character to replace with the badge.
            SpannableString ss = new SpannableString(" ");
            Drawable drawable = ISBadgeTextView.getBadgeDrawable(getActivity(), batch, delivery, false,
                    getResources().getDimensionPixelSize(R.dimen.is_txt_small));
            // The badge gets its intrinsic size as bounds, which the image span uses to measure
            // and draw it.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ISCenteredImageSpan(drawable);
            // The span covers index 0 to 1, the one space. EXCLUSIVE_EXCLUSIVE keeps text inserted
            // at either edge out of the span.
            ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // With two deliveries, the title becomes the title text, a colon, a blank line, the
            // badge, three spaces and then the customer name. With one delivery, the plain title
            // text is shown.
            ssb.append(":\n\n");
            ssb.append(ss);
            ssb.append(new SpannableString("   "));
            ssb.append(new SpannableString(delivery.getUser().getName()));
        }
        mTitleTextView.setText(ssb);
    }
}
