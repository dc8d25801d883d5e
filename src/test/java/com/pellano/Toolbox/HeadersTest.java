/*
 * Checks that each page's header widget closes the page. A shared helper starts the page, taps the
 * widget a lambda picks, and asserts that the activity is finishing.
 */
package com.pellano.Toolbox;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.function.Function;
import org.junit.Test;
import uikit.core.widget.View;

public class HeadersTest extends PageTest {
    /**
     * The page's simple class name labels the failure, so a failing page can be seen among the
     * fifteen checked in one test.
     */
    private static <T extends Activity> void closes(Class<T> page, Function<T, View> header) {
        T shown = start(page);
        click(header.apply(shown));
        assertTrue(page.getSimpleName(), shown.isFinishing());
    }

    @Test
    public void everyPagesHeaderClosesIt() {
        // Pages expose different widgets as their closing header, such as a back button, a header
        // label or a settings or about label, so each call names its own.
        closes(SourceFetchPage.class, p -> p.backButton);
        closes(BilibiliCoverPage.class, p -> p.backButton);
        closes(QqAvatarPage.class, p -> p.backButton);
        closes(QqGroupAvatarPage.class, p -> p.backButton);
        closes(PostRequestActivity.class, p -> p.headerLabel);
        closes(Md5EncryptActivity.class, p -> p.headerLabel);
        closes(Rc4Page.class, p -> p.backButton);
        closes(Base64Page.class, p -> p.backButton);
        closes(Md5Page.class, p -> p.headerLabel);
        closes(TextToSpeechPage.class, p -> p.headerLabel);
        closes(TemperatureConvertPage.class, p -> p.headerLabel);
        closes(PinyinConverterPage.class, p -> p.backButton);
        closes(ForceQqChatPage.class, p -> p.backButton);
        closes(SettingsPage.class, p -> p.settingsButton);
        closes(AboutPage.class, p -> p.aboutLabel);
    }
}
