package com.seldevik.installerapplication.models.new_installation;

import java.io.Serializable;

/**
 * Type of NewInstallationSubmit.customer; no member is read.
 */
public class Customer implements Serializable {
}
