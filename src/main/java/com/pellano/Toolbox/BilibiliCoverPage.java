/*
 * Builds a page that finds a video's cover image from a BV number the user types. onInit creates
 * and lays out every widget. bindEvents then uses those widgets to attach click handlers and apply
 * the status bar, gradient and rounded-background styling, so onInit must run first. The extract
 * button sends an asynchronous request to the Bilibili view API. On success, the returned data.pic
 * URL is loaded into the preview image, written into the second text field and stored in coverUrl.
 * The browser button passes coverUrl to ActivityUtil.saveImage, but only after an extraction has
 * filled it.
 */
package com.pellano.Toolbox;

import org.json.JSONObject;

import textkit.common.strings.StringUtil;

import dialogkit.support.popup.LoadingDialog;
import dialogkit.support.popup.ToastUtil;

import uikit.core.widget.AnchorLayout;
import uikit.core.widget.ActivityUtil;
import uikit.core.widget.BasePage;
import uikit.core.widget.ButtonView;
import uikit.core.widget.EditView;
import uikit.core.widget.HttpClient;
import uikit.core.widget.ImageView;
import uikit.core.widget.JsonUtil;
import uikit.core.widget.Panel;
import uikit.core.widget.View;
import uikit.core.widget.ViewUtil;

public class BilibiliCoverPage extends BasePage {
  public AnchorLayout mainLayout;
  public Panel headerPanel;
  public ButtonView backButton;
  public EditView bvInput;
  public EditView coverUrlInput;
  public Panel previewPanel;
  public ImageView coverImage;
  public AnchorLayout actionPanel;
  public Panel extractRow;
  public ButtonView extractButton;
  public Panel browserRow;
  public ButtonView openBrowserButton;
  /**
   * Stays empty until a successful extraction, and saveCover reads empty as "nothing extracted
   * yet". It is set only from the API response, so editing coverUrlInput by hand does not change
   * what saveCover uses.
   */
  public String coverUrl = "";

  /**
   * All widgets are created before any is configured, because the configuration calls below add
   * components and set anchors that refer to widgets further down the list. The nesting is: back
   * button inside headerPanel, coverImage inside previewPanel, and one button in each of the two
   * rows inside actionPanel.
   */
  @Override
  public void onInit() {
    mainLayout = new AnchorLayout(this);
    setLayout(mainLayout);
    headerPanel = new Panel(this);
    backButton = new ButtonView(this);
    bvInput = new EditView(this);
    coverUrlInput = new EditView(this);
    previewPanel = new Panel(this);
    coverImage = new ImageView(this);
    actionPanel = new AnchorLayout(this);
    extractRow = new Panel(this);
    extractButton = new ButtonView(this);
    browserRow = new Panel(this);
    openBrowserButton = new ButtonView(this);

    mainLayout.setWidth(-1);
    mainLayout.setHeight(-1);
    mainLayout.setVertical(true);
    // Children go into mainLayout in this order: header, BV field, URL field, preview panel,
    // action panel.
    mainLayout.addComponent(headerPanel);
    headerPanel.setHeight(50);
    headerPanel.setWidth(-1);
    headerPanel.setMinHeight(75);
    mainLayout.setLeftAnchor(headerPanel, 25);
    mainLayout.setTopAnchor(headerPanel, 25);
    mainLayout.setRightAnchor(headerPanel, 25);
    // This is the same colour constant applyPrimaryStyle uses, and bindEvents later reapplies it
    // with rounded corners.
    headerPanel.setBackgroundColor(369098751);
    headerPanel.setRadius(100);
    headerPanel.addComponent(backButton);
    backButton.setWidth(-1);
    backButton.setHeight(-1);
    backButton.setPadding(0);
    backButton.setTextSize(20);
    backButton.setGravity(16);
    backButton.setText("  ← 提取B站视频封面");
    backButton.setEditable(false);
    backButton.setVisible(true);
    backButton.setTextColor(-1);
    backButton.setBackgroundColor(369098751);
    backButton.setRipple(true);
    backButton.setShadow(true);
    mainLayout.addComponent(bvInput);
    bvInput.setWidth(-1);
    bvInput.setMinHeight(75);
    mainLayout.setLeftAnchor(bvInput, 25);
    mainLayout.setRightAnchor(bvInput, 25);
    mainLayout.setTopAnchor(bvInput, 75);
    bvInput.setHintColor(-1);
    bvInput.setHint("请在此输入BV号");
    bvInput.setPadding(30);
    bvInput.setVisible(true);
    bvInput.setTextColor(-1);
    // This colour matches applyInputStyle, which bindEvents reapplies to both text fields.
    bvInput.setBackgroundColor(822083583);
    bvInput.setCursorVisible(true);
    mainLayout.addComponent(coverUrlInput);
    coverUrlInput.setWidth(-1);
    coverUrlInput.setMinHeight(75);
    mainLayout.setLeftAnchor(coverUrlInput, 25);
    mainLayout.setRightAnchor(coverUrlInput, 25);
    mainLayout.setTopAnchor(coverUrlInput, 75);
    coverUrlInput.setHintColor(-1);
    coverUrlInput.setHint("提取后在此显示封面图片链接");
    coverUrlInput.setPadding(30);
    coverUrlInput.setVisible(true);
    coverUrlInput.setTextColor(-1);
    coverUrlInput.setBackgroundColor(822083583);
    coverUrlInput.setCursorVisible(true);
    mainLayout.addComponent(previewPanel);
    previewPanel.setMinHeight(250);
    previewPanel.setWidth(-1);
    mainLayout.setCenterHorizontal(previewPanel, 0);
    mainLayout.setBottomAnchor(previewPanel, 25);
    mainLayout.setTopAnchor(previewPanel, 75);
    previewPanel.setCornerRadius(45);
    previewPanel.addComponent(coverImage);
    coverImage.setWidth(-1);
    coverImage.setPadding(30);
    coverImage.setRipple(true);
    coverImage.setHeight(-1);
    mainLayout.addComponent(actionPanel);
    actionPanel.setWidth(-1);
    actionPanel.setHeight(250);
    actionPanel.setPadding(25);
    mainLayout.setTopAnchor(actionPanel, 45);
    actionPanel.addComponent(extractRow);
    // extractRow gets a fixed width and a right anchor inside actionPanel, while browserRow is
    // given the same -1 sizes as the other full-size widgets.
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
   * bindEvents dereferences every widget, so it depends on onInit having run. Each listener only
   * forwards to a private method. The setClickable calls at the end repeat the earlier ones after
   * the styling calls.
   */
  @Override
  public void bindEvents() {
    extractButton.setClickable(true);
    extractButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void dispatch() {
        extractCover();
      }
    });
    openBrowserButton.setClickable(true);
    openBrowserButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void dispatch() {
        saveCover();
      }
    });
    coverImage.setClickable(true);
    coverImage.setOnClickListener(new View.OnClickListener() {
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
    // The status bar colour and the gradient colours both come from static fields on
    // SplashActivity.
    ActivityUtil.setStatusBarColor(this, SplashActivity.themeColor);
    new GradientBackgroundSetter().applyGradientBackground(mainLayout, SplashActivity.gradientColors, GradientConstants.bottomToTop, GradientConstants.LINEAR_GRADIENT, -1, -1, 0);
    // Every widget except the two inputs and the two layouts gets the primary rounded background,
    // with radius 45 on all corners.
    applyPrimaryStyle(headerPanel, 45);
    applyPrimaryStyle(previewPanel, 45);
    applyPrimaryStyle(coverImage, 45);
    applyPrimaryStyle(backButton, 45);
    applyPrimaryStyle(extractButton, 45);
    applyPrimaryStyle(openBrowserButton, 45);
    applyPrimaryStyle(extractRow, 45);
    applyPrimaryStyle(browserRow, 45);
    applyInputStyle(bvInput, 45);
    applyInputStyle(coverUrlInput, 45);
    backButton.setClickable(true);
    extractButton.setClickable(true);
    openBrowserButton.setClickable(true);
    coverImage.setClickable(true);
  }

  /**
   * Empty input is rejected with a toast before any request is made. Otherwise the BV text is
   * appended unchanged to the query string: input BV1ab gives ...view?bvid=BV1ab, sent with a 6000
   * timeout argument and UTF-8 charset.
   */
  private void extractCover() {
    if (StringUtil.isEmpty(bvInput.getText())) {
      ToastUtil.showToast("请输入BV号～(~￣▽￣)~～", 2000);
      return;
    }
    HttpClient client = new HttpClient();
    client.getAsync("https://api.bilibili.com/x/web-interface/view?bvid=" + bvInput.getText(), null, 6000, "UTF-8");
    // The loading dialog is dismissed in both the error callback and the success callback, so
    // every completed request closes it.
    final LoadingDialog loadingDialog = new LoadingDialog();
    loadingDialog.setMessage("正在加载").show();
    client.setOnError(new HttpClient.ErrorCallback() {
      @Override
      public void dispatch() {
        loadingDialog.dismiss();
        ToastUtil.showToast("提取失败(つД`)\n请检查BV号的正确性或等待官方修复", 2000);
      }
    });
    client.setOnSuccess(new HttpClient.SuccessCallback() {
      @Override
      public void dispatch(String body, byte[] bytes, String charset) {
        loadingDialog.dismiss();
        JSONObject jsonObject = new JSONObject();
        // The empty JSONObject created above is discarded and replaced by the parsed body.
        jsonObject = JsonUtil.parseJson(body);
        JSONObject dataObject = JsonUtil.getJsonObject(jsonObject, "data");
        // If JsonUtil returns an empty data.pic, the result counts as a failure and shows the same
        // toast as the error callback. A wrong BV number and a failed request therefore look
        // identical to the user.
        if (!StringUtil.isEmpty(JsonUtil.getString(dataObject, "pic"))) {
          // The same pic string is used in three places: the async image load, the visible URL
          // field, and coverUrl for saveCover.
          coverImage.loadUrlAsync(JsonUtil.getString(dataObject, "pic"));
          coverUrlInput.setText(JsonUtil.getString(dataObject, "pic"));
          coverUrl = JsonUtil.getString(dataObject, "pic");
          ToastUtil.showToast("提取成功~(◦˙▽˙◦)", 2000);
        } else {
          ToastUtil.showToast("提取失败(つД`)\n请检查BV号的正确性或等待官方修复", 2000);
        }
      }
    });
  }

  /**
   * The guard checks coverUrl, not the text field, so before a successful extraction the button
   * only shows a toast. After one, it hands the most recently extracted URL to
   * ActivityUtil.saveImage.
   */
  private void saveCover() {
    if (StringUtil.isEmpty(coverUrl)) {
      ToastUtil.showToast("请获取封面后再点此按钮哦~( 。ớ ₃ờ)ھ", 2000);
      return;
    }
    ActivityUtil.saveImage(this, coverUrl);
  }

  /**
   * Runs when the preview image is tapped and only shows a toast. The toast says direct local
   * saving isn't supported and suggests opening the image in a browser instead.
   */
  private void showSaveTip() {
    ToastUtil.showToast("当前版本不支持直接保存到本地！\n请在浏览器打开然后保存( ๑ŏ ﹏ ŏ๑ )", 2000);
  }

  private void closePage() {
    finish();
  }

  /**
   * Gives a view the shared panel colour, with the same radius on all four corners.
   */
  public final void applyPrimaryStyle(View view, double radius) {
    ViewUtil.setRoundBackground(view, 369098751, radius, radius, radius, radius);
  }

  /**
   * Same as applyPrimaryStyle, but uses the colour onInit gave the text fields. It is called only
   * for the two inputs.
   */
  public final void applyInputStyle(View view, double radius) {
    ViewUtil.setRoundBackground(view, 822083583, radius, radius, radius, radius);
  }
}
