/*
 * Lists the reasons an item can be flagged, opens a dialog suited to the reason the user taps, and
 * sends a flag request with the entered detail before closing the screen. The batch id, order item
 * id and item arrive as intent extras, and the screen finishes at once when the item is missing.
 * Item locations are requested from the server during creation and arrive later through the Otto
 * subscriber, which fills the list that the location picker reads. Image flags go through the
 * camera or gallery pick, then onImageProcessed writes the bytes to a cache file on an IO thread
 * and flags on the main thread. Every path ends in flagItem, which sends the request, thanks the
 * user and finishes.
 */
package com.instacart.instashopper.v2.item;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.image.ISImageFileData;
import com.instacart.instashopper.v2.image.ISImageProcessApi;
import com.instacart.instashopper.v2.image.ISImageProcessApi.ImageProcessTarget;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISItemLocation;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItem.FlagReason;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.network.ISFetchItemLocationsResponse;
import com.instacart.instashopper.v2.view.ISDialogManager;
import com.instacart.instashopper.v2.view.ISRadioGroup;
import com.instacart.library.util.ILT;
import com.squareup.otto.Subscribe;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ISItemFlagActivity extends ISBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Stays -1 when the intent has no "batch_id" extra; it is sent with each flag and used by
     * getBatch to load the batch from the database.
     */
    private long mBatchId;

    private long mOrderItemId;

    private ISItem mItem;

    private ListView mListView;

    /**
     * Filled only by onFetchItemLocationsResponse; its order must match the option order in the
     * location dialog, because the chosen index is used to read it back.
     */
    private final List<ISItemLocation> mItemLocations = new ArrayList<>();

    /**
     * The same list instance backs FlagReasonAdapter, so its order fixes the row positions that
     * onItemClick maps back to reasons, and a removal after binding needs notifyDataSetChanged.
     */
    private final List<ISOrderItem.FlagReason> mFlagReasons = new ArrayList<>();

    private FlagReasonAdapter mAdapter;

    /**
     * List order is display order; location is listed first so it can be dropped later without
     * shifting the other reasons' relative order.
     */
    private static List<FlagReason> getReasonsForFlagScreen() {
        List<FlagReason> reasons = new ArrayList<>();

        reasons.add(FlagReason.location);
        reasons.add(FlagReason.incorrect_image);
        reasons.add(FlagReason.size);
        reasons.add(FlagReason.price);
        reasons.add(FlagReason.other);

        return reasons;
    }

    private class FlagReasonAdapter extends ArrayAdapter<FlagReason> {

        public FlagReasonAdapter() {
            super(ISItemFlagActivity.this, R.layout.list_item_flag_row, mFlagReasons);
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            if (row == null) {
                // Inflated with no parent, and the cast below requires the root of
                // list_item_flag_row to be a TextView.
                row = View.inflate(getContext(), R.layout.list_item_flag_row, null);
            }

            ((TextView) row).setText(getLabelResource(getItem(position)));
            
            return row;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_item_flag);
        setTitle(R.string.title_flag_item);

        mBatchId = getIntent().getLongExtra("batch_id", -1);
        mOrderItemId = getIntent().getLongExtra("order_item_id", -1);
        mItem = (ISItem)(getIntent().getSerializableExtra("item"));
        
        // setContentView has already run, but no list is wired when the item is missing.
        if (mItem == null) {
            finish();
        } else {
            mFlagReasons.addAll(getReasonsForFlagScreen());

            // Cases: no warehouse location hides the location reason; a null location list means
            // unknown, so it is fetched; a non-empty list is fetched again; a known empty list
            // hides the reason.
            final ISWarehouseLocation warehouseLocation = getBatch().getWarehouseLocation();

            // Fetch item locations from the server unless the batch has no warehouse location
            // or its item locations are known to be empty.
            if (warehouseLocation != null &&
                    (warehouseLocation.getItemLocations() == null || !warehouseLocation.getItemLocations().isEmpty())) {
                sendFetchItemLocationsRequest();
            } else {
                // Runs before hookInListView creates the adapter, so no change notification is
                // needed here.
                mFlagReasons.remove(FlagReason.location);
            }

            hookInListView();
        }
    }

    /**
     * The default branch covers other and any reason not named above.
     */
    private static int getLabelResource(FlagReason flagReason) {
        int labelResource;
        
        switch (flagReason) {
            case location:
                labelResource = R.string.text_flagreason_wronglocation;
                break;
            case incorrect_image:
                labelResource = R.string.text_flagreason_wrongimage;
                break;
            case size:
                labelResource = R.string.text_flagreason_wrongsize;
                break;
            case price:
                labelResource = R.string.text_flagreason_wrongprice;
                break;
            default:
                labelResource = R.string.text_other;
                break;
        }
        
        return labelResource;
    }

    /**
     * incorrect_image and other keep the generic prompt.
     */
    private static int getPromptResource(FlagReason flagReason) {
        int promptResource = R.string.text_flagprompt_generic;

        switch (flagReason) {
            case location:
                promptResource = R.string.text_flagprompt_wronglocation;
                break;
            case size:
                promptResource = R.string.text_flagprompt_wrongsize;
                break;
            case price:
                promptResource = R.string.text_flagprompt_wrongprice;
                break;
        }

        return promptResource;
    }

    /**
     * Returns the view from the dialog manager; the decimal flag switches the field to numeric
     * input, and onItemClick passes false, so its reasons get free text.
     */
    private View showFlagDialog(final FlagReason flagReason, final boolean decimal) {
        int labelResource = getLabelResource(flagReason);
        int promptResource = getPromptResource(flagReason);

        return mDialogManager.showEditDialog(getString(labelResource), getString(promptResource), new ISDialogManager.PopupEditListenerFactory() {
            @Override
            public DialogInterface.OnClickListener newListener(final EditText editText) {
                if (decimal) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }

                return new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String description = getPopupText(editText);

                        // A blank description only shows a toast; nothing is flagged.
                        if (ILT.isEmpty(description)) {
                            mDialogManager.showToast(R.string.text_description_required);
                        } else {
                            flagItem(flagReason, description, null);
                        }
                    }
                };
            }
        });
    }

    /**
     * Empty or non-numeric text throws from parseDouble and is caught, leaving false; "0" or "-1"
     * parse but fail the check, "2.49" passes.
     */
    private static boolean isPriceValid(EditText editText) {
        boolean isPriceValid = false;

        try {
            double parsedValue = Double.parseDouble(editText.getText().toString());
            isPriceValid = parsedValue > 0.0;
        } catch(Exception e) {
        }

        return isPriceValid;
    }

    private View showFlagPriceDialog() {

        final FlagReason flagReason = FlagReason.price;
        View view = View.inflate(this, R.layout.popup_flag_price, null);
        // The group's yes choice stands for by unit and its no choice for by weight; the label
        // beside the field follows the choice, per unit or per lb.
        final ISRadioGroup radioGroup = (ISRadioGroup)view.findViewById(R.id.flag_price_radio_group);
        final TextView textView = (TextView)view.findViewById(R.id.flag_price_perunit_textview);
        final EditText editText = (EditText)view.findViewById(R.id.flag_price_edittext);

        // Set up front so the label matches before any change event fires.
        textView.setText(R.string.text_per_unit);
        radioGroup.setText(getString(R.string.text_by_unit), getString(R.string.text_by_weight));
        radioGroup.setListener(new ISRadioGroup.Listener() {
            @Override
            public void onYesCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    textView.setText(R.string.text_per_unit);
                }
            }

            @Override
            public void onNoCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    textView.setText(R.string.text_per_lb);
                }
            }
        });
        radioGroup.setFound(true);


        int promptResource = getLabelResource(flagReason);

        // The OK button gets a null listener here and its real handler in onShow below.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(promptResource)
                .setView(view)
                .setNegativeButton(R.string.il__text_cancel, null)
                .setPositiveButton(R.string.il__text_ok, null);

        final AlertDialog dialog = builder.create();
        // Buttons exist only once the dialog is shown, and replacing the positive button's click
        // listener keeps the dialog open on an invalid price instead of letting the default
        // handler dismiss it.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String description = editText.getText().toString();
                        if (!isPriceValid(editText)) {
                            showToast(getString(R.string.text_price_cannot_be_zero));
                        } else {
                            // Extra data is the price as a double and the unit, "each" for by unit
                            // or "lb" for by weight, e.g. 3.5 by weight sends 3.5 and "lb".
                            flagItem(flagReason, description, null, Double.parseDouble(editText.getText().toString()), radioGroup.isYesChecked() ? "each" : "lb");
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        dialog.show();

        return view;
    }

    private String getPopupText(EditText et) {
        return et.getText().toString();
    }
    
    /**
     * Trailing data values are passed unchanged to the request factory; after execute is called
     * the thanks toast shows and the activity finishes without checking any result.
     */
    private void flagItem(FlagReason flagReason, String description, List<ISImageFileData> imageData, Object... data) {
        getApiService().createFlagItemRequest(mItem.getId(), mOrderItemId, mBatchId, flagReason, description, imageData, data).execute();
            
        mDialogManager.showToast(R.string.text_flag_thanks);
        finish();
    }

    private void hookInListView() {
        mListView = (ListView)(findViewById(R.id.listView));
        // Added before setAdapter; the header takes position 0, which is why onItemClick subtracts
        // the header count.
        mListView.addHeaderView(View.inflate(this, R.layout.list_item_flag_header, null));
        
        mAdapter = new FlagReasonAdapter();
        mListView.setAdapter(mAdapter);
        
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected int getHomeAsUpIndicatorResId() {
        return R.drawable.is_close_black;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View view, int position, long id) {
        // With one header, a tap on the header gives -1 and is ignored, and a tap on position 1
        // gives index 0, the first reason in mFlagReasons.
        position -= mListView.getHeaderViewsCount();

        if(position >= 0) {
            final FlagReason flagReason = mFlagReasons.get(position);

            // size and other fall to the default free-text dialog.
            switch(flagReason) {
                case location:
                    showLocationPopup(flagReason);
                    break;
                case incorrect_image:
                    showPickerPopup();
                    break;
                case price:
                    showFlagPriceDialog();
                    break;
                default:
                    showFlagDialog(flagReason, false);
                    break;
            }
        }
    }

    /**
     * Option 0 takes a photo and option 1 picks an existing one; both tag the request with
     * ITEM_FLAG and the result returns through onImageProcessed.
     */
    private void showPickerPopup() {       
        final String title = getString(R.string.title_upload_photo);
        final String[] options = { 
                getString(R.string.text_take_photo), 
                getString(R.string.text_choose_existing)
        };
        
        getDialogManager().showListDialog(title, options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        onCameraPick(ImageProcessTarget.ITEM_FLAG);
                        break;
                    case 1:
                        onGalleryPick(ImageProcessTarget.ITEM_FLAG);
                        break;
                }
            }
        });
    }
    
    private void showLocationPopup(final FlagReason flagReason) {
        String[] locationsNames;
        // Names are built in mItemLocations order so the clicked index maps back to the same
        // location; if the fetch has not answered yet, the dialog has no options.
        final List<String> locationNamesList = new ArrayList<>();

        for (ISItemLocation location : mItemLocations) {
            locationNamesList.add(location.getName());
        }

        locationsNames = locationNamesList.toArray(new String[0]);

        getDialogManager().showListDialog(getString(R.string.text_choose_correctlocation),
                locationsNames,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The location id is sent twice, as the description text and as extra
                        // data.
                        flagItem(flagReason, String.valueOf(mItemLocations.get(which).getId()), null, mItemLocations.get(which).getId());
                    }
                });
    }

    /**
     * The target argument is not checked, so every processed image is flagged as incorrect_image.
     */
    @Override
    protected void onImageProcessed(final byte[] bitmapArray, ISImageProcessApi.ImageProcessTarget target) {


            mDisposables.add(Flowable.just(bitmapArray)
                    .map(new Function() {
                        @Override
                        public Object apply(Object o) throws Exception {
                            // A fixed name in the cache directory, so each image overwrites the
                            // previous file.
                            final File file = new File(getCacheDir(), "item_flag.jpg");
                            if (bitmapArray != null) {
                                try {
                                    ISImageProcessApi.writeImage(bitmapArray, file.getPath());
                                } catch (IOException e) {
                                    Timber.tag(TAG).w(e, "Problem writing image to a file");
                                    // Wrapping in propagate lets the checked failure leave the
                                    // map; it then reaches the empty error consumer, so no flag is
                                    // sent and the screen stays open.
                                    throw Exceptions.propagate(new Throwable("Problem writing image to a file", e));
                                }
                            }
                            return file;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            final File file = (File)o;
                            List<ISImageFileData> files = new ArrayList<>();
                            files.add(new ISImageFileData(file, "image"));
                            // Image flags carry a null description, with the file sent under the
                            // "image" key.
                            flagItem(FlagReason.incorrect_image, null, files);
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                        }
                    }));

    }

    /**
     * Otto delivers this after sendFetchItemLocationsRequest; it closes the progress dialog that
     * the request opened.
     */
    @Subscribe
    public void onFetchItemLocationsResponse(ISFetchItemLocationsResponse response) {
        hideProgressDialog();

        if (response.isSuccess()) {
            mItemLocations.clear();
            mItemLocations.addAll((List<ISItemLocation>)response.getData());

            // save item location data in batch data object
            getBatch().getWarehouseLocation().setItemLocations((List<ISItemLocation>) response.getData());

            // remove from list view when data is empty
            if (mItemLocations.isEmpty()) {
                mFlagReasons.remove(FlagReason.location);
                // The adapter is already bound here, so the removal must be announced for the row
                // to disappear.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            handleError(response);
        }
    }

    private void sendFetchItemLocationsRequest() {
        showProgressDialog();
        // Assumes the batch has a warehouse location, which onCreate checks before calling this.
        getApiService().createFetchItemLocationsRequest(getBatch().getWarehouseLocation().getId()).execute();
    }

    /**
     * Reads the batch from the database on each call rather than keeping a copy.
     */
    private ISBatch getBatch() {
        return getDbApi().getBatchForId(mBatchId);
    }
}
