/*
 * Shows the unattended-delivery stage-bags dialog: a fixed title, an OK button, bulleted
 * instructions from a string array, and a bag image on a disabled-green icon background. show
 * attaches the caller's Bundle as arguments. onViewCreated takes all its content from resources,
 * and the inherited button click dismisses the dialog.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISBulletTextUtil;

public class ISPSUnattendedDeliveryStageBagsDialogFragment extends ISPSBaseDialogFragment {

    private static final String TAG = ISPSUnattendedDeliveryStageBagsDialogFragment.class.getSimpleName();

    public static void show(final Activity activity, final Bundle bundle) {
        final ISPSUnattendedDeliveryStageBagsDialogFragment fragment = new ISPSUnattendedDeliveryStageBagsDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(activity.getFragmentManager(), TAG);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mButton.setText(R.string.is_text_ok);
        mTitleTextView.setText(R.string.is_unattendedDelivery_stageBagsTitle);
        mMessageTextView.setText(ISBulletTextUtil.makeBulletListFromStringArrayResource(getResources().getDimensionPixelSize(R.dimen.is_txt_std),
                getActivity(), R.array.is_unattendedDelivery_stageBags));

        mIconLayout.setBackgroundResource(R.color.is_green_1_disabled);
        // The image is set as the view's background rather than its source drawable, so it
        // stretches to the view's bounds.
        mImageView.setBackgroundResource(R.drawable.is_bag_unattended);
    }
}
