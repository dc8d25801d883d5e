/*
 * Builds a list item whose layout is an anchor container holding a single clickable image view,
 * with the container installed through setLayout before the image is added to it.
 */
package com.pellano.Toolbox;

import android.content.Context;

import uikit.core.widget.AnchorLayout;
import uikit.core.widget.ImageView;
import uikit.core.widget.ListItem;

/**
 * 图标面板
 *
 * <p>列表项，内含一个占满整个区域、白色背景、可点击的图片视图。
 */
public class IconPanel extends ListItem {
    public AnchorLayout layoutContainer;
    public ImageView iconView;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public IconPanel(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        layoutContainer = new AnchorLayout(context);
        setLayout(layoutContainer);

        // This follows the same pattern as TitleBarPanel, but the child is an image rather than a
        // text label, and the container sets no child height for it.
        iconView = new ImageView(context);

        layoutContainer.setWidth(-1);
        layoutContainer.setHeight(-1);

        layoutContainer.addComponent(iconView);
        iconView.setWidth(-1);
        iconView.setHeight(-1);
        iconView.setBackgroundColor(-1);
        iconView.setClickable(true);
    }
}
