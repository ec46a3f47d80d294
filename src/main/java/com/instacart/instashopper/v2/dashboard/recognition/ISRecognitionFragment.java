/*
 * Shows the driver's thank-you recognitions in a list. When the controls are set up it wires a
 * RecyclerView to an ISRecognitionAdapter that shares the fragment's list, then starts a fetch
 * behind a progress dialog. The fetch result arrives as an Otto event; on success the handler
 * refills the shared list and notifies the adapter, and on failure it hands the response to the
 * base error handling.
 */
package com.instacart.instashopper.v2.dashboard.recognition;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.recognitions.ISGoldStarPayload;
import com.instacart.instashopper.v2.model.recognitions.ISRecognition;
import com.instacart.instashopper.v2.network.recognitions.ISFetchRecognitionsResponse;
import com.instacart.instashopper.v2.view.ISDividerItemDecorator;
import com.instacart.instashopper.v2.view.ISV;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ISRecognitionFragment extends ISBaseFragment {
    private RecyclerView mRecyclerView;
    private ISRecognitionAdapter mAdapter;

    /**
     * The adapter holds this same instance, so the response handler must change it in place with
     * clear and addAll rather than assign a new list.
     */
    private List<ISRecognition> mGoldStars = new ArrayList<>();

    @Override
    protected void hookInControls(View rootView, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.text_thanks);

        mAdapter = new ISRecognitionAdapter(mGoldStars, getBaseActivity().getImageApi().getImageService());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_recognition_recyclerview);
        mRecyclerView.setLayoutManager(layoutManager);
        // The divider inset is given as 82 dp and converted to pixels for this screen.
        mRecyclerView.addItemDecoration(new ISDividerItemDecorator(getActivity(), ISV.fromDpToPx(getActivity(), 82)));
        mRecyclerView.setAdapter(mAdapter);

        // The request is sent only after the adapter is set, so a response can always be shown.
        sendFetchRecognitionsRequest();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recognition;
    }

    @Subscribe
    public void onFetchRecognitionsResponse(final ISFetchRecognitionsResponse response) {
        hideProgressDialog();

        if (response.isSuccess()) {
            mGoldStars.clear();
            // A successful response's data is cast to ISGoldStarPayload and its gold stars replace
            // the old entries.
            mGoldStars.addAll(((ISGoldStarPayload) response.getData()).getGoldStars());

            mAdapter.notifyDataSetChanged();
        } else {
            handleError(response);
        }
    }

    /**
     * Opens the progress dialog before the request runs; the result comes back through
     * onFetchRecognitionsResponse rather than as a return value.
     */
    private void sendFetchRecognitionsRequest() {
        showProgressDialog();

        getApiService().createFetchRecognitionsRequest().execute();
    }
}
