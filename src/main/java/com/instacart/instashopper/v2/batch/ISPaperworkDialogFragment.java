/*
 * Shows a dialog asking the shopper to review a paperwork amendment, letting them open it now or
 * defer it by a day, with at most two deferrals. The fragment is injected in onCreate and
 * subscribes to the app's event bus until onDestroy. onCreateDialog builds the dialog,
 * onCreateView wires the two buttons, and onStart hides remind-later once the stored deferral
 * count reaches two. Each deferral, whether from the button, the back key or a bus event sent by
 * the paperwork page, stores tomorrow's date and increments the count in the Nux-qualified shared
 * preferences.
 */
package com.instacart.instashopper.v2.batch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISDialogActivityIFace;
import com.instacart.instashopper.v2.ISErrorView;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.data.ISSharedPreferences;
import com.instacart.instashopper.v2.data.Nux;
import com.instacart.instashopper.v2.ext.ISDateExt;
import com.instacart.instashopper.v2.fragments.ISBaseDialogFragment;
import com.instacart.instashopper.v2.help.ISPaperworkWebViewActivity;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.instashopper.v2.view.ISDialogManager;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

import javax.inject.Inject;

public class ISPaperworkDialogFragment extends ISBaseDialogFragment implements ISErrorView {
  /**
   * Fragment tag under which show adds the dialog.
   */
  private final static String TAG = ISPaperworkDialogFragment.class.getSimpleName();
  /**
   * Built in onCreateDialog and used by onStart and by onRemindLaterBtnClicked, which dismisses
   * through it.
   */
  protected Dialog mDialog;
  @Inject ISApplication mApplication;
  @Inject ISOrderApi mOrderApi;
  @Nux @Inject ISSharedPreferences mSharedPrefs;
  @Inject ISDateUtil mDateUtil;

  private Button mBtnReviewNow;
  private Button mBtnRemindLater;
  private CompositeDisposable mDisposables = new CompositeDisposable();

  /**
   * Creates a new instance on each call and adds it to the activity's support fragment manager
   * under TAG.
   */
  public static void show(AppCompatActivity activity, Bundle arguments) {
    ISPaperworkDialogFragment dialogFragment = new ISPaperworkDialogFragment();
    dialogFragment.setArguments(arguments);

    dialogFragment.show(activity.getSupportFragmentManager(), TAG);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come before the next line, which reads mApplication.
    ISDaggerUtil.inject(this);
    // Registered for the fragment's life: the paperwork page posts its remind-later event while it
    // is in front and this dialog is stopped.
    mApplication.getEventBus().register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    mApplication.getEventBus().unregister(this);
    mDisposables.dispose();
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    mDialog = new Dialog(getActivity(), getTheme()) {
      @Override public void onBackPressed() {
        super.onBackPressed();
        // The default behaviour of onBackPressed in this case is to delay the notice for later.
        // Once the deferral limit has been reached, pressing this button should instead kick the
        // user back to the main activity instead of showing them the paperwork.
        if (mSharedPrefs.getInt("number_of_amendment_deferrals") < 2) {
          onRemindLaterBtnClicked();
        } else {
          ISActivityUtil.showDashboard(getActivity());
        }
      }
    };
    return mDialog;
  }

  @Override public void onStart() {
    super.onStart();
    // Prevent user from dismissing the dialog by clicking outside its bounds
    mDialog.setCanceledOnTouchOutside(false);
    int numberOfDeferrals = getNumberOfAmendmentDeferrals();
    // This uses the same limit as the back key: counts 0 and 1 show remind-later, while 2 or more
    // hide it. Because this runs on every start, the button reflects deferrals made while the
    // dialog was stopped.
    ILV.setVisibility(mBtnRemindLater, numberOfDeferrals < 2);
  }

  @Override protected String getTitle() {
    return null;
  }

  @Override public void logoutCauseUnauthorized() {
    mApplication.logout();
    dismiss();
  }

  /**
   * Prefers an OK-only dialog from the hosting activity's dialog manager, with a fixed
   * request-failed title; if the activity does not offer one or its manager is null, the message
   * is shown as a short toast.
   */
  @Override public void showError(String message, String title) {
    Activity activity = getActivity();
    if (activity instanceof ISDialogActivityIFace) {
      ISDialogManager dialogManager = ((ISDialogActivityIFace) activity).getDialogManager();
      if (dialogManager != null) {
        dialogManager.showDialogOkOnly(getString(R.string.text_request_failed), message, getString(R.string.il__button_ok),
            null);
        return;
      }
    }

    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
  }

  @Override protected int getLayoutResId() {
    return R.layout.dialog_fragment_paperwork;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // onCreateView runs before onStart, so mBtnRemindLater is set by the time onStart changes its
    // visibility.
    mBtnReviewNow = ButterKnife.findById(view, R.id.paperworkAmendment_reviewNow);
    mBtnReviewNow.setOnClickListener((ignored) -> onReviewNowBtnClicked());
    mBtnRemindLater = ButterKnife.findById(view, R.id.paperworkAmendment_remindLater);
    mBtnRemindLater.setOnClickListener((ignored) -> onRemindLaterBtnClicked());
    return view;
  }

  /**
   * Arrives through the event bus while the paperwork page is open, and records a deferral exactly
   * as the button does.
   */
  @Subscribe public void onPaperworkRemindMeLaterEvent(ISPaperworkWebViewActivity.PaperworkRemindMeLaterEvent event) {
    onRemindLaterBtnClicked();
  }

  private void onReviewNowBtnClicked() {
    String paperorkUrl = mSharedPrefs.getString("paperwork_url", null);
    startActivity(new Intent(getActivity(), ISPaperworkWebViewActivity.class)
      .putExtra("html_external_url", paperorkUrl)
      .putExtra("title", "Instacart"));
  }

  private void onRemindLaterBtnClicked() {
    // Defers the notice to this moment tomorrow.
    Date remindLaterDate = ISDateExt.addDays(new Date(), 1);
    mSharedPrefs.putDate("signing_amendment_deferred_until", remindLaterDate);
    // For example, a stored count of 1 becomes 2, which hides remind-later on the next start and
    // makes the back key go to the dashboard.
    int numberOfAmendmentDeferrals = getNumberOfAmendmentDeferrals() + 1;
    mSharedPrefs.putInt("number_of_amendment_deferrals", numberOfAmendmentDeferrals);
    mDialog.dismiss();
  }

  private int getNumberOfAmendmentDeferrals() {
    return mSharedPrefs.getInt("number_of_amendment_deferrals");
  }
}
