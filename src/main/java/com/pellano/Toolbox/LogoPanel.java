/*
 * List row showing an image inside a fixed-size, rounded, elevated card. onInit sets no picture,
 * so callers set one through the public iconImage field.
 */
package com.pellano.Toolbox;

import android.content.Context;

import uikit.core.widget.AnchorLayout;
import uikit.core.widget.Panel;
import uikit.core.widget.ImageView;
import uikit.core.widget.ListItem;

public class LogoPanel extends ListItem {

	public AnchorLayout rootLayout;
	public AnchorLayout cardLayout;
	public Panel iconPanel;
	public ImageView iconImage;
	public LogoPanel(Context context) { super(context); }

	public void onInit() {
		setLayout(rootLayout = new AnchorLayout(context));
		cardLayout = new AnchorLayout(context);
		iconPanel = new Panel(context);
		iconImage = new ImageView(context);

		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.addComponent(cardLayout);
		cardLayout.setWidthDp(100);
		cardLayout.setHeightDp(100);
		cardLayout.setGravity(17);
		cardLayout.addComponent(iconPanel);
		iconPanel.setWidthDp(80);
		iconPanel.setHeightDp(80);
		iconPanel.setMargin(30);
		iconPanel.setCornerRadius(45);
		iconPanel.setCardElevation(1);
		iconPanel.setPadding(0);
		// The image is the card's only child. The panel's own padding is zeroed, so the image's
		// padding of 35 alone sets how far the picture sits inside the card.
		iconPanel.addComponent(iconImage);
		iconImage.setWidth(-1);
		iconImage.setHeight(-1);
		iconImage.setFocusable(true);
		iconImage.setFocusableInTouchMode(true);
		iconImage.setDuplicateParentStateEnabled(true);
		iconImage.setFilterBitmap(true);
		iconImage.setPadding(35);
	}

}
