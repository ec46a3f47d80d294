/*
 * Shows a phone-callback dialog as soon as it is constructed, then reacts to the two-way call
 * result. On success it flags the delivery as having called the customer and verified
 * replacements; on failure it changes the dialog label to a try-later message. In both cases UI
 * work is posted to a Handler bound to the constructing thread, and the dialog fades out after a
 * delay and is then dismissed.
 */
package com.instacart.instashopper.v2.network;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.library.network.ILResponseListener;

public class ISStartTwoWayCallResponseListener extends
		ILResponseListener<ISStartTwoWayCallResponse> {

	private final Dialog mDialog;
	private final ISOrderDelivery mDelivery;
	private final Handler mHandler;

	public ISStartTwoWayCallResponseListener(Context context, ISOrderDelivery delivery,
			ISColorFilterCache colorFilterCache) {
		mDialog = new Dialog(context, R.style.Theme_Transparent_NoTitleBar);
		mDialog.setContentView(R.layout.dialog_phone_callback);

		ImageView callbackIcon = ButterKnife.findById(mDialog, R.id.is_dialogPhoneCallback_icon);
		callbackIcon.setColorFilter(colorFilterCache.getWhiteColorFilter());

		mDialog.show();

		this.mDelivery = delivery;

		// The no-argument Handler binds to the constructing thread's Looper, so that thread must
		// have one; both result callbacks post UI work through it.
		mHandler = new Handler();
	}

	@Override
	public void onResponseSuccess(ISStartTwoWayCallResponse response) {
		// These flags are set on the thread that delivers the result, before the posted dismissal
		// runs.
		mDelivery.setCalledCustomer(true);
		mDelivery.setVerifiedReplacements(true);

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				dismissPhoneCallbackDialog();
			}
		});
	}

	@Override
	public void onResponseFailure(ISStartTwoWayCallResponse response) {
		// Looked up outside the Runnable and held final so the posted Runnable can capture it.
		final TextView label = mDialog.findViewById(R.id.tvLabel);

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				label.setText(label.getContext().getString(R.string.text_error_trylater));
				dismissPhoneCallbackDialog();
			}
		});
	}

	final void dismissPhoneCallbackDialog() {
		View layout = mDialog.findViewById(R.id.dialogLayout);

		ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f);
		animator.setDuration(500);
		// Waits 3000 ms so the label can be read, then fades over 500 ms, so the dialog closes
		// about 3.5 s after the result.
		animator.setStartDelay(3000);
		animator.start();
		animator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// Any exception thrown by dismiss is swallowed.
				try {
					mDialog.dismiss();
				} catch (Exception e) {
				}
			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}
		});
	}
}
