package com.norrolio.l4_bottom_tab.ui.module3_onlineLesson;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoGrade;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;
import com.norrolio.l4_bottom_tab.ui.module5_my.live_lesson.SelectGradeActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A toolbar screen with a fixed title. Its second right-hand toolbar button shows the currently
 * selected grade, or a prompt when none is set, and opens SelectGradeActivity when tapped. The
 * fragment listens on Arad.bus for grade-selected events and relabels that button from
 * UserSelectionSpec.
 */
public class FragmentOnline extends ToolBarFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_online, container, false);
        // The toolbar line is made invisible rather than gone, so it keeps its space in the
        // layout.
        view.findViewById(R.id.view_toolbar_line).setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so grade events reach the fragment only
        // while its view exists.
        Arad.bus.register(this);
    }

    @Override
    public boolean setupToolBarRightButton2(View rightButton) {
        LearnInfoGrade selectGrade = UserSelectionSpec.getInstance().getCurrentSelectGrade();
        // The same label rule is repeated in onGradeSelected, so a change to one should be made in
        // both. The casts assume the button is a TextView.
        if (selectGrade != null) {
            ((TextView)rightButton).setText(selectGrade.name);
        } else {
            ((TextView)rightButton).setText("选择年级");
        }
        ((TextView)rightButton).setTextColor(ContextCompat.getColor(getActivity(), R.color.orange));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SelectGradeActivity.class);
            }
        });
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Arad.bus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGradeSelected(EventModel.OnGradeSelected change) {
        // Nothing from the event is used. The grade is read back from UserSelectionSpec, so the
        // selection must be stored there before the event is posted.
        LearnInfoGrade selectGrade = UserSelectionSpec.getInstance().getCurrentSelectGrade();
        if (selectGrade != null) {
            ((TextView)getToolBarRightButton2()).setText(selectGrade.name);
        } else {
            ((TextView)getToolBarRightButton2()).setText("选择年级");
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "录播课";
    }
}
