package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.util.ISDaggerUtil;

/**
 * Base of the steps of the shift and schedule feedback flows. Unlike the home screen's fragments,
 * these live in the feedback activities: a step inflates its layout, wires it in hookInControls and
 * posts the shopper's answer on the activity's event bus.
 */
public abstract class ISBaseFeedbackFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ISDaggerUtil.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hookInControls(view, savedInstanceState);
    }

    protected abstract void hookInControls(View view, Bundle savedInstanceState);

    protected abstract int getLayoutResId();

    public ISBaseActivity getBaseActivity() {
        return (ISBaseActivity) getActivity();
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
