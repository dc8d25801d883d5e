/*
 * Builds a page where text typed into an input field is hashed with Md5Util and shown in a second
 * field, from which it can be copied to the clipboard. onInit creates every widget and places them
 * in a root AnchorLayout: a header whose label also acts as a back button, the input and output
 * fields, and a row of two buttons, each wrapped in its own panel. bindListeners uses those same
 * fields, so onInit must have run first or it would hit null fields. The output field is the only
 * state shared by the encrypt handler and copyEncrypted.
 */
package com.pellano.Toolbox;

import textkit.common.strings.StringUtil;

import dialogkit.support.popup.ToastUtil;

import uikit.core.widget.ActivityUtil;
import uikit.core.widget.AnchorLayout;
import uikit.core.widget.BasePage;
import uikit.core.widget.ButtonView;
import uikit.core.widget.ClipboardUtil;
import uikit.core.widget.EditView;
import uikit.core.widget.Md5Util;
import uikit.core.widget.Panel;
import uikit.core.widget.View;
import uikit.core.widget.ViewUtil;

public class Md5EncryptActivity extends BasePage {
	
	/**
	 * Every widget field is public and assigned only in onInit, so each one is null until that
	 * method runs.
	 */
	public AnchorLayout rootLayout;
	public Panel headerPanel;
	public ButtonView headerLabel;
	public EditView inputField;
	public EditView outputField;
	public AnchorLayout buttonRow;
	public Panel leftPanel;
	public ButtonView encryptButton;
	public Panel gapPanel;
	public ButtonView copyButton;

	@Override
	public void onInit() {
		// The root layout is stored in rootLayout inside the setLayout call, so the positioning
		// calls below can refer to it.
		setLayout(rootLayout = new AnchorLayout(this));
		headerPanel = new Panel(this);
		headerLabel = new ButtonView(this);
		inputField = new EditView(this);
		outputField = new EditView(this);
		buttonRow = new AnchorLayout(this);
		leftPanel = new Panel(this);
		encryptButton = new ButtonView(this);
		gapPanel = new Panel(this);
		copyButton = new ButtonView(this);
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.setFillParent(true);
		// A child's offsets are set on its parent layout, which takes the child as an argument,
		// rather than on the child itself.
		rootLayout.addComponent(headerPanel);
		headerPanel.setHeight(50);
		headerPanel.setWidth(-1);
		headerPanel.setMinHeight(75);
		rootLayout.setLeftPercent(headerPanel, 25);
		rootLayout.setTopPercent(headerPanel, 25);
		rootLayout.setRightPercent(headerPanel, 25);
		// The header panel and its label share the background integer that applyPrimaryStyle later
		// passes to ViewUtil.setBackground.
		headerPanel.setBackgroundColor(369098751);
		headerPanel.setRadius(100);
		headerPanel.addComponent(headerLabel);
		headerLabel.setWidth(-1);
		headerLabel.setHeight(-1);
		headerLabel.setPadding(0);
		headerLabel.setCornerRadius(20);
		headerLabel.setTextSize(16);
		headerLabel.setText("  ← MD5加密");
		headerLabel.setBorderVisible(false);
		headerLabel.setFocusable(true);
		headerLabel.setTextColor(-1);
		headerLabel.setBackgroundColor(369098751);
		headerLabel.setCenterText(true);
		headerLabel.setBold(true);
		rootLayout.addComponent(inputField);
		inputField.setWidth(-1);
		inputField.setMinHeight(250);
		rootLayout.setLeftPercent(inputField, 25);
		rootLayout.setRightPercent(inputField, 25);
		rootLayout.setTopPercent(inputField, 75);
		inputField.setMaxLines(-1);
		inputField.setHint("请在此输入需加密内容");
		inputField.setPadding(30);
		inputField.setFocusable(true);
		inputField.setTextColor(-1);
		inputField.setBackgroundColor(822083583);
		inputField.setMultiLine(true);
		// Unlike inputField, this field gets no setMultiLine or setBackgroundColor call here; its
		// background comes only from applyInputStyle in bindListeners.
		rootLayout.addComponent(outputField);
		outputField.setWidth(-1);
		outputField.setMinHeight(250);
		rootLayout.setLeftPercent(outputField, 25);
		rootLayout.setTopPercent(outputField, 75);
		rootLayout.setRightPercent(outputField, 25);
		outputField.setHint("加密后的内容在此显示");
		outputField.setMaxLines(-1);
		outputField.setTextColor(-1);
		outputField.setPadding(30);
		outputField.setFocusable(true);
		rootLayout.addComponent(buttonRow);
		buttonRow.setWidth(-1);
		buttonRow.setHeight(250);
		buttonRow.setPadding(25);
		rootLayout.setTopPercent(buttonRow, 45);
		buttonRow.addComponent(leftPanel);
		// A width of 0 with a minimum of 180 sizes the encrypt button's panel, while gapPanel,
		// added next, is given width -1.
		leftPanel.setWidth(0);
		leftPanel.setMinWidth(180);
		buttonRow.setRightPercent(leftPanel, 30);
		leftPanel.setHeight(-1);
		leftPanel.addComponent(encryptButton);
		encryptButton.setWidth(-1);
		encryptButton.setHeight(-1);
		encryptButton.setTextSize(17);
		encryptButton.setFocusable(true);
		encryptButton.setText("加密内容");
		encryptButton.setTextColor(-1);
		encryptButton.setCornerRadius(20);
		encryptButton.setCenterText(true);
		buttonRow.addComponent(gapPanel);
		gapPanel.setWidth(-1);
		gapPanel.setHeight(-1);
		gapPanel.setHeight(-1);
		gapPanel.addComponent(copyButton);
		copyButton.setWidth(-1);
		copyButton.setHeight(-1);
		copyButton.setTextSize(17);
		copyButton.setFocusable(true);
		copyButton.setText("复制加密后内容");
		copyButton.setTextColor(-1);
		copyButton.setCornerRadius(20);
		copyButton.setCenterText(true);
	}

	@Override
	public void bindListeners() {
		// copyButton and headerLabel get their listeners first; encryptButton's listener is
		// attached last, after styling.
		copyButton.setClickable(true);
		copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void dispatch() {
				copyEncrypted();
			}
		});
		headerLabel.setClickable(true);
		headerLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void dispatch() {
				closePage();
			}
		});
		// The status bar and gradient colours are read from static fields on SplashActivity when
		// listeners are bound.
		ActivityUtil.setStatusBarVisible(this, false);
		ActivityUtil.setStatusBarColor(this, SplashActivity.themeColor);
		new GradientBackgroundSetter().applyGradientBackground(rootLayout, SplashActivity.gradientColors, GradientConstants.bottomToTop, GradientConstants.LINEAR_GRADIENT, -1, -1, 0);
		// Every panel and button gets a radius of 45 on all four corners; the two text fields use
		// applyInputStyle, which differs only in the background integer.
		applyPrimaryStyle(headerPanel, 45d);
		applyPrimaryStyle(headerLabel, 45d);
		applyPrimaryStyle(encryptButton, 45d);
		applyPrimaryStyle(copyButton, 45d);
		applyPrimaryStyle(leftPanel, 45d);
		applyPrimaryStyle(gapPanel, 45d);
		applyInputStyle(inputField, 45d);
		applyInputStyle(outputField, 45d);
		headerLabel.setClickable(true);
		encryptButton.setClickable(true);
		copyButton.setClickable(true);
		encryptButton.setClickable(true);
		encryptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void dispatch() {
				// Empty input only shows a toast and leaves outputField untouched, so a previous
				// hash stays visible.
				if (StringUtil.isEmpty(inputField.getText())) {
					ToastUtil.show("请输入需加密内容( ‘-ωก̀ )",2000);
				} else {
					// The hash of the input, encoded with the UTF-8 charset name, replaces
					// whatever outputField held; editing the input later does not refresh it until
					// the button is pressed again.
					outputField.setText(Md5Util.encrypt(inputField.getText(), "UTF-8"));
				}
			}
		});
	}

	/**
	 * Copies whatever outputField holds at the moment. Because the field is focusable and has no
	 * read-only setting here, that may be text the user typed rather than a hash. An empty field
	 * only shows the failure toast.
	 */
	private void copyEncrypted() {
		if (StringUtil.isEmpty(outputField.getText())) {
			ToastUtil.show("复制失败( 。ớ ₃ờ)ھ\n加密一下试试？",2000);
		} else {
			ToastUtil.show("复制成功(*σ´∀`)σ",2000);
			ClipboardUtil.copy(this, outputField.getText());
		}
	}

	/**
	 * Closes the page through finish(); the header label's click calls this.
	 */
	private void closePage() {
		finish();
	}
	/**
	 * Applies the same radius to all four corners with the panel and button background integer;
	 * final, so subclasses cannot override it.
	 */
	public final void applyPrimaryStyle(View view, double radius) {
		ViewUtil.setBackground(view, 369098751, radius, radius, radius, radius);
	}
	public final void applyInputStyle(View view, double radius) {
		ViewUtil.setBackground(view, 822083583, radius, radius, radius, radius);
	}
}
