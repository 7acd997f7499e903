/*
 * Holds one shared string constant used as an intent extra key.
 */
package com.seldevik.installerapplication.util;

public class IntentExtra {
   public static String NOTIFICAITON = "NOTIFICAITON";
}
