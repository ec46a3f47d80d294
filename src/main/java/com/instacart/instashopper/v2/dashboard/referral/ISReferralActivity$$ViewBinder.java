/*
 * Butter Knife binder for the referral screen: bind finds each of eight views by id inside source,
 * casts it to its field's type and stores it on the target, and unbind sets the same eight fields
 * back to null. findRequiredView fails when an id is not found, and the quoted field description
 * names the field in that failure.
 */
package com.instacart.instashopper.v2.dashboard.referral;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISReferralActivity$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.referral.ISReferralActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view hierarchy is searched; the layout must already be set on it,
   * or the required lookups fail.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for each lookup; only the cast result is stored on the target.
    view = finder.findRequiredView(source, R.id.is_referral_url, "field 'mUrlTextView'");
    target.mUrlTextView = finder.castView(view, R.id.is_referral_url, "field 'mUrlTextView'");
    view = finder.findRequiredView(source, R.id.is_referral_copyButton, "field 'mCopyButton'");
    target.mCopyButton = finder.castView(view, R.id.is_referral_copyButton, "field 'mCopyButton'");
    view = finder.findRequiredView(source, R.id.is_referral_shareButton, "field 'mShareButton'");
    target.mShareButton = finder.castView(view, R.id.is_referral_shareButton, "field 'mShareButton'");
    view = finder.findRequiredView(source, R.id.is_referral_linkCopied, "field 'mLinkCopiedTextView'");
    target.mLinkCopiedTextView = finder.castView(view, R.id.is_referral_linkCopied, "field 'mLinkCopiedTextView'");
    view = finder.findRequiredView(source, R.id.is_referral_historyText, "field 'mHistoryTextView'");
    target.mHistoryTextView = finder.castView(view, R.id.is_referral_historyText, "field 'mHistoryTextView'");
    view = finder.findRequiredView(source, R.id.is_referral_headingText, "field 'mHeadingTextView'");
    target.mHeadingTextView = finder.castView(view, R.id.is_referral_headingText, "field 'mHeadingTextView'");
    view = finder.findRequiredView(source, R.id.is_referral_messageText, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.is_referral_messageText, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.is_referral_disclaimerText, "field 'mDisclaimerTextView'");
    target.mDisclaimerTextView = finder.castView(view, R.id.is_referral_disclaimerText, "field 'mDisclaimerTextView'");
  }

  /**
   * Clearing the fields drops the references to the views, and any use of these fields after
   * unbind finds null.
   */
  @Override public void unbind(T target) {
    target.mUrlTextView = null;
    target.mCopyButton = null;
    target.mShareButton = null;
    target.mLinkCopiedTextView = null;
    target.mHistoryTextView = null;
    target.mHeadingTextView = null;
    target.mMessageTextView = null;
    target.mDisclaimerTextView = null;
  }
}
