/*
 * Styles an environment label shown as a menu item's action view. hookEnvironmentInfo finds the
 * label inside the action view and then picks one of three looks: demo mode first, then
 * production, then any other environment. It uses the ISDemoModeApi and ISConfiguration given at
 * construction. If the label is not found, the item is left unchanged.
 */
package com.instacart.instashopper.v2.view;

import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.help.ISDemoModeApi;

public class ISToolbarEnvController {
    private final ISConfiguration mConfiguration;
    private final ISDemoModeApi mDemoModeApi;

    public ISToolbarEnvController(ISConfiguration configuration, ISDemoModeApi demoModeApi) {
        mConfiguration = configuration;
        mDemoModeApi = demoModeApi;
    }

    public void hookEnvironmentInfo(MenuItem env_titlestrip) {
        View actionView = env_titlestrip.getActionView();
        TextView envTextView = ButterKnife.findById(actionView, R.id.env_titlestrip_textview);
        if (envTextView != null) {
            // Demo mode overrides the environment with a green strip, white text and the demo
            // label, and item visibility is not changed in this branch.
            if (mDemoModeApi.isDemoMode()) {
                actionView.setBackgroundResource(R.color.green_bright);
                envTextView.setTextColor(Color.WHITE);
                envTextView.setText(R.string.is_menuItem_demo);
            } else {
                ISConfiguration.EnvType envType = mConfiguration.getEnvType();
                if (envType == ISConfiguration.EnvType.PROD) {
                    // Prod
                    envTextView.setText(envType.getShortDisplayName());
                    actionView.setBackgroundResource(R.color.il__white);
                    // In production the strip is shown only for debug builds. Release builds hide
                    // it, although the white background and short name are still set.
                    final boolean visible = mConfiguration.isDebugBuild();
                    env_titlestrip.setVisible(visible);

                    // debug builds against production get a red strip
                    if (visible) {
                        envTextView.setTextColor(Color.WHITE);
                        actionView.setBackgroundResource(R.color.red_dark);
                    }
                } else {
                    // Every non-production environment always shows the strip, orange with black
                    // text.
                    env_titlestrip.setVisible(true);
                    envTextView.setText(envType.getShortDisplayName());
                    envTextView.setTextColor(Color.BLACK);
                    actionView.setBackgroundResource(R.color.is_carrot_orange);
                }
            }
        }
    }
}
