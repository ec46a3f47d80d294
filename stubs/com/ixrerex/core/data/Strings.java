/*
 * Stand-in for the ID-scan SDK (com.ixrerex; a renamed vendor SDK, not served; an identity-verification service is not rebuilt): the base of the SDK's texts, kept by key, with the prefix of their resource names.
 */
package com.ixrerex.core.data;

import java.util.HashMap;
import java.util.Map;

public abstract class Strings {

    protected String mPrefix = "";
    protected Map<String, String> stringProvider = new HashMap<>();

    public interface SDKStringFactory {
        Strings createInstance();
    }
}
