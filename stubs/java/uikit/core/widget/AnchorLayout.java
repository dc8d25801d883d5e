// Part of the replacement for the app builder's UI runtime: a linear layout, horizontal until a page stacks it.
package uikit.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class AnchorLayout extends View {
    static class Box extends LinearLayout {
        Box(Context context) { super(context); }
        @Override protected void onMeasure(int w, int h) { super.onMeasure(clamp(w, getMinimumWidth()), clamp(h, getMinimumHeight())); }
    }

    public AnchorLayout(Context context) { super(new Box(context)); }

    public void addComponent(View child) { ((ViewGroup) view).addView(child.getView()); }
    public void setGravity(int gravity) { ((Box) view).setGravity(gravity); }

    public void setVertical(boolean vertical) { ((Box) view).setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL); }
    public void setAutoFit(boolean on) { setVertical(on); }
    public void setFitChildren(boolean on) { setVertical(on); }
    public void setFillParent(boolean on) { setVertical(on); }
    public void setFillScreen(boolean on) { setVertical(on); }
    public void setAutoResize(boolean on) { setVertical(on); }
    public void setFitsSystemWindows(boolean on) { view.setFitsSystemWindows(on); setVertical(on); }
    public void setClipToBounds(boolean on) { ((ViewGroup) view).setClipChildren(on); setVertical(on); }

    /** Stacks the children and puts the layout in a scroll view, in the place it held. */
    public void setScrollable(boolean on) {
        setVertical(on);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (!on || parent == null || parent instanceof ScrollView) return;
        ScrollView scroll = new ScrollView(view.getContext());
        scroll.setFillViewport(true);
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        scroll.addView(view, new ViewGroup.LayoutParams(-1, -2));
        parent.addView(scroll, index, new ViewGroup.LayoutParams(-1, -1));
    }

    public void anchorLeft(View child, int n) { child.setMarginLeft(n); }
    public void anchorTop(View child, int n) { child.setMarginTop(n); }
    public void anchorRight(View child, int n) { child.setMarginRight(n); }
    public void anchorBottom(View child, int n) { child.setMarginBottom(n); }
    public void anchorHorizontal(View child, int n) { anchorLeft(child, n); anchorRight(child, n); }
    public void anchorAbove(View child, int n) { anchorBottom(child, n); }
    public void anchorBottomTo(View child, int n) { anchorBottom(child, n); }
    public void setLeftAnchor(View child, int n) { anchorLeft(child, n); }
    public void setTopAnchor(View child, int n) { anchorTop(child, n); }
    public void setRightAnchor(View child, int n) { anchorRight(child, n); }
    public void setBottomAnchor(View child, int n) { anchorBottom(child, n); }
    public void setLeftPercent(View child, int n) { anchorLeft(child, n); }
    public void setTopPercent(View child, int n) { anchorTop(child, n); }
    public void setRightPercent(View child, int n) { anchorRight(child, n); }
    public void setLeftMargin(View child, int n) { anchorLeft(child, n); }
    public void setTopMargin(View child, int n) { anchorTop(child, n); }
    public void setChildLeftMargin(View child, int n) { anchorLeft(child, n); }
    public void setChildTopMargin(View child, int n) { anchorTop(child, n); }
    public void setChildRightMargin(View child, int n) { anchorRight(child, n); }
    public void setChildBottomMargin(View child, int n) { anchorBottom(child, n); }
    public void setChildLeftOffset(View child, int n) { anchorLeft(child, n); }
    public void setChildTopOffset(View child, int n) { anchorTop(child, n); }
    public void setChildRightOffset(View child, int n) { anchorRight(child, n); }
    public void setChildMargin(View child, int n) { child.setMargin(n); }
    /** The child's least height. */
    public void setChildHeight(View child, int n) { child.setMinHeight(n); }
    /** Centres the child across the layout: 0 horizontally, otherwise both ways. */
    public void setChildCentering(View child, int mode) { ((LinearLayout.LayoutParams) child.lp()).gravity = mode == 0 ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER; }
    public void setCenterHorizontal(View child, int offset) { setChildCentering(child, 0); child.getView().setTranslationX(offset); }
}
