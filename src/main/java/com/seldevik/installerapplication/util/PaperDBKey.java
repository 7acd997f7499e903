/*
 * Groups two string key constants for installation sync and resume entries.
 */
package com.seldevik.installerapplication.util;

public interface PaperDBKey {
    String SYNC_INSTALLATION = "SYNC";
    String RESUME_INSTALLATION = "RESUME";
}
