/*
 * Declares eight public string constants whose values are lowercase key names, so every caller
 * reading or writing these entries shares one spelling for each key, for example "srclang".
 */
package com.amazon.whisperplay.fling.provider;

/**
 * Key names used in media info and track data.
 */
public class TrackKeys {

    public static final String typeKey = "type";

    public static final String descriptionKey = "description";

    public static final String tracksKey = "tracks";

    public static final String srcKey = "src";

    public static final String kindKey = "kind";

    public static final String srclangKey = "srclang";

    public static final String labelKey = "label";

    public static final String noreplayKey = "noreplay";
}
