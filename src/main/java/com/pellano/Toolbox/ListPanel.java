/*
 * List row wrapping one nested ListView with no dividers. onInit gives menuList neither an item
 * count nor an item factory, so the caller must supply both through the public field.
 */
package com.pellano.Toolbox;

import android.content.Context;

import uikit.core.widget.AnchorLayout;
import uikit.core.widget.ListItem;
import uikit.core.widget.ListView;

public class ListPanel extends ListItem {

	public AnchorLayout rootLayout;
	public ListView menuList;
	public ListPanel(Context context) { super(context); }

	public void onInit() {
		setLayout(rootLayout = new AnchorLayout(context));
		menuList = new ListView(context);

		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.addComponent(menuList);
		menuList.setHeight(-2);
		menuList.setFocusableInTouchMode(false);
		menuList.setDividerHeight(0);
	}

}
