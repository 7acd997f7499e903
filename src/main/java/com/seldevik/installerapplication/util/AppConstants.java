/*
 * Collects shared constants as interface fields, which are implicitly public static final: an
 * image size, broadcast labels, date patterns, installation type codes and font file names.
 */
package com.seldevik.installerapplication.util;

public interface AppConstants {
    int imageSize = 600;
    String Broadcast = "Broadcast";
    String BroadcastToCompany = "Broadcast To Company";
    String Preferred = "Preferred";
    String dateFormat = "MM/dd/yyyy hh:mm:ss aa";
    String dateFormatAngolaWitoutFiscal = "yyyy-MM-dd";
    String GOtviTypeCode = "GOtv_i";
    String DStviTypeCode = "DStv_i";

    String NUNITO_BOLD = "nunito_bold.ttf";
    String NUNITO_LIGHT = "nunito_light.ttf";
    String NUNITO_REGULAR = "nunito_regular.ttf";
    /**
     * Prefixed to a font name to form an asset path, for example fonts/nunito_bold.ttf.
     */
    String FONT_PATH = "fonts/";



}
