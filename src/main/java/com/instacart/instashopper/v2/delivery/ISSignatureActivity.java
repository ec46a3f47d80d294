/*
 * Captures a signature drawn on ISSignatureView and stores it either as the driver's signature or
 * as the file path of a delivery's signature. The intent action decides which. driver_signature
 * uploads the image through the server request API, and any other action records the path on the
 * delivery found by the order delivery id. onSaveSignature writes the bytes to a uniquely named
 * file on an IO thread, then sets RESULT_OK and finishes on the main thread. On failure the error
 * controller handles it and the screen stays open.
 */
package com.instacart.instashopper.v2.delivery;

import android.app.Activity;
import android.os.Bundle;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.view.ISDialogManager;
import com.instacart.instashopper.v2.view.ISSignatureView;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILStreamUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Signature screen for delivery (on canvas)
 */

public class ISSignatureActivity extends ISBaseHelperActivity implements ISSignatureView.Listener {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, the age past which cached signature files are deleted.
     */
    private static final long DAY_AGO_MILIS = 24 * 60 * 60 * 1000;

    @Inject
    ILEventBus mEventBus;
    @Inject ISServerRequestApi mServerRequestApi;
    @Inject ISOrderApi mOrderApi;
    private long mBatchId;
    private long mDeliveryId;
    private ISSignatureView mSignatureView;
    private ISDialogManager mDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);

        mBatchId = getIntent().getLongExtra("batch_id", -1);
        mDeliveryId = getIntent().getLongExtra("order_delivery_id", -1);

        mSignatureView = (ISSignatureView) findViewById(R.id.is_signature_view);
        mSignatureView.setListener(this);

        mDialogManager = new ISDialogManager(this);

        // Driver mode changes the label; otherwise it is left unchanged.
        if (isDriverSignature()) {
            mSignatureView.setLabel(R.string.is_your_signature);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener so the view no longer holds this activity after it is destroyed.
        mSignatureView.setListener(null);
    }

    @Override
    public void onSaveSignature(byte[] data) {
        showProgressDialog();

        // copy to cache folder
        Disposable d = Flowable.fromCallable(() -> {
            File file = new File(getSignatureCacheDir(), newSignatureFileName());
            FileOutputStream fos = new FileOutputStream(file);
            try {
                ILStreamUtil.copyLarge(new ByteArrayInputStream(data), fos);
            } finally {
                fos.close();
            }

            return file;
        })
        .flatMap(file -> {
            Flowable<Integer> flow;

            if (isDriverSignature()) {
                // Both branches map to Integer so the two paths share one subscriber; the upload
                // response itself is not used.
                flow = mServerRequestApi.patchDriverSignature(file).map(response -> 1);
            } else {
                getDelivery().setDeliverySignatureFilePath(file.getAbsolutePath());
                flow = Flowable.just(1);
            }
            return flow;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(()-> hideProgressDialog())
        .subscribe((ignored) -> {
            if (isDriverSignature()) {
                getDriver().setNeedsSignature(false);
            }

            setResult(Activity.RESULT_OK);
            finish();
        }, (throwable) -> {
            new ISErrorController<>()
                    .handleError(this, throwable, mUiDisposables);
        });

        mDisposables.add(d);
    }

    private boolean isDriverSignature() {
        return "driver_signature".equals(getIntent().getAction());
    }

    private String newSignatureFileName() {
        return "signature_" + UUID.randomUUID().toString() + ".png";
    }

    /**
     * Every save prunes the folder: any file last modified more than a day ago is deleted before
     * the new file is written there.
     */
    private File getSignatureCacheDir() {
        File dir = new File(getFilesDir(), "signatures");
        if (!dir.exists()) {
            dir.mkdir();
        }

        // go through all files and delete old ones
        for(File file : dir.listFiles()) {
            if (System.currentTimeMillis() - file.lastModified() > DAY_AGO_MILIS) {
                file.delete();
            }
        }
        return dir;
    }

    private ISOrderDelivery getDelivery() {
        return mOrderApi.findDelivery(mDeliveryId);
    }

    public void showProgressDialog() {
        mDialogManager.showProgressDialog();
    }

    public void hideProgressDialog() {
        mDialogManager.hideProgressDialog();
    }
}
