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
    public ButtonView titleLabel;
    public ButtonView descriptionLabel;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public LabelPairPanel(Context context) {
        super(context);
    }

    /**
     * Fields are null until this runs. titleLabel is the upper label at size 17 and
     * descriptionLabel the lower one at size 12.
     */
    @Override
    public void onInit() {
        rowContainer = new AnchorLayout(context);
        setLayout(rowContainer);

        titleLabel = new ButtonView(context);
        descriptionLabel = new ButtonView(context);

        rowContainer.setWidth(-1);
        rowContainer.setHeight(-1);
        rowContainer.setAutoFit(true);

        rowContainer.addComponent(titleLabel);
        // The container gives titleLabel a child height of 0, unlike the fixed 45 in TitleBarPanel.
        rowContainer.setChildHeight(titleLabel, 0);
        titleLabel.setWidth(-1);
        titleLabel.setFontSize(17);
        titleLabel.setWordWrap(true);
        titleLabel.setTextColor(-1);
        titleLabel.setMarginBottom(30);
        titleLabel.setMarginLeft(0);

        rowContainer.addComponent(descriptionLabel);
        // descriptionLabel gets 30 on top, left and right. titleLabel keeps a left margin of 0.
        descriptionLabel.setMarginTop(30);
        descriptionLabel.setMarginLeft(30);
        descriptionLabel.setWidth(-1);
        descriptionLabel.setTextColor(-1);
        descriptionLabel.setMarginRight(30);
        descriptionLabel.setFontSize(12);
    }
}
