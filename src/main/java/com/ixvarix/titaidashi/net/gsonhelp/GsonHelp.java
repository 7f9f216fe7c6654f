/*
 * Holds the one Gson instance with default settings that BaseLibraryManager's converter uses.
 */
package com.ixvarix.titaidashi.net.gsonhelp;

import com.google.gson.Gson;

public class GsonHelp {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
