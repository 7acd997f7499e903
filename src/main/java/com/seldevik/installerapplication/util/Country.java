package com.seldevik.installerapplication.util;

import android.content.Context;

/**
 * One line of assets/countries.dat, "ISO2,dialCode,priority,name"; num is the line's index, which
 * is also its position in the country spinners. Priority 0 marks the default country of a dial
 * code shared by several countries.
 */
public class Country {
    private final int countryCode;
    private final int priority;
    private final String name;
    private final int num;

    public Country(Context context, String line, int num) {
        // The limit of 4 keeps commas inside the name: "ZA,27,0,South Africa" gives dial code 27,
        // priority 0 and name "South Africa". A short line or a non-numeric field throws.
        String[] parts = line.split(",", 4);
        this.countryCode = Integer.parseInt(parts[1].trim());
        this.priority = Integer.parseInt(parts[2].trim());
        this.name = parts[3];
        this.num = num;
    }

    public int getCountryCode() {
        return countryCode;
    }

    /** The dial code with its plus, e.g. "+27". */
    public String getCountryCodeStr() {
        return "+" + countryCode;
    }

    public int getPriority() {
        return priority;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
