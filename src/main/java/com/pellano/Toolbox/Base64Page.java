/*
 * Builds a page that Base64-encodes text typed into an input field and lets the result be copied
 * to the clipboard. onInit creates every widget and nests it: the title bar holds the back button,
 * and the bottom layout's two panels each wrap one button. It also sets their sizes, anchors, text
 * and colors. bindEvents then attaches the click handlers, colors the status bar, paints the page
 * gradient and gives views rounded backgrounds through the two tint helpers. The only shared state
 * is the view fields: bindEvents reads what onInit assigns, the encode handler writes outputEdit
 * and the copy handler reads it.
 */
package com.pellano.Toolbox;

import textkit.common.strings.StringUtil;

import dialogkit.support.popup.ToastUtil;

import uikit.core.widget.ActivityUtil;
import uikit.core.widget.AnchorLayout;
import uikit.core.widget.BasePage;
import uikit.core.widget.ButtonView;
import uikit.core.widget.ClipboardUtil;
import uikit.core.widget.CryptoUtil;
import uikit.core.widget.EditView;
import uikit.core.widget.Panel;
import uikit.core.widget.View;
import uikit.core.widget.ViewUtil;

public class Base64Page extends BasePage {

    
    /**
     * Root container that setLayout installs as page content; every other view hangs off it
     * directly or through titleView, bottomLayout, imageView or spacerView.
     */
    public AnchorLayout layout;
    public Panel titleView;
    public ButtonView backButton;
    public EditView inputEdit;
    /**
     * Holds the latest encoded text; a successful encode overwrites it, and a tap with empty input
     * leaves the earlier result in place.
     */
    public EditView outputEdit; 
    public AnchorLayout bottomLayout;
    public Panel imageView;
    public ButtonView encodeButton;
    public Panel spacerView;
    public ButtonView copyButton;

    @Override
    public void onInit() {
        // The root is created and installed first because every addComponent call below needs it
        // to exist.
        setLayout(layout = new AnchorLayout(this));
        titleView = new Panel(this);
        backButton = new ButtonView(this);
        inputEdit = new EditView(this);
        outputEdit = new EditView(this); 
        bottomLayout = new AnchorLayout(this);
        imageView = new Panel(this);
        encodeButton = new ButtonView(this);
        spacerView = new Panel(this);
        copyButton = new ButtonView(this);


        layout.setWidth(-1);
        layout.setHeight(-1);
        layout.setFitChildren(true);

        //标题栏
        layout.addComponent(titleView);
        titleView.setHeight(50);
        titleView.setWidth(-1);
        titleView.setFixedHeight(75);
        layout.setLeftAnchor(titleView, 25);
        layout.setTopAnchor(titleView, 25);
        layout.setRightAnchor(titleView, 25);
        titleView.setBackgroundColor(369098751);
        titleView.setOpacity(100);

        // Nested inside titleView, so the back button is placed within the title bar rather than
        // directly by the root layout's anchors.
        titleView.addComponent(backButton);
        backButton.setWidth(-1);
        backButton.setHeight(-1);
        backButton.setPadding(0);
        backButton.setPaddingLeft(20);
        backButton.setTextSize(16);
        backButton.setText("  ← base64编码");
        backButton.setEditable(false);
        backButton.setWordWrap(true);
        backButton.setTextColor(-1);
        backButton.setBackgroundColor(369098751);
        backButton.setRippleEffect(true);
        backButton.setSingleLine(true);

        //输入
        layout.addComponent(inputEdit);
        inputEdit.setWidth(-1);
        inputEdit.setFixedHeight(250);
        layout.setLeftAnchor(inputEdit, 25);
        layout.setRightAnchor(inputEdit, 25);
        layout.setTopAnchor(inputEdit, 75);
        inputEdit.setHintColor(-1);
        inputEdit.setHint("请在此输入需加密内容");
        inputEdit.setPadding(30);
        inputEdit.setWordWrap(true);
        inputEdit.setTextColor(-1);
        inputEdit.setBackgroundColor(822083583);
        inputEdit.setMultiLine(true);

        //输出
        layout.addComponent(outputEdit);
        outputEdit.setWidth(-1);
        outputEdit.setFixedHeight(250);
        layout.setLeftAnchor(outputEdit, 25);
        layout.setTopAnchor(outputEdit, 75);
        layout.setRightAnchor(outputEdit, 25);
        outputEdit.setHint("加密后的内容在此显示");
        outputEdit.setHintColor(-1);
        outputEdit.setTextColor(-1);
        outputEdit.setPadding(30);
        outputEdit.setWordWrap(true);

        layout.addComponent(bottomLayout);
        bottomLayout.setWidth(-1);
        bottomLayout.setHeight(250);
        bottomLayout.setPadding(25);
        layout.setTopAnchor(bottomLayout, 45);

        // The encode button lives inside imageView and the copy button inside spacerView, so each
        // button's placement in bottomLayout comes from its wrapper panel.
        bottomLayout.addComponent(imageView);
        imageView.setWidth(0);
        imageView.setFixedWidth(180);
        bottomLayout.setRightAnchor(imageView, 30);
        imageView.setHeight(-1);

        imageView.addComponent(encodeButton);
        encodeButton.setWidth(-1);
        encodeButton.setHeight(-1);
        encodeButton.setTextSize(17);
        encodeButton.setWordWrap(true);
        encodeButton.setText("加密内容");
        encodeButton.setTextColor(-1);
        encodeButton.setPaddingLeft(20);
        encodeButton.setRippleEffect(true);

        bottomLayout.addComponent(spacerView);
        spacerView.setWidth(-1);
        spacerView.setHeight(-1);
        spacerView.setHeight(-1);

        spacerView.addComponent(copyButton);
        copyButton.setWidth(-1);
        copyButton.setHeight(-1);
        copyButton.setTextSize(17);
        copyButton.setWordWrap(true);
        copyButton.setText("复制加密后内容");
        copyButton.setTextColor(-1);
        copyButton.setPaddingLeft(20);
        copyButton.setRippleEffect(true);

    }

    /**
     * Every listener and tint below dereferences fields that onInit assigns, so this method
     * depends on onInit having run first; with null fields it would throw NullPointerException.
     */
    @Override
    public void bindEvents() {
        copyButton.setClickEnabled(true);
        copyButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void dispatch() {
                    copyOutput();
                }
            }
        );
        backButton.setClickEnabled(true);
        backButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void dispatch() {
                    closePage();
                }
            }
        );
        // The status bar and page gradient take their colors from SplashActivity's static fields
        // as they stand when this runs.
        ActivityUtil.setStatusBarLight(this, false);
        ActivityUtil.setStatusBarColor(this, SplashActivity.themeColor);

        new GradientBackgroundSetter().applyGradientBackground(layout, SplashActivity.gradientColors, GradientConstants.bottomToTop, GradientConstants.LINEAR_GRADIENT, 0xFFFFFFFF, 0xFFFFFFFF, 0);
        // The title bar, both buttons and their wrapper panels get corner radius 45.0 in the
        // primary shade; the two edit fields use the accent shade below.
        applyPrimaryTint(titleView, 45.0);
        applyPrimaryTint(backButton, 45.0);
        applyPrimaryTint(encodeButton, 45.0);
        applyPrimaryTint(copyButton, 45.0);
        applyPrimaryTint(imageView, 45.0);
        applyPrimaryTint(spacerView, 45.0);
        applyAccentTint(inputEdit, 45.0);
        applyAccentTint(outputEdit, 45.0);
        backButton.setClickEnabled(true);
        encodeButton.setClickEnabled(true);
        copyButton.setClickEnabled(true);
        encodeButton.setClickEnabled(true);
        encodeButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void dispatch() {
                    // Empty input only shows a toast; outputEdit is not cleared, so it keeps
                    // whatever it showed before.
                    if (StringUtil.isEmpty(inputEdit.getText())) {
                        ToastUtil.show("请输入需编码内容( ‘-ωก\u0300 )", 2000);
                    } else {
                        // Encodes the UTF-8 bytes of the input with the standard 64-character
                        // alphabet ending in '+' and '/'; for example "Hi" is bytes 0x48 0x69,
                        // whose 16 bits split into 6-bit groups 18, 6 and 36 plus one pad, giving
                        // "SGk=".
                        outputEdit.setText(CryptoUtil.base64Encode(inputEdit.getText(), "UTF-8",
                                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"));
                    
                    }
                
                }
            }
        );
    }

     //复制
     private void copyOutput(){
      // The clipboard is written only when outputEdit holds text; an empty field produces the
      // failure toast, which suggests encoding first.
      if (StringUtil.isEmpty(outputEdit.getText())) {
           
            ToastUtil.show("复制失败( 。ớ ₃ờ)ھ\n编码一下试试？",2000);
            
          } 
      else{ 
          ToastUtil.show("复制成功(*σ´∀`)σ",2000);
          // Copies the text outputEdit holds at the moment of the tap.
          ClipboardUtil.copyText(this, outputEdit.getText());
           }
       
      }

      //关闭界面
      private void closePage(){
          // The back button's only action; the page ends through BasePage's finish without storing
          // the input or output text anywhere.
          finish();
       
       }    

   // Rounded background in the title and button shade
   public final void applyPrimaryTint(View v, double cornerR) {
        // Passes the same color value that onInit gives titleView and backButton through
        // setBackgroundColor, with cornerR on all four corners.
        ViewUtil.setRoundedBackground(v, 369098751, cornerR, cornerR, cornerR, cornerR);
    }

    // Rounded background in the input field shade
    public final void applyAccentTint(View v, double cornerR) {
        // Its color value matches the background onInit sets on inputEdit, again with cornerR on
        // every corner.
        ViewUtil.setRoundedBackground(v, 822083583, cornerR, cornerR, cornerR, cornerR);
    }
}
