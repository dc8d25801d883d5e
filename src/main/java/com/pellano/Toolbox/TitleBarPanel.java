/*
 * Builds a list item whose layout is an anchor container holding one word-wrapping text label at
 * font size 17, with the container fixing the label's child height at 45.
 */
package com.pellano.Toolbox;

import android.content.Context;

import uikit.core.widget.AnchorLayout;
import uikit.core.widget.ButtonView;
import uikit.core.widget.ListItem;

/**
 * 标题栏区域
 *
 * <p>列表项，内含一个占满宽度、自动换行的白色文字标签。
 */
public class TitleBarPanel extends ListItem {
    public AnchorLayout layoutContainer;
    public ButtonView titleLabel;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public TitleBarPanel(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        layoutContainer = new AnchorLayout(context);
        setLayout(layoutContainer);

        titleLabel = new ButtonView(context);

        layoutContainer.setWidth(-1);
        layoutContainer.setHeight(-1);

        layoutContainer.addComponent(titleLabel);
        // This matches LabelPairPanel's title label, except that the child height is 45 instead of
        // 0 and no bottom margin or second label is added.
        layoutContainer.setChildHeight(titleLabel, 45);
        titleLabel.setWidth(-1);
        titleLabel.setFontSize(17);
        titleLabel.setWordWrap(true);
        titleLabel.setTextColor(-1);
    }
}
