/*
 * Runs the scan screen for an order item that is picked in several scans, such as loose produce
 * sold by weight. Each barcode comes from the camera, a local lookup, a backend lookup or another
 * activity's result, and goes through onUpcScanned. If the price is outside tolerance, the scan
 * first passes through price confirmation, correction or warning dialogs, and then reaches
 * onScanVerified, which records it on the overlay. Prices typed into the no-barcode and
 * incorrect-weight dialogs go through the same tolerance check and change the item's found cost
 * per unit. The Done action, shown only once some quantity is found, packs the overlay's totals
 * into the result intent and finishes the activity.
 */
package com.instacart.instashopper.v2.scan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.cocosw.bottomsheet.BottomSheet;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.dialog.ISBackPressedScanDialog;
import com.instacart.instashopper.v2.item.dialog.ISBaseScanDialog;
import com.instacart.instashopper.v2.item.dialog.ISIncorrectWeightScanDialog;
import com.instacart.instashopper.v2.item.dialog.ISNoBarcodeDialog;
import com.instacart.instashopper.v2.item.dialog.ISPriceConfirmationDialog;
import com.instacart.instashopper.v2.item.dialog.ISPriceCorrectionDialog;
import com.instacart.instashopper.v2.item.dialog.ISScanCompleteReviewDialog;
import com.instacart.instashopper.v2.item.view.ISItemMultiScanOverlay;
import com.instacart.instashopper.v2.item.view.ISItemQuantityScanView;
import com.instacart.instashopper.v2.item.view.ISOrderItemScan;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.network.ISLookupBarcodeResponse;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISFormatUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Adds multi-scan behavior to ISItemScanController and receives the quantity view's callbacks: a
 * scan chosen from the list, and a tap on the no-barcode button.
 */
public class ISItemMultiScanController extends ISItemScanController implements ISItemQuantityScanView.Listener {
  /**
   * The host activity must implement this interface, because the constructor casts the activity to
   * it.
   */
  public interface Listener extends ISItemScanController.Listener {
    void onBackPressedBase();
  }

  /**
   * The overlay is set in hookInHeader, so every method that uses mOverlay depends on that hook
   * having run first.
   */
  private final AppCompatActivity mActivity;
  private final Listener mListener;
  private ISItemMultiScanOverlay mOverlay;
  /**
   * Once true, later scans skip the price confirmation dialog for the rest of this controller's
   * life.
   */
  private boolean mPriceConfirmed;
  /**
   * Snapshot of the item's scans, taken each time a scan is verified; it stays null until the
   * first verified scan.
   */
  private ArrayList<ISOrderItem.Scan> mVerifiedScans;

  public ISItemMultiScanController(AppCompatActivity activity) {
    super(activity);
    mActivity = activity;
    mListener = (Listener) activity;
    // Starts the found cost per unit at zero, so the result reports 0 unless a price entered in a
    // dialog differs from the ordered cost.
    getOrderItem().setFoundCostPerUnit(0d);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch(item.getItemId()) {
      case R.id.menu_done:
        // onScanDone may finish the activity, but the item is still passed to the superclass
        // handler.
        onScanDone();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
    boolean ret;

    // Handles only request code 25, and only when a UPC comes back in the from_scan extra with
    // action force_pick or item_found; that UPC is treated as a fresh scan.
    if ((requestCode == 25) && (intent != null) && (intent.getStringExtra("from_scan") != null) && ("force_pick".equals(intent.getAction()) || "item_found".equals(intent.getAction()))) {
      String upc = intent.getStringExtra("from_scan");
      onUpcScanned(upc);
      ret = true;
    } else {
      ret = super.onActivityResult(requestCode, resultCode, intent);
    }

    return ret;
  }

  @Override protected void hookInHeader() {
    mOverlay = (ISItemMultiScanOverlay) mActivity.findViewById(R.id.item_multi_scan_overlay);
    mOverlay.populateWithOrderItem(getInstaShopperApplication(), getOrderApi().findBatch(getBatchId()), getOrderItem(), getReplacementItem(), getReplacementQuantity(), this);
  }

  @Override protected void hookInFooter() {
  }

  @Override public void onScanChosen(final ISOrderItemScan scan) {
    // Opens a bottom sheet titled with the scan's weight and item name; removing a scan refreshes
    // the menu so Done can hide again when nothing is left.
    new BottomSheet.Builder(mActivity)
      .title(getString(R.string.format_lbs_of, scan.getFormattedWeight(), scan.getOrderItem().getItem().getDisplayName()))
      .sheet(R.menu.menu_looseweight_scanitem)
      .listener(new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          switch(which) {
            case R.id.menu_looseweight_scan_remove:
              mOverlay.removeScan(scan);
              ActivityCompat.invalidateOptionsMenu(mActivity);
              break;
            case R.id.menu_looseweight_scan_incorrect_weight:
              showIncorrectWeightDialog();
              break;
          }
        }
      }).show();
  }

  @Override public void onNoBarcodeClick() {
    mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("scanner.item.no_barcode_button").with("delivery_id", getDeliveryId()).with("batch_id", getBatchId()));
    final ISNoBarcodeDialog dialog = new ISNoBarcodeDialog(mActivity);
    dialog.setListener(new ISBaseScanDialog.Listener() {
      @Override public void onPositiveButtonClick() {
        // A price within tolerance is applied at once; otherwise the warning dialog must be
        // confirmed first, and cancelling it leaves the no-barcode dialog undismissed.
        if (isWithinPriceTolerance(dialog.getPrice())) {
          onNoBarcodePriceConfirmed(dialog);
        } else {
          showPriceWarningDialog(dialog, new ISBaseScanDialog.Listener() {
            @Override public void onPositiveButtonClick() {
              onNoBarcodePriceConfirmed(dialog);
            }
            @Override public void onNegativeButtonClick() {
            }
          });
        }
      }
      @Override public void onNegativeButtonClick() {
      }
    });
    dialog.setOrderItem(getOrderItem());
    dialog.show();
  }

  /**
   * Otto event handler; a failed lookup is ignored here.
   */
  @Override @Subscribe public void onLookupBarcodeResponse(ISLookupBarcodeResponse response) {
    if (response.isSuccess()) {
      onUpcLookup(response.getNetworkRequest().getUpc(), response.getData());
    }
  }

  @Override public void onLocalUpcLookupSuccess(Intent result) {
    String upc = result.getStringExtra("scan_result");
    onUpcScanned(upc);
  }

  public void onPrepareOptionsMenu(Menu menu) {
    // Done is visible only while the found quantity is above zero, so onScanDone never runs with
    // nothing found.
    menu.findItem(R.id.menu_done).setVisible(mOverlay.getProgressPresenter().getFoundQuantity().doubleValue() > 0d);
  }

  @Override public boolean onBackPressed() {
    // The superclass handles the back press first; this logic runs only when the superclass did
    // not consume it.
    if (!super.onBackPressed()) {
      if (mOverlay.getScans().isEmpty()) {
        mListener.onBackPressedBase();
      } else {
        ISBackPressedScanDialog dialog = new ISBackPressedScanDialog(mActivity);
        dialog.setListener(new ISBaseScanDialog.Listener() {
          // The positive button keeps the shopper on the scanner; only the negative button leaves,
          // throwing away the scans.
          @Override public void onPositiveButtonClick() {
          }
          @Override public void onNegativeButtonClick() {
            mListener.onBackPressedBase();
          }
        });
        dialog.show();
      }
    }
    // Always reports the back press as handled, so the activity never runs its default back
    // behavior.
    return true;
  }

  private void onScanDone() {
    Log.v("DGGGGGGGG", "onScanDone needs review? " + mOverlay.getProgressPresenter().needsReview());
    // When the progress presenter flags the quantity for review, the shopper either goes back to
    // scanning (positive button) or accepts the quantity as it is (negative button).
    if (mOverlay.getProgressPresenter().needsReview()) {
      ISScanCompleteReviewDialog dialog = new ISScanCompleteReviewDialog(mActivity);
      dialog.setListener(new ISBaseScanDialog.Listener() {
        @Override public void onPositiveButtonClick() {
          mOverlay.showInstructionToast();
        }
        @Override public void onNegativeButtonClick() {
          onScanConfirmed();
        }
      });
      dialog.setQuantityText(getOrderItem(), mOverlay.getProgressPresenter());
      dialog.show();
    } else {
      onScanConfirmed();
    }
  }

  private void onScanVerified(String upc) {
    // Adds the UPC to the item's product codes only when it is missing, so scanning the same
    // barcode again adds no duplicate.
    if (!getOrderItem().getItem().getProductCodes().contains(upc)) {
      getOrderItem().getItem().getProductCodes().add(upc);
    }

    mOverlay.addScan(upc);
    mVerifiedScans = getOrderItem().getScans();
    ActivityCompat.invalidateOptionsMenu(mActivity);
    // Waits two seconds before restarting the camera preview so the same barcode is not read again
    // at once.
    mListener.restartPreviewAfterDelay(2000L);
  }

  private void onScanConfirmed() {
    Intent result = getIntent();
    // Every scan is recorded as it is read; the item keeps the last one that was verified.
    if (mVerifiedScans != null) {
      getOrderItem().setScans(mVerifiedScans);
    }
    // Quantity and weight are passed through ISFormatUtil.formatDouble; needs_review is read again
    // at this point, so the flag reflects the final scan count.
    result.putExtra("found_quantity", formatDouble(mOverlay.getProgressPresenter().getFoundQuantity()));
    result.putExtra("found_weight", formatDouble(mOverlay.getProgressPresenter().getScannedWeight()));
    result.putExtra("needs_review", mOverlay.getProgressPresenter().needsReview());
    result.putExtra("cost_price_per_unit", getOrderItem().getFoundCostPerUnit());

    mActivity.setResult(Activity.RESULT_OK, result);
    mActivity.finish();
  }

  private double formatDouble(Number number) {
    return ISFormatUtil.formatDouble(number);
  }

  /**
   * Only prices more than 50 percent above the expected price fail the check; for example, 5.50
   * against 4.00 gives 37.5 and passes, while 6.00 gives exactly 50 and fails. A lower price gives
   * a negative percentage and always passes.
   */
  private boolean isWithinPriceTolerance(double price) {
    return getPricePercentOff(price) < 50d;
  }

  /**
   * Signed percentage difference from the item's cost price per unit; for example, 3.00 against
   * 4.00 gives -25.
   */
  private double getPricePercentOff(double price) {
    double pricePerUnit = getOrderItem().getItem().getCostPricePerUnit();
    return 100d * (price - pricePerUnit) / pricePerUnit;
  }

  private void onUpcScanned(final String upc) {
    ISOrderItemScan scan = new ISOrderItemScan(getOrderItem(), upc);
    Log.v("DGGGGGGGG", "onUpcScanned " + upc + " needs no confirm? " + (scan.isWithinTolerance() || mPriceConfirmed));
    // A scan goes straight through if its own tolerance check passes, or if the shopper has
    // already accepted a price on this screen.
    if (scan.isWithinTolerance() || mPriceConfirmed) {
      onScanVerified(upc);
    } else {
      showPriceConfirmationDialog(upc);
    }
  }

  private void showPriceCorrectionDialog(final String upc) {
    final ISPriceCorrectionDialog dialog = new ISPriceCorrectionDialog(mActivity);
    dialog.setListener(new ISBaseScanDialog.Listener() {
      @Override public void onPositiveButtonClick() {
        if (isWithinPriceTolerance(dialog.getPrice())) {
          onPriceCorrected(dialog, upc);
        } else {
          showPriceWarningDialog(dialog, new ISBaseScanDialog.Listener() {
            @Override public void onPositiveButtonClick() {
              onPriceCorrected(dialog, upc);
            }
            @Override public void onNegativeButtonClick() {
            }
          });
        }
      }
      @Override public void onNegativeButtonClick() {
        // Cancelling a correction drops the scan and resumes the preview after one second.
        mListener.restartPreviewAfterDelay(1000L);
      }
    });
    dialog.show();
  }

  /**
   * Shows the expected per-unit price next to the one entered. The caller's listener decides what
   * confirming does, and that listener is what finally dismisses the original price dialog.
   */
  private void showPriceWarningDialog(final ISBaseScanDialog.PriceGetterDialogIface dialogIface, final ISBaseScanDialog.Listener listener) {
    ISPriceConfirmationDialog dialog = new ISPriceConfirmationDialog(mActivity);
    dialog.setMessageText(getString(R.string.text_large_price_difference));
    dialog.setPositiveButtonText(getString(R.string.text_confirmed));
    dialog.setNegativeButtonText(getString(R.string.text_this_is_incorrect));
    dialog.setStubText(getString(R.string.format_unexpected_price_per_lb, formatDouble(getOrderItem().getItem().getCostPricePerUnit()), formatDouble(dialogIface.getPrice())));
    dialog.setListener(listener);
    dialog.show();
  }

  private void showPriceConfirmationDialog(final String upc) {
    ISPriceConfirmationDialog dialog = new ISPriceConfirmationDialog(mActivity);
    dialog.setListener(new ISBaseScanDialog.Listener() {
      // The positive button leads to price correction; the negative button accepts the scanned
      // price as it is and turns off further confirmation prompts.
      @Override public void onPositiveButtonClick() {
        showPriceCorrectionDialog(upc);
      }
      @Override public void onNegativeButtonClick() {
        mPriceConfirmed = true;
        onScanVerified(upc);
      }
    });
    // Formats the raw cost price per unit, not ISFormatUtil.formatDouble's output as the warning
    // dialog does.
    dialog.setStubText(getString(R.string.format_per_lb_ques, getOrderItem().getItem().getCostPricePerUnit()));
    dialog.show();
  }

  private void showIncorrectWeightDialog() {
    final ISIncorrectWeightScanDialog dialog = new ISIncorrectWeightScanDialog(mActivity);
    dialog.setListener(new ISBaseScanDialog.Listener() {
      @Override public void onPositiveButtonClick() {
        // The dialog is dismissed only after the new price has been applied, whether directly or
        // after the warning is confirmed.
        if (isWithinPriceTolerance(dialog.getPrice())) {
          recalculateWeights(dialog.getPrice());
          dialog.dismiss();
        } else {
          showPriceWarningDialog(dialog, new ISBaseScanDialog.Listener() {
            @Override public void onPositiveButtonClick() {
              recalculateWeights(dialog.getPrice());
              dialog.dismiss();
            }
            @Override public void onNegativeButtonClick() {
            }
          });
        }
      }
      @Override public void onNegativeButtonClick() {
      }
    });
    dialog.show();
  }

  private void onNoBarcodePriceConfirmed(ISNoBarcodeDialog dialog) {
    recalculateWeights(dialog.getPrice());
    // The scan is recorded by its total price; for example, 3.00 per unit times weight 2 adds a
    // scan worth 6.00.
    addScanForPrice(dialog.getPrice() * dialog.getWeight());
    dialog.dismiss();
  }

  private void onPriceCorrected(ISBaseScanDialog.PriceGetterDialogIface dialog, String upc) {
    // The flag is set before the scan is verified, so later scans no longer ask for price
    // confirmation.
    mPriceConfirmed = true;
    recalculateWeights(dialog.getPrice());
    onScanVerified(upc);
    dialog.dismiss();
  }

  private void recalculateWeights(final double price) {
    final ISOrderItemViewModel orderItem = new ISOrderItemViewModel(getOrderItem());
    // The found cost and the toast change only when the entered price differs from the view
    // model's ordered cost; the overlay is refreshed in every case.
    if (price != orderItem.getOrderedCost()) {
      getOrderItem().setFoundCostPerUnit(price);
      mOverlay.showPriceChangeToast(price);
    }
    mOverlay.refresh();
  }

  private void addScanForPrice(double price) {
    mOverlay.addScan(price);
    mOverlay.refresh();
    // Refreshes the menu so Done appears as soon as the new scan gives a found quantity above
    // zero.
    ActivityCompat.invalidateOptionsMenu(mActivity);
    mListener.restartPreviewAfterDelay(1000L);
  }
}
