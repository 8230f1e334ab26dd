/*
 * Maps whether a push comes from a vessel to one of two fixed channel id strings.
 */
package eu.eldenia.core.pushnotifications;

public abstract class PushChannelIds {

 public static String getChannelId(boolean fromVessel) {
  return selectChannelId(fromVessel);
 }

 public static String selectChannelId(boolean fromVessel) {
  return fromVessel ? "PUSH_APP_ID_PLACEHOLDER_1" : "PUSH_APP_ID_PLACEHOLDER_2" ;
 }
}
