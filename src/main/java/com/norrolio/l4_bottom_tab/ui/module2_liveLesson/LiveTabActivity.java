/*
 * Top-tab activity that reads a type id from its launch intent and hands it to both tab fragments.
 * The base TabTopBarActivity supplies the tabs from getTitles and getTabFragments, which list them
 * in the same order, so title i labels fragment i.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.norrolio.l4_bottom_tab.support.LiveType;
import com.norrolio.l4_bottom_tab.support.TabTopBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two tabs, one-to-many and one-to-one fragments, both filtered by the type id passed in the
 * intent.
 */
public class LiveTabActivity extends TabTopBarActivity {

    /**
     * Null when the activity is started without a "typeId" extra; each tab fragment receives
     * whatever value this holds.
     */
    private String mTypeId;

    /**
     * Puts the id under the same "typeId" key that onCreate reads.
     */
    public static void startActivity(Context context, String typeId) {
        Intent intent = new Intent(context, LiveTabActivity.class);
        intent.putExtra("typeId", typeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTypeId = getIntent().getStringExtra("typeId");
    }

    @NonNull
    @Override
    protected List<String> getTitles() {
        // This order must match getTabFragments: one-to-many first, then one-to-one.
        return Arrays.asList(LiveType.ONE_TO_MORE.typeName, LiveType.ONE_TO_ONE.typeName);
    }

    @NonNull
    @Override
    protected List<Fragment> getTabFragments() {
        List<Fragment> ret = new ArrayList<>();
        ret.add(One2MoreFragment.newInstance(mTypeId));
        ret.add(One2OneFragment.newInstance(mTypeId));
        return ret;
    }

}
