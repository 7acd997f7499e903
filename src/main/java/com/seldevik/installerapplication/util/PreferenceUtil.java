package com.seldevik.installerapplication.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Initialize shared preference
 * Add data return data from shared preference
 */
public class PreferenceUtil {

    /**
     * Cached instance shared by every accessor; each public method refreshes it through
     * getSharePreferences before use.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * One Cipher shared by encryptMsg and decryptMsg and re-initialised on every call, so the two
     * must not run on different threads at the same time.
     */
    private static Cipher cipher;
    private static SecretKeySpec secret;


    /**
     * Remove all values from preference
     */
    public static void clear() {
        // Wipes the store that put* writes to, then the default preferences and the legacy file.
        (mSharedPreferences = getSharePreferences()).edit().clear().apply();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        pref.edit()
            .clear()
            .apply();

        // Wipes the legacy "com.stsregistration" file as well, synchronously via commit.
        clearOldData();

    }


    /**
     * The feature argument is ignored; this clears the whole store returned by
     * getSharePreferences.
     */
    public static void clear(String feature) {
        mSharedPreferences = getSharePreferences();
        mSharedPreferences.edit()
            .clear()
            .apply();
    }


    /**
     * Clear Old Preferences data before new Security Changes
     */
    public static void clearOldData() {
        SharedPreferences prefs = App.getAppContext().getSharedPreferences("com.stsregistration", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * Read a boolean value from shared preference
     *
     *
     * @param key          Name of the preference
     * @param defaultValue Default value if preference not found
     * @return Boolean
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        mSharedPreferences = getSharePreferences();

            // The key goes through the same transform used when writing, so lookups match what the
            // put methods stored.
            boolean valueFromPreferences = mSharedPreferences.getBoolean(getEncriptedData(key), defaultValue);
            // A stored value equal to defaultValue cannot be told apart from a missing key, and
            // both return defaultValue.
            if (valueFromPreferences == defaultValue)
                return defaultValue;
            else
                return Boolean.parseBoolean(getDecryptedData((valueFromPreferences + "")));

    }


    /**
     * Decryption of value stored in shared preferences
     *
     *
     * @param data String
     * @return String
     */
    private static String getDecryptedData(String data) {
        String decryptedData = data;
        try {
            // Null and empty input are returned as they are, with no decryption attempted.
            if (data != null && !data.isEmpty()) {
                // From API 23 data is kept in EncryptedSharedPreferences, so this layer is a
                // pass-through and only older devices use EncryptionData.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    decryptedData = data;
                } else {

                    decryptedData = EncryptionData.decryptMsg(data, EncryptionData.generateKey());
                }
            }
        } catch (Exception e) {
            // Any failure is logged and the input comes back unchanged, so callers cannot tell a
            // failed decrypt from plain text.
            e.printStackTrace();
        }

        return decryptedData;

    }

    /**
     * Encryption of value to be stored in shared preferences
     *
     *
     * @param data String
     * @return String
     */
    private static String getEncriptedData(String data) {
        String encriptedData = data;
        try {
            if (data != null && !data.isEmpty()) {
                // Mirrors getDecryptedData: from API 23 the text is returned as it is, and below
                // it is encrypted with EncryptionData.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    encriptedData = data;
                } else {

                    encriptedData = EncryptionData.encryptMsg(data, EncryptionData.generateKey());
                }
            }
        } catch (Exception e) {
            // On failure the plain text is returned and stored as it is.
            e.printStackTrace();
        }

        return encriptedData;

    }

    /**
     * Read a float value from shared preference
     *
     *
     * @param key          Name of the preference
     * @param defaultValue Default value if preference not found
     * @return Float
     */
    public static float getFloat(String key, float defaultValue) {
        mSharedPreferences = getSharePreferences();
        float valueFromPreferences = mSharedPreferences.getFloat(getEncriptedData(key), defaultValue);
        // Matching defaultValue returns it directly, as in getBoolean.
        if (valueFromPreferences == defaultValue)
            return defaultValue;
        else
            return Float.parseFloat(getDecryptedData((valueFromPreferences + "")));

    }

    /**
     * Read an integer value from shared preference
     *
     *
     * @param key          Name of the preference
     * @param defaultValue Default value if preference not found
     * @return Integer
     */
    public static int getInt(String key, int defaultValue) {
        mSharedPreferences = getSharePreferences();
        int valueFromPreferences = mSharedPreferences.getInt(getEncriptedData(key), defaultValue);
        // Matching defaultValue returns it directly, as in getBoolean.
        if (valueFromPreferences == defaultValue)
            return defaultValue;
        else
            return Integer.parseInt(getDecryptedData((valueFromPreferences + "")));


    }

    /**
     * Read a long value from shared preference
     *
     *
     * @param key          Name of the preference
     * @param defaultValue Default value if preference not found
     * @return Long
     */
    public static long getLong(String key, long defaultValue) {
        mSharedPreferences = getSharePreferences();
        long valueFromPreferences = mSharedPreferences.getLong(getEncriptedData(key), defaultValue);
        // Matching defaultValue returns it directly, as in getBoolean.
        if (valueFromPreferences == defaultValue)
            return defaultValue;
        else
            return Long.parseLong(getDecryptedData((valueFromPreferences + "")));
    }

    /**
     * @return the AES256-GCM master key, or null below API 23 or on failure
     */
    private static MasterKey getMasterKey() {
        MasterKey masterKey = null;
        try {
            Context context = App.getAppContext();
            // A master key is only built from API 23, so null comes back on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                masterKey = new MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build();
            }
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }

        return masterKey;
    }




    /**
     * Create and Initialize Shared Preference for storing data
     *
     * @return SharedPreference Object
     */
    public static SharedPreferences getSharePreferences() {
        SharedPreferences sharedPreferences = null;

        Context context = App.getAppContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {

                // The encrypted store is created once and reused, because building it each time
                // needs key setup.
                if (mSharedPreferences == null) {
                    sharedPreferences = EncryptedSharedPreferences
                            .create(context,
                                    context.getPackageName(),
                                    Objects.requireNonNull(getMasterKey()),
                                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

                    mSharedPreferences = sharedPreferences;

                } else {
                    sharedPreferences = mSharedPreferences;
                }
            } catch (GeneralSecurityException | IOException e) {
                // The fallback instance is not cached, so the next call tries
                // EncryptedSharedPreferences again.
                e.printStackTrace();
                // Fall back to plain preferences when encrypted ones can't be created
                sharedPreferences = context.getSharedPreferences(
                        context.getPackageName(),
                        Context.MODE_PRIVATE);
            }
        } else {
            sharedPreferences=  context.getSharedPreferences(
                    context.getPackageName(),
                    Context.MODE_PRIVATE);
        }



        return sharedPreferences;
    }

    /**
     * Read a String value from shared preference
     *
     *
     * @param key          Name of the preference
     * @param defaultValue Default value if preference not found
     * @return String
     */
    public static String getString(String key, String defaultValue) {
        mSharedPreferences = getSharePreferences();
        String value = defaultValue;
        String valueFromPreferences = mSharedPreferences.getString(getEncriptedData(key), defaultValue);

        // A stored value equal to defaultValue is returned without decryption.
        if (valueFromPreferences != null && !valueFromPreferences.equals(defaultValue))
            value = getDecryptedData(valueFromPreferences);

        return value;
    }

    /**
     * Add new boolean value in shared Preference
     *
     *
     * @param key   Name of the Preference
     * @param value boolean value to store
     */
    public static void putBoolean(String key, boolean value) {
        mSharedPreferences = getSharePreferences();
        mSharedPreferences.edit()
                .putBoolean(getEncriptedData(key), value)
                .apply();
    }

    /**
     * Add new float value in shared Preference
     *
     *
     * @param key   Name of the Preference
     * @param value float value to store
     */
    public static void putFloat(String key, float value) {
        mSharedPreferences = getSharePreferences();
        mSharedPreferences.edit()
                .putFloat(getEncriptedData(key), value)
                .apply();
    }

    /**
     * Add new integer value in shared Preference
     *
     *
     * @param key   Name of the Preference
     * @param value integer value to store
     */
    public static void putInt(String key, int value) {
        mSharedPreferences = getSharePreferences();
        mSharedPreferences.edit()
                .putInt(getEncriptedData(key), value)
                .apply();
    }

    /**
     * Add new long value in shared Preference
     *
     *
     * @param key   Name of the Preference
     * @param value long value to store
     */
    public static void putLong(String key, long value) {
        mSharedPreferences = getSharePreferences();

        mSharedPreferences.edit()
                .putLong(getEncriptedData(key), value)
                .apply();
    }

    /**
     * Add new String value in shared Preference
     *
     *
     * @param key   Name of the Preference
     * @param value String value to store
     */

    public static void putString(String key, String value) {
        mSharedPreferences = getSharePreferences();
        mSharedPreferences.edit()
                .putString(getEncriptedData(key), getEncriptedData(value))
                .apply();
    }

    /**
     * Base64 helpers plus AES/ECB with a single shared key; the Msg methods are only reached below
     * API 23.
     */
    public static class EncryptionData {
        /**
         * Simply Decrypt data with Base64 and Utf-8
         *
         *
         * @param base64EncodedCipherText string
         * @return string decrypted string
         */
        public static String decrypt(String base64EncodedCipherText) {
            if (base64EncodedCipherText == null || base64EncodedCipherText.equals(""))
                return base64EncodedCipherText;
            // Base64.DEFAULT matches the line-wrapped output of encrypt; decryptMsg expects
            // NO_WRAP input instead.
            byte[] decodedBytesArr = Base64.decode(base64EncodedCipherText, Base64.DEFAULT);
            try {
                return new String(decodedBytesArr, StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static String decryptMsg(String encryptedMsg, SecretKey key) throws UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException,
                InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
            if (cipher == null) {
                //Get the Cipher Object
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            }

            cipher.init(Cipher.DECRYPT_MODE, key);
            // NO_WRAP matches encryptMsg, which emits no line breaks.
            byte[] decode = Base64.decode(encryptedMsg, Base64.NO_WRAP);
            return new String(cipher.doFinal(decode), "UTF-8");
        }

        /**
         * Simply Encrypt data with Base64 and Utf-8
         *
         *
         * @param plainText string
         * @return string encrypted
         */
        public static String encrypt(String plainText) {
            if (plainText == null || plainText.equals(""))
                return plainText;
            byte[] encryptedBytesArr = plainText.getBytes(StandardCharsets.UTF_8);
            try {
                // DEFAULT inserts line breaks every 76 characters and a trailing newline.
                return Base64.encodeToString(encryptedBytesArr, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returned unchanged only when encoding throws.
            return plainText;
        }

        public static String encryptMsg(String message, SecretKey key) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException,
                BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
            //encrypt the message
            if (cipher == null) {
                //Get the Cipher Object
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            }
            //init with encryption mode
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] stringBytes = message.getBytes("UTF-8");
            byte[] raw = cipher.doFinal(stringBytes);
            return Base64.encodeToString(raw, Base64.NO_WRAP);
        }

        public static SecretKey generateKey() throws UnsupportedEncodingException {
            // The key is built once and cached in the static field for every later call.
            if (secret == null) {
                // AES accepts 16, 24 or 32 byte keys; a byte string of any other length makes
                // cipher.init throw InvalidKeyException.
                byte[] key = ("REPLACE_WITH_24_BYTE_KEY").getBytes("UTF-8");
                //generate the SecretKey from byte array
                secret = new SecretKeySpec(key, "AES");
            }
            return secret;
        }
    }
}
