package com.pellano.Toolbox;

import android.content.Context;

import uikit.core.widget.AnchorLayout;
import uikit.core.widget.ButtonView;
import uikit.core.widget.ListItem;

/**
 * 标签对面板
 *
 * <p>列表项，内含上下两个白色文字标签：上方字号较大，下方字号较小。
 */
public class LabelPairPanel extends ListItem {
    public AnchorLayout rowContainer;
    public ButtonView leftLabel;
    public ButtonView rightLabel;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public LabelPairPanel(Context context) {
        super(context);
    }

    /**
     * Fields are null until this runs. Despite the names, leftLabel is the upper label at size 17
     * and rightLabel the lower one at size 12.
     */
    @Override
    public void onInit() {
        rowContainer = new AnchorLayout(context);
        setLayout(rowContainer);

        leftLabel = new ButtonView(context);
        rightLabel = new ButtonView(context);

        rowContainer.setWidth(-1);
        rowContainer.setHeight(-1);
        rowContainer.setAutoFit(true);

        rowContainer.addComponent(leftLabel);
        // The container gives leftLabel a child height of 0, unlike the fixed 45 in TitleBarPanel.
        rowContainer.setChildHeight(leftLabel, 0);
        leftLabel.setWidth(-1);
        leftLabel.setFontSize(17);
        leftLabel.setWordWrap(true);
        leftLabel.setTextColor(-1);
        leftLabel.setMarginBottom(30);
        leftLabel.setMarginLeft(0);

        rowContainer.addComponent(rightLabel);
        // rightLabel gets 30 on top, left and right. leftLabel keeps a left margin of 0.
        rightLabel.setMarginTop(30);
        rightLabel.setMarginLeft(30);
        rightLabel.setWidth(-1);
        rightLabel.setTextColor(-1);
        rightLabel.setMarginRight(30);
        rightLabel.setFontSize(12);
    }
}
