/*
 * Shows the grades from the shared UserSelectionSpec with the current grade ticked. When the
 * single-select listener reports a pick, a changed grade is stored in the spec and an
 * OnGradeSelected event is posted. The screen then closes, whether or not the grade changed.
 */
package com.norrolio.l4_bottom_tab.ui.module5_my.live_lesson;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrolio.arad.Arad;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.SelectGradeListAdapter;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoGrade;
import com.norrolio.l4_bottom_tab.support.select.ISelectorItem;
import com.norrolio.l4_bottom_tab.support.select.OnSingleSelectListener;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;

/**
 * The grades, the current one ticked; picking another makes it current and tells the lesson
 * lists and grade labels (OnGradeSelected), then the screen closes.
 */
public class SelectGradeActivity extends BaseSDActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_grade);

        // Singleton shared with the screens that react to OnGradeSelected. They can read the new
        // grade from it.
        final UserSelectionSpec spec = UserSelectionSpec.getInstance();
        SelectGradeListAdapter adapter = new SelectGradeListAdapter(spec.getGrades());
        // Ticks the spec's current grade before the list is shown.
        adapter.setDefaultSelected(spec.getCurrentSelectGrade());
        adapter.setSingleSelectListener(new OnSingleSelectListener() {
            @Override
            public void onItemSelected(ISelectorItem item, boolean changed) {
                // When the listener reports no change, nothing is stored or posted, and the screen
                // simply closes.
                if (changed) {
                    // The grade is stored before the event is posted, so receivers that read the
                    // spec see the new grade.
                    spec.setCurrentSelectGrade((LearnInfoGrade) item);
                    Arad.bus.post(new EventModel.OnGradeSelected());
                }
                // Runs for every pick, changed or not.
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public String setupToolBarTitle() {
        return "选择年级";
    }

    @Override
    public boolean setupToolBarLeftButton(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
