/*
 * Settings screen with a header button that closes the page, above a list with one row per section
 * title. Each row holds its own one-item inner list, and that entry either shows a toast, flips
 * the stored 启动界面预加载 flag, or opens AboutPage. onInit only builds and styles the widgets. onLoaded
 * wires the listeners and takes the status-bar color and gradient from the static fields that
 * SplashActivity sets at launch.
 */
package com.pellano.Toolbox;

import java.util.ArrayList;

import collectionkit.helper.list.ListUtil;

import dialogkit.support.popup.ToastUtil;

import uikit.core.widget.ViewUtil;
import uikit.core.widget.AnchorLayout;
import uikit.core.widget.Panel;
import uikit.core.widget.View;
import uikit.core.widget.ButtonView;
import uikit.core.widget.ListItem;
import uikit.core.widget.BaseListView;
import uikit.core.widget.ListView;
import uikit.core.widget.PrefsUtil;
import uikit.core.widget.ActivityUtil;
import uikit.core.widget.BasePage;

public class SettingsPage extends BasePage {

	public AnchorLayout rootLayout;
	public Panel headerPanel;
	public ButtonView settingsButton;
	public Panel contentPanel;
	public AnchorLayout innerLayout;
	public ListView menuList;
	/**
	 * The position of each title is the section index that createSectionRow switches on, so
	 * reordering these means reordering its cases.
	 */
	public ArrayList<Object> tabTitles = ListUtil.asList(new String[]{"外观" , "启动" , "其他"});
	/**
	 * Text appended under the current on/off state in the startup section's entry; only index 0 is
	 * read.
	 */
	public ArrayList<Object> preloadHints = ListUtil.asList(new String[]{"在启动界面预先加载后面窗口以获得更流畅的体验，关闭后可能会小幅度提升启动速度，如遇启动加载过慢，可尝试关闭"});
	/**
	 * Builds two branches: root, header panel and back button; and root, content panel, inner
	 * layout and section list. Every listener and the list's item count are set later, in
	 * onLoaded.
	 */
	public void onInit() {
		setLayout(rootLayout = new AnchorLayout(this));
		headerPanel = new Panel(this);
		settingsButton = new ButtonView(this);
		contentPanel = new Panel(this);
		innerLayout = new AnchorLayout(this);
		menuList = new ListView(this);

		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.setFitsSystemWindows(true);
		rootLayout.addComponent(headerPanel);
		headerPanel.setHeight(50);
		headerPanel.setWidth(-1);
		headerPanel.setHeightDp(75);
		rootLayout.setChildLeftMargin(headerPanel , 25);
		rootLayout.setChildTopMargin(headerPanel , 25);
		rootLayout.setChildRightMargin(headerPanel , 25);
		headerPanel.setBackgroundColor(0x15FFFFFF);
		headerPanel.setCardElevation(100);
		rootLayout.setChildBottomMargin(headerPanel , 25);
		headerPanel.addComponent(settingsButton);
		settingsButton.setWidth(-1);
		settingsButton.setHeight(-1);
		settingsButton.setPadding(0);
		settingsButton.setTextSize(20);
		settingsButton.setGravity(16);
		settingsButton.setText("  ← 设置");
		settingsButton.setAllCaps(false);
		settingsButton.setBold(true);
		settingsButton.setTextColor(-1);
		settingsButton.setBackgroundColor(0x15FFFFFF);
		settingsButton.setFocusableInTouchMode(true);
		settingsButton.setFocusable(true);
		rootLayout.addComponent(contentPanel);
		rootLayout.setChildMargin(contentPanel , 0);
		contentPanel.setCornerRadius(0);
		contentPanel.setCardElevation(0);
		contentPanel.setWidth(-1);
		contentPanel.setHeight(-2);
		contentPanel.setBackgroundColor(0x00FFFFFF);
		contentPanel.addComponent(innerLayout);
		innerLayout.setWidthDp(100);
		innerLayout.setHeightDp(-1);
		innerLayout.setHeight(-1);
		innerLayout.setWidth(-1);
		innerLayout.setBackgroundColor(0x00FFFFFF);
		innerLayout.addComponent(menuList);
		menuList.setFocusableInTouchMode(false);
		menuList.setFocusable(false);
		menuList.setScrollBarEnabled(false);
		menuList.setOverScrollEnabled(false);
		menuList.setDividerHeight(0);
		menuList.setBackgroundColor(0x00FFFFFF);
	}

	/**
	 * Reads SplashActivity.themeColor and gradientColors. These are static and hold 0 and an empty
	 * array until SplashActivity.onLoaded picks them by hour, so this page gets those defaults if
	 * it opens before the splash screen has run.
	 */
	@Override
	public void onLoaded() {
		// Installed before the item count is set at the end of onLoaded, so every row is built
		// through createSectionRow.
		menuList.setOnCreateItemListener(new ListView.OnCreateItemListener(){@Override public ListItem dispatch(int position,ListItem target){return createSectionRow(position, target);}});
		settingsButton.setClickable(true);
		// The header button is the page's back control; a click finishes this activity through
		// closePage.
		settingsButton.setOnClickListener(new View.OnClickListener () { @Override public void dispatch() { closePage(); } });
		ActivityUtil.setLightStatusBar(this , false);
		ActivityUtil.setStatusBarColor(this , SplashActivity.themeColor);
		new GradientBackgroundSetter().applyGradientBackground(rootLayout, SplashActivity.gradientColors, GradientConstants.bottomToTop, GradientConstants.LINEAR_GRADIENT, -1, -1, 0);
		applyCornerRadius(headerPanel, 45.0);
		applyCornerRadius(settingsButton, 45.0);
		settingsButton.setClickable(true);
		// Three titles give three rows, matching cases 0 to 2 in createSectionRow.
		menuList.setItemCount(ListUtil.size(tabTitles));
	}

	/**
	 * Builds a fresh SettingsRowPanel on every call and ignores target, so no row is reused.
	 * position picks both the title from tabTitles and which of the three inner-list setups below
	 * runs. For example, position 1 takes title index 1 and gets the startup-preload entry.
	 */
	private ListItem createSectionRow(int position , ListItem target) {
		final SettingsRowPanel row = new SettingsRowPanel(this);
		row.sectionLabel.setText((String)ListUtil.get(tabTitles , position));
		applySectionCorners(row.cardPanel, 45.0);
		switch (position) {
			case 0:
				// Each section's inner list has an item count of one, so position 0 is the only
				// position its nested switches are given.
				row.toggle.setItemCount(1);
				row.toggle.setOnCreateItemListener(new ListView.OnCreateItemListener(){
						@Override public ListItem dispatch(int position,ListItem target) {
							final LabelPairPanel pair = new LabelPairPanel(SettingsPage.this);
							switch (position) {
								case 0:
									pair.titleLabel.setText("设置背景颜色");
									pair.descriptionLabel.setText("设置所有界面的背景颜色");
									break;
							}
							return pair;
						}});
				// Tapping the appearance entry only shows a toast; no stored value changes.
				row.toggle.setOnItemClickListener(new BaseListView.OnItemClickListener(){@Override public void dispatch(View sender , int position) {
							switch (position) {
								case 0:
									ToastUtil.show("敬请期待(＞人＜;)" , 2000);
									break;
							}
						}});
				break;
			case 1:
				row.toggle.setItemCount(1);
				row.toggle.setOnCreateItemListener(new ListView.OnCreateItemListener(){
						@Override public ListItem dispatch(int position,ListItem target) {
							final LabelPairPanel pair = new LabelPairPanel(SettingsPage.this);
							switch (position) {
								case 0:
									pair.titleLabel.setText("启动界面预加载");
									// The flag defaults to true when never stored, the same
									// default SplashActivity uses, so a fresh install shows the on
									// state.
									if(PrefsUtil.getBoolean("启动界面预加载", true)) {
										pair.descriptionLabel.setText("当前:开启\n"+ListUtil.get(preloadHints, 0));
									} else {
										pair.descriptionLabel.setText("当前:关闭\n"+ListUtil.get(preloadHints, 0));
									}
									break;
							}
							// The click handler is attached while the entry is being built, so it
							// can capture this pair and rewrite its description after the flag
							// flips.
							row.toggle.setOnItemClickListener(new BaseListView.OnItemClickListener(){@Override public void dispatch(View sender , int position) {
										switch (position) {
											case 0:
												// Writes the opposite of the stored value and
												// updates the label to the new state. For example, a
												// stored true becomes false and the text switches to
												// 当前:关闭. SplashActivity reads this flag in its
												// launch path, which is why the toast says the
												// change applies on the next start.
												if(PrefsUtil.getBoolean("启动界面预加载", true)) {
													pair.descriptionLabel.setText("当前:关闭\n" + ListUtil.get(preloadHints, 0));
													PrefsUtil.putBoolean("启动界面预加载", false);
												} else {
													pair.descriptionLabel.setText("当前:开启\n" + ListUtil.get(preloadHints, 0));
													PrefsUtil.putBoolean("启动界面预加载", true);
												}
												ToastUtil.show("更改成功！\n下次启动生效\u0295 \u1d54\u1d25\u1d54 \u0294" , 2000);
												break;
										}
									}});
							return pair;
						}});
				break;
			case 2:
				row.toggle.setItemCount(1);
				row.toggle.setOnCreateItemListener(new ListView.OnCreateItemListener(){
						@Override public ListItem dispatch(int position,ListItem target) {
							final LabelPairPanel pair = new LabelPairPanel(SettingsPage.this);
							switch (position) {
								case 0:
									pair.titleLabel.setText("关于应用");
									break;
							}
							return pair;
						}});
				// Starts AboutPage as a new activity without finishing this page.
				row.toggle.setOnItemClickListener(new BaseListView.OnItemClickListener(){@Override public void dispatch(View sender , int position) {
							switch (position) {
								case 0:
									ActivityUtil.newActivity(SettingsPage.this , AboutPage.class);
									break;
							}
						}});
				break;
		}
		return row;
	}

	/**
	 * Nothing needs saving on close, because the preload flag is written at the moment it is
	 * toggled.
	 */
	private void closePage() {
		this.finish();
	}

	/**
	 * Used for the header and the back button. It differs from applySectionCorners only in the
	 * fill color passed, and the same radius goes to all four corners.
	 */
	public final void applyCornerRadius(View view, double radius) {
		ViewUtil.setRoundedBackground(view, 0x15FFFFFF, radius, radius, radius, radius);
	}

	/**
	 * Used for each section's card. SplashActivity.applyPanelCorners passes the same color.
	 */
	public final void applySectionCorners(View view, double radius) {
		ViewUtil.setRoundedBackground(view, 0x30FFFFFF, radius, radius, radius, radius);
	}

}
