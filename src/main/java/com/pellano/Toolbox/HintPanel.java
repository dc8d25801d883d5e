/*
 * List row showing one bold button inside a rounded, elevated card. Each widget is kept in a
 * public field so the code that fills the row can set the button's text and listeners.
 */
package com.pellano.Toolbox;

import android.content.Context;

import uikit.core.widget.AnchorLayout;
import uikit.core.widget.Panel;
import uikit.core.widget.ButtonView;
import uikit.core.widget.ListItem;

public class HintPanel extends ListItem {

	public AnchorLayout rootLayout;
	public AnchorLayout contentLayout;
	public Panel messagePanel;
	public ButtonView actionButton;
	public HintPanel(Context context) { super(context); }

	/**
	 * Creates all four widgets before configuring any, then nests them as root, content layout,
	 * message panel and button. The button is the panel's only child.
	 */
	public void onInit() {
		setLayout(rootLayout = new AnchorLayout(context));
		contentLayout = new AnchorLayout(context);
		messagePanel = new Panel(context);
		actionButton = new ButtonView(context);

		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.addComponent(contentLayout);
		contentLayout.setWidth(-1);
		contentLayout.setHeightDp(100);
		contentLayout.setGravity(17);
		contentLayout.addComponent(messagePanel);
		contentLayout.setChildMargin(messagePanel , 40);
		messagePanel.setHeightDp(80);
		messagePanel.setFocusableInTouchMode(true);
		messagePanel.setFocusable(true);
		// The panel and the button both take the focus and duplicate-parent-state settings, so the
		// same state handling is set on the card and on the button inside it.
		messagePanel.setDuplicateParentStateEnabled(true);
		messagePanel.setCornerRadius(45);
		messagePanel.setClipToOutline(true);
		messagePanel.setCardElevation(1);
		messagePanel.setWidthDp(250);
		messagePanel.setMargin(30);
		messagePanel.addComponent(actionButton);
		actionButton.setWidth(-1);
		actionButton.setHeight(-1);
		actionButton.setFocusableInTouchMode(true);
		actionButton.setDuplicateParentStateEnabled(true);
		actionButton.setFocusable(true);
		actionButton.setBold(true);
		actionButton.setTextSize(20);
		actionButton.setPadding(50);
		actionButton.setGravity(16);
		actionButton.setTextColor(-1);
	}

}
