/*
 * Groups URI scheme names; the web fragment switches on several of them to route intercepted
 * links.
 */
package com.instacart.instashopper.v2.dashboard;

public interface ISScheme {

    String HTTPS = "https";
    String HTTP = "http";
    String JS = "js";
    String MAILTO = "mailto";
    String TEL = "tel";
    String INSTASHOPPER = "instashopper";
    String SMS = "sms";
}
