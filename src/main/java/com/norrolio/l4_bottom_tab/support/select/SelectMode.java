/*
 * Source-only int constants for an adapter's selection mode: none, one item, or many. IntDef lets
 * lint flag any other int passed where @SelectMode is required.
 */
package com.norrolio.l4_bottom_tab.support.select;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({SelectMode.SELECT_NORMAL, SelectMode.SELECT_SINGLE, SelectMode.SELECT_MULTI})
public @interface SelectMode {

    int SELECT_NORMAL = 0x000;
    int SELECT_SINGLE = 0x001;
    int SELECT_MULTI = 0x002;
}
