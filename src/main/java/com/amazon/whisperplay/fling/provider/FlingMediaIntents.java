package com.amazon.whisperplay.fling.provider;

/**
 * Intent action and extra strings used by the fling media provider. Actions
 * use the prefix <code>"fling.media.intent.action."</code>, extras the prefix
 * <code>"fling.media.intent.extra."</code>.
 */
public class FlingMediaIntents {
  /**
   * Action string for muting.
   */
  public static final String muteAction = 
      "fling.media.intent.action.MUTE";

  /**
   * Action string for unmuting.
   */
  public static final String unmuteAction = 
      "fling.media.intent.action.UNMUTE";

  /**
   * Action string for querying the mute state.
   */
  public static final String getIsMuteAction = 
      "fling.media.intent.action.GET_IS_MUTE";

  /**
   * Action string for querying media info.
   */
  public static final String getMediaInfoAction =
      "fling.media.intent.action.GET_MEDIA_INFO";
      
  /**
   * Action string for sending a command.
   */
  public static final String sendCommandAction =
      "fling.media.intent.action.ACTION_SEND_COMMAND";
      
  /**
   * Action string for setting the player style.
   */
  public static final String setPlayerStyleAction = 
      "fling.media.intent.action.ACTION_SET_PLAYER_STYLE";
      
  /**
   * Action string for querying whether a MIME type is supported.
   */
  public static final String getIsMimeTypeSupportedAction =
      "fling.media.intent.action.ACTION_GET_IS_MIME_TYPE_SUPPORTED";

  /**
   * Extra holding the mute state.
   */
  public static final String extraIsMute =
      "fling.media.intent.extra.IS_MUTE";
      
  /**
   * Extra holding the command string.
   */
  public static final String extraCommand =
      "fling.media.intent.extra.COMMAND";
      
  /**
   * Extra holding the style JSON text.
   */
  public static final String extraStyleJson =
      "fling.media.intent.extra.STYLE_JSON";

  /**
   * Extra holding a MIME type.
   */
  public static final String extraMimeType = 
      "fling.media.intent.extra.MIME_TYPE";
      
  /**
   * Extra holding whether a MIME type is supported.
   */
  public static final String extraIsMimeTypeSupported = 
      "fling.media.intent.extra.IS_MIME_TYPE_SUPPORTED";
      
  /**
   * Extra holding a source string.
   */
  public static final String extraSource = 
      "fling.media.intent.extra.SOURCE";

  /**
   * Extra holding media info data.
   */
  public static final String extraMediaInfo =
      "fling.media.intent.extra.EXTRA_MEDIA_INFO";
}
