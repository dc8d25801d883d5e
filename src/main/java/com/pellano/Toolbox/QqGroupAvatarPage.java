/*
 * Builds a page that turns a typed group number into an avatar image URL, then shows that image
 * and its link. onInit creates every widget and nests them under rootLayout. bindEvents then wires
 * the clicks and applies the status bar, gradient and rounded backgrounds. bindEvents dereferences
 * the widgets that onInit creates, so it works only after onInit has run. The cover button runs
 * extractAvatar, which fills the image view, the link field and avatarUrl. The browser button
 * reads avatarUrl and only shows a toast until an extraction has stored a URL there.
 */
package com.pellano.Toolbox;

import textkit.common.strings.StringUtil;

import dialogkit.support.popup.ToastUtil;

import uikit.core.widget.ViewUtil;
import uikit.core.widget.AnchorLayout;
import uikit.core.widget.Panel;
import uikit.core.widget.View;
import uikit.core.widget.ButtonView;
import uikit.core.widget.EditView;
import uikit.core.widget.ImageView;
import uikit.core.widget.ActivityUtil;
import uikit.core.widget.BasePage;

public class QqGroupAvatarPage extends BasePage {

    public AnchorLayout rootLayout;
    public Panel headerPanel;
    public ButtonView backButton;
    public EditView groupInput;
    public EditView linkInput;
    public Panel footerPanel;
    public ImageView avatarView;
    public AnchorLayout resultLayout;
    public Panel coverPanel;
    public ButtonView coverButton;
    public Panel browserPanel;
    public ButtonView browserButton;
    /**
     * Starts empty, so saveAvatar's guard shows its toast until extractAvatar has run once. It is
     * read back from linkInput after setText rather than taken from the local url, so it holds
     * whatever the field returns.
     */
    public String avatarUrl = ""; // 保存图片链接

    @Override
    public void onInit() {
        // Each widget is created before any sizing or anchoring, so later calls can refer to any
        // of them.
        rootLayout = new AnchorLayout(this);
        // The root layout becomes the page content first; every other widget reaches the screen
        // only by being added under it, directly or through a panel.
        setLayout(rootLayout);
        headerPanel = new Panel(this);
        backButton = new ButtonView(this);
        groupInput = new EditView(this);
        linkInput = new EditView(this);
        footerPanel = new Panel(this);
        avatarView = new ImageView(this);
        resultLayout = new AnchorLayout(this);
        coverPanel = new Panel(this);
        coverButton = new ButtonView(this);
        browserPanel = new Panel(this);
        browserButton = new ButtonView(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.setAutoResize(true);

        rootLayout.addComponent(headerPanel);

        headerPanel.setHeight(50);
        headerPanel.setWidth(-1);
        headerPanel.setMinHeight(75);
        // Placement is set through calls on the parent layout that name the child, not through
        // setters on the child itself.
        rootLayout.setTopAnchor(headerPanel, 25);
        rootLayout.setBottomAnchor(headerPanel, 25);
        rootLayout.setRightAnchor(headerPanel, 25);
        rootLayout.setLeftMargin(headerPanel, 0);
        headerPanel.setBackgroundColor(369098751);
        headerPanel.setCornerRadius(100);

        headerPanel.addComponent(backButton);

        backButton.setWidth(-1);
        backButton.setHeight(-1);
        backButton.setPadding(0);
        backButton.setTextSize(20);
        backButton.setGravity(16);
        backButton.setText("  ← 提取Q群头像");
        backButton.setEnabled(true);
        backButton.setFocusable(true);
        backButton.setTextColor(-1);
        backButton.setBackgroundColor(369098751);
        backButton.setVisible(true);
        backButton.setAnimated(true);

        rootLayout.addComponent(groupInput);

        groupInput.setWidth(-1);
        groupInput.setMinHeight(75);
        rootLayout.setTopAnchor(groupInput, 25);
        rootLayout.setRightAnchor(groupInput, 25);
        rootLayout.setBottomAnchor(groupInput, 75);
        groupInput.setHintColor(-1);
        groupInput.setHint("请在此输入群号");
        groupInput.setPadding(30);
        groupInput.setFocusable(true);
        groupInput.setTextColor(-1);
        groupInput.setBackgroundColor(822083583);
        groupInput.setSingleLine(true);

        rootLayout.addComponent(linkInput);

        linkInput.setWidth(-1);
        linkInput.setMinHeight(75);
        rootLayout.setTopAnchor(linkInput, 25);
        rootLayout.setRightAnchor(linkInput, 25);
        rootLayout.setBottomAnchor(linkInput, 75);
        linkInput.setHintColor(-1);
        linkInput.setHint("提取后在此显示头像图片链接");
        linkInput.setPadding(30);
        linkInput.setFocusable(true);
        linkInput.setTextColor(-1);
        linkInput.setBackgroundColor(822083583);
        linkInput.setSingleLine(true);

        rootLayout.addComponent(footerPanel);

        footerPanel.setMinHeight(250);
        footerPanel.setWidth(-1);
        rootLayout.setTopMargin(footerPanel, 0);
        rootLayout.setLeftAnchor(footerPanel, 25);
        rootLayout.setBottomAnchor(footerPanel, 75);
        footerPanel.setElevation(45);

        // The image view is the footer panel's only child, so the footer panel frames the loaded
        // avatar.
        footerPanel.addComponent(avatarView);

        avatarView.setWidth(-1);
        avatarView.setPadding(30);
        avatarView.setVisible(true);
        avatarView.setHeight(-1);

        rootLayout.addComponent(resultLayout);

        resultLayout.setWidth(-1);
        resultLayout.setHeight(250);
        resultLayout.setPadding(25);
        rootLayout.setBottomAnchor(resultLayout, 45);

        // The cover and browser panels share resultLayout, so the two action buttons sit together
        // in one row area below the image.
        resultLayout.addComponent(coverPanel);

        coverPanel.setWidth(0);
        coverPanel.setMinWidth(180);
        resultLayout.setRightAnchor(coverPanel, 30);
        coverPanel.setHeight(-1);

        coverPanel.addComponent(coverButton);

        coverButton.setWidth(-1);
        coverButton.setHeight(-1);
        coverButton.setGravity(17);
        coverButton.setFocusable(true);
        coverButton.setText("提取封面");
        coverButton.setTextColor(-1);
        coverButton.setTextSize(20);
        coverButton.setVisible(true);

        resultLayout.addComponent(browserPanel);

        browserPanel.setWidth(-1);
        browserPanel.setHeight(-1);
        browserPanel.setHeight(-1);

        // 添加浏览器按钮
        browserPanel.addComponent(browserButton);
        browserButton.setWidth(-1);
        browserButton.setHeight(-1);
        browserButton.setGravity(17);
        browserButton.setFocusable(true);
        browserButton.setText("跳转浏览器打开");
        browserButton.setTextColor(-1);
        browserButton.setTextSize(20);
        browserButton.setVisible(true);

    }

    @Override
    public void bindEvents() {
        // 绑定抓取按钮
        coverButton.setClickable(true);
        // Each listener's dispatch only forwards to a private method, so the click behaviour lives
        // in the named methods further down.
        coverButton.setOnClickListener(new View.ClickListener() {
            @Override
            public void dispatch() {
                extractAvatar();
            }
        });

        // 绑定浏览器按钮
        browserButton.setClickable(true);
        browserButton.setOnClickListener(new View.ClickListener() {
            @Override
            public void dispatch() {
                saveAvatar();
            }
        });

        // 绑定图片点击事件
        avatarView.setClickable(true);
        avatarView.setOnClickListener(new View.ClickListener() {
            @Override
            public void dispatch() {
                showBrowserTip();
            }
        });

        // 绑定返回键点击事件
        backButton.setClickable(true);
        backButton.setOnClickListener(new View.ClickListener() {
            @Override
            public void dispatch() {
                closePage();
            }
        });

        // 设置状态栏
        ActivityUtil.setLightStatusBar(this, false);
        // The status bar colour and the gradient colours come from static fields on
        // SplashActivity, so this page uses the same theme values as that class.
        ActivityUtil.setStatusBarColor(this, SplashActivity.themeColor);

        // 设置背景渐变
        new GradientBackgroundSetter().applyGradientBackground(rootLayout, SplashActivity.gradientColors, GradientConstants.bottomToTop,
                GradientConstants.LINEAR_GRADIENT, -1, -1, 0);

        // 应用样式到各组件
        applyPrimaryStyle(headerPanel, 45.0);
        applyPrimaryStyle(footerPanel, 45.0);
        applyPrimaryStyle(avatarView, 45.0);
        applyPrimaryStyle(backButton, 45.0);
        applyPrimaryStyle(coverButton, 45.0);
        applyPrimaryStyle(browserButton, 45.0);
        applyPrimaryStyle(coverPanel, 45.0);
        applyPrimaryStyle(browserPanel, 45.0);
        applyInputStyle(groupInput, 45.0);
        applyInputStyle(linkInput, 45.0);

        // 设置按钮可点击
        backButton.setClickable(true);
        coverButton.setClickable(true);
        browserButton.setClickable(true);
        avatarView.setClickable(true);
    }

    private void extractAvatar() {
        // On empty input the method only shows a toast and leaves the image, the link field and
        // avatarUrl unchanged, so an earlier result stays on screen.
        if (StringUtil.isEmpty(groupInput.getText())) {
            ToastUtil.show("请输入群号～(~￣▽￣)~～", 2000);
        } else {
            // 构造头像 URL
            String url = "http://p.qlogo.cn/gh/" + groupInput.getText() + "/" + groupInput.getText() + "/0";
            // This call is named async, and the success toast follows straight after it; nothing
            // here checks whether the image actually loaded.
            avatarView.loadImageAsync(url);  // 加载头像
            linkInput.setText(url);  // 显示链接
            // Copying the URL back from the field keeps avatarUrl equal to the displayed link at
            // the moment of extraction.
            avatarUrl = linkInput.getText();  // 保存链接
            ToastUtil.show("提取成功~(◦˙▽˙◦)", 2000);
        }
    }

    private void saveAvatar() {
        // Guards against use before any extraction; once avatarUrl is set, later extractions only
        // overwrite it and never clear it.
        if (StringUtil.isEmpty(avatarUrl)) {
            ToastUtil.show("请获取群头像后再点此按钮哦~( 。ớ ₃ờ)ھ", 2000);
        } else {
            // Hands this page and the stored URL to ActivityUtil.saveImage; this is the browser
            // button's only effect once a URL exists.
            ActivityUtil.saveImage(this, avatarUrl);
        }
    }

    private void showBrowserTip() {
        // Runs on a tap of the image view and only shows a two-second toast; it changes no state.
        ToastUtil.show("当前版本不支持直接保存到本地！\n请在浏览器打开然后保存( ๑ŏ ﹏ ŏ๑ )", 2000);
    }

    private void closePage() {
        // Ends the page; the back button's click is the only caller.
        finish();
    }

    // 样式方法
    public final void applyPrimaryStyle(View view, double radius) {
        ViewUtil.setBackgroundStyle(view, 369098751, radius, radius, radius, radius);
    }

    /**
     * This differs from applyPrimaryStyle only in its colour, which is the one the input fields
     * use.
     */
    public final void applyInputStyle(View view, double radius) {
        ViewUtil.setBackgroundStyle(view, 822083583, radius, radius, radius, radius);
    }

}
