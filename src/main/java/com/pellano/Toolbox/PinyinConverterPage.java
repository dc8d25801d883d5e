/*
 * Builds a page that converts typed Chinese characters to pinyin and copies the result to the
 * clipboard. onInit creates the title bar with a back button, input and output boxes, and a button
 * area holding the convert and copy buttons. setupListeners depends on those fields, so it must
 * run after onInit; it wires clicks, styles the status bar, gradient and corners. Convert fills
 * outputEdit from inputEdit, and copy reads outputEdit. The two steps share only that text, so
 * copying before any conversion takes whatever outputEdit holds.
 */
package com.pellano.Toolbox;

import android.view.Gravity;

import textkit.common.strings.StringUtil;

import dialogkit.support.popup.ToastUtil;

import uikit.core.widget.ViewUtil;
import uikit.core.widget.AnchorLayout;
import uikit.core.widget.Panel;
import uikit.core.widget.View;
import uikit.core.widget.ButtonView;
import uikit.core.widget.EditView;
import uikit.core.widget.ClipboardUtil;
import uikit.core.widget.PinyinUtil;
import uikit.core.widget.ActivityUtil;
import uikit.core.widget.BasePage;

public class PinyinConverterPage extends BasePage {
	/**
	 * These fields are null until onInit assigns them.
	 */
	public AnchorLayout rootLayout;
	public Panel titleBar;
	public ButtonView backButton;
	public EditView inputEdit;
	public EditView outputEdit;
	public AnchorLayout buttonLayout;
	public Panel buttonSpacer;
	public ButtonView convertButton;
	public Panel bottomSpacer;
	public ButtonView copyButton;

	@Override
	public void onInit() {
		// 主布局
		this.setLayout(rootLayout = new AnchorLayout(this));

		// 标题栏
		titleBar = new Panel(this);
		backButton = new ButtonView(this);

		// 输入框
		inputEdit = new EditView(this);

		// 输出框
		outputEdit = new EditView(this);

		// 按钮区域
		buttonLayout = new AnchorLayout(this);
		buttonSpacer = new Panel(this);
		convertButton = new ButtonView(this);
		bottomSpacer = new Panel(this);
		copyButton = new ButtonView(this);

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
		titleBar.setBackgroundColor(0x15FFFFFF);
		titleBar.setCornerRadius(100);
		titleBar.addComponent(backButton);

		backButton.setWidth(-1);
		backButton.setHeight(-1);
		backButton.setPadding(0);
		backButton.setTextSize(20);
		backButton.setGravity(Gravity.CENTER_VERTICAL);
		backButton.setText("  ← 汉字转拼音");
		backButton.setBold(false);
		backButton.setFocusable(true);
		backButton.setTextColor(0xffffffff);
		backButton.setBackgroundColor(0x15FFFFFF);
		backButton.setRippleEffect(true);
		backButton.setSingleLine(true);
		rootLayout.addComponent(inputEdit);

		inputEdit.setWidth(-1);
		inputEdit.setMinHeight(250);
		rootLayout.anchorLeft(inputEdit, 25);
		rootLayout.anchorRight(inputEdit, 25);
		rootLayout.anchorTop(inputEdit, 75);
		inputEdit.setHintColor(0xffffffff);
		inputEdit.setHint("请在此输入需转换的汉字");
		inputEdit.setPadding(30);
		inputEdit.setFocusable(true);
		inputEdit.setTextColor(0xffffffff);
		inputEdit.setBackgroundColor(0x30FFFFFF);
		inputEdit.setShowCursor(true);
		rootLayout.addComponent(outputEdit);

		outputEdit.setWidth(-1);
		outputEdit.setMinHeight(250);
		rootLayout.anchorLeft(outputEdit, 25);
		rootLayout.anchorTop(outputEdit, 75);
		rootLayout.anchorRight(outputEdit, 25);
		// outputEdit is left focusable like inputEdit. copyPinyin reads its current text, so
		// whatever it holds at copy time is copied, converted or not.
		outputEdit.setHint("转换后的拼音在此显示");
		outputEdit.setHintColor(0xffffffff);
		outputEdit.setTextColor(0xffffffff);
		outputEdit.setPadding(30);
		outputEdit.setFocusable(true);
		rootLayout.addComponent(buttonLayout);

		buttonLayout.setWidth(-1);
		buttonLayout.setHeight(250);
		buttonLayout.setPadding(25);
		rootLayout.anchorTop(buttonLayout, 45);
		buttonLayout.addComponent(buttonSpacer);

		// Width 0 plus a fixed width of 180, anchored 30 from buttonLayout's right, sizes the
		// convert area apart from bottomSpacer. bottomSpacer is added next with width -1 and holds
		// copyButton.
		buttonSpacer.setWidth(0);
		buttonSpacer.setFixedWidth(180);
		buttonLayout.anchorRight(buttonSpacer, 30);
		buttonSpacer.setHeight(-1);
		buttonSpacer.addComponent(convertButton);

		convertButton.setWidth(-1);
		convertButton.setHeight(-1);
		convertButton.setGravity(Gravity.CENTER);
		convertButton.setFocusable(true);
		convertButton.setText("开始转换");
		convertButton.setTextColor(0xffffffff);
		convertButton.setTextSize(20);
		convertButton.setRippleEffect(true);
		buttonLayout.addComponent(bottomSpacer);

		bottomSpacer.setWidth(-1);
		bottomSpacer.setHeight(-1);
		bottomSpacer.setHeight(-1);
		bottomSpacer.addComponent(copyButton);

		copyButton.setWidth(-1);
		copyButton.setHeight(-1);
		copyButton.setGravity(Gravity.CENTER);
		copyButton.setFocusable(true);
		copyButton.setText("复制拼音");
		copyButton.setTextColor(0xffffffff);
		copyButton.setTextSize(20);
		copyButton.setRippleEffect(true);
	}
	@Override
	public void setupListeners() {

		copyButton.setClickable(true);
		copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void dispatch() {
				copyPinyin();
			}
		});
		backButton.setClickable(true);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void dispatch() {
				onBackClick();
			}
		});

		ActivityUtil.setStatusBarLight(this, false);
		ActivityUtil.setStatusBarColor(this, SplashActivity.themeColor);

		// Pale (柔和样式)
		// Replaces rootLayout's background with a bottom-to-top linear gradient. It has no fixed
		// size (-1, -1) and square corners (0).
		new GradientBackgroundSetter().applyGradientBackground(
			rootLayout,
			SplashActivity.gradientColors, 
			GradientConstants.bottomToTop,
			GradientConstants.LINEAR_GRADIENT,
			-1, -1,   // 宽高(-1表示自适应)
			0        // 圆角
		);
		applyPaleStyle(titleBar, 45); 
		applyPaleStyle(backButton, 45);
		applyPaleStyle(convertButton, 45);
		applyPaleStyle(copyButton, 45);
		applyPaleStyle(buttonSpacer, 45);
		applyPaleStyle(bottomSpacer, 45);

		// Input (输入样式)
		applyInputStyle(inputEdit, 45);
		// Both boxes get the brighter 0x30FFFFFF input fill with radius 45 on every corner.
		applyInputStyle(outputEdit, 45);

		backButton.setClickable(true);
		convertButton.setClickable(true);
		copyButton.setClickable(true);

		convertButton.setClickable(true);
		convertButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void dispatch() {
				// An empty input shows a toast and leaves the previous output untouched, so it can
				// still be copied. Otherwise the output's whole text is replaced by
				// PinyinUtil.toPinyin of the input.
				if (StringUtil.isEmpty(inputEdit.getText())) {
					ToastUtil.showToast("请输入需转换的汉字( ‘-ωก̀ )", 2000);
				} else {
					outputEdit.setText(PinyinUtil.toPinyin(inputEdit.getText()));
				}
			}
		});
	}
	private void copyPinyin() {
		// Empty output gives a toast asking the user to convert first. Otherwise the success toast
		// is shown before the text is written to the clipboard.
		if (StringUtil.isEmpty(outputEdit.getText())) {
			ToastUtil.showToast("复制失败( 。ớ ₃ờ)ھ\n转换一下试试？", 2000);
		} else {
			ToastUtil.showToast("复制成功(*σ´∀`)σ", 2000);
			ClipboardUtil.copyToClipboard(this,outputEdit.getText());
		}
	}
	/**
	 * Only closes this page; neither box's text is kept.
	 */
	private void onBackClick() {
		finish();
	}
/**
 * 为View添加苍白鬼子样式
 * @param view 目标View
 * @param radius 圆角半径
 */
public final void applyPaleStyle(View view,double radius) {
	// Fills with white at alpha 0x15 (about 8%) and uses the same radius for all four corners.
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
	// Same as applyPaleStyle but with alpha 0x30 (48/255), for the text boxes.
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
