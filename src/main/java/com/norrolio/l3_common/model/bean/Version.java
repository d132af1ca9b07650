package com.norrolio.l3_common.model.bean;

/**
 * Payload of initProgram; the app reads none of its fields.
 */
public class Version {
}
