package com.seldevik.installerapplication.models.new_installation;

import java.io.Serializable;

/**
 * Type of NewInstallationSubmit.admin; no member is read.
 */
public class Admin implements Serializable {
}
