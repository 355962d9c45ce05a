/*
 * Holds the collector address that cached data is resent to.
 */
package com.velvonex.sdk.analysis.util;

public class Url {

    public static final String BASE_URL = "http://collector.example";

}
