/*
 * Builds a screen that turns typed text into an MD5 digest and lets the user copy the result.
 * onInit creates every widget and nests them in an anchor layout. bindListeners reads the fields
 * that onInit assigns, so it must run after onInit; it attaches the click handlers and applies the
 * status-bar, gradient and rounded-corner styling. Text goes from inputEdit through
 * Md5Util.encrypt into outputEdit, and copyOutput moves it from there to the clipboard. Clicking
 * the header label closes the page.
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

public class Md5Page extends BasePage {

    /**
     * Every widget field stays null until onInit assigns it, and the handlers in bindListeners
     * dereference them without checks.
     */
    public AnchorLayout mainLayout;
    public Panel headerPanel;
    public ButtonView headerLabel;
    public EditView inputEdit;
    public EditView outputEdit;
    public AnchorLayout buttonLayout;
    public Panel buttonPanel;
    public ButtonView encryptButton;
    public Panel copyPanel;
    public ButtonView copyButton;

    /**
     * Creates all widgets before configuring any, and adds each one to its parent before sizing
     * and anchoring it. The header label sits inside headerPanel, and each of the two buttons sits
     * in its own Panel inside buttonLayout.
     */
    @Override
    public void onInit() {
        mainLayout = new AnchorLayout(this);
        // The root layout is installed right after it is created, so the page has its container
        // before any children are attached.
        setLayout(mainLayout);
        headerPanel = new Panel(this);
        headerLabel = new ButtonView(this);
        inputEdit = new EditView(this);
        outputEdit = new EditView(this);
        buttonLayout = new AnchorLayout(this);
        buttonPanel = new Panel(this);
        encryptButton = new ButtonView(this);
        copyPanel = new Panel(this);
        copyButton = new ButtonView(this);
        mainLayout.setWidth(-1);
        mainLayout.setHeight(-1);
        mainLayout.setFillScreen(true);
        mainLayout.addComponent(headerPanel);
        headerPanel.setHeight(50);
        headerPanel.setWidth(-1);
        headerPanel.setMaxWidth(75);
        mainLayout.anchorTop(headerPanel, 25);
        mainLayout.anchorBottom(headerPanel, 25);
        mainLayout.anchorLeft(headerPanel, 25);
        // This is the same colour value that styleCard later passes for the rounded background.
        headerPanel.setBackgroundColor(369098751);
        headerPanel.setElevation(100);
        headerPanel.addComponent(headerLabel);
        headerLabel.setWidth(-1);
        headerLabel.setHeight(-1);
        headerLabel.setPadding(0);
        headerLabel.setCornerRadius(20);
        headerLabel.setTextSize(16);
        headerLabel.setText("  ← MD5加密");
        headerLabel.setFocusable(false);
        headerLabel.setVisible(true);
        headerLabel.setGravity(-1);
        headerLabel.setBackgroundColor(369098751);
        headerLabel.setTextCentered(true);
        headerLabel.setBold(true);
        mainLayout.addComponent(inputEdit);
        inputEdit.setWidth(-1);
        inputEdit.setMaxWidth(250);
        mainLayout.anchorTop(inputEdit, 25);
        mainLayout.anchorLeft(inputEdit, 25);
        mainLayout.anchorBottom(inputEdit, 75);
        inputEdit.setTextColor(-1);
        inputEdit.setHint("请在此输入需加密内容");
        inputEdit.setPadding(30);
        inputEdit.setVisible(true);
        inputEdit.setGravity(-1);
        // Only inputEdit gets a colour here; outputEdit receives its background solely from the
        // later styleInput call.
        inputEdit.setBackgroundColor(822083583);
        inputEdit.setMultiLine(true);
        mainLayout.addComponent(outputEdit);
        outputEdit.setWidth(-1);
        outputEdit.setMaxWidth(250);
        mainLayout.anchorTop(outputEdit, 25);
        mainLayout.anchorBottom(outputEdit, 75);
        mainLayout.anchorLeft(outputEdit, 25);
        outputEdit.setHint("加密后的内容在此显示");
        outputEdit.setTextColor(-1);
        outputEdit.setGravity(-1);
        outputEdit.setPadding(30);
        outputEdit.setVisible(true);
        mainLayout.addComponent(buttonLayout);
        buttonLayout.setWidth(-1);
        buttonLayout.setHeight(250);
        buttonLayout.setPadding(25);
        mainLayout.anchorBottom(buttonLayout, 45);
        buttonLayout.addComponent(buttonPanel);
        buttonPanel.setWidth(0);
        buttonPanel.setMinWidth(180);
        buttonLayout.anchorLeft(buttonPanel, 30);
        buttonPanel.setHeight(-1);
        buttonPanel.addComponent(encryptButton);
        encryptButton.setWidth(-1);
        encryptButton.setHeight(-1);
        encryptButton.setTextSize(17);
        encryptButton.setVisible(true);
        encryptButton.setText("加密内容");
        encryptButton.setGravity(-1);
        encryptButton.setCornerRadius(20);
        encryptButton.setTextCentered(true);
        buttonLayout.addComponent(copyPanel);
        copyPanel.setWidth(-1);
        copyPanel.setHeight(-1);
        copyPanel.setHeight(-1);
        copyPanel.addComponent(copyButton);
        copyButton.setWidth(-1);
        copyButton.setHeight(-1);
        copyButton.setTextSize(17);
        copyButton.setVisible(true);
        copyButton.setText("复制加密后内容");
        copyButton.setGravity(-1);
        copyButton.setCornerRadius(20);
        copyButton.setTextCentered(true);
    }

    /**
     * Wires the copy, back and encrypt handlers and styles the page. It dereferences every widget
     * field, so calling it before onInit would throw a NullPointerException.
     */
    @Override
    public void bindListeners() {
        copyButton.setClickable(true);
        copyButton.setClickListener(new View.ClickListener() {
            @Override
            public void dispatch() {
                copyOutput();
            }
        });
        headerLabel.setClickable(true);
        headerLabel.setClickListener(new View.ClickListener() {
            @Override
            public void dispatch() {
                closePage();
            }
        });
        ActivityUtil.setStatusBarLightMode(this, false);
        ActivityUtil.setStatusBarColor(this, SplashActivity.themeColor);
        // The gradient colours and the status-bar colour come from static fields on
        // SplashActivity, so the page takes whatever values they hold when this runs.
        new GradientBackgroundSetter().applyGradientBackground(mainLayout, SplashActivity.gradientColors, GradientConstants.bottomToTop, GradientConstants.LINEAR_GRADIENT, -1, -1, 0);
        // The 45.0 radius is applied equally to all four corners of both the containers and the
        // buttons.
        styleCard(headerPanel, 45.0);
        styleCard(headerLabel, 45.0);
        styleCard(encryptButton, 45.0);
        styleCard(copyButton, 45.0);
        styleCard(buttonPanel, 45.0);
        styleCard(copyPanel, 45.0);
        styleInput(inputEdit, 45.0);
        styleInput(outputEdit, 45.0);
        headerLabel.setClickable(true);
        encryptButton.setClickable(true);
        copyButton.setClickable(true);
        encryptButton.setClickable(true);
        encryptButton.setClickListener(new View.ClickListener() {
            @Override
            public void dispatch() {
                // On empty input it only shows a toast, and outputEdit keeps any earlier digest,
                // which can still be copied.
                if (StringUtil.isEmpty(inputEdit.getText())) {
                    ToastUtil.show("请输入需加密内容( ‘-ω\u0e01\u0300 )", 2000);
                } else {
                    // The digest is computed over the text encoded with the named UTF-8 charset,
                    // and it replaces whatever outputEdit held.
                    outputEdit.setText(Md5Util.encrypt(inputEdit.getText(), "UTF-8"));
                }
            }
        }
        );
    }

    /**
     * Copies whatever outputEdit currently holds, which is the last digest unless that text has
     * been changed since. When it is empty, nothing is copied and the toast suggests encrypting
     * first.
     */
    private void copyOutput() {
        if (StringUtil.isEmpty(outputEdit.getText())) {
            ToastUtil.show("复制失败( \u3002\u1edb \u2083\u1edd)\u06be\n加密一下试试？", 2000);
        } else {
            // The success toast is shown before the copy call, so it appears regardless of how the
            // copy turns out.
            ToastUtil.show("复制成功(*σ´∀`)σ", 2000);
            ClipboardUtil.copy(this, outputEdit.getText());
        }
    }

    /**
     * Reached from the header label, whose text shows a back arrow; it ends the page through
     * BasePage's finish.
     */
    private void closePage() {
        finish();
    }

    /**
     * Uses one radius for all four corners and the same colour value given to headerPanel in
     * onInit.
     */
    public final void styleCard(View target, double cornerRadius) {
        ViewUtil.setCornerBackground(target, 369098751, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

    /**
     * Same as styleCard, but with the colour value that onInit gives to inputEdit.
     */
    public final void styleInput(View target, double cornerRadius) {
        ViewUtil.setCornerBackground(target, 822083583, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

}
