package com.instacart.instashopper.v2.experiment;

import com.instacart.instashopper.v2.ISEnvironment;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.model.ISDriver;

import java.util.List;

/**
 * Answers feature questions from the feature list of the driver stored in ISDbApi. Every check
 * reads the driver again, so results follow the latest stored driver.
 */
public class ISFeatureApi {
  private final ISDbApi mDbApi;
  private final ISEnvironment mEnvironment;
  private final ISDemoModeApi mDemoModeApi;
  private final boolean mGooglePlayServicesEnabled;

  public ISFeatureApi(ISDbApi dbApi, ISEnvironment environment, boolean isGooglePlayServicesEnabled,
                      ISDemoModeApi demoModeApi) {
    mDbApi = dbApi;
    mEnvironment = environment;
    mGooglePlayServicesEnabled = isGooglePlayServicesEnabled;
    mDemoModeApi = demoModeApi;
  }

  /**
   * Returns the maybe null feature flag of the current driver that matches the given feature. The function is
   * ONLY supposed to be used locally by this object by public feature searching methods.
   *
   * @param feature      target feature
   * @param matchVariant if true then the given feature id will be treated as a substring of the driver's feature and else it will go
   *                     with as-is match; for match variants, use true and for exact
   *                     match use false
   * @return null if there is no driver or the searched feature is not found else returns the matching feature flag
   */
  private String getFeatureFlag(String feature, boolean matchVariant) {
    ISDriver driver = mDbApi.getDriver();

    if (driver != null) {
      List<String> availableFeatures = driver.getFeatures();
      // Returns the first match in the driver's list order. With matchVariant, "force_map" would
      // match "force_map_v2", so a shorter id can hit a longer flag.
      for (String targetFeature : availableFeatures) {
        if (matchVariant) {
          if (targetFeature.contains(feature)) {
            return targetFeature;
          }
        } else {
          if (targetFeature.equals(feature)) {
            return targetFeature;
          }
        }
      }
    }
    return null;
  }

  public boolean isMultiScanEnabled() {
    return hasFeature(ISFeatureConsts.FEATURE_MULTI_SCAN);
  }

  public boolean hasTieredSearch() { return hasFeature(ISFeatureConsts.FEATURE_TIERED_SEARCH); }

  public boolean hasHipsterMode() { return hasFeature(ISFeatureConsts.FEATURE_HIPSTER_MODE); }

  /**
   * Exact, case-sensitive match only. Returns false when no driver is stored.
   */
  public boolean hasFeature(String searchedFeature) {
    return getFeatureFlag(searchedFeature, false) != null;
  }

  /**
   * Needs a stored driver: getDriver() is dereferenced without a null check.
   */
  public List<String> getFeatures() {
    ISDriver driver = mDbApi.getDriver();
    return driver.getFeatures();
  }

  public boolean hasBugReporting() {
    return hasFeature(ISFeatureConsts.FEATURE_BUG_REPORTING);
  }

  public boolean hasBatchMetricFeedback() {
    return hasFeature(ISFeatureConsts.FEATURE_BATCH_METRIC_FEEDBACK);
  }

  public boolean showDashboardOnPSScreens() {
    return hasFeature(ISFeatureConsts.FEATURE_SHOW_DASHBOARD_PSSCREENS);
  }

  public boolean hasSuppressScreenLock() {
    return hasFeature(ISFeatureConsts.FEATURE_SUPPRESS_SCREEN_LOCK);
  }

  /**
   * Also needs a stored driver, as does showPickupSchedule.
   */
  public boolean hasVariableWages() {
    return mDbApi.getDriver().isApplicableForVariableWages();
  }

  public boolean showPickupSchedule() {
    // True for drivers in a scheduling tier or eligible for variable wages. The tier check runs
    // first and short-circuits the second.
    return mDbApi.getDriver().inSchedulingTier() || hasVariableWages();
  }

  public boolean hasForceMapExperiment() {
    return hasFeature(ISFeatureConsts.FEATURE_FORCE_MAP);
  }

  public boolean isShopperListSortedByPlanogram() {
      // Planogram and map-point sorting are separate flags, so both may be true at once.
      return hasFeature(ISFeatureConsts.FEATURE_SHOPPER_LIST_RANKING_1);
  }

  public boolean isShopperListSortedByMapPoints() {
      return hasFeature(ISFeatureConsts.FEATURE_SHOPPER_LIST_RANKING_2);
  }

  /**
   * Picks the flag by role: delivering drivers use the FS flag, all others the ISS flag. With no
   * stored driver the result is false.
   */
  public boolean hasReliabilityV3Enabled() {
    ISDriver driver = mDbApi.getDriver();
    if (driver == null) {
      return false;
    }

    return driver.isRoleDelivering() ? hasFeature(ISFeatureConsts.FEATURE_RELIABILITY_FS_V3) :
            hasFeature(ISFeatureConsts.FEATURE_RELIABILITY_ISS_V3);
  }

  public boolean hasRefundFriction() {
    return hasFeature(ISFeatureConsts.FEATURE_REFUND_FRICTION);
  }

  public boolean hasWarehouseReceiptScanning() {
    return hasFeature(ISFeatureConsts.FEATURE_WAREHOUSE_RECEIPT_SCANNING);
  }

  public boolean hasLocalAtStoreLocationCheck() {
    return hasFeature(ISFeatureConsts.FEATURE_LOCAL_AT_STORE_LOCATION_CHECK);
  }

  public boolean hasPreferredReplacements() {
    return hasFeature(ISFeatureConsts.FEATURE_PREFERRED_REPLACEMENTS);
  }

  public boolean hasCustomerIntroductionPopover() {
    return hasFeature(ISFeatureConsts.FEATURE_CUSTOMER_INTRODUCTION_POPOVER);
  }

  public boolean hasIpV6TrueTime() {
    return hasFeature(ISFeatureConsts.FEATURE_IP_V6_TRUETIME);
  }

  public boolean hasAutomaticWarehouseSelection() {
    return hasFeature(ISFeatureConsts.FEATURE_AUTOMATIC_WAREHOUSE_LOCATION_SELECTION);
  }

  public boolean hasNewShopperHelpCenter() { return hasFeature(ISFeatureConsts.FEATURE_NEW_HELP_CENTER); }

  public boolean hasMoveEndpointToShoppers() {
    return hasFeature(ISFeatureConsts.MOVE_ENDPOINT_TO_SHOPPERS);
  }
}
