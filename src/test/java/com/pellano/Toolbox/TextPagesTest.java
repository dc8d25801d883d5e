/*
 * Tests the temperature, pinyin and text-to-speech pages through their widgets. It checks the
 * empty-input toasts, parses the converter's twelve results back into numbers, and reads the last
 * spoken text from Robolectric's TextToSpeech shadow.
 */
package com.pellano.Toolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

public class TextPagesTest extends PageTest {
    @Test
    public void temperaturePageConvertsFromEachScale() {
        TemperatureConvertPage page = start(TemperatureConvertPage.class);
        click(page.convertButton);
        assertEquals("请输入需转换的温度数值( ‘-ωก̀ )", toast());
        assertEquals("", page.outputEdit.getText());
        page.inputEdit.setText("100");
        click(page.convertButton);
        String out = page.outputEdit.getText();
        assertTrue(out.startsWith("当输入的为摄氏度时，转化的温度如下:\n华氏度:212.0\n"));
        // Keeps lines that have a colon with something after it, which drops the headers ending in
        // a colon, and parses the number after the first colon.
        double[] values = Arrays.stream(out.split("\n")).filter(l -> l.contains(":") && !l.endsWith(":"))
                .mapToDouble(l -> Double.parseDouble(l.substring(l.indexOf(':') + 1))).toArray();
        // Expected values for an input of 100 read in each scale. As Fahrenheit, 100 gives c =
        // (100 − 32) / 1.8 = 680/18 ≈ 37.78 °C. As Kelvin, it gives k = −173.15 °C. As Rankine, it
        // gives rf = −359.67 °F.
        double c = 680 / 18.0, k = -173.15, kf = k * 1.8 + 32, rf = 100 - 459.67, rc = (rf - 32) / 1.8;
        // The order is Celsius, Fahrenheit, Kelvin, then Rankine input, each giving three values,
        // compared within 1e-9.
        assertArrayEquals(new double[]{212, 373.15, 671.67, c, c + 273.15, 559.67, k, kf, kf + 459.67, rc, rf, rc + 273.15}, values, 1e-9);
    }

    @Test
    public void pinyinPageConvertsAndCopies() {
        PinyinConverterPage page = start(PinyinConverterPage.class);
        page.inputEdit.setText("汉字转拼音");
        click(page.convertButton);
        assertEquals("han zi zhuan pin yin", page.outputEdit.getText());
        click(page.copyButton);
        assertEquals("han zi zhuan pin yin", clipboard());
    }

    @Test
    public void textToSpeechPageSpeaksTheText() {
        TextToSpeechPage page = start(TextToSpeechPage.class);
        click(page.playButton);
        assertEquals("请输入需转换内容( ‘-ωก̀ )", toast());
        page.inputEdit.setText("你好，世界");
        click(page.playButton);
        // The spoken text is read from the last TextToSpeech instance created, which must be the
        // page's.
        assertEquals("你好，世界", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
