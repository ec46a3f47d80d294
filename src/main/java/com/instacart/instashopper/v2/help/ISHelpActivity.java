/*
 * An activity that hosts the help screen. It sets up the action bar with a green-tinted up arrow
 * and, on first creation only, places an ISHelpFragment carrying the intent extras into
 * contentFrame. Back presses are offered to registered listeners in registration order, and the
 * first that returns true consumes the press. finish adds an exit animation, and the class
 * declares a few relative help paths.
 */
package com.instacart.instashopper.v2.help;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISActivityEventDispatcherIFace;
import com.instacart.instashopper.v2.fragments.ISActivityEventListener;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.view.ISV;

import dagger.Lazy;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ISHelpActivity extends ISBaseHelperActivity implements ISActivityEventDispatcherIFace {

    /**
     * A LinkedList keeps registration order, which is the order onBackPressed asks listeners.
     */
    private final List<ISActivityEventListener> mActivityEventListeners = new LinkedList<>();

    /**
     * onCreate calls get() on this, so injection must have filled it by the time that line runs.
     */
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        Drawable upIcon = ISV.getDrawableMutated(this, R.drawable.is_back_black);
        upIcon.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        getSupportActionBar().setHomeAsUpIndicator(upIcon);
        // On recreation the fragment manager restores the earlier fragment itself, so a new one is
        // made only on first creation.
        if (savedInstanceState == null) {
            Fragment fragment = new ISHelpFragment();
            fragment.setArguments(getIntent().getExtras());
            putFragment(fragment);
        }
    }

    @Override public void onBackPressed() {
        // The loop stops at the first listener that returns true, so later listeners and the
        // default handling never see that press.
        for (ISActivityEventListener listener : mActivityEventListeners) {
            if (listener.onBackPressed()) {
                return;
            }
        }

        // If the default back handling throws IllegalStateException, the activity is finished
        // directly instead.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            finish();
        }
    }

    @Override public void finish() {
        // The animation call comes after super.finish so it applies to this activity's exit.
        super.finish();
        ISActivityUtil.setAnimNothingAndRight(this);
    }

    @Override public void registerActivityEventListener(ISActivityEventListener listener) {
        mActivityEventListeners.add(listener);
    }

    @Override public void unregisterActivityEventListener(ISActivityEventListener listener) {
        mActivityEventListeners.remove(listener);
    }

    private void putFragment(Fragment fragment) {
        // The simple class name becomes the fragment tag, for example "ISHelpFragment" for the one
        // put in onCreate.
        String tag = fragment.getClass().getSimpleName();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentFrame, fragment, tag);
        // Unlike commit, this does not throw when state has already been saved, at the cost that
        // the change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        Timber.tag(TAG).d("putOrPushFragment " + fragment + ", tag " + fragment.getClass().getSimpleName());
    }

    /**
     * Relative paths that end in a "#" fragment anchor; this class only declares them.
     */
    public static final String PATH_BONUS = "/search?utf8=%E2%9C%93&q=quality+bonus#229104167";

    public static final String PATH_ACCURACY = "/section/performance#217958417";

    public static final String PATH_RELIABILITY = "/section/performance#218551327";

    public static final String PATH_REFERRAL_TERMS = "/section/payments#215733677";
}
