/*
 * Builds a page that sends the text of a body field as a POST to the address typed in a URL field,
 * shows the response in a result field, and lets the user copy it. onInit creates and positions
 * every widget. bindListeners uses those fields, so it needs onInit to have run first; it wires
 * the clicks and applies the status bar, gradient and rounded backgrounds. A submit starts an
 * asynchronous HttpClient request and shows a LoadingDialog, and both the success and failure
 * listeners dismiss that dialog. The result field is the state shared by the submit handler and
 * copyResult.
 */
package com.pellano.Toolbox;

import textkit.common.strings.StringUtil;

import dialogkit.support.popup.LoadingDialog;
import dialogkit.support.popup.ToastUtil;

import uikit.core.widget.ActivityUtil;
import uikit.core.widget.AnchorLayout;
import uikit.core.widget.BasePage;
import uikit.core.widget.ButtonView;
import uikit.core.widget.ClipboardUtil;
import uikit.core.widget.EditView;
import uikit.core.widget.HttpClient;
import uikit.core.widget.Panel;
import uikit.core.widget.View;
import uikit.core.widget.ViewUtil;

public class PostRequestActivity extends BasePage {
	
	/**
	 * Widget fields are public and assigned only in onInit, so they stay null until it runs.
	 */
	public AnchorLayout rootLayout;
	public Panel headerPanel;
	public ButtonView headerLabel;
	public EditView urlInput;
	public EditView bodyInput;
	public EditView resultOutput;
	public AnchorLayout buttonRow;
	public Panel leftPanel;
	public ButtonView submitButton;
	public Panel gapPanel;
	public ButtonView copyButton;

	@Override
	public void onInit() {
		// rootLayout is assigned inside the setLayout call so that later positioning calls can
		// reference it.
		setLayout(rootLayout = new AnchorLayout(this));
		headerPanel = new Panel(this);
		headerLabel = new ButtonView(this);
		urlInput = new EditView(this);
		bodyInput = new EditView(this);
		resultOutput = new EditView(this);
		buttonRow = new AnchorLayout(this);
		leftPanel = new Panel(this);
		submitButton = new ButtonView(this);
		gapPanel = new Panel(this);
		copyButton = new ButtonView(this);
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.setFillParent(true);
		rootLayout.addComponent(headerPanel);
		headerPanel.setHeight(50);
		headerPanel.setWidth(-1);
		headerPanel.setMinHeight(75);
		rootLayout.setLeftPercent(headerPanel, 25);
		rootLayout.setTopPercent(headerPanel, 25);
		rootLayout.setRightPercent(headerPanel, 25);
		headerPanel.setBackgroundColor(369098751);
		headerPanel.setRadius(100);
		headerPanel.addComponent(headerLabel);
		headerLabel.setWidth(-1);
		headerLabel.setHeight(-1);
		headerLabel.setPadding(0);
		headerLabel.setCornerRadius(20);
		headerLabel.setTextSize(16);
		headerLabel.setText("  ← POST请求工具");
		headerLabel.setBorderVisible(false);
		headerLabel.setFocusable(true);
		headerLabel.setTextColor(-1);
		headerLabel.setBackgroundColor(369098751);
		headerLabel.setCenterText(true);
		headerLabel.setBold(true);
		rootLayout.addComponent(urlInput);
		urlInput.setWidth(-1);
		// The URL and body fields share a minimum height of 75, while resultOutput, added below,
		// gets 400 to fit longer responses.
		urlInput.setMinHeight(75);
		rootLayout.setLeftPercent(urlInput, 25);
		rootLayout.setRightPercent(urlInput, 25);
		rootLayout.setTopPercent(urlInput, 75);
		urlInput.setMaxLines(-1);
		urlInput.setHint("请在此输入网址");
		urlInput.setPadding(30);
		urlInput.setFocusable(true);
		urlInput.setTextColor(-1);
		urlInput.setBackgroundColor(822083583);
		urlInput.setMultiLine(true);
		rootLayout.addComponent(bodyInput);
		bodyInput.setWidth(-1);
		bodyInput.setMinHeight(75);
		rootLayout.setLeftPercent(bodyInput, 25);
		rootLayout.setRightPercent(bodyInput, 25);
		rootLayout.setTopPercent(bodyInput, 75);
		bodyInput.setMaxLines(-1);
		bodyInput.setHint("请在此输入所需提交内容");
		bodyInput.setPadding(30);
		bodyInput.setFocusable(true);
		bodyInput.setTextColor(-1);
		bodyInput.setBackgroundColor(822083583);
		bodyInput.setMultiLine(true);
		rootLayout.addComponent(resultOutput);
		resultOutput.setWidth(-1);
		resultOutput.setMinHeight(400);
		rootLayout.setLeftPercent(resultOutput, 25);
		rootLayout.setTopPercent(resultOutput, 75);
		rootLayout.setRightPercent(resultOutput, 25);
		resultOutput.setHint("返回的数据在此显示");
		resultOutput.setMaxLines(-1);
		resultOutput.setTextColor(-1);
		resultOutput.setPadding(30);
		resultOutput.setFocusable(true);
		// The button row is sized and padded like the MD5 page's row, with the submit panel at
		// minimum width 180 and the copy panel filling with width -1.
		rootLayout.addComponent(buttonRow);
		buttonRow.setWidth(-1);
		buttonRow.setHeight(250);
		buttonRow.setPadding(25);
		rootLayout.setTopPercent(buttonRow, 45);
		buttonRow.addComponent(leftPanel);
		leftPanel.setWidth(0);
		leftPanel.setMinWidth(180);
		buttonRow.setRightPercent(leftPanel, 30);
		leftPanel.setHeight(-1);
		leftPanel.addComponent(submitButton);
		submitButton.setWidth(-1);
		submitButton.setHeight(-1);
		submitButton.setTextSize(17);
		submitButton.setFocusable(true);
		submitButton.setText("提交");
		submitButton.setTextColor(-1);
		submitButton.setCornerRadius(20);
		submitButton.setCenterText(true);
		buttonRow.addComponent(gapPanel);
		gapPanel.setWidth(-1);
		gapPanel.setHeight(-1);
		gapPanel.setHeight(-1);
		gapPanel.addComponent(copyButton);
		copyButton.setWidth(-1);
		copyButton.setHeight(-1);
		copyButton.setTextSize(17);
		copyButton.setFocusable(true);
		copyButton.setText("复制结果");
		copyButton.setTextColor(-1);
		copyButton.setCornerRadius(20);
		copyButton.setCenterText(true);
	}

	@Override
	public void bindListeners() {
		// copyButton and headerLabel are wired first; submitButton's listener, which holds the
		// request logic, is attached at the end after styling.
		copyButton.setClickable(true);
		copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void dispatch() {
				copyResult();
			}
		});
		headerLabel.setClickable(true);
		headerLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void dispatch() {
				closePage();
			}
		});
		// The status bar colour and gradient colours come from static fields on SplashActivity,
		// read when this method runs.
		ActivityUtil.setStatusBarVisible(this, false);
		ActivityUtil.setStatusBarColor(this, SplashActivity.themeColor);
		new GradientBackgroundSetter().applyGradientBackground(rootLayout, SplashActivity.gradientColors, GradientConstants.bottomToTop, GradientConstants.LINEAR_GRADIENT, -1, -1, 0);
		applyPrimaryStyle(headerPanel, 45d);
		applyPrimaryStyle(headerLabel, 45d);
		applyPrimaryStyle(submitButton, 45d);
		applyPrimaryStyle(copyButton, 45d);
		applyPrimaryStyle(leftPanel, 45d);
		applyPrimaryStyle(gapPanel, 45d);
		// All three text fields use applyInputStyle; the panels and buttons above use
		// applyPrimaryStyle, with the same radius of 45.
		applyInputStyle(urlInput, 45d);
		applyInputStyle(resultOutput, 45d);
		applyInputStyle(bodyInput, 45d);
		headerLabel.setClickable(true);
		submitButton.setClickable(true);
		copyButton.setClickable(true);
		submitButton.setClickable(true);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void dispatch() {
				// The fields are checked in order, URL first, so with both empty only the URL
				// prompt appears; no request is made unless both are non-empty.
				if (StringUtil.isEmpty(urlInput.getText())) {
					ToastUtil.show("请输入网址( ‘-ωก̀ )",2000);
				} else if (StringUtil.isEmpty(bodyInput.getText())) {
					ToastUtil.show("请输入提交内容( ‘-ωก̀ )",2000);
				} else {
					// A new HttpClient and LoadingDialog are created on every click, and nothing
					// disables the button, so a second press while loading starts another request
					// with its own dialog.
					HttpClient client = new HttpClient();
					// The URL and body text are passed as typed, with the UTF-8 charset name; no
					// check beyond non-emptiness is done on the address here.
					client.postAsync(urlInput.getText(), bodyInput.getText(), null, 6000, "UTF-8");
					LoadingDialog loadingDialog = new LoadingDialog();
					loadingDialog.setMessage("正在加载").show();
					client.setOnSuccessListener(new HttpClient.OnSuccessListener() {
						@Override
						public void dispatch(String response, byte[] data, String contentType) {
							loadingDialog.dismiss();
							resultOutput.setText(response);
							ToastUtil.show("提交成功(◦˙▽˙◦)",2000);
						}
					});
					client.setOnFailListener(new HttpClient.OnFailListener() {
						@Override
						public void dispatch() {
							loadingDialog.dismiss();
							ToastUtil.show("取网页源码失败(つД`)\n请检查您的网址是否输入正确",2000);
						}
					});
				}
			}
		});
	}

	/**
	 * Copies resultOutput as it stands, which after a failed request may still be the previous
	 * response; an empty field only shows the failure toast and nothing is copied.
	 */
	private void copyResult() {
		if (StringUtil.isEmpty(resultOutput.getText())) {
			ToastUtil.show("复制失败( 。ớ ₃ờ)ھ\n填写个链接试试？",2000);
		} else {
			ToastUtil.show("复制成功(*σ´∀`)σ",2000);
			ClipboardUtil.copy(this, resultOutput.getText());
		}
	}

	/**
	 * Ends the page through finish(), triggered by the header label's click.
	 */
	private void closePage() {
		finish();
	}
	/**
	 * Applies one radius to all four corners with the panel and button background integer;
	 * applyInputStyle below differs only in that integer.
	 */
	public final void applyPrimaryStyle(View view, double radius) {
		ViewUtil.setBackground(view, 369098751, radius, radius, radius, radius);
	}
	public final void applyInputStyle(View view, double radius) {
		ViewUtil.setBackground(view, 822083583, radius, radius, radius, radius);
	}
}
