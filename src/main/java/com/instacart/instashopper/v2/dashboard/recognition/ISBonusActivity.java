/*
 * A full-screen bonus screen with a close icon in the toolbar, which starts the ISAvailableView
 * animation once the view has been laid out. Closing through the home button goes through finish,
 * which adds the helper's exit animation.
 */
package com.instacart.instashopper.v2.dashboard.recognition;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISActionBarConfigurator;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.recognition.balloon.ISAvailableView;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.view.ISToolbar;

public class ISBonusActivity extends ISBaseHelperActivity {

    @Bind(R.id.is_toolbar) ISToolbar mToolbar;
    @Bind(R.id.is_bonus_availableview) ISAvailableView mAvailableView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.is_activity_bonus);
        // Binding has to come after setContentView, since the @Bind fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        // Clearing the title leaves only the close icon set by the configurator on the action bar.
        getSupportActionBar().setTitle(null);
        new ISActionBarConfigurator().configure(getSupportActionBar(), R.drawable.ic_close_black_24dp);

        // post defers the animation until after the view's first layout pass, when its size is
        // known.
        mAvailableView.post(() -> mAvailableView.animateScene(getString(R.string.is_bonus_subtitle)));
    }


    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home (close) button just finishes the activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void finish() {
        super.finish();
        // Runs after super.finish() so the helper's animation setting applies to this closing
        // activity.
        ISActivityUtil.setAnimNothingAndBottom(this);
    }
}
