/*
 * Builds and shows the dialogs, toasts and blocking spinner for one Activity, mostly skipping the
 * dialog once the activity is finishing. Alert, list, edit and full-screen location or signature
 * dialogs are created on demand and, where returned, handed back to the caller. The blocking
 * spinner is shared state: each showProgressDialog call raises a request count, only one dialog is
 * kept, and hideProgressDialog closes it when the count falls back to zero. After a delay a posted
 * TroubleshootRunnable reveals a help button on the spinner, and dismissal reports how long the
 * spinner blocked through the injected analytics API.
 */
package com.instacart.instashopper.v2.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.delivery.ISSignatureActivity;
import com.instacart.instashopper.v2.network.ISDiagnosticsNetwork;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISDaggerUtil;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import timber.log.Timber;

public class ISDialogManager {
   /**
    * Receives the dialog's EditText so the created click listener can read whatever the user typed
    * at the moment the button is pressed.
    */
   public interface PopupEditListenerFactory {
      DialogInterface.OnClickListener newListener(EditText editText);
   }

   /**
    * Milliseconds, as Handler.postDelayed expects, before the troubleshoot button appears on the
    * spinner.
    */
   private static final long TROUBLESHOOT_DELAY = 8000;
   private static final String TAG = ISDialogManager.class.getSimpleName();

   /**
    * Shared by every instance and computed once by showToast; zero means not yet measured.
    */
   private static int sToastPosY;

   private final Activity mActivity;
   private ProgressDialog mProgressDialog;

   private TroubleshootRunnable mTroubleshootRunnable;
   /**
    * Number of outstanding showProgressDialog calls not yet matched by hideProgressDialog; the
    * dismiss listener resets it to zero.
    */
   private volatile int spinnerRequestRefCount;

   @Inject
   ISAnalyticsApi mAnalyticsApi;
   private Handler mHandler;

   public ISDialogManager(Activity context) {
      mActivity = context;
      // Handler() binds to the calling thread's Looper, so construction must happen on a thread
      // with one, and troubleshoot callbacks run there.
      mHandler = new Handler();
      // Requests injection of mAnalyticsApi, which the spinner's dismiss listener uses.
      ISDaggerUtil.inject(this);

      // Returns null when the activity is finishing; the list item index passed to the listener
      // matches the position in items.
      spinnerRequestRefCount = 0;
   }

   public AlertDialog showListDialog(String title, CharSequence[] items, DialogInterface.OnClickListener listener) {
      AlertDialog dialog = null;

      if (!mActivity.isFinishing()) {
         dialog = new AlertDialog.Builder(mActivity)
               .setItems(items, listener)
               .setNegativeButton(R.string.button_cancel, null)
               .setTitle(title)
               .show();
      }
      return dialog;
   }

   public AlertDialog showDialog(String title, String msg, DialogInterface.OnClickListener okListener) {
      return showDialog(title, msg, okListener, null);
   }

   public AlertDialog showDialog(String title, String msg, DialogInterface.OnClickListener okListener,
         DialogInterface.OnClickListener cancelListener) {
      AlertDialog dialog = null;
      if (!mActivity.isFinishing()) {
         dialog = new AlertDialog.Builder(mActivity)
               .setNegativeButton(R.string.button_cancel, cancelListener)
               .setPositiveButton(R.string.is_text_ok, okListener)
               .setTitle(title)
               .setMessage(msg)
               .show();
      }
      return dialog;
   }

   /**
    * Resolves the three string resources and makes the dialog cancelable.
    */
   public AlertDialog showDialogOkOnly(int titleResource, int msgResource, int okTextResource,
         DialogInterface.OnClickListener listener) {
      return showDialogOkOnly(mActivity.getString(titleResource), mActivity.getString(msgResource),
            mActivity.getString(okTextResource), listener, true);
   }

   public AlertDialog showDialogOkOnly(String title, CharSequence msg, String okText,
         DialogInterface.OnClickListener listener) {
      return showDialogOkOnly(title, msg, okText, listener, true);
   }

   /**
    * With cancelable false, back press and outside taps cannot close the dialog, leaving the
    * button as the only way out.
    */
   public AlertDialog showDialogOkOnly(String title, CharSequence msg, String okText,
         DialogInterface.OnClickListener listener, boolean cancelable) {
      AlertDialog dialog = null;
      if (!mActivity.isFinishing()) {
         dialog = new AlertDialog.Builder(mActivity)
               .setPositiveButton(okText, listener)
               .setTitle(title)
               .setMessage(msg)
               .setCancelable(cancelable)
               .show();
      }
      return dialog;
   }

   /**
    * Full-screen, non-cancelable prompt whose button opens the system location settings and then
    * dismisses the dialog; null is returned when the activity is finishing.
    */
   public Dialog showLocationDialog() {
      Dialog dialog = null;
      if (!mActivity.isFinishing()) {
         View view = View.inflate(mActivity, R.layout.dialog_location_off, null);
         dialog = new Dialog(mActivity, R.style.ISTheme_Translucent_NoTitleBar);
         dialog.setContentView(view);
         dialog.setCancelable(false);
         dialog.show();
         // The switch is for display only
         view.findViewById(R.id.dialog_location_off_switch).setEnabled(false);
         // A final copy is needed because the lambda cannot capture the reassigned local.
         final Dialog finalDialog = dialog;
         view.findViewById(R.id.dialog_location_off_button).setOnClickListener(v -> {
            ISActivityUtil.showLocationSystemSettings(mActivity);
            finalDialog.dismiss();
         });
      }
      return dialog;
   }

   /**
    * Reuses the location-off layout but swaps in the permission title and instructions, and its
    * button opens the app's own settings page instead.
    */
   public Dialog showLocationPermissionDialog() {
      Dialog dialog = null;
      if (!mActivity.isFinishing()) {
         View view = View.inflate(mActivity, R.layout.dialog_location_off, null);
         dialog = new Dialog(mActivity, R.style.ISTheme_Translucent_NoTitleBar);
         dialog.setContentView(view);
         dialog.setCancelable(false);
         dialog.show();
         ((TextView) view.findViewById(R.id.dialog_location_off_title_textview))
               .setText(R.string.is_permissions_grantLocation);
         ((TextView) view.findViewById(R.id.dialog_location_off_instruction_textview))
               .setText(R.string.is_permission_locationInstructions);
         // The switch is for display only
         view.findViewById(R.id.dialog_location_off_switch).setEnabled(false);
         final Dialog finalDialog = dialog;
         view.findViewById(R.id.dialog_location_off_button).setOnClickListener(v -> {
            ISActivityUtil.showAppSettings(mActivity);
            finalDialog.dismiss();
         });
      }
      return dialog;
   }

   /**
    * Non-cancelable and never dismissed here; the returned Dialog is the handle for closing it.
    */
   public Dialog showSignatureRequiredDialog() {
      Dialog dialog = null;
      if (!mActivity.isFinishing()) {
         View view = View.inflate(mActivity, R.layout.dialog_signature_required, null);
         dialog = new Dialog(mActivity, R.style.ISTheme_Translucent_NoTitleBar);
         dialog.setContentView(view);
         dialog.setCancelable(false);
         dialog.show();
         // Starts the signature activity with the action "driver_signature" each time the button
         // is pressed.
         view.findViewById(R.id.dialog_signature_required_button).setOnClickListener(v ->
               mActivity.startActivity(new Intent(mActivity, ISSignatureActivity.class)
                     .setAction("driver_signature")));
      }
      return dialog;
   }

   /**
    * Uses OK and Cancel labels, plain text input and no neutral button.
    */
   public View showEditDialog(String title, String message, PopupEditListenerFactory okListenerFactory) {
      return showEditDialog(title, message, okListenerFactory, getString(R.string.il__button_ok),
            getString(R.string.il__button_cancel), null, null, InputType.TYPE_CLASS_TEXT);
   }

   public View showEditDialog(
      String title,
      String message,
      PopupEditListenerFactory okListenerFactory,
      int inputType)
   {
      return showEditDialog(title, message, okListenerFactory, getString(R.string.il__button_ok),
                            getString(R.string.il__button_cancel), null, null, inputType);
   }

   /**
    * Returns the inflated view so callers can reach its widgets; no finishing check is made before
    * showing.
    */
   public View showEditDialog(String title, String message, PopupEditListenerFactory okListenerFactory,
         String okText, String cancelText, String neutralText, PopupEditListenerFactory neutralListenerFactory, int inputType) {
      final View v = View.inflate(mActivity, R.layout.popup_edit, null);
      final EditText et = (EditText) v.findViewById(R.id.is_dialoginput_input);
      final TextView tv = (TextView) (v.findViewById(R.id.is_dialoginput_title));
      // The message goes into the layout's own text view, while title is the dialog title.
      tv.setText(message);
      et.setInputType(inputType);
      AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
            .setTitle(title)
            .setView(v)
            .setNegativeButton(cancelText, null)
            .setPositiveButton(okText, okListenerFactory.newListener(et));

      // A neutral button and its factory are used only when neutralText is given.
      if (neutralText != null) {
         builder.setNeutralButton(neutralText, neutralListenerFactory.newListener(et));
      }
      builder.show();
      return v;
   }

   /**
    * Offers the configuration's valid environment types; picking one switches the server, logs out
    * and returns to the dashboard.
    */
   public void showSwitchServersDialog() {
      ISApplication app = ISV.getApplication(mActivity);
      final ISConfiguration config = app.getConfiguration();
      final ISConfiguration.EnvType[] types = config.getValidEnvTypes();

      // Labels come from getEnvTypesAsStrings in the same order as types, so the clicked index i
      // maps straight back to types[i].
      showListDialog(getString(R.string.text_switch_server),
                     getEnvTypesAsStrings(types),
                     (dialogInterface, i) -> {
                       final ISConfiguration.EnvType envType = types[i];
                       // CUSTOM and PERSONAL first ask for a URL or username and apply it only
                       // when the edit dialog's OK is pressed; other types apply at once.
                       switch (envType) {
                         case CUSTOM: {
                           showEditDialog(getString(R.string.text_custom),
                                          getString(R.string.text_enter_custom_url),
                                          editText -> (dialog, which) -> {
                                            final String ipAddress = editText.getText().toString();
                                            final ISConfiguration appConfig = app.getConfiguration();
                                            appConfig.setCustomEnvType(ipAddress);
                                            app.logout();
                                            ISActivityUtil.showDashboard(mActivity);
                                          });
                                          break;
                         }
                         case PERSONAL: {
                           showEditDialog(getString(R.string.text_personal),
                                          getString(R.string.text_enter_username),
                                          editText -> (dialog, which) -> {
                                            final String username = editText.getText().toString();
                                            final ISConfiguration appConfig = app.getConfiguration();
                                            appConfig.setPersonalEnvType(username);
                                            app.logout();
                                            ISActivityUtil.showDashboard(mActivity);
                                          });
                                          break;
                         }
                         // Reached for every remaining type, and being the last branch it needs no
                         // break.
                         default: {
                           final ISConfiguration appConfig = app.getConfiguration();
                           appConfig.setEnvType(envType);
                           app.logout();
                           ISActivityUtil.showDashboard(mActivity);
                         }
                       }
                     });
   }

   public void showAlert(String title, String message, DialogInterface.OnClickListener listener) {
      showAlert(title, message, listener, getString(R.string.il__button_ok));
   }

   /**
    * The Cancel button is added only when a listener is supplied; without one the dialog has a
    * single positive button.
    */
   public void showAlert(String title, String message, DialogInterface.OnClickListener listener, String positiveText) {
      if (!mActivity.isFinishing()) {
         final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
         builder.setTitle(title).setMessage(message).setPositiveButton(positiveText, listener);
         if (listener != null) {
            builder.setNegativeButton(getString(R.string.il__button_cancel), null);
         }
         builder.show();
      }
   }

   public void showProgressDialog() {
      showProgressDialog(TROUBLESHOOT_DELAY);
   }

   /**
    * Each call counts as one spinner request even when no dialog is created, so it must be paired
    * with one hideProgressDialog call.
    */
   public void showProgressDialog(long delay) {
      spinnerRequestRefCount++;

      try {
         // A second request while the spinner is visible only raises the count; it neither
         // recreates the dialog nor reposts the troubleshoot callback.
         if (mProgressDialog == null || !mProgressDialog.isShowing()) {
           if (!mActivity.isFinishing()) {
             Timber.tag(TAG).d("showProgressDialog");
             mProgressDialog = new ProgressDialog(mActivity, R.style.ISTheme_Translucent_NoTitleBar);
             mProgressDialog.show();
             // Layout and content are set after show(), once the window exists, to make the
             // spinner cover the whole screen.
             mProgressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                                   ViewGroup.LayoutParams.MATCH_PARENT);
             mProgressDialog.setContentView(R.layout.progress_dialog);
             
             // Started when the dialog appears and stopped on dismiss, giving the blocked duration
             // for the tracked event.
             final ISAnalyticsDataBuilder.TimeInterval spinnerTime = new ISAnalyticsDataBuilder.TimeInterval();
             
             mProgressDialog.setOnDismissListener(dialogInterface -> {
                // Any dismissal, including by back press, clears all outstanding requests so a
                // later show starts counting afresh.
                spinnerRequestRefCount = 0;
                mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("screen.spinner_blocking").with(spinnerTime.stop())
                  .with("type", ISDiagnosticsNetwork.getCurrentNetworkSubType(mActivity)));
             });
             
             final View btn = mProgressDialog.findViewById(R.id.progress_dialog_troubleshoot_button);
             mTroubleshootRunnable = new TroubleshootRunnable(mActivity, btn);
             // Reveals the troubleshoot button only if the spinner is still up after delay;
             // hideProgressDialog cancels it.
             mHandler.postDelayed(mTroubleshootRunnable, delay);
           }
         }
      } catch (WindowManager.BadTokenException ignore) {
         // the activity window is no longer valid; the dialog is simply not shown
      }
   }

   public void hideProgressDialog() {
      // Clamped so extra hides cannot push the count negative; e.g. two shows then three hides
      // give 2, 1, 0, 0.
      spinnerRequestRefCount = Math.max(spinnerRequestRefCount - 1, 0);
      // Only the last outstanding request closes the spinner; with two shows, the first hide
      // leaves it visible.
      if (spinnerRequestRefCount == 0) {
         if (mTroubleshootRunnable != null) {
            mHandler.removeCallbacks(mTroubleshootRunnable);
         }
         try {
            if (mProgressDialog != null) {
              mProgressDialog.dismiss();
              Timber.tag(TAG).d("hideProgressDialog");
            }
         } catch (Exception ignore) {
            // failures while dismissing are ignored
         }
      }
   }

   public void showToast(@StringRes int msgResourceId) {
      showToast(mActivity.getString(msgResourceId));
   }

   public boolean isProgressDialogShowing() {
      return mProgressDialog != null && mProgressDialog.isShowing();
   }

   /**
    * Shown near the top, a fifth of the display height down, instead of the default position.
    */
   public void showToast(String msg) {
      if (sToastPosY == 0) {
         final DisplayMetrics dm = new DisplayMetrics();
         mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
         // For example, a 1920-pixel-high display gives an offset of 384 pixels, reused for every
         // later toast.
         sToastPosY = dm.heightPixels / 5;
      }
      final Toast toast = Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, sToastPosY);
      toast.show();
   }

   /**
    * Display names in the same order as envTypes; an empty array gives an empty list.
    */
   private String[] getEnvTypesAsStrings(ISConfiguration.EnvType[] envTypes) {
      final String[] arr = new String[envTypes.length];
      for (int i = 0; i < arr.length; i++) {
         arr[i] = envTypes[i].getDisplayName();
      }
      return arr;
   }

   private String getString(int resId) {
      return mActivity.getString(resId);
   }

   /**
    * Holds weak references so a pending delayed post does not keep the activity or its button
    * alive after they are gone.
    */
   static class TroubleshootRunnable implements Runnable {
      private final WeakReference<View> mBtnRef;
      private final WeakReference<Activity> mActivityRef;

      public TroubleshootRunnable(Activity activity, View btn) {
         mBtnRef = new WeakReference<>(btn);
         mActivityRef = new WeakReference<>(activity);
      }

      @Override
      public void run() {
         final View btn = mBtnRef.get();
         final Activity activity = mActivityRef.get();
         // Does nothing if either object has been collected or the activity is finishing.
         if (btn != null && activity != null && !activity.isFinishing()) {
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(view -> {
              final String title = activity.getString(R.string.title_troubleshoot);
              // Opens the bundled troubleshooting page in a web view titled with the troubleshoot
              // string.
              ISActivityUtil.startStaticWebView(activity, title, "html/troubleshoot.html");
            });
         }
      }
   }

   /**
    * Overlays a centered, large, indeterminate ProgressBar on an activity's window without
    * blocking it like the spinner dialog.
    */
   public static class ProgressBarHandler {
      private ProgressBar mProgressBar;

      public ProgressBarHandler(Context context) {
         // The context must be an Activity; the bar is attached to the root view above the content
         // area.
         ViewGroup layout = (ViewGroup) ((Activity)context).findViewById(android.R.id.content).getRootView();

         mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
         mProgressBar.setIndeterminate(true);
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                  .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
         RelativeLayout rl = new RelativeLayout(context);
         rl.setGravity(Gravity.CENTER);
         rl.addView(mProgressBar);
         // A full-size RelativeLayout is used so its center gravity places the bar in the middle
         // of the screen.
         layout.addView(rl, params);

         // Starts hidden; INVISIBLE keeps the bar's space in the layout while not drawing it.
         hide();
      }

      public void show() {
         mProgressBar.setVisibility(View.VISIBLE);
      }

      public void hide() {
         mProgressBar.setVisibility(View.INVISIBLE);
      }
   }
}
