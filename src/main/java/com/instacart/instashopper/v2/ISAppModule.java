/*
 * Supplies app-wide singletons to the dependency graph: the application passed in, objects built
 * from it, device capability probes and the logging indicator. Its companion module adapter calls
 * each method, passing the ISApplication binding where a parameter is declared.
 */
package com.instacart.instashopper.v2;

import android.content.Context;
import android.media.CamcorderProfile;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.instacart.instashopper.v2.push.ISFcmListenerService;
import com.instacart.instashopper.v2.push.ISInstanceIDListenerService;
import com.instacart.instashopper.v2.push.ISNotificationFactory;
import com.instacart.instashopper.v2.push.ISNotificationFactoryPresenter;
import com.instacart.instashopper.v2.util.ISLogExternalIndicator;
import com.instacart.instashopper.v2.util.ISLogExternalTree;

import dagger.Module;
import dagger.Provides;

import java.util.Locale;

import javax.inject.Singleton;

@Module(
	injects = {
		ISApplication        .class,
		ISNotificationFactory.class,
		ISInstanceIDListenerService    .class,  
		ISFcmListenerService     .class,
		ISLogExternalTree             .class,
		ISApplicationSubscriber.class,
	}, 
	complete = false, // do not require each requested dependency to be present in the object graph
	library  = true   // not every provided binding has to be used
)

public class ISAppModule {

	// Set once at construction, and read by every provider that builds from the application.
	private final ISApplication mApplication;

	/**
	 * Constructor.
	 */

	public ISAppModule(ISApplication application) {			
		mApplication = application;
	}


	// INFRASTRUCTURE


	@Provides @Singleton Locale provideLocale() {
		// Fixed to US regardless of the device locale.
		return Locale.US;
	}
	
	@Provides @Singleton ISApplication provideApplication() {
		
		return mApplication;
		
	}
	
	@Provides @Singleton ISConfiguration provideConfiguration() {
		
		return new ISConfiguration(mApplication);
		
	}
	
	@Provides @Singleton ISEnvironment provideEnvironment() {
		
		return new ISEnvironment (mApplication);
		
	}
	
	@GooglePlayServices @Provides @Singleton boolean provideGooglePlayServicesAvailable(ISApplication app) {
		
		// Calls the status method directly rather than through the graph, so the check runs again
		// here. The result is true only for the success code.
		return provideGooglePlayServicesStatus(app) == ConnectionResult.SUCCESS;
		
	}
	
	@LogExternally @Provides @Singleton boolean provideExternalLogIndicatorOld(ISLogExternalIndicator indicator) {
		
		// Reads the indicator's flag once, and as a singleton the Boolean keeps that first value.
		return indicator.getCanLog();
		
	}
	
	@Provides @Singleton ISLogExternalIndicator provideExternalLogIndicator() {
		
		return ISLogExternalIndicator.INSTANCE;
		
	}
	
	@GooglePlayServices @Provides @Singleton int provideGooglePlayServicesStatus(ISApplication app) {
		
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app);
		
	}
	
	@CameraSpec @Provides @Singleton int provideCameraVideoResolution() {
		
		// Walks from the highest profile down and returns the first supported resolution height.
		// For example, a device with 1080p and 720p but no 2160p gets 1080, and one with none of
		// these profiles gets 0.
		return CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_2160P) ? 2160
		  : CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P) ? 1080
			: CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P ) ? 720
			: CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P ) ? 480
			: CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_CIF  ) ? 288
			: CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_QVGA ) ? 240
			: CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_QCIF ) ? 144
			:                                                               0;                              
	}
	
	
	// APPLICATION


	@Provides @Singleton ISNotificationFactoryPresenter provideNotificationService() {
		return new ISNotificationFactoryPresenter();
	}



	// ANDROID

	@Provides WindowManager provideWindowManager(ISApplication app) {
		// Not singleton, so each injection looks up the window service again. The cast assumes the
		// returned system service is a WindowManager.
		return (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
	}

	@Provides @Singleton ISApplicationSubscriber provideApplicationSubscriber() {
		
		return new ISApplicationSubscriber();
		
	}
	
}
