/*
 * Shows the shopper's direct-deposit details and lets the shopper switch to an edit view.
 * hookInControls sets up the screen and starts one fetch from the shopper API. The fetch runs on
 * an IO thread, and its result arrives on the main thread. onDirectDepositDataFetched fills in the
 * bank details or flips the ViewFlipper to its next child. The edit button also flips it.
 * mDisposables is shared with ISDirectDepositView through getDisposables and with the error
 * handler, and is disposed in onDestroyView.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.ISDirectDepositContainer;
import com.instacart.instashopper.v2.network.ISFetchDirectDepositResponse;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.onboarding.ISDirectDepositView;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.library.util.ILT;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ISDirectDepositFragment extends ISBaseFragment implements View.OnClickListener,
        ISDirectDepositView.Listener {
    @Bind(R.id.is_fragmentDirectDeposit_depositView)
    ISDirectDepositView mDirectDepositView;
    @Bind(R.id.is_fragmentDirectDeposit_viewFlipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.is_fragmentDirectDeposit_headerText)
    TextView mHeaderTextView;
    @Bind(R.id.is_fragmentDirectDeposit_bankNameText)
    TextView mBankNameTextView;
    @Bind(R.id.is_fragmentDirectDeposit_bankLast4Text)
    TextView mBankLast4TextView;
    @Bind(R.id.is_fragmentDirectDeposit_editButton)
    Button mEditButton;

    @Inject @ServerShopperApi ISInstacartServer mShopperApiServer;

    /**
     * Created in hookInControls, so getDisposables and onDestroyView depend on that method having
     * run first.
     */
    private CompositeDisposable mDisposables;

    public ISDirectDepositFragment() {
    }

    @Override protected int getLayoutResId() {
        return R.layout.is_fragment_directdeposit;
    }

    @Override protected void hookInControls(View view, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.is_direct_deposit);
        // Created before bind(this), so the deposit view can reach it through getDisposables.
        mDisposables = new CompositeDisposable();
        mDirectDepositView.bind(this);
        mEditButton.setOnClickListener(this);

        // The dialog is hidden by doOnComplete; a failure goes to ISErrorController with the
        // activity and the shared disposables.
        showProgressDialog();
        mDisposables.add(mShopperApiServer
                .apiFactory(ISRetrofitEndpoint.class)
                .fetchDirectDeposit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgressDialog)
                .subscribe(
                        response -> onDirectDepositDataFetched(response.getData()),
                        throwable -> new ISErrorController<ISFetchDirectDepositResponse>()
                                .handleError(getActivity(), throwable, mDisposables)));
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Disposing cancels a fetch still in flight, so its callbacks do not touch views that are
        // being torn down.
        mDisposables.dispose();
    }

    @Override public CompositeDisposable getDisposables() {
        return mDisposables;
    }

    /**
     * This listener callback does nothing on this screen.
     */
    @Override public void trackGenerateToken() {
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.is_fragmentDirectDeposit_editButton:
                // Moves the flipper to its next child, which the no-data branch of
                // onDirectDepositDataFetched also uses.
                mViewFlipper.showNext();
                break;

            default:
                break;
        }
    }

    private void onDirectDepositDataFetched(ISDirectDepositContainer data) {
        // A non-empty shopperName is what selects the details layout. With an empty shopperName,
        // nothing is filled in and the flipper advances instead.
        if (ILT.isNotEmpty(data.shopperName)) {
            mHeaderTextView.setText(R.string.text_deposit_into);
            mBankNameTextView.setText(data.bankName);
            if (ILT.isNotEmpty(data.bankLast4)) {
                // The last four digits, for example "1234", are passed into format_bank_account.
                // When bankLast4 is empty, the text view keeps whatever the layout gave it.
                mBankLast4TextView.setText(getString(R.string.format_bank_account, data.bankLast4));
            }
        }
        else {
            mViewFlipper.showNext();
        }
    }
}
