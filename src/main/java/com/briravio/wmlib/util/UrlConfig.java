/*
 * Holds the server's base address as a single constant.
 */
package com.briravio.wmlib.util;

public class UrlConfig {

    public static final String baseUrl = "http://web.host.example/";

}
