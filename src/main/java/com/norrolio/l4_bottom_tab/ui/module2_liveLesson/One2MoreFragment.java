package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.os.Bundle;

import com.norrolio.l4_bottom_tab.support.LiveType;

/**
 * The group twin of One2OneFragment: the group live lessons of a lesson type.
 */
public class One2MoreFragment extends One2OneFragment {

    /**
     * Only liveType differs from the parent. The lesson type travels under the same "typeId"
     * argument key.
     */
    public static One2MoreFragment newInstance(String typeId) {
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        One2MoreFragment fragment = new One2MoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LiveType liveType() {
        return LiveType.ONE_TO_MORE;
    }
}
