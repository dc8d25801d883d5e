/*
 * Drives a page where the user enters an address, fetches that page's text and copies it to the
 * clipboard. onInit builds the view tree and fills the public fields. bindEvents then uses those
 * fields to attach styles and click listeners, so it needs onInit to have run first. The fetch
 * button starts an asynchronous request, shows a loading dialog and writes the returned text into
 * sourceField. The copy button reads sourceField, and the back button ends the page.
 */
package com.pellano.Toolbox;

import textkit.common.strings.StringUtil;

import dialogkit.support.popup.ToastUtil;
import dialogkit.support.popup.LoadingDialog;

import uikit.core.widget.ViewUtil;
import uikit.core.widget.AnchorLayout;
import uikit.core.widget.Panel;
import uikit.core.widget.View;
import uikit.core.widget.ButtonView;
import uikit.core.widget.EditView;
import uikit.core.widget.HttpClient;
import uikit.core.widget.ClipboardUtil;
import uikit.core.widget.ActivityUtil;
import uikit.core.widget.BasePage;

/**
 * 获取网页源码页面
 *
 * <p>提供网页源码获取与复制流程：用户填写网址后获取网页源码，请求期间展示加载弹窗；
 * 请求结束后关闭弹窗，成功时显示源码，源码可复制到剪贴板。
 */
public class SourceFetchPage extends BasePage {
    /**
     * Every view field is null until onInit assigns it, and bindEvents and copySource read these
     * fields without null checks.
     */
    public AnchorLayout mainContainer;
    public Panel headerPanel;
    public ButtonView backButton;
    public EditView urlField;
    public EditView sourceField;
    public AnchorLayout buttonRow;
    public Panel buttonSpacer;
    public ButtonView getSourceButton;
    public Panel copySpacer;
    public ButtonView copySourceButton;

    /**
     * 初始化页面视图
     */
    @Override
    public void onInit() {
        mainContainer = new AnchorLayout(this);
        setLayout(mainContainer);

        // The other nine views are all created here, with the page as their context, before any of
        // them is sized or nested.
        headerPanel = new Panel(this);
        backButton = new ButtonView(this);
        urlField = new EditView(this);
        sourceField = new EditView(this);
        buttonRow = new AnchorLayout(this);
        buttonSpacer = new Panel(this);
        getSourceButton = new ButtonView(this);
        copySpacer = new Panel(this);
        copySourceButton = new ButtonView(this);

        mainContainer.setWidth(-1);
        mainContainer.setHeight(-1);
        // mainContainer has four direct children, added in this order: headerPanel, urlField,
        // sourceField and buttonRow.
        mainContainer.setAutoFit(true);

        mainContainer.addComponent(headerPanel);
        headerPanel.setHeight(50);
        headerPanel.setWidth(-1);
        headerPanel.setMaxWidth(75);
        // headerPanel is anchored 25 from the left, top and right.
        mainContainer.setLeftAnchor(headerPanel, 25);
        mainContainer.setTopAnchor(headerPanel, 25);
        mainContainer.setRightAnchor(headerPanel, 25);
        headerPanel.setBackgroundColor(369098751);
        headerPanel.setAlpha(100);
        // backButton is the only child of headerPanel and is sized -1 in both directions inside
        // it, so the header's text is the back button's text.
        headerPanel.addComponent(backButton);
        backButton.setWidth(-1);
        backButton.setHeight(-1);
        backButton.setMarginBottom(0);
        backButton.setFontSize(20);
        backButton.setGravity(16);
        backButton.setText("  ← 获取网页源码");
        backButton.setFocusable(false);
        backButton.setWordWrap(true);
        backButton.setTextColor(-1);
        backButton.setBackgroundColor(369098751);
        backButton.setClickable(true);
        backButton.setEnabled(true);

        mainContainer.addComponent(urlField);
        urlField.setWidth(-1);
        urlField.setMaxWidth(75);
        mainContainer.setLeftAnchor(urlField, 25);
        mainContainer.setRightAnchor(urlField, 25);
        mainContainer.setTopAnchor(urlField, 75);
        urlField.setMaxLines(-1);
        urlField.setHint("请在此输入网址");
        urlField.setMarginBottom(30);
        urlField.setWordWrap(true);
        urlField.setTextColor(-1);
        urlField.setBackgroundColor(822083583);
        urlField.setMultiLine(true);

        mainContainer.addComponent(sourceField);
        sourceField.setWidth(-1);
        // sourceField gets a maximum width of 400, where urlField has 75. No background colour is
        // set for it here, so its only background comes from applyAltStyle in bindEvents.
        sourceField.setMaxWidth(400);
        mainContainer.setLeftAnchor(sourceField, 25);
        mainContainer.setTopAnchor(sourceField, 75);
        mainContainer.setRightAnchor(sourceField, 25);
        sourceField.setHint("获取后的源码在此显示");
        sourceField.setMaxLines(-1);
        sourceField.setTextColor(-1);
        sourceField.setMarginBottom(30);
        sourceField.setWordWrap(true);

        mainContainer.addComponent(buttonRow);
        buttonRow.setWidth(-1);
        buttonRow.setHeight(250);
        buttonRow.setMarginBottom(25);
        mainContainer.setTopAnchor(buttonRow, 45);

        // Each action button sits inside its own panel. buttonSpacer has width 0 with a minimum of
        // 180 and wraps the fetch button, while copySpacer has width -1 and wraps the copy button.
        // bindEvents rounds both the panels and the buttons.
        buttonRow.addComponent(buttonSpacer);
        buttonSpacer.setWidth(0);
        buttonSpacer.setMinWidth(180);
        buttonRow.setRightAnchor(buttonSpacer, 30);
        buttonSpacer.setHeight(-1);

        buttonSpacer.addComponent(getSourceButton);
        getSourceButton.setWidth(-1);
        getSourceButton.setHeight(-1);
        getSourceButton.setGravity(17);
        getSourceButton.setWordWrap(true);
        getSourceButton.setText("获取源码");
        getSourceButton.setTextColor(-1);
        getSourceButton.setFontSize(20);
        getSourceButton.setClickable(true);

        buttonRow.addComponent(copySpacer);
        copySpacer.setWidth(-1);
        copySpacer.setHeight(-1);
        copySpacer.setHeight(-1);

        copySpacer.addComponent(copySourceButton);
        copySourceButton.setWidth(-1);
        copySourceButton.setHeight(-1);
        copySourceButton.setGravity(17);
        copySourceButton.setWordWrap(true);
        copySourceButton.setText("复制源码");
        copySourceButton.setTextColor(-1);
        copySourceButton.setFontSize(20);
        copySourceButton.setClickable(true);
    }

    /**
     * 绑定事件与样式
     */
    @Override
    public void bindEvents() {
        copySourceButton.setTouchable(true);
        copySourceButton.setClickListener(new View.ClickListener() {
            @Override
            public void dispatch() {
                copySource();
            }
        });
        backButton.setTouchable(true);
        backButton.setClickListener(new View.ClickListener() {
            @Override
            public void dispatch() {
                closeForm();
            }
        });
        // The status bar colour and the gradient come from static fields on SplashActivity, read
        // at the time bindEvents runs.
        ActivityUtil.setLightStatusBar(this, false);
        ActivityUtil.setStatusBarColor(this, SplashActivity.themeColor);
        new GradientBackgroundSetter().applyGradientBackground(mainContainer, SplashActivity.gradientColors,
                GradientConstants.bottomToTop, GradientConstants.LINEAR_GRADIENT, -1, -1, 0);
        // Every rounded background uses radius 45 on all four corners. headerPanel and backButton
        // get the same colour value that onInit gave them.
        applyPrimaryStyle(headerPanel, 45);
        applyPrimaryStyle(backButton, 45);
        applyPrimaryStyle(getSourceButton, 45);
        applyPrimaryStyle(copySourceButton, 45);
        applyPrimaryStyle(buttonSpacer, 45);
        applyPrimaryStyle(copySpacer, 45);
        applyAltStyle(urlField, 45);
        applyAltStyle(sourceField, 45);
        backButton.setTouchable(true);
        getSourceButton.setTouchable(true);
        copySourceButton.setTouchable(true);
        // 处理获取源码点击事件
        getSourceButton.setTouchable(true);
        getSourceButton.setClickListener(new View.ClickListener() {
            @Override
            public void dispatch() {
                // An empty address stops here with a toast, so no client, request or dialog is
                // created.
                if (StringUtil.isEmpty(urlField.getText())) {
                    ToastUtil.show("请输入网址( ‘-ωก̀ )", 2000);
                    return;
                }
                // Each tap builds a fresh HttpClient and LoadingDialog. The request starts before
                // the dialog is shown and before the listeners are attached. Both listeners
                // capture this tap's dialog and dismiss it on success or failure.
                HttpClient httpClient = new HttpClient();
                httpClient.fetchAsync(urlField.getText(), null, 6000, "UTF-8");
                LoadingDialog loadingDialog=new LoadingDialog();
                loadingDialog.setMessage("正在加载").show();
                httpClient.setSuccessListener(new HttpClient.SuccessListener() {
                    @Override
                    public void dispatch(String fileContent, byte[] fileData, String contentType) {
                        // Only the text argument is used, and fileData and contentType are
                        // ignored. The text replaces whatever sourceField held, and copySource
                        // later reads it from there.
                        loadingDialog.dismiss();
                        sourceField.setText(fileContent);
                        ToastUtil.show("获取成功(◦˙▽˙◦)", 2000);
                    }
                });
                httpClient.setFailureListener(new HttpClient.FailureListener() {
                    @Override
                    public void dispatch() {
                        // On failure, sourceField keeps its earlier text, so a previous result can
                        // still be copied.
                        loadingDialog.dismiss();
                        ToastUtil.show("取网页源码失败(つД`)\n请检查您的网址是否输入正确", 2000);
                    }
                });
            }
        });
    }

    /**
     * 复制已展示的源码到剪贴板
     */
    private void copySource() {
        // The check reads sourceField, not urlField, so copying fails until sourceField holds
        // text, for example after a successful fetch. The success toast is shown before the
        // clipboard call.
        if (StringUtil.isEmpty(sourceField.getText())) {
            ToastUtil.show("复制失败( 。ớ ₃ờ)\u06be\n填写个链接试试？", 2000);
        } else {
            ToastUtil.show("复制成功(*σ´∀`)σ", 2000);
            ClipboardUtil.copyToClipboard(this, sourceField.getText());
        }
    }

    /**
     * 关闭本页
     */
    private void closeForm() {
        // This is reached only from the backButton tap.
        finish();
    }

    /** 设置四角同一半径的半透明白色背景 */
    public final void applyPrimaryStyle(View view, double radius) {
        // The single radius is used for all four corners, so bindEvents' value of 45 rounds every
        // corner by 45.
        ViewUtil.setRoundBackground(view, 369098751, radius, radius, radius, radius);
    }
    /** 设置四角同一半径、透明度稍低的白色背景 */
    public final void applyAltStyle(View view, double radius){
        // This is the same as applyPrimaryStyle, but it uses the colour value that onInit gives
        // urlField's background, and it is applied to both text fields.
        ViewUtil.setRoundBackground(view, 822083583, radius, radius,radius, radius);
    }
}
