package com.pellano.Toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import java.net.ServerSocket;
import org.junit.Test;
import uikit.core.widget.ImageView;

public class NetworkPagesTest extends PageTest {
    /**
     * A picture counts as shown only once the Android ImageView holds a BitmapDrawable; no
     * drawable, or any other kind, counts as not shown.
     */
    private static boolean shown(ImageView image) { return ((android.widget.ImageView) image.getView()).getDrawable() instanceof BitmapDrawable; }

    private static String closedPort() throws Exception {
        // The socket is bound to a free port and then closed on leaving the try, so nothing
        // listens at the returned URL when the page connects.
        try (ServerSocket free = new ServerSocket(0)) { return "http://127.0.0.1:" + free.getLocalPort() + "/"; }
    }

    @Test
    public void sourceFetchPageShowsThePageOrToastsTheFailure() throws Exception {
        SourceFetchPage page = start(SourceFetchPage.class);
        click(page.getSourceButton);
        assertEquals("请输入网址( ‘-ωก̀ )", toast());
        // The server is closed when the block ends, but the success toast is posted before then,
        // so it is checked after the block.
        try (Local site = new Local("<html>工具箱</html>")) {
            page.urlField.setText(site.url() + "/index.html");
            click(page.getSourceButton);
            await(() -> "<html>工具箱</html>".equals(page.sourceField.getText()));
        }
        assertEquals("获取成功(◦˙▽˙◦)", toast());
        page.urlField.setText(closedPort());
        click(page.getSourceButton);
        // The failure toast is matched by its prefix, since the rest carries the error text.
        await(() -> toast().startsWith("取网页源码失败"));
        // A failed fetch must leave the earlier source in place.
        assertEquals("<html>工具箱</html>", page.sourceField.getText());
        click(page.copySourceButton);
        assertEquals("<html>工具箱</html>", clipboard());
    }

    @Test
    public void postRequestActivitySendsTheBodyAndShowsTheReply() throws Exception {
        PostRequestActivity page = start(PostRequestActivity.class);
        click(page.submitButton);
        assertEquals("请输入网址( ‘-ωก̀ )", toast());
        try (Local api = new Local("{\"ok\":true}")) {
            page.urlInput.setText(api.url() + "/post");
            click(page.submitButton);
            assertEquals("请输入提交内容( ‘-ωก̀ )", toast());
            page.bodyInput.setText("name=星瀚&x=1");
            click(page.submitButton);
            await(() -> "{\"ok\":true}".equals(page.resultOutput.getText()));
            // Local keeps the last request body it read, so this shows the body reached the server
            // unchanged, including the non-ASCII name.
            assertEquals("name=星瀚&x=1", api.received);
        }
        page.urlInput.setText(closedPort());
        click(page.submitButton);
        await(() -> toast().startsWith("取网页源码失败"));
        assertEquals("{\"ok\":true}", page.resultOutput.getText());
        click(page.copyButton);
        assertEquals("{\"ok\":true}", clipboard());
    }

    @Test
    public void bilibiliCoverPageLooksTheVideoUpThroughTheServerStandIn() throws Exception {
        useServerStandIn();
        BilibiliCoverPage page = start(BilibiliCoverPage.class);
        click(page.openBrowserButton);
        assertEquals("请获取封面后再点此按钮哦~( 。ớ ₃ờ)ھ", toast());
        // With no cover yet, the browser button only toasts and starts no activity.
        assertNull(started(page));
        page.bvInput.setText("BV1nope");
        click(page.extractButton);
        await(() -> toast().startsWith("提取失败(つД`)"));
        // An unknown BV id must toast and leave the cover link empty.
        assertEquals("", page.coverUrlInput.getText());
        page.bvInput.setText("BV1GJ411x7h7");
        click(page.extractButton);
        await(() -> shown(page.coverImage));
        // The link keeps the real image host, since the host mapping only redirects the request.
        assertEquals("http://i0.hdslb.com/cover/BV1GJ411x7h7.png", page.coverUrlInput.getText());
        click(page.openBrowserButton);
        Intent browser = started(page);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://i0.hdslb.com/cover/BV1GJ411x7h7.png", browser.getDataString());
    }

    @Test
    public void qqAvatarPageBuildsTheLinkAndLoadsThePicture() throws Exception {
        useServerStandIn();
        QqAvatarPage page = start(QqAvatarPage.class);
        click(page.extractButton);
        assertEquals("请输入QQ号～(~￣▽￣)~～", toast());
        page.qqInput.setText("10001");
        click(page.extractButton);
        // The link is built from the number as soon as the button is tapped, so it is checked at
        // once. Only the picture load needs await.
        assertEquals("http://q1.qlogo.cn/g?b=qq&nk=10001&s=640", page.avatarUrlInput.getText());
        await(() -> shown(page.avatarImage));
        click(page.openBrowserButton);
        assertEquals("http://q1.qlogo.cn/g?b=qq&nk=10001&s=640", started(page).getDataString());
    }

    @Test
    public void qqGroupAvatarPageBuildsTheLinkAndLoadsThePicture() throws Exception {
        useServerStandIn();
        QqGroupAvatarPage page = start(QqGroupAvatarPage.class);
        click(page.coverButton);
        assertEquals("请输入群号～(~￣▽￣)~～", toast());
        page.groupInput.setText("123456");
        click(page.coverButton);
        assertEquals("http://p.qlogo.cn/gh/123456/123456/0", page.linkInput.getText());
        await(() -> shown(page.avatarView));
        click(page.browserButton);
        assertEquals("http://p.qlogo.cn/gh/123456/123456/0", started(page).getDataString());
        // Unlike the click helper, checkedPerformClick throws if the view is not visible or not
        // enabled, and it does not run the looper.
        shadowOf(page.backButton.getView()).checkedPerformClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void forceQqChatPageStartsTheChat() {
        ForceQqChatPage page = start(ForceQqChatPage.class);
        click(page.enableButton);
        assertEquals("请输入对方QQ号( ‘-ωก̀ )", toast());
        // An empty number must toast and start nothing.
        assertNull(started(page));
        page.inputEdit.setText("10001");
        click(page.enableButton);
        Intent chat = started(page);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat intent carries the typed number as the uin parameter of the mqqwpa link.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", chat.getDataString());
    }
}
