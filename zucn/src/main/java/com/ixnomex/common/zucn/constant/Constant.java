/*
 * Names used to find configuration under the config directory: the application properties file,
 * its per-profile variants, and the default and per-profile logback files, where the pattern takes
 * the profile name.
 */
package com.ixnomex.common.zucn.constant;

public final class Constant {

    public static final String CONFIG = "config";
    public static final String APPLICATION = "application";
    public static final String DOT_PROPERTIES = ".properties";
    public static final String APPLICATION_PROPERTIES = "application.properties";
    public static final String DEFAULT_LOGBACK = "logback.xml";
    public static final String LOGBACK_PATTERN = "logback-%s.xml";

}
