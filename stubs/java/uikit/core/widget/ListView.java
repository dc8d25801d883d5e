// Part of the replacement for the app builder's UI runtime: a list whose rows a factory builds.
package uikit.core.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ListView extends BaseListView {
    public interface ItemFactory { ListItem dispatch(int position, ListItem recycled); }
    public interface OnItemCreateListener extends ItemFactory {}
    public interface OnCreateItemListener extends ItemFactory {}

    /** A list that does not scroll is as tall as all its rows. */
    static class Rows extends android.widget.ListView {
        boolean fullHeight;
        Rows(Context context) { super(context); }
        @Override protected void onMeasure(int w, int h) { super.onMeasure(w, fullHeight ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) : h); }
    }

    private int count;
    private ItemFactory factory;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override public int getCount() { return factory == null ? 0 : count; }
        @Override public Object getItem(int position) { return position; }
        @Override public long getItemId(int position) { return position; }
        @Override public android.view.View getView(int position, android.view.View recycled, ViewGroup parent) {
            ListItem item = factory.dispatch(position, recycled == null ? null : (ListItem) recycled.getTag());
            item.getView().setTag(item);
            return item.getView();
        }
    };

    public ListView(Context context) {
        super(new Rows(context));
        rows().setAdapter(adapter);
    }

    Rows rows() { return (Rows) view; }

    public void setItemCount(int n) { count = n; adapter.notifyDataSetChanged(); }
    public void setItems(int n) { setItemCount(n); }
    public void setItemFactory(ItemFactory f) { factory = f; adapter.notifyDataSetChanged(); }
    public void setOnItemCreateListener(OnItemCreateListener f) { setItemFactory(f); }
    public void setOnCreateItemListener(OnCreateItemListener f) { setItemFactory(f); }
    public void setOnItemClickListener(OnItemClickListener l) { rows().setOnItemClickListener((parent, row, position, id) -> l.dispatch((View) row.getTag(), position)); }

    public void setDividerHeight(int n) { rows().setDividerHeight(n); }
    public void setSpacing(int n) { setDividerHeight(n); }
    public void setShowDivider(boolean show) { setDividerHeight(show ? 1 : 0); }
    public void setDividerVisible(boolean show) { setShowDivider(show); }
    public void setScrollEnabled(boolean on) { rows().fullHeight = !on; view.requestLayout(); }
    public void setScrollable(boolean on) { setScrollEnabled(on); }
    public void setScrollBarEnabled(boolean on) { view.setVerticalScrollBarEnabled(on); }
    public void setScrollbarVisible(boolean on) { setScrollBarEnabled(on); }
    public void setOverScrollEnabled(boolean on) { view.setOverScrollMode(on ? android.view.View.OVER_SCROLL_ALWAYS : android.view.View.OVER_SCROLL_NEVER); }
    public void setSmoothScroll(boolean on) { rows().setSmoothScrollbarEnabled(on); }
    public void setFocusableItems(boolean on) { rows().setItemsCanFocus(on); }
    public void setSelection(int position) { rows().setSelection(position); }
}
