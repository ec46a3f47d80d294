/*
 * Stand-in for the ID-scan SDK (com.ixrerex; a renamed vendor SDK, not served; an identity-verification service is not rebuilt): the kinds of ID document.
 */
package com.ixrerex.nv.data.document;

public enum NVDocumentType {
    DRIVER_LICENSE
}
