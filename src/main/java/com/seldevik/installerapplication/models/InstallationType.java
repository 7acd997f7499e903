package com.seldevik.installerapplication.models;

import java.io.Serializable;


/**
 * Type of NotificationInstallation.installationType; no member is read.
 */
public class InstallationType implements Serializable {
}
