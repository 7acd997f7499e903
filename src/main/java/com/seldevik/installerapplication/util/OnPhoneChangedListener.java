/*
 * Callback that receives a phone value as a string when it changes.
 */
package com.seldevik.installerapplication.util;

public interface OnPhoneChangedListener {
    void onPhoneChanged(String phone);
}
