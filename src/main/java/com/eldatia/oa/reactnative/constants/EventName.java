/*
 * Names of the device events that native code emits to JavaScript. The fields are mutable statics,
 * so reassigning one changes the name used by every later emit.
 */
package com.eldatia.oa.reactnative.constants;

public class EventName {
    public static String userList ="userList";
    public static String userKey ="";
    public static  String refreshHistory ="refreshHistory";
    public static  String custerData ="custerData";
    public static  String custerDic ="custerDic";
    public static  String refreshUpdateLocation ="refreshUpdateLocation";
    public static  String chooseUserList ="chooseUserList";
}
