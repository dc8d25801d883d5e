// Part of the replacement for the app builder's UI runtime: what every list shares, its row click.
package uikit.core.widget;

public class BaseListView extends View {
    public interface OnItemClickListener { void dispatch(View row, int position); }

    protected BaseListView(android.view.View view) { super(view); }
}
