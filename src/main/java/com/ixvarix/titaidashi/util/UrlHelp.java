/*
 * Returns the site base URL held by the ApiConfig singleton.
 */
package com.ixvarix.titaidashi.util;

import com.ixvarix.titaidashi.manager.ApiConfig;

public class UrlHelp {

    public static String getBaseUrl() {
        return ApiConfig.getInstance().getSiteUrl();
    }
}
