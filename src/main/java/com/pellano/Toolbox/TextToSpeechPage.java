/*
 * Builds a screen that reads typed text aloud through a TtsEngine. onInit creates the engine
 * first, then the widgets and their layout. bindListeners uses those fields, so it must follow
 * onInit; it sets the back action on the header label, the status-bar and gradient styling, the
 * engine's rate and pitch, and the play handler that passes inputEdit's text to the engine. The
 * page has no output field; its only result is speech.
 */
package com.pellano.Toolbox;

import textkit.common.strings.StringUtil;

import dialogkit.support.popup.ToastUtil;

import uikit.core.widget.ActivityUtil;
import uikit.core.widget.AnchorLayout;
import uikit.core.widget.BasePage;
import uikit.core.widget.ButtonView;
import uikit.core.widget.EditView;
import uikit.core.widget.Panel;
import uikit.core.widget.TtsEngine;
import uikit.core.widget.View;
import uikit.core.widget.ViewUtil;

public class TextToSpeechPage extends BasePage {

    public AnchorLayout mainLayout;
    public Panel headerPanel;
    public ButtonView headerLabel;
    public EditView inputEdit;
    public AnchorLayout buttonLayout;
    public Panel buttonPanel;
    public ButtonView playButton;
    /**
     * A single engine, created in onInit with the page as its context, is reused by every click on
     * playButton.
     */
    public TtsEngine ttsEngine;

    @Override
    public void onInit() {
        // The engine is created before any widget, so it exists before bindListeners configures
        // it.
        ttsEngine = new TtsEngine(this);
        mainLayout = new AnchorLayout(this);
        setLayout(mainLayout);
        headerPanel = new Panel(this);
        headerLabel = new ButtonView(this);
        inputEdit = new EditView(this);
        buttonLayout = new AnchorLayout(this);
        buttonPanel = new Panel(this);
        playButton = new ButtonView(this);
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
        headerPanel.setBackgroundColor(369098751);
        headerPanel.setElevation(100);
        headerPanel.addComponent(headerLabel);
        headerLabel.setWidth(-1);
        headerLabel.setHeight(-1);
        headerLabel.setPadding(0);
        headerLabel.setCornerRadius(20);
        headerLabel.setTextSize(16);
        headerLabel.setText("  ← 文字转语音");
        headerLabel.setFocusable(false);
        headerLabel.setVisible(true);
        headerLabel.setGravity(-1);
        headerLabel.setBackgroundColor(369098751);
        headerLabel.setTextCentered(true);
        headerLabel.setBold(true);
        mainLayout.addComponent(inputEdit);
        inputEdit.setWidth(-1);
        inputEdit.setMaxWidth(575);
        mainLayout.anchorTop(inputEdit, 25);
        mainLayout.anchorLeft(inputEdit, 25);
        mainLayout.anchorBottom(inputEdit, 75);
        inputEdit.setTextColor(-1);
        inputEdit.setHint("请在此输入需转换内容");
        inputEdit.setPadding(30);
        inputEdit.setVisible(true);
        inputEdit.setGravity(-1);
        inputEdit.setBackgroundColor(822083583);
        inputEdit.setMultiLine(true);
        mainLayout.addComponent(buttonLayout);
        buttonLayout.setWidth(-1);
        buttonLayout.setHeight(250);
        buttonLayout.setPadding(25);
        mainLayout.anchorBottom(buttonLayout, 45);
        buttonLayout.addComponent(buttonPanel);
        buttonPanel.setWidth(-1);
        buttonPanel.setHeight(-1);
        buttonPanel.addComponent(playButton);
        playButton.setWidth(-1);
        playButton.setHeight(-1);
        playButton.setTextSize(17);
        playButton.setVisible(true);
        playButton.setText("播放");
        playButton.setGravity(-1);
        playButton.setCornerRadius(20);
        playButton.setTextCentered(true);
    }

    /**
     * Dereferences every widget field and ttsEngine, so it must run after onInit.
     */
    @Override
    public void bindListeners() {
        headerLabel.setClickable(true);
        headerLabel.setClickListener(new View.ClickListener() {
            @Override
            public void dispatch() {
                closePage();
            }
        });
        ActivityUtil.setStatusBarLightMode(this, false);
        ActivityUtil.setStatusBarColor(this, SplashActivity.themeColor);
        new GradientBackgroundSetter().applyGradientBackground(mainLayout, SplashActivity.gradientColors, GradientConstants.bottomToTop, GradientConstants.LINEAR_GRADIENT, -1, -1, 0);
        styleCard(headerPanel, 45.0);
        styleCard(headerLabel, 45.0);
        styleCard(playButton, 45.0);
        styleCard(buttonPanel, 45.0);
        styleInput(inputEdit, 45.0);
        headerLabel.setClickable(true);
        playButton.setClickable(true);
        // Rate and pitch are set once, before the play handler is attached, so every later speak
        // call uses them.
        ttsEngine.setSpeechRate(1.0);
        ttsEngine.setPitch(1.0);
        playButton.setClickable(true);
        playButton.setClickListener(new View.ClickListener() {
            @Override
            public void dispatch() {
                // Blank input only shows a toast, and nothing is passed to the engine.
                if (StringUtil.isEmpty(inputEdit.getText())) {
                    ToastUtil.show("请输入需转换内容( ‘-ω\u0e01\u0300 )", 2000);
                } else {
                    // Passes the current text as it stands on each click, so edits made between
                    // clicks are spoken.
                    ttsEngine.speak(inputEdit.getText());
                }
            }
        }
        );
    }

    /**
     * The header label's click handler calls this; it ends the page through BasePage's finish.
     */
    private void closePage() {
        finish();
    }

    /**
     * Uses one radius for all four corners and the colour value that onInit gives to headerPanel.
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
