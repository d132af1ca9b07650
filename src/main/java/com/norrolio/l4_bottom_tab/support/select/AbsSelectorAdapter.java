/*
 * Base RecyclerView adapter that holds its own copy of an item list and tracks selection in single
 * or multi mode. Clicking a row calls select and then rebinds every row. onBindViewHolder works
 * out whether each item shows as selected and passes that flag to the subclass's onBindView.
 * Single mode keeps one chosen item, which is matched with compareTo. Multi mode toggles each
 * item's own flag and mirrors the selected items in a TreeSet ordered by compareTo. In
 * SELECT_NORMAL a click changes nothing and no row is ever shown as selected.
 */
package com.norrolio.l4_bottom_tab.support.select;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public abstract class AbsSelectorAdapter<T extends ISelectorItem<T>, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * A TreeSet orders and deduplicates by compareTo, so items that compare as 0 count as one
     * entry, and remove also matches by compareTo.
     */
    private TreeSet<T> mSelectList = new TreeSet<>();
    private T mSingleSelected;
    private OnSingleSelectListener mSingleSelectListener;
    private ArrayList<T> mDataList;

    @SelectMode
    private int mode;

    /**
     * No multi-select set is seeded here; it is filled when setDataList is called.
     */
    public AbsSelectorAdapter(@SelectMode int mode) {
        mDataList = new ArrayList<>();
        this.mode = mode;
    }

    /**
     * The list is copied by reference per item, so the caller's list object is not shared but the
     * items are, and selection flags toggled here are visible on the caller's items.
     */
    public AbsSelectorAdapter(@SelectMode int mode, ArrayList<T> model) {
        mDataList = new ArrayList<>();
        mDataList.addAll(model);
        this.mode = mode;
        initDefaultMultiSet();
    }

    public void setDataList(ArrayList<T> model) {
        mDataList.clear();
        mDataList.addAll(model);
        notifyDataSetChanged();
        // The multi-select set is rebuilt from the new list's selected items.
        mSelectList.clear();
        initDefaultMultiSet();
    }

    public void setSingleSelectListener(OnSingleSelectListener listener) {
        mSingleSelectListener = listener;
    }

    /**
     * 设置默认选中
     */
    public void setDefaultSelected(T item) {
        if (item == null) {
            return;
        }

        // What gets stored is the argument, not the matching list element. If nothing compares
        // equal, the previous choice stays. Nothing is redrawn until the next bind.
        for (T t : mDataList) {
            if (t.compareTo(item) == 0) {
                mSingleSelected = item;
            }
        }
    }

    public void setDefaultSelected(int position) {
        // A position at or past the end of the list is ignored.
        if (mDataList.size() > position) {
            mSingleSelected = mDataList.get(position);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final T item = mDataList.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(item);
                notifyDataSetChanged();
            }
        });

        // A single-mode row is shown as selected when it compares equal to the stored item, even
        // if it is a different object.
        boolean viewForSingle = mode == SelectMode.SELECT_SINGLE && (mSingleSelected != null && mSingleSelected.compareTo(item) == 0);
        boolean viewForMulti = mode == SelectMode.SELECT_MULTI && item.isSelected();
        onBindView(holder, item, (viewForSingle || viewForMulti));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 单选:获取选中的值
     */
    @Nullable
    public T getSingleSelectItem() {
        // Calling this in any other mode throws. It returns null while nothing has been chosen.
        if (mode != SelectMode.SELECT_SINGLE) {
            throw new RuntimeException("not single select");
        }
        return mSingleSelected;
    }

    /**
     * 多选: 获取选中的值, 已排序
     */
    public Set<T> getMultiSelectSet() {
        if (mode != SelectMode.SELECT_MULTI) {
            throw new RuntimeException("not multi select");
        }
        // This is the live internal set, so it changes with later clicks.
        return mSelectList;
    }

    protected abstract void onBindView(VH holder, T item, boolean selected);

    protected void select(T item) {
        if (mode == SelectMode.SELECT_SINGLE) {
            if (mSingleSelectListener != null) {
                // changed is false when the already-chosen item is clicked again. The listener
                // still fires and runs before the stored choice is replaced.
                boolean isChange = mSingleSelected == null || mSingleSelected.compareTo(item) != 0;
                mSingleSelectListener.onItemSelected(item, isChange);
            }
            mSingleSelected = item;

        } else if (mode == SelectMode.SELECT_MULTI) {
            // 切换选中状态, 并更新选择集合
            item.setSelected(!item.isSelected());
            // The set follows the item's new flag: if the item was just selected it is added,
            // otherwise it is removed.
            if (item.isSelected()) {
                mSelectList.add(item);
            } else {
                mSelectList.remove(item);
            }
        }
    }

    /**
     * Adds each item whose own flag is already set, so selections made in the data itself show up
     * in getMultiSelectSet.
     */
    private void initDefaultMultiSet() {
        for (T item : mDataList) {
            if (item.isSelected()) {
                mSelectList.add(item);
            }
        }
    }
}
