/*
 * Shows the name and masked number of the current payment card. hookInControls sets the title,
 * keeps the header view, shows a progress dialog and sends a fetch request. The reply arrives on
 * the Otto bus at onFetchPexTransactionsResponse, which hides the dialog. It then fills the header
 * on success, or passes the response to handleError.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.ISPexCard;
import com.instacart.instashopper.v2.model.ISPexTransactionContainer;
import com.instacart.instashopper.v2.network.ISFetchPexTransactionsResponse;
import com.squareup.otto.Subscribe;

public class ISPexTransactionFragment extends ISBaseFragment {
    private View mHeader;

    @Override
    protected void hookInControls(View rootView, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.text_my_payment_card);
        mHeader = rootView.findViewById(R.id.my_pex_card_header);

        sendFetchPexTransactionsRequest();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_pex_card;
    }

    @Subscribe
    public void onFetchPexTransactionsResponse(ISFetchPexTransactionsResponse response) {
        hideProgressDialog();
        // Only the current card from the returned container is shown; nothing else in the data is
        // used here.
        if (response.isSuccess())
            onDataFetched(response.getData());
        else
            handleError(response);
    }

    private void sendFetchPexTransactionsRequest() {
        showProgressDialog();
        getApiService().createFetchPexTransactionsRequest().execute();
    }

    private void onDataFetched(ISPexTransactionContainer data) {
        updateHeader(data.getCurrentCard());
    }

    private void updateHeader(ISPexCard card) {
        // If the header id is not in the layout, mHeader is null and the reply changes nothing.
        if (mHeader != null) {
            // A null card blanks both text views rather than leaving old text or throwing.
            tvCardName(mHeader).setText(card == null? "" : card.getNameOnCard());
            tvCardNo(mHeader).setText(card == null? "" : card.getMaskedNumber());
        }
    }

    /**
     * The text views are looked up on each call instead of being stored.
     */
    private static TextView tvCardName(View root) { return (TextView) root.findViewById(R.id.tvCardName); }
    private static TextView tvCardNo(View root) { return (TextView) root.findViewById(R.id.tvCardNo); }
}
