/*
 * Declares an empty item type that carries no data or behavior.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

public class Home_User {
}
