package com.instacart.instashopper.v2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.View;

import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;

import dagger.Lazy;

import javax.inject.Inject;

public class ISActionBarConfigurator {

	/**
	 * Lazy delays building the color filter cache until the first home-as-up icon asks for it.
	 */
	@Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;



	/**
	 * Constructor.
	 */

	public ISActionBarConfigurator() {
		
		// Fills mLazyColorFilterCache here, so instances created with new have it set before any
		// configure call.
		ISDaggerUtil.inject(this);
		
	}

	/**
	 * Gets a home-as-up icon with the green color filter applied.
	 */

	public Drawable getHomeAsUpIndicator(Context context, int homeAsUpIndicatorResId) {

		// Mutated drawable, so the green filter tints only this copy and not other users of the
		// same resource.
		Drawable d = ISV.getDrawableMutated(context, homeAsUpIndicatorResId);
		d.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
		return d;

	}

	/**
	 * Configure a standard action bar with a title and back arrow.
	 */

	@SuppressWarnings("unused")
	public void configure(ActionBar actionBar, int homeAsUpIndicatorResId) {
		
		// Passing null keeps the default title and shows no custom view.
		configure(actionBar, homeAsUpIndicatorResId, null);
		
	}

	/**
	 * Configure a standard action bar with a title and back arrow.
	 */

	@SuppressWarnings("deprecation")
	public void configure(ActionBar actionBar, int homeAsUpIndicatorResId, View customView) {

		// Show the logo icon in the home button field
		actionBar.setDisplayShowHomeEnabled(true);

		// Add the back arrow for easier version of up()
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Show the title
		actionBar.setDisplayShowTitleEnabled(true);
		
		// Use a custom view layout
		if (customView != null) {
			
			// Hide default title
			actionBar.setDisplayShowTitleEnabled(false);
			
			// Show the custom view
			actionBar.setDisplayShowCustomEnabled(true);

			// Configure custom view
			actionBar.setCustomView(customView);

		}

		// Set green back arrow
		actionBar.setHomeAsUpIndicator(getHomeAsUpIndicator(actionBar.getThemedContext(), homeAsUpIndicatorResId));
		
		
		// Create layout params
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.FILL_PARENT);
		// Configure layout params (e.g. align)
		layoutParams.gravity = Gravity.END;
		// Apply layout params to the custom view
		if (customView != null) {
			actionBar.setCustomView(customView, layoutParams);
		}
		
	}

}
