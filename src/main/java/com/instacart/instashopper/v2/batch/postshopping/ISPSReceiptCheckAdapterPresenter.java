/*
 * Builds the post-shopping receipt-check cards for each delivery in a batch. It decides which of
 * up to four step cards (bags, total, receipt photo, receipt ID scan) a delivery needs, maps a
 * position within the delivery's section to a card type, and supplies titles, hints, button text
 * and icons keyed on that type. The counting and position-mapping methods each ask a fresh
 * ISReceiptCheckerApi which steps are not required, so both must skip the same steps for counts
 * and positions to agree. Typed input is parsed into the delivery and validated by getInputError,
 * while photo and scan results return through onScanOrImageUploadSuccess.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchInputState;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.ISReceiptCheckerApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.library.util.ILStringUtil;
import com.instacart.library.util.ILT;

public class ISPSReceiptCheckAdapterPresenter extends ISPSAdapterPresenter {

  /**
   * Callbacks this presenter reaches by casting mView, so the view passed to the constructor must
   * implement this interface for photo and scan requests to work.
   */
  protected interface ISPSReceiptCheckAdapterPresenterView extends ISPSAdapterPresenterView {

    void onImageUploadOptionSelected(int option, String filenameWithoutExtension);

    void onScanReceiptOptionSelected(long batchId, long deliveryId);
  }

  /**
   * Covers header type 0 plus the four step types, which is why the per-delivery count starts from
   * this value minus one.
   */
  private static final int PS_CARD_TYPE_COUNT = 5;
  /**
   * These step values double as view types in newViewHolderFor, alongside 0 for the header card.
   */
  static final int PS_STEP_ENTER_BAGS = 1;
  static final int PS_STEP_ENTER_TOTALS = 2;
  static final int PS_STEP_RECEIPT_PHOTO = 3;
  static final int PS_STEP_RECEIPT_ID = 4;

  ISPSReceiptCheckAdapterPresenter(ISBatch batch, ISFontApi fontApi, ISAnalyticsApi analyticsApi,
          ISPSReceiptCheckAdapterPresenterView view) {
    super(batch, fontApi, analyticsApi, view);
  }

  @Override
  ISPSViewHolder newViewHolderFor(ViewGroup parent, int viewType, ISPSCardViewHolder.ISPSCardClickListener adapter) {
    // An unknown view type falls through every case and returns null.
    ISPSViewHolder holder = null;
    switch (viewType) {
      case 0: // header card
        holder = ISPSDeliveryRowViewHolder.createViewHolder(parent, this);
        break;

      case PS_STEP_ENTER_BAGS:
      case PS_STEP_ENTER_TOTALS:
        holder = ISPSReceiptSingleEntryCardViewHolder.createViewHolder(parent, adapter, this);
        break;

      case PS_STEP_RECEIPT_PHOTO:
        holder = ISPSReceiptTakePhotoCardViewHolder.createViewHolder(parent, adapter, this);
        break;

      case PS_STEP_RECEIPT_ID:
        holder = ISPSReceiptScanReceiptCardViewHolder.createViewHolder(parent, adapter, this);
        break;
    }
    return holder;
  }

  @Override
  int getItemCountInSectionWithoutHeader(ISOrderDelivery delivery) {
    ISReceiptCheckerApi receiptCheckerApi = new ISReceiptCheckerApi(mBatch, delivery);
    // Starts from four step cards and drops one per step that is not required; e.g. with bag info
    // and receipt ID not required the count is 4 - 2 = 2 (total and photo).
    int cardCount = PS_CARD_TYPE_COUNT - 1;
    if (receiptCheckerApi.bagInfoNotRequired()) {
      cardCount -= 1;
    }
    if (receiptCheckerApi.receiptIdNotRequired()) {
      cardCount -= 1;
    }
    if (receiptCheckerApi.receiptPhotoNotRequired()) {
      cardCount -= 1;
    }
    if (receiptCheckerApi.receiptTotalNotRequired()) {
      cardCount -= 1;
    }
    return cardCount;
  }

  @Override
  int getItemTypeForSection(int cardPositionIndexInSection, ISOrderDelivery delivery) {
    ISReceiptCheckerApi receiptCheckerApi = new ISReceiptCheckerApi(mBatch, delivery);

    // Walks the steps in display order, decrementing the index past each shown card. E.g. in a
    // multi-batch with bag info not required, position 0 is the header, 1 is totals, 2 is photo, 3
    // is receipt ID.
    int modifiedCardPositionIndex = cardPositionIndexInSection;
    if (mBatchPresenter.isMultiBatch()) {
      if (modifiedCardPositionIndex == 0) {
        return 0; // header card
      }
      modifiedCardPositionIndex--;
    }

    if (!receiptCheckerApi.bagInfoNotRequired()) {
      if (modifiedCardPositionIndex == 0) {
        return PS_STEP_ENTER_BAGS;
      }
      modifiedCardPositionIndex--;
    }

    if (!receiptCheckerApi.receiptTotalNotRequired()) {
      if (modifiedCardPositionIndex == 0) {
        return PS_STEP_ENTER_TOTALS;
      }
      modifiedCardPositionIndex--;
    }

    if (!receiptCheckerApi.receiptPhotoNotRequired()) {
      if (modifiedCardPositionIndex == 0) {
        return PS_STEP_RECEIPT_PHOTO;
      }
      modifiedCardPositionIndex--;
    }

    if (!receiptCheckerApi.receiptIdNotRequired()) {
      if (modifiedCardPositionIndex == 0) {
        return PS_STEP_RECEIPT_ID;
      }
    }

    // Reached when the position lies beyond the last required step.
    return -1;
  }

  @Override
  int getCardCollapsedHeaderTitleFor(int adapterPosition) {
    // Stays -1 for the header card or an unknown type, so callers must treat -1 as no string
    // resource.
    int collapsedHeaderRes = -1;

    switch (getItemType(adapterPosition)) {
      case PS_STEP_ENTER_BAGS:
        collapsedHeaderRes = R.string.is_receiptCheck_numberOfBags;
        break;

      case PS_STEP_ENTER_TOTALS:
        collapsedHeaderRes = R.string.is_receiptCheck_total;
        break;

      case PS_STEP_RECEIPT_PHOTO:
        collapsedHeaderRes = R.string.is_receiptCheck_photo;
        break;

      case PS_STEP_RECEIPT_ID:
        collapsedHeaderRes = R.string.is_receiptCheck_idScan;
        break;
    }

    return collapsedHeaderRes;
  }

  @Override
  String getCardTitle(Resources res, int adapterPosition) {
    // Stays null for the header card or an unknown type; every step title is formatted with the
    // customer's first name.
    String cardTitle = null;
    ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
    ISOrderDeliveryPresenter deliveryP = new ISOrderDeliveryPresenter(delivery);
    switch (getItemType(adapterPosition)) {
      case PS_STEP_ENTER_BAGS:
        cardTitle = res.getString(R.string.is_receiptCheck_numberOfBagsChargedTitle,
                deliveryP.getCustomerFirstName());
        break;
      case PS_STEP_ENTER_TOTALS:
        cardTitle = res.getString(R.string.is_receiptCheck_totalCardTitle,
                deliveryP.getCustomerFirstName());
        break;
      case PS_STEP_RECEIPT_PHOTO:
        cardTitle = res.getString(R.string.is_receiptCheck_photoCardTitle,
                deliveryP.getCustomerFirstName());
        break;
      case PS_STEP_RECEIPT_ID:
        cardTitle = res.getString(R.string.is_receiptCheck_idScanCardTitle,
                deliveryP.getCustomerFirstName());
        break;
    }
    return cardTitle;
  }

  @Override
  boolean isCardHintPresent(int adapterPosition) {
    // Every position reports a hint, and getCardHint returns the same discard-receipt text for
    // each.
    return true; // for now all the card types have some tooltip message
  }

  @Override
  String getCardHint(Resources res, int adapterPosition) {
    return res.getString(R.string.is_receiptCheck_discardReceipt);
  }

  @Override
  boolean isPrimaryBtnEnabled(int adapterPosition) {
    return true; // for now all the card types have primary button enabled
  }

  @Override
  String getPrimaryBtnText(Resources res, int adapterPosition) {
    // The header card and unknown types get an empty label; bags and totals share the same next
    // label.
    String btnText = "";
    switch (getItemType(adapterPosition)) {
      case PS_STEP_ENTER_BAGS:
      case PS_STEP_ENTER_TOTALS:
        btnText = res.getString(R.string.is_next);
        break;
      case PS_STEP_RECEIPT_PHOTO:
        btnText = res.getString(R.string.text_take_photo);
        break;
      case PS_STEP_RECEIPT_ID:
        btnText = res.getString(R.string.text_scan_receipt);
        break;
    }
    return btnText;
  }

  @Override
  boolean isSecondaryBtnPresent(int adapterPosition) {
    return false; // for now all the card types have no secondary button
  }

  @Override
  String getSecondaryBtnText(Resources res, int adapterPosition) {
    return "";// for now all the card types don't have secondary button
  }

  @DrawableRes
  int getPrimaryBtnLeftDrawable(int adapterPosition) {
    // Only the photo and receipt ID cards have an icon; -1 means none, and the view holder checks
    // for it.
    int primaryBtnLeftDrawableRes = -1;
    switch (getItemType(adapterPosition)) {
      case PS_STEP_RECEIPT_PHOTO:
        primaryBtnLeftDrawableRes = R.drawable.is_addaphoto_black;
        break;
      case PS_STEP_RECEIPT_ID:
        primaryBtnLeftDrawableRes = R.drawable.is_barcode_black;
        break;
    }
    return primaryBtnLeftDrawableRes;
  }

  /**
   * The receipt ID field is shown only once the delivery has a non-empty receipt ID and the card's
   * content is visible.
   */
  boolean showInputEntry(int adapterPosition) {
    ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
    String receiptId = delivery.getReceiptId();
    boolean showInputEntry = ILT.isNotEmpty(receiptId);

    return showInputEntry && isCardContentVisible(adapterPosition);
  }

  void onImageUploadOptionSelected(Integer whichOption, int adapterPosition) {
    ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
    // Passes only a base name built from the delivery ID; see
    // getReceiptImageFilenameWithoutSuffix.
    String filenameWithoutTimestamp = getReceiptImageFilenameWithoutSuffix(delivery);
    ((ISPSReceiptCheckAdapterPresenterView) mView).onImageUploadOptionSelected(whichOption,
            filenameWithoutTimestamp);
  }

  void onScanOrImageUploadSuccess() {
    // Works on mSelectedPosition rather than a passed position, so the selected card must be the
    // one that started the scan or upload. It is marked done before the next actionable card is
    // chosen.
    updateDeliveryStepStatus(mSelectedPosition, ISBatchInputState.CARD_STATE_DONE); // step complete
    setSelectedPosition(getNextActionableCardPosition(mSelectedPosition));
    // Tracking is sent before the view leaves the screen, and only when shouldMoveToNextScreen
    // allows the move.
    if (shouldMoveToNextScreen()) {
      sendCardTrackingInformation();
      mView.moveToNextScreen();
    }
  }

  void onScanReceiptOptionSelected(int adapterPosition) {
    ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
    ((ISPSReceiptCheckAdapterPresenterView) mView).onScanReceiptOptionSelected(mBatch.getId(),
            delivery.getId());
  }

  /**
   * Photo and receipt ID cards never report an error. Other types must be non-empty and numeric
   * before the value is parsed into the delivery. Only the bag count gets further checks from
   * ISReceiptCheckerApi, so a numeric total passes once it parses.
   */
  String getInputError(Resources res, int adapterPosition, String inputEntry) {
    String inputError = null;
    int itemType = getItemType(adapterPosition);
    switch (itemType) {
      case PS_STEP_RECEIPT_PHOTO:
        break;
      case PS_STEP_RECEIPT_ID:
        break;
      default:
        if (ILT.isEmpty(inputEntry)) {
          inputError = res.getString(R.string.is_validation_cannotBeEmpty, "Entry");
        } else if (!ILStringUtil.isNumeric(inputEntry)) {
          inputError = res.getString(R.string.is_validation_mustBeNumber, "Entry");
        } else {
          ISOrderDelivery updatedDelivery;
          try {
            // Sets the parsed value on the delivery returned by getDeliveryForRowPosition before
            // validating it.
            updatedDelivery = getDeliveryUpdatedWithInput(adapterPosition, inputEntry);
          } catch (NumberFormatException e) {
            // Covers input that passes the numeric check but still fails to parse as the card's
            // number type.
            return res.getString(R.string.is_validation_somethingWrong, "Entry");
          }
          ISReceiptCheckerApi receiptCheckerApi = new ISReceiptCheckerApi(mBatch, updatedDelivery);
          switch (itemType) {
            case PS_STEP_ENTER_BAGS:
              inputError = receiptCheckerApi.getBagInfoValidationError(res);
              break;
          }
        }
    }
    return inputError;
  }

  ISOrderDelivery getDeliveryUpdatedWithInput(int adapterPosition, String inputEntry) {
    ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
    switch (getItemType(adapterPosition)) {
      case PS_STEP_ENTER_BAGS:
        // Integer.parseInt rejects decimals such as "2.5" with NumberFormatException, which
        // getInputError catches.
        int numOfBags = Integer.parseInt(inputEntry);
        delivery.setNumOfBags(numOfBags);
        break;
      case PS_STEP_ENTER_TOTALS:
        double total = Double.parseDouble(inputEntry);
        delivery.setReceiptTotal(total);
        break;
    }
    return delivery;
  }

  /**
   * E.g. delivery ID 42 gives "receipt_photo_42".
   */
  public static String getReceiptImageFilenameWithoutSuffix(ISOrderDelivery delivery) {
    return "receipt_photo_" + delivery.getId();
  }
}
