/*
 * Builds a page that turns a typed QQ number into an avatar image URL, with the same layout,
 * styling and button flow as BilibiliCoverPage. The page sends no request of its own:
 * extractAvatar fills in a fixed URL template, starts an async image load, shows the URL and keeps
 * it in avatarUrl. onInit must run before bindEvents, which attaches the click handlers and
 * applies the theme and rounded backgrounds. The browser button passes avatarUrl to
 * ActivityUtil.saveImage once it is non-empty.
 */
package com.pellano.Toolbox;

import textkit.common.strings.StringUtil;

import dialogkit.support.popup.ToastUtil;

import uikit.core.widget.AnchorLayout;
import uikit.core.widget.ActivityUtil;
import uikit.core.widget.BasePage;
import uikit.core.widget.ButtonView;
import uikit.core.widget.EditView;
import uikit.core.widget.ImageView;
import uikit.core.widget.Panel;
import uikit.core.widget.View;
import uikit.core.widget.ViewUtil;

public class QqAvatarPage extends BasePage {
  public AnchorLayout mainLayout;
  public Panel headerPanel;
  public ButtonView backButton;
  public EditView qqInput;
  public EditView avatarUrlInput;
  public Panel previewPanel;
  public ImageView avatarImage;
  public AnchorLayout actionPanel;
  public Panel extractRow;
  public ButtonView extractButton;
  public Panel browserRow;
  public ButtonView openBrowserButton;
  /**
   * Stays empty until extractAvatar runs with non-empty input. It is copied from avatarUrlInput
   * right after that field is set, so later edits to the field are ignored until extraction runs
   * again.
   */
  public String avatarUrl = "";

  /**
   * All widgets are created before any is configured, because later calls add components and set
   * anchors across them. The nesting matches the cover page: back button in the header, image in
   * the preview panel, one button in each action row.
   */
  @Override
  public void onInit() {
    mainLayout = new AnchorLayout(this);
    setLayout(mainLayout);
    headerPanel = new Panel(this);
    backButton = new ButtonView(this);
    qqInput = new EditView(this);
    avatarUrlInput = new EditView(this);
    previewPanel = new Panel(this);
    avatarImage = new ImageView(this);
    actionPanel = new AnchorLayout(this);
    extractRow = new Panel(this);
    extractButton = new ButtonView(this);
    browserRow = new Panel(this);
    openBrowserButton = new ButtonView(this);

    mainLayout.setWidth(-1);
    mainLayout.setHeight(-1);
    mainLayout.setVertical(true);
    mainLayout.addComponent(headerPanel);
    headerPanel.setHeight(50);
    headerPanel.setWidth(-1);
    headerPanel.setMinHeight(75);
    mainLayout.setLeftAnchor(headerPanel, 25);
    mainLayout.setTopAnchor(headerPanel, 25);
    mainLayout.setRightAnchor(headerPanel, 25);
    // This colour constant equals the one applyPrimaryStyle reapplies with rounded corners in
    // bindEvents.
    headerPanel.setBackgroundColor(369098751);
    headerPanel.setRadius(100);
    headerPanel.addComponent(backButton);
    backButton.setWidth(-1);
    backButton.setHeight(-1);
    backButton.setPadding(0);
    backButton.setTextSize(20);
    backButton.setGravity(16);
    backButton.setText("  ← 提取QQ头像");
    backButton.setEditable(false);
    backButton.setVisible(true);
    backButton.setTextColor(-1);
    backButton.setBackgroundColor(369098751);
    backButton.setRipple(true);
    backButton.setShadow(true);
    mainLayout.addComponent(qqInput);
    qqInput.setWidth(-1);
    qqInput.setMinHeight(75);
    mainLayout.setLeftAnchor(qqInput, 25);
    mainLayout.setRightAnchor(qqInput, 25);
    mainLayout.setTopAnchor(qqInput, 75);
    qqInput.setHintColor(-1);
    qqInput.setHint("请在此输入QQ号");
    qqInput.setPadding(30);
    qqInput.setVisible(true);
    qqInput.setTextColor(-1);
    qqInput.setBackgroundColor(822083583);
    qqInput.setCursorVisible(true);
    mainLayout.addComponent(avatarUrlInput);
    avatarUrlInput.setWidth(-1);
    avatarUrlInput.setMinHeight(75);
    mainLayout.setLeftAnchor(avatarUrlInput, 25);
    mainLayout.setRightAnchor(avatarUrlInput, 25);
    mainLayout.setTopAnchor(avatarUrlInput, 75);
    avatarUrlInput.setHintColor(-1);
    avatarUrlInput.setHint("提取后在此显示头像图片链接");
    avatarUrlInput.setPadding(30);
    avatarUrlInput.setVisible(true);
    avatarUrlInput.setTextColor(-1);
    avatarUrlInput.setBackgroundColor(822083583);
    avatarUrlInput.setCursorVisible(true);
    mainLayout.addComponent(previewPanel);
    previewPanel.setMinHeight(250);
    previewPanel.setWidth(-1);
    mainLayout.setCenterHorizontal(previewPanel, 0);
    mainLayout.setBottomAnchor(previewPanel, 25);
    mainLayout.setTopAnchor(previewPanel, 75);
    previewPanel.setCornerRadius(45);
    previewPanel.addComponent(avatarImage);
    avatarImage.setWidth(-1);
    avatarImage.setPadding(30);
    avatarImage.setRipple(true);
    avatarImage.setHeight(-1);
    mainLayout.addComponent(actionPanel);
    actionPanel.setWidth(-1);
    actionPanel.setHeight(250);
    actionPanel.setPadding(25);
    mainLayout.setTopAnchor(actionPanel, 45);
    actionPanel.addComponent(extractRow);
    // extractRow has a fixed width and a right anchor inside actionPanel, while browserRow uses -1
    // sizes.
    extractRow.setWidth(0);
    extractRow.setWidthFixed(180);
    actionPanel.setRightAnchor(extractRow, 30);
    extractRow.setHeight(-1);
    extractRow.addComponent(extractButton);
    extractButton.setWidth(-1);
    extractButton.setHeight(-1);
    extractButton.setGravity(17);
    extractButton.setVisible(true);
    extractButton.setText("提取封面");
    extractButton.setTextColor(-1);
    extractButton.setTextSize(20);
    extractButton.setRipple(true);
    actionPanel.addComponent(browserRow);
    browserRow.setWidth(-1);
    browserRow.setHeight(-1);
    browserRow.setHeight(-1);
    browserRow.addComponent(openBrowserButton);
    openBrowserButton.setWidth(-1);
    openBrowserButton.setHeight(-1);
    openBrowserButton.setGravity(17);
    openBrowserButton.setVisible(true);
    openBrowserButton.setText("跳转浏览器打开");
    openBrowserButton.setTextColor(-1);
    openBrowserButton.setTextSize(20);
    openBrowserButton.setRipple(true);
  }

  /**
   * bindEvents dereferences the widgets, so it depends on onInit having run. The listeners only
   * forward to private methods, and the trailing setClickable calls repeat the earlier ones after
   * styling.
   */
  @Override
  public void bindEvents() {
    extractButton.setClickable(true);
    extractButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void dispatch() {
        extractAvatar();
      }
    });
    openBrowserButton.setClickable(true);
    openBrowserButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void dispatch() {
        saveAvatar();
      }
    });
    avatarImage.setClickable(true);
    avatarImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void dispatch() {
        showSaveTip();
      }
    });
    backButton.setClickable(true);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void dispatch() {
        closePage();
      }
    });
    ActivityUtil.setStatusBarEnabled(this, false);
    ActivityUtil.setStatusBarColor(this, SplashActivity.themeColor);
    new GradientBackgroundSetter().applyGradientBackground(mainLayout, SplashActivity.gradientColors, GradientConstants.bottomToTop, GradientConstants.LINEAR_GRADIENT, -1, -1, 0);
    // Every widget except the two inputs and the two layouts gets the primary rounded background
    // with radius 45.
    applyPrimaryStyle(headerPanel, 45);
    applyPrimaryStyle(previewPanel, 45);
    applyPrimaryStyle(avatarImage, 45);
    applyPrimaryStyle(backButton, 45);
    applyPrimaryStyle(extractButton, 45);
    applyPrimaryStyle(openBrowserButton, 45);
    applyPrimaryStyle(extractRow, 45);
    applyPrimaryStyle(browserRow, 45);
    applyInputStyle(qqInput, 45);
    applyInputStyle(avatarUrlInput, 45);
    backButton.setClickable(true);
    extractButton.setClickable(true);
    openBrowserButton.setClickable(true);
    avatarImage.setClickable(true);
  }

  private void extractAvatar() {
    if (StringUtil.isEmpty(qqInput.getText())) {
      ToastUtil.showToast("请输入QQ号～(~￣▽￣)~～", 2000);
      return;
    }
    avatarImage.loadUrlAsync("http://q1.qlogo.cn/g?b=qq&nk=" + qqInput.getText() + "&s=640");
    avatarUrlInput.setText("http://q1.qlogo.cn/g?b=qq&nk=" + qqInput.getText() + "&s=640");
    // Reads the URL back from the field just set, so avatarUrl and the field hold the same text at
    // this point.
    avatarUrl = avatarUrlInput.getText();
    ToastUtil.showToast("提取成功~(◦˙▽˙◦)", 2000);
  }

  /**
   * Until an extraction has run, this only shows a toast. After one, it hands the last built URL
   * to ActivityUtil.saveImage.
   */
  private void saveAvatar() {
    if (StringUtil.isEmpty(avatarUrl)) {
      ToastUtil.showToast("请获取头像后再点此按钮哦~( 。ớ ₃ờ)ھ", 2000);
      return;
    }
    ActivityUtil.saveImage(this, avatarUrl);
  }

  /**
   * Runs when the avatar image is tapped and only shows a toast about opening the image in a
   * browser to save it.
   */
  private void showSaveTip() {
    ToastUtil.showToast("当前版本不支持直接保存到本地！\n请在浏览器打开然后保存( ๑ŏ ﹏ ŏ๑ )", 2000);
  }

  private void closePage() {
    finish();
  }

  /**
   * Applies the shared panel colour with one radius on all four corners.
   */
  public final void applyPrimaryStyle(View view, double radius) {
    ViewUtil.setRoundBackground(view, 369098751, radius, radius, radius, radius);
  }

  /**
   * Applies the input colour onInit gave both text fields, with one radius on all four corners.
   */
  public final void applyInputStyle(View view, double radius) {
    ViewUtil.setRoundBackground(view, 822083583, radius, radius, radius, radius);
  }
}
