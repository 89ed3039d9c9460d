/*
 * Keeps ad and popup settings in mutable static fields shared across the app; the strings start
 * empty, showpopup starts at 1 and the other ints start at 0.
 */
package com.example.aspiration_pc11.videoplayer.network;

public class AdData  {



    public static String appicon="";
    public static String appname="";
    public static String appid="";
    public static int extraparameter;
    public static int forcetotap;
    public static int showrate;
    public static String popuptitle="";
    public static String ID="";
    public static String popupmessage="";
    public static String popupimage="";
    public static String popupappid="";
    public static int showpopup=1;




}
