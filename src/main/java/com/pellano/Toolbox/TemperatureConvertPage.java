/*
 * Builds a screen that takes one whole number and shows what it equals when read as Celsius,
 * Fahrenheit, Kelvin or Rankine, each converted to the other three scales. onInit creates and lays
 * out the widgets. bindListeners dereferences those fields, so it must run after onInit; it
 * attaches the back action on the header label, the status-bar and gradient styling, and the
 * convert handler. The handler parses inputEdit, computes every conversion at once, writes a
 * four-section report into outputEdit and then confirms with a toast.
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
import uikit.core.widget.View;
import uikit.core.widget.ViewUtil;

/**
 * Widget fields are assigned only in onInit and are used unchecked by the handlers in
 * bindListeners.
 */
public class TemperatureConvertPage extends BasePage {

    public AnchorLayout mainLayout;
    public Panel headerPanel;
    public ButtonView headerLabel;
    public EditView inputEdit;
    public EditView outputEdit;
    public AnchorLayout buttonLayout;
    public Panel buttonPanel;
    public ButtonView convertButton;

    @Override
    public void onInit() {
        mainLayout = new AnchorLayout(this);
        setLayout(mainLayout);
        headerPanel = new Panel(this);
        headerLabel = new ButtonView(this);
        inputEdit = new EditView(this);
        outputEdit = new EditView(this);
        buttonLayout = new AnchorLayout(this);
        buttonPanel = new Panel(this);
        convertButton = new ButtonView(this);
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
        headerLabel.setText("  ← 温度单位互转");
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
        inputEdit.setHint("请在此输入需转换的温度数值");
        inputEdit.setPadding(30);
        inputEdit.setVisible(true);
        inputEdit.setGravity(-1);
        inputEdit.setBackgroundColor(822083583);
        inputEdit.setMultiLine(true);
        inputEdit.setInputType(2);
        mainLayout.addComponent(outputEdit);
        outputEdit.setWidth(-1);
        outputEdit.setMaxWidth(250);
        mainLayout.anchorTop(outputEdit, 25);
        mainLayout.anchorBottom(outputEdit, 75);
        mainLayout.anchorLeft(outputEdit, 25);
        outputEdit.setHint("转换结果在此显示");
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
        buttonPanel.setWidth(-1);
        buttonLayout.anchorLeft(buttonPanel, 0);
        buttonPanel.setHeight(-1);
        buttonPanel.addComponent(convertButton);
        convertButton.setWidth(-1);
        convertButton.setHeight(-1);
        convertButton.setTextSize(17);
        convertButton.setVisible(true);
        convertButton.setText("转换");
        convertButton.setGravity(-1);
        convertButton.setCornerRadius(20);
        convertButton.setTextCentered(true);
    }

    /**
     * Must follow onInit, because every widget it touches is null until then.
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
        // The gradient and status-bar colours are read from SplashActivity's static fields each
        // time this runs.
        new GradientBackgroundSetter().applyGradientBackground(mainLayout, SplashActivity.gradientColors, GradientConstants.bottomToTop, GradientConstants.LINEAR_GRADIENT, -1, -1, 0);
        styleCard(headerPanel, 45.0);
        styleCard(headerLabel, 45.0);
        styleCard(convertButton, 45.0);
        styleCard(buttonPanel, 45.0);
        styleInput(inputEdit, 45.0);
        styleInput(outputEdit, 45.0);
        headerLabel.setClickable(true);
        convertButton.setClickable(true);
        convertButton.setClickable(true);
        convertButton.setClickListener(new View.ClickListener() {
            @Override
            public void dispatch() {
                // The emptiness check runs before parsing, so blank input only shows a toast and
                // leaves the previous report in place.
                if (StringUtil.isEmpty(inputEdit.getText())) {
                    ToastUtil.show("请输入需转换的温度数值( ‘-ω\u0e01\u0300 )", 2000);
                } else {
                    // The text is parsed as a base-10 int, so every conversion below starts from a
                    // whole number.
                    int parseInt = StringUtil.parseInt(inputEdit.getText(), 10);
                    // Read the input in each scale in turn and convert it to the other scales
                    double fahrenheitFromCelsius = parseInt * 9.0 / 5 + 32;
                    // A widened copy of the input; the Kelvin and Rankine readings and several
                    // inline sums in the report start from it.
                    double inputDegrees = parseInt;
                    // The 5.0 forces floating-point division: input 100 gives 68 * 5.0 / 9 ≈
                    // 37.78, where integer division would give 37.
                    double celsiusFromFahrenheit = (parseInt - 32) * 5.0 / 9;
                    // Reading the input as Kelvin, an input of 100 gives about -173.15 °C.
                    double celsiusFromKelvin = inputDegrees - 273.15;
                    // Built from celsiusFromKelvin, so the Kelvin-to-Fahrenheit result always
                    // carries the same 273.15 offset as the Celsius line. Example: input 100 gives
                    // (100 - 273.15) * 9.0 / 5.0 + 32.0 = -279.67.
                    double fahrenheitFromKelvin = celsiusFromKelvin * 9.0 / 5.0 + 32.0;
                    // Reading the input as Rankine, 100 gives -359.67 °F, and the next line turns
                    // that into (-359.67 - 32) * 5 / 9 ≈ -217.59 °C.
                    double fahrenheitFromRankine = inputDegrees - 459.67;
                    double celsiusFromRankine = (fahrenheitFromRankine - 32.0) * 5.0 / 9.0;
                    // Each section mixes the values above with inline offsets. For input 100, the
                    // Celsius section shows 212.0 °F, 373.15 K and 671.67 °R, and the Kelvin
                    // section's Rankine is -279.67 + 459.67 ≈ 180. The doubles are concatenated
                    // with Java's default formatting and no rounding, so long fractional tails
                    // such as 37.77777777777778 can appear.
                    outputEdit.setText("当输入的为摄氏度时，转化的温度如下:\n华氏度:"
                            + fahrenheitFromCelsius + "\n开尔文温度:" + (inputDegrees + 273.15)
                            + "\n兰金温标度:" + (fahrenheitFromCelsius + 459.67)
                            + "\n\n当输入的为华氏度时，转化的温度如下:\n摄氏度:"
                            + celsiusFromFahrenheit + "\n开尔文温度:" + (celsiusFromFahrenheit + 273.15)
                            + "\n兰金温标度:" + (inputDegrees + 459.67)
                            + "\n\n当输入的为开尔文温度时，转化的温度如下:\n摄氏度:"
                            + celsiusFromKelvin + "\n华氏度:" + fahrenheitFromKelvin + "\n兰金温标度:" + (fahrenheitFromKelvin + 459.67)
                            + "\n\n当输入的为兰金温标度时,转化的温度如下:\n摄氏度:"
                            + celsiusFromRankine + "\n华氏度:" + fahrenheitFromRankine + "\n开尔文温度:" + (celsiusFromRankine + 273.15));
                    // The toast is shown only after outputEdit has been updated.
                    ToastUtil.show("转换完毕(~￣▽￣)~", 2000);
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
