/*
 * Backs a two-page popup pager, one page listing courses and one listing grades, both read from
 * and written back to the UserSelectionSpec singleton. The constructor builds both pages up front,
 * and the pager only attaches and detaches those same views. Picking a course or grade stores it
 * in the spec; the grade list also fires the blank-click listener, as does a tap on either page's
 * blank area. The listener may be set after construction, because setOnBlankClickListener wires
 * the blank views already collected.
 */
package com.norrolio.l4_bottom_tab.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoCourse;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoGrade;
import com.norrolio.l4_bottom_tab.support.select.ISelectorItem;
import com.norrolio.l4_bottom_tab.support.select.OnSingleSelectListener;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;

import java.util.ArrayList;
import java.util.List;

public class SelectPagerViewAdapter extends PagerAdapter {

    /**
     * Its length fixes the page count, and its order must match the order pages are added to
     * mRecyclerViews.
     */
    private String[] titles = {"科目", "年级"};

    /**
     * Page views by pager position: index 0 is the course page, index 1 the grade page.
     */
    private List<View> mRecyclerViews = new ArrayList<>();
    /**
     * Blank areas of both pages, kept so a listener set later can be attached to them.
     */
    private List<View> mBlankViews = new ArrayList<>();

    public SelectPagerViewAdapter(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The course page is built first so it lands at index 0, next to its title.
        View recyclerCourse = initListCourse(layoutInflater, context);
        View recyclerGrade = initListGrade(layoutInflater, context);

        mRecyclerViews.add(recyclerCourse);
        mRecyclerViews.add(recyclerGrade);
    }

    /**
     * Also stores the listener for the grade list's callback, which reads the field when a grade
     * is picked; passing null clears both uses.
     */
    public void setOnBlankClickListener(View.OnClickListener blankClickListener) {
        this.onBlankClickListener = blankClickListener;
        for (View view : mBlankViews) {
            view.setOnClickListener(blankClickListener);
        }
    }

    private View.OnClickListener onBlankClickListener;

    /**
     * 初始化科目列表
     */
    private View initListCourse(LayoutInflater layoutInflater, Context context) {
        // Inflated with no parent because instantiateItem attaches it to the pager container
        // later.
        View view = layoutInflater.inflate(R.layout.layout_popup_recycler, null);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).size(1).colorResId(R.color.base_line).build());
        // Rows come from the spec's course list as it stands when the page is built.
        SelectCourseListAdapter adapter = new SelectCourseListAdapter(UserSelectionSpec.getInstance().getCourses());
        adapter.setSingleSelectListener(new OnSingleSelectListener() {
            @Override
            public void onItemSelected(ISelectorItem item, boolean selected) {
                // Only a selection is stored; a deselect callback leaves the spec's current course
                // as it was.
                if (selected)
                    UserSelectionSpec.getInstance().setCurrentSelectCourse((LearnInfoCourse) item);
            }
        });
        // Marks the spec's current course, so the list opens on the earlier choice.
        adapter.setDefaultSelected(UserSelectionSpec.getInstance().getCurrentSelectCourse());
        recyclerView.setAdapter(adapter);

        // Collected here and given its click listener by setOnBlankClickListener.
        View blankView = view.findViewById(R.id.view_blank);
        mBlankViews.add(blankView);

        return view;
    }

    /**
     * 初始化年级列表
     */
    private View initListGrade(LayoutInflater layoutInflater, Context context) {
        View view = layoutInflater.inflate(R.layout.layout_popup_recycler, null);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).size(1).colorResId(R.color.base_line).build());
        SelectGradeListAdapter adapter = new SelectGradeListAdapter(UserSelectionSpec.getInstance().getGrades());
        adapter.setSingleSelectListener(new OnSingleSelectListener() {
            @Override
            public void onItemSelected(ISelectorItem item, boolean selected) {
                // Picking a grade updates the spec, then fires the blank-click listener with a
                // null view (so that listener must not use its argument), which reloads with it.
                if (selected)
                    UserSelectionSpec.getInstance().setCurrentSelectGrade((LearnInfoGrade) item);
                // Sits outside the if, so it runs on a deselect callback as well as a select.
                if (onBlankClickListener != null)
                    onBlankClickListener.onClick(null);
            }
        });
        // Restores the spec's current grade as the marked row.
        adapter.setDefaultSelected(UserSelectionSpec.getInstance().getCurrentSelectGrade());
        recyclerView.setAdapter(adapter);

        View blankView = view.findViewById(R.id.view_blank);
        mBlankViews.add(blankView);

        return view;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Returns the prebuilt page rather than inflating one; re-adding works because destroyItem
        // has removed it from the container first.
        View view = mRecyclerViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in mRecyclerViews, so its list and selection survive
        // for the next visit.
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }
}
