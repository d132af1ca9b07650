/*
 * Declares an empty class with no fields or methods.
 */
package com.norrolio.l4_bottom_tab.model.bean;

public class MessageSendComment {
}
