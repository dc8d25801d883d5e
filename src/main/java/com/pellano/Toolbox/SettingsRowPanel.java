package com.pellano.Toolbox;

import android.content.Context;

import uikit.core.widget.AnchorLayout;
import uikit.core.widget.ButtonView;
import uikit.core.widget.ListItem;
import uikit.core.widget.ListView;
import uikit.core.widget.Panel;

/**
 * 设置行面板
 *
 * <p>列表项，内含一个面板；面板中自动排列一个文字标签和一个无分隔线、不可滚动的列表。
 */
public class SettingsRowPanel extends ListItem {
    public AnchorLayout rootContainer;
    public Panel cardPanel;
    public AnchorLayout rowContainer;
    public ButtonView sectionLabel;
    public ListView toggle;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public SettingsRowPanel(Context context) {
        super(context);
    }

    /**
     * The nesting is rootContainer, then cardPanel, then rowContainer, which holds sectionLabel
     * and toggle. All fields are null until this runs.
     */
    @Override
    public void onInit() {
        rootContainer = new AnchorLayout(context);
        setLayout(rootContainer);

        cardPanel = new Panel(context);
        rowContainer = new AnchorLayout(context);
        sectionLabel = new ButtonView(context);
        toggle = new ListView(context);

        rootContainer.setWidth(-1);
        rootContainer.setHeight(-1);

        rootContainer.addComponent(cardPanel);
        cardPanel.setWidth(-1);
        cardPanel.setHeight(-1);
        // The container sets cardPanel's height to 30 after cardPanel's own setHeight call.
        rootContainer.setChildHeight(cardPanel, 30);

        cardPanel.setAlpha(0);
        cardPanel.setOffset(0);

        cardPanel.addComponent(rowContainer);
        rowContainer.setWidth(-1);
        rowContainer.setHeight(-1);
        // Auto-fit is on only for rowContainer, which arranges sectionLabel above toggle.
        rowContainer.setAutoFit(true);

        rowContainer.addComponent(sectionLabel);
        sectionLabel.setWidth(-1);
        sectionLabel.setMarginBottom(45);
        sectionLabel.setWordWrap(true);
        sectionLabel.setTextColor(-1);

        rowContainer.addComponent(toggle);
        // Dividers are both given zero height and hidden, and scrolling is turned off. This
        // matches the no-divider, non-scrolling list in the class comment.
        toggle.setDividerHeight(0);
        toggle.setWidth(-1);
        toggle.setShowDivider(false);
        toggle.setScrollEnabled(false);
        toggle.setHeight(-1);
    }
}
