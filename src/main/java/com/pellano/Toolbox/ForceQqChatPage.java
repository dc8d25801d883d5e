/*
 * Builds a page where the user types a QQ number and taps a button to open a QQ chat with it.
 * onInit creates and nests the widgets: a title bar holding a back button, a numeric input, and a
 * button area whose panel holds the enable button. setupListeners reads those fields, so it must
 * run after onInit. It wires the clicks, colors the status bar, paints a gradient over rootLayout
 * and rounds corners through the two style helpers.
 */
package com.pellano.Toolbox;

import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

import textkit.common.strings.StringUtil;

import dialogkit.support.popup.ToastUtil;

import uikit.core.widget.ViewUtil;
import uikit.core.widget.AnchorLayout;
import uikit.core.widget.Panel;
import uikit.core.widget.View;
import uikit.core.widget.ButtonView;
import uikit.core.widget.EditView;
import uikit.core.widget.ActivityUtil;
import uikit.core.widget.BasePage;

public class ForceQqChatPage extends BasePage {
	/**
	 * The widget fields are assigned only in onInit and stay null until it runs.
	 */
	public AnchorLayout rootLayout;
	public Panel titleBar;
	public ButtonView backButton;
	public EditView inputEdit;
	public AnchorLayout buttonLayout;
	public Panel buttonSpacer;
	public ButtonView enableButton;

	@Override
	public void onInit() {
		// 主布局
		this.setLayout(rootLayout = new AnchorLayout(this));

		// 标题栏
		titleBar = new Panel(this);
		backButton = new ButtonView(this);

		// 输入框
		inputEdit = new EditView(this);

		// 按钮区域
		buttonLayout = new AnchorLayout(this);
		buttonSpacer = new Panel(this);
		enableButton = new ButtonView(this);

		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.setVertical(true);
		rootLayout.addComponent(titleBar);

		titleBar.setHeight(50);
		titleBar.setWidth(-1);
		titleBar.setMinHeight(75);
		rootLayout.anchorLeft(titleBar, 25);
		rootLayout.anchorTop(titleBar, 25);
		rootLayout.anchorRight(titleBar, 25);
		// 0x15FFFFFF is white at alpha 0x15 (21/255, about 8%). setupListeners later styles this
		// view again through applyPaleStyle with the same color.
		titleBar.setBackgroundColor(0x15FFFFFF);
		titleBar.setCornerRadius(100);
		titleBar.addComponent(backButton);

		backButton.setWidth(-1);
		backButton.setHeight(-1);
		backButton.setPadding(0);
		backButton.setTextSize(20);
		backButton.setGravity(Gravity.CENTER_VERTICAL);
		backButton.setText("  ← 强制QQ聊天");
		backButton.setBold(false);
		backButton.setFocusable(true);
		backButton.setTextColor(0xffffffff);
		backButton.setBackgroundColor(0x15FFFFFF);
		backButton.setRippleEffect(true);
		backButton.setSingleLine(true);
		rootLayout.addComponent(inputEdit);

		inputEdit.setWidth(-1);
		inputEdit.setMinHeight(75);
		rootLayout.anchorLeft(inputEdit, 25);
		rootLayout.anchorRight(inputEdit, 25);
		rootLayout.anchorTop(inputEdit, 75);
		inputEdit.setHintColor(0xffffffff);
		inputEdit.setHint("请在此输入对方QQ号");
		inputEdit.setPadding(30);
		inputEdit.setFocusable(true);
		inputEdit.setTextColor(0xffffffff);
		inputEdit.setBackgroundColor(0x30FFFFFF);
		inputEdit.setShowCursor(true);
		// The number input class brings up a numeric keyboard. The text still reaches openQqChat
		// as typed, with only an emptiness check.
		inputEdit.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		rootLayout.addComponent(buttonLayout);

		buttonLayout.setWidth(-1);
		buttonLayout.setHeight(250);
		buttonLayout.setPadding(25);
		rootLayout.anchorTop(buttonLayout, 45);
		buttonLayout.addComponent(buttonSpacer);

		buttonSpacer.setWidth(-1);
		buttonSpacer.setHeight(-1);
		buttonSpacer.addComponent(enableButton);

		enableButton.setWidth(-1);
		enableButton.setHeight(-1);
		enableButton.setGravity(Gravity.CENTER);
		enableButton.setFocusable(true);
		enableButton.setText("开启强制聊天");
		enableButton.setTextColor(0xffffffff);
		enableButton.setTextSize(20);
		enableButton.setRippleEffect(true);
	}
	@Override
	public void setupListeners() {
		backButton.setClickable(true);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void dispatch() {
				onBackClick();
			}
		});

		// The status bar color comes from the static SplashActivity.themeColor, so whatever value
		// it holds when this runs is used.
		ActivityUtil.setStatusBarLight(this, false);
		ActivityUtil.setStatusBarColor(this, SplashActivity.themeColor);

		// Pale (柔和样式)
		new GradientBackgroundSetter().applyGradientBackground(
			rootLayout,
			SplashActivity.gradientColors, 
			GradientConstants.bottomToTop,
			GradientConstants.LINEAR_GRADIENT,
			-1, -1,   // 宽高(-1表示自适应)
			0        // 圆角
		);
		// These calls run after onInit's own color and radius settings on titleBar and backButton,
		// and pass a radius of 45 for every corner.
		applyPaleStyle(titleBar, 45); 
		applyPaleStyle(backButton, 45);
		applyPaleStyle(enableButton, 45);
		applyPaleStyle(buttonSpacer, 45);

		// Input (输入样式)
		applyInputStyle(inputEdit, 45);

		backButton.setClickable(true);
		enableButton.setClickable(true);

		enableButton.setClickable(true);
		enableButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void dispatch() {
				// If StringUtil.isEmpty reports the text empty, a toast with duration 2000 is
				// shown and nothing opens. Otherwise the raw text goes to openQqChat.
				if (StringUtil.isEmpty(inputEdit.getText())) {
					ToastUtil.showToast("请输入对方QQ号( ‘-ωก̀ )", 2000);
				} else {
					ActivityUtil.openQqChat(ForceQqChatPage.this, inputEdit.getText());
				}
			}
		});
	}

	private void onBackClick() {
		this.finish();
	}
/**
 * 为View添加苍白鬼子样式
 * @param view 目标View
 * @param radius 圆角半径
 */
public final void applyPaleStyle(View view,double radius) {
	// The same radius is passed for all four corners, so a call with 45 rounds each corner by 45.
	ViewUtil.setCornerRadius(
		view,
		0x15FFFFFF,
		radius,
		radius,
		radius,
		radius
	);
}

/**
 * 为View添加白雾样式
 * @param view 目标View
 * @param radius 圆角半径
 */
public final void applyInputStyle(View view,double radius) {
	// Same as applyPaleStyle but with 0x30FFFFFF, white at 48/255 (about 19%) alpha, so inputs are
	// brighter than pale-styled views.
	ViewUtil.setCornerRadius(
		view,
		0x30FFFFFF,
		radius,
		radius,
		radius,
		radius
	);
}
}
