/*
 * Shows a fixed offline-mode help layout whose action bar has an up button drawn as a white close
 * icon. onCreate inflates the layout and then sets up the action bar. finish calls
 * ISActivityUtil.setNoAnimation only after the base finish has run.
 */
package com.instacart.instashopper.v2.help;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;

import javax.inject.Inject;

public class ISOfflineModeHelpActivity extends ISBaseActivity {

    @Inject Lazy<ISColorFilterCache> mColorFilterCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_mode_help);

        setupActionBar();
    }

    @Override
    public void finish() {
        super.finish();
        ISActivityUtil.setNoAnimation(this);
    }


    //===========================================================
    //Private Functions
    //===========================================================
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme supplies no action bar; in that case the
        // screen just has no up button.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            // mutate() gives this drawable its own state, so the color filter below does not tint
            // other drawables loaded from the same resource.
            Drawable drawable = mActionBarConfigurator.getHomeAsUpIndicator(this, R.drawable.is_close_black).mutate();
            drawable.setColorFilter(
                    mColorFilterCache.get().getWhiteColorfilter());
            actionBar.setHomeAsUpIndicator(drawable);
        }
    }

}
