package com.norrolio.arad.base;

/**
 * Marker for the model side of a contract.
 */
public interface BaseModel {
}
