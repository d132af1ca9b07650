/*
 * Shows a two-tab screen of live and recorded lessons, choosing either recommended or regular
 * fragments from an int passed in the launch intent. startActivity(Context, int) stores the type
 * under "type", and onCreate reads it back with 0 as the default, so any value other than
 * TYPE_RECOMMEND gives the regular fragments. A toolbar button shows the grade currently held in
 * UserSelectionSpec and opens SelectGradeActivity. The activity registers on the Arad event bus in
 * onCreate, unregisters in onDestroy, and relabels the button whenever a grade-selected event
 * arrives.
 */
package com.norrolio.l4_bottom_tab.ui.module_home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoGrade;
import com.norrolio.l4_bottom_tab.support.TabTopBarActivity;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveSubjectFragment;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.RecommendLiveSubjectFragment;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.OnlineSubjectFragment;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.RecommendOnlineSubjectFragment;
import com.norrolio.l4_bottom_tab.ui.module5_my.live_lesson.SelectGradeActivity;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LessonActivity extends TabTopBarActivity {

    /**
     * Launch type read from the intent; TYPE_RECOMMEND (1) selects the recommended fragment pair.
     */
    private int mType;

    public static final int TYPE_RECOMMEND = 1;


    public static void startActivity(final Context startingContext, int type) {
        final Intent intent = new Intent(startingContext, LessonActivity.class);
        // The key "type" must match the one onCreate reads back.
        intent.putExtra("type", type);
        startingContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Arad.bus.register(this);
        mType = getIntent().getIntExtra("type", 0);
    }

    @NonNull
    @Override
    protected List<String> getTitles() {
        // Title order matches the fragment order in getTabFragments: index 0 is the live tab and
        // index 1 the recorded tab.
        return Arrays.asList("直播课", "录播课");
    }

    @NonNull
    @Override
    protected List<Fragment> getTabFragments() {
        // For example, type 1 gives the two Recommend fragments, while a missing extra (read as 0)
        // gives LiveSubjectFragment and OnlineSubjectFragment.
        return mType == TYPE_RECOMMEND ?
                Arrays.asList(new RecommendLiveSubjectFragment(), new RecommendOnlineSubjectFragment()) :
                Arrays.asList(new LiveSubjectFragment(), new OnlineSubjectFragment());
    }

    @Override
    public boolean setupToolBarRightButton2(View button) {
        // The button is used as a TextView; with no grade selected it shows the "choose grade"
        // placeholder text instead of a name.
        LearnInfoGrade currentGrade = UserSelectionSpec.getInstance().getCurrentSelectGrade();
        if (currentGrade != null) {
            ((TextView) button).setText(currentGrade.name);
        } else {
            ((TextView) button).setText("选择年级");
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonActivity.this.startActivity(SelectGradeActivity.class);
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This balances the register call in onCreate, so the bus stops delivering events to the
        // destroyed activity.
        Arad.bus.unregister(this);
    }

    /**
     * Runs on the main thread because it changes a view; it reads the grade from the singleton
     * rather than from the event object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGradeSelected(EventModel.OnGradeSelected event) {
        LearnInfoGrade currentGrade = UserSelectionSpec.getInstance().getCurrentSelectGrade();
        if (currentGrade != null) {
            ((TextView) getToolBarRightButton2()).setText(currentGrade.name);
        } else {
            ((TextView) getToolBarRightButton2()).setText("选择年级");
        }
    }
}
