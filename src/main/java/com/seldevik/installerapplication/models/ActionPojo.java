package com.seldevik.installerapplication.models;

/**
 * Gson model of one action of a resource; no member is read.
 */
public class ActionPojo {
}
