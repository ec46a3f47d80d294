/*
 * Stand-in for the ID-scan SDK (com.ixrerex; a renamed vendor SDK, not served; an identity-verification service is not rebuilt): the region whose servers a scan goes to.
 */
package com.ixrerex.core.enums;

public enum IxrerexDataCenter {
    US
}
