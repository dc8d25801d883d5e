/*
 * Builds a scrollable about screen inside an anchor layout: a tappable header that closes the
 * page, a banner image, a three-row option list and a credit label. onInit creates and places the
 * widgets and stores them in the public fields. onInitData relies on those fields already being
 * set: it wires the list and header callbacks, applies gradient and rounded backgrounds, and ends
 * by giving the list its row count. The list asks createOptionView for each row and sends taps to
 * onOptionClick by position, so the order of optionItems must match the cases there.
 */
package com.pellano.Toolbox;

import java.util.ArrayList;

import collectionkit.helper.list.ListUtil;

import dialogkit.support.popup.DonateDialog;
import dialogkit.support.popup.ToastUtil;

import uikit.core.widget.ViewUtil;
import uikit.core.widget.AnchorLayout;
import uikit.core.widget.Panel;
import uikit.core.widget.View;
import uikit.core.widget.ButtonView;
import uikit.core.widget.ImageView;
import uikit.core.widget.ListItem;
import uikit.core.widget.BaseListView;
import uikit.core.widget.ListView;
import uikit.core.widget.ActivityUtil;
import uikit.core.widget.BasePage;

import appkit.meta.pkginfo.AppInfo;

public class AboutPage extends BasePage {
	
	public AnchorLayout mainLayout;
	
	public Panel headerContainer;
	
	public ButtonView aboutLabel;
	
	public Panel bannerContainer;
	
	public ImageView bannerView;
	
	public Panel footerContainer;
	
	public ListView optionList;
	
	public ButtonView footerLabel;
	
	/**
	 * Row order here drives both the labels built in createOptionView and the switch in
	 * onOptionClick, so reordering entries without changing the cases attaches the wrong action to
	 * a label.
	 */
	public ArrayList<Object> optionItems = ListUtil.newList(
		new String[]{"检测更新", "赞助支持", "加入反馈群"}
	);
	
	//封面图片资源ID
	public int bannerResId = R.drawable.banner;
	
	//赞助图片资源ID
	public int donateImageResId = R.drawable.donate;
	
	@Override
	public void onInit() {
		// The assignment inside setLayout keeps the root in mainLayout, so the anchor calls below
		// and the page gradient in onInitData can reach it.
		setLayout(mainLayout = new AnchorLayout(this));
		headerContainer = new Panel(this);
		aboutLabel = new ButtonView(this);
		bannerContainer = new Panel(this);
		bannerView = new ImageView(this);
		footerContainer = new Panel(this);
		optionList = new ListView(this);
		footerLabel = new ButtonView(this);
		mainLayout.setWidth(-1);
		mainLayout.setHeight(-1);
		mainLayout.setScrollable(true);
		mainLayout.addComponent(headerContainer);
		headerContainer.setHeight(50);
		headerContainer.setWidth(-1);
		headerContainer.setMinHeight(75);
		mainLayout.anchorLeft(headerContainer, 25);
		mainLayout.anchorTop(headerContainer, 25);
		mainLayout.anchorRight(headerContainer, 25);
		mainLayout.anchorBottom(headerContainer, 25);
		headerContainer.setBackgroundColor(285212671);
		headerContainer.setCornerRadius(100);
		headerContainer.addComponent(aboutLabel);
		aboutLabel.setWidth(-1);
		aboutLabel.setHeight(-1);
		aboutLabel.setBorderWidth(0);
		aboutLabel.setTextSize(20);
		aboutLabel.setGravity(16);
		aboutLabel.setText("   ←关于应用");
		aboutLabel.setWrapText(false);
		aboutLabel.setSingleLine(true);
		aboutLabel.setTextColor(-1);
		aboutLabel.setBackgroundColor(369098751);
		aboutLabel.setFocusable(true);
		mainLayout.addComponent(bannerContainer);
		bannerContainer.setWidth(-1);
		mainLayout.anchorHorizontal(bannerContainer, 25);
		bannerContainer.setMinHeight(200);
		bannerContainer.addComponent(bannerView);
		bannerView.setWidth(-1);
		bannerView.setHeight(-1);
		bannerView.setFocusable(true);
		mainLayout.addComponent(footerContainer);
		footerContainer.setWidth(-1);
		footerContainer.setHeight(-2);
		mainLayout.anchorHorizontal(footerContainer, 25);
		footerContainer.addComponent(optionList);
		optionList.setWidth(-1);
		optionList.setSpacing(0);
		optionList.setScrollable(false);
		optionList.setDividerVisible(false);
		mainLayout.addComponent(footerLabel);
		footerLabel.setWidth(-1);
		mainLayout.anchorBottomTo(footerLabel, 80);
		mainLayout.anchorHorizontal(footerLabel, 25);
		mainLayout.anchorTop(footerLabel, 250);
		footerLabel.setSingleLine(true);
		footerLabel.setTextColor(-1);
		footerLabel.setText("by sample_dev（示例作者）");
		footerLabel.setGravity(17);
		mainLayout.anchorBottom(footerLabel, 100);
	}
	
	@Override
	public void onInitData() {
		// The row callbacks are set before setItemCount runs at the end of this method, so the
		// list already has its row factory and click handler when it learns the count.
		optionList.setOnItemClickListener(new BaseListView.OnItemClickListener() {
			@Override
			public void dispatch(View view, int position) {
				onOptionClick(view, position);
			}
		});
		optionList.setOnItemCreateListener(new ListView.OnItemCreateListener() {
			@Override
			public ListItem dispatch(int position, ListItem view) {
				return createOptionView(position, view);
			}
		});
		optionList.setOnItemClickListener(new BaseListView.OnItemClickListener() {
			@Override
			public void dispatch(View view, int position) {
				onOptionClick(view, position);
			}
		});
		optionList.setOnItemCreateListener(new ListView.OnItemCreateListener() {
			@Override
			public ListItem dispatch(int position, ListItem view) {
				return createOptionView(position, view);
			}
		});
		
		// The header label doubles as the back control, and tapping it finishes the page through
		// closePage.
		aboutLabel.setClickable(true);
		aboutLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void dispatch() {
				closePage();
			}
		});
		// The status bar takes the theme colour shared from SplashActivity, the same class that
		// supplies the page gradient colours below.
		ActivityUtil.setStatusBarDarkText(this, false);
		ActivityUtil.setStatusBarColor(this, SplashActivity.themeColor);
		
		new GradientBackgroundSetter().applyGradientBackground(
			mainLayout, 
			SplashActivity.gradientColors,
			GradientConstants.bottomToTop, 
			GradientConstants.LINEAR_GRADIENT, 
			-1, 
			-1,
			0);
		applyCornerBackground(headerContainer, 45);
		applyCornerBackground(aboutLabel, 45);
		applyCornerBackground(bannerContainer, 45);
		// 封面渐变色
		int[] 颜色值={-16726277, -16753687};
		new GradientBackgroundSetter().applyGradientBackground(
			bannerView, 
		    颜色值,
			GradientConstants.bottomToTop, 
			GradientConstants.LINEAR_GRADIENT, 
			-1, 
			-1,
			0);
		applyCornerBackground(footerContainer, 45);
		applyCornerBackground(optionList, 45);
		bannerView.setClickable(true);
		//图片资源ID
		bannerView.setImageResource(bannerResId);
		//列表生成
		optionList.setItemCount(ListUtil.size(optionItems));
	}
	
	/**
	 * Row 0 shows a toast and row 1 opens a dialog holding the donate image, which shows another
	 * toast when tapped. Row 2 calls ActivityUtil.joinQqGroup, and any other index does nothing.
	 */
	private void onOptionClick(View view, int position) {
		switch (position) {
			case 0:
				ToastUtil.showToast("\u65e0\u9700\u66f4\u65b0~\u208d\u02c4\u00b7\u0348\u0f1d\u00b7\u0348\u02c4*\u208e\u25de \u0311\u0311", 2000);
				break;
			case 1:
				DonateDialog dialog = new DonateDialog();
				// A fresh IconPanel is built on each tap, so the donate image and its listener are
				// set up anew every time the dialog opens.
				IconPanel iconPanel = new IconPanel(this);
				iconPanel.iconView.setImageResource(donateImageResId);
				iconPanel.iconView.setClickable(true);
				dialog.setView(iconPanel).show();
				iconPanel.iconView.setClickable(true);
				iconPanel.iconView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void dispatch() {
						ToastUtil.showToast("\u611f\u8c22\u60a8\u7684\u8d5e\u52a9(\u02c3 \u2311 \u02c2\u0d03 )", 2000); 
					}
				});
				break;
			case 2:
				ActivityUtil.joinQqGroup(this, "123456789");
				break;
			default:
		}
	}
	
	/**
	 * Builds a new TitleBarPanel on each call and ignores the passed-in view. For row 0 with
	 * version name "1.2", the label becomes "检测更新(当前版本号:1.2)".
	 */
	private ListItem createOptionView(int position, ListItem view) {
		TitleBarPanel titleBar = new TitleBarPanel(this);
		// The cast needs every entry in optionItems to be a String, and position must lie within
		// the list's size.
		titleBar.titleLabel.setText((String) ListUtil.get(optionItems, position));
		if (position == 0) {
			titleBar.titleLabel.setText(titleBar.titleLabel.getText() + "(当前版本号:" + AppInfo.getVersionName(this) + ")");
		}
		return titleBar;
	}
	
	private void closePage() {
		finish();
	}

	/**
	 * The one radius is passed for all four corners with a fixed colour argument, so every call
	 * here rounds a view evenly.
	 */
	public final void applyCornerBackground(View view, double radius) {
		ViewUtil.setCornerRadius(view, 369098751, radius, radius, radius, radius);
	}

	
}
