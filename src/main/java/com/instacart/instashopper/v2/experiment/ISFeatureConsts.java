/*
 * Holds the feature identifiers that ISFeatureApi matches against the driver's feature list, and a
 * method that returns all of them in sorted order. ISFeatureApi.hasFeature compares with
 * String.equals, so each value here must equal, character for character, an entry in the driver's
 * features for its check to return true. getAllFeatures names every constant by hand, so a new
 * constant stays out of its result until it is also added there.
 */
package com.instacart.instashopper.v2.experiment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ISFeatureConsts {

  /******************************************************************
   *
   * Feature List
   *
   * *****************************************************************/
  public  static final String FEATURE_BATCH_METRIC_FEEDBACK = "batch_metric_feedback";
  public  static final String FEATURE_BUG_REPORTING = "bug_reporting";
  public  static final String FEATURE_HIPSTER_MODE = "hipster_mode";
  public  static final String FEATURE_MULTI_SCAN = "multi_scan";
  public  static final String FEATURE_SHOW_DASHBOARD_PSSCREENS = "show_dashboard_post_shopping_screens";
  public  static final String FEATURE_SUPPRESS_SCREEN_LOCK = "suppress_screen_lock";
  public  static final String FEATURE_TIERED_SEARCH = "tiered_search_g01kF0Gw";
  public  static final String FEATURE_FORCE_MAP = "force_map_v2";
  public  static final String FEATURE_RELIABILITY_FS_V3 = "reliability_fs_v3";
  public  static final String FEATURE_RELIABILITY_ISS_V3 = "reliability_iss_v3";
  public  static final String FEATURE_REFUND_FRICTION = "refund_friction_everywhere";
  public  static final String FEATURE_WAREHOUSE_RECEIPT_SCANNING = "warehouse_receipt_scanning";
  public static final String FEATURE_LOCAL_AT_STORE_LOCATION_CHECK = "local_at_store_location_check";
  public static final String FEATURE_PREFERRED_REPLACEMENTS = "preferred_replacements";
  public static final String FEATURE_CUSTOMER_INTRODUCTION_POPOVER = "customer_introduction_popover";
  public static final String FEATURE_IP_V6_TRUETIME = "ip_v6_truetime";
  public static final String FEATURE_AUTOMATIC_WAREHOUSE_LOCATION_SELECTION = "automatic_warehouse_location_selection";
  public static final String FEATURE_NEW_HELP_CENTER = "new_help_center";
  public static final String FEATURE_SHOPPER_LIST_RANKING_1 = "shopping_list_ranking_1"; /** sort shopper list by planogram */
  public static final String FEATURE_SHOPPER_LIST_RANKING_2 = "shopping_list_ranking_2"; /** sort shopper list by product distance to gps points */

  /**
   * Still a feature identifier despite lacking the FEATURE_ prefix; hasMoveEndpointToShoppers
   * checks it and getAllFeatures includes it.
   */
  public static final String MOVE_ENDPOINT_TO_SHOPPERS = "move_to_shoppers_codebase";
  /**
   * Builds a new ArrayList on each call, so callers may change the returned list without affecting
   * later calls. It holds all 21 constants, each once.
   */
  public static List<String> getAllFeatures() {
    List<String> features = new ArrayList<>();
    features.add(FEATURE_BATCH_METRIC_FEEDBACK);
    features.add(FEATURE_BUG_REPORTING);
    features.add(FEATURE_HIPSTER_MODE);
    features.add(FEATURE_MULTI_SCAN);
    features.add(FEATURE_SHOW_DASHBOARD_PSSCREENS);
    features.add(FEATURE_SUPPRESS_SCREEN_LOCK);
    features.add(FEATURE_TIERED_SEARCH);
    features.add(FEATURE_FORCE_MAP);
    features.add(FEATURE_SHOPPER_LIST_RANKING_1);
    features.add(FEATURE_SHOPPER_LIST_RANKING_2);
    features.add(FEATURE_RELIABILITY_FS_V3);
    features.add(FEATURE_RELIABILITY_ISS_V3);
    features.add(FEATURE_NEW_HELP_CENTER);
    features.add(FEATURE_PREFERRED_REPLACEMENTS);
    features.add(FEATURE_CUSTOMER_INTRODUCTION_POPOVER);
    features.add(FEATURE_REFUND_FRICTION);
    features.add(FEATURE_WAREHOUSE_RECEIPT_SCANNING);
    features.add(FEATURE_LOCAL_AT_STORE_LOCATION_CHECK);
    features.add(FEATURE_IP_V6_TRUETIME);
    features.add(FEATURE_AUTOMATIC_WAREHOUSE_LOCATION_SELECTION);
    features.add(MOVE_ENDPOINT_TO_SHOPPERS);
    // Sorts by String.compareTo, not by insertion order; for example
    // "automatic_warehouse_location_selection", added twentieth, ends up first and
    // "warehouse_receipt_scanning" ends up last.
    Collections.sort(features);
    return features;
  }
}
