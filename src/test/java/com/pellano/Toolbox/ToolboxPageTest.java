package com.pellano.Toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import uikit.core.widget.PrefsUtil;

public class ToolboxPageTest extends PageTest {
    /**
     * The bottomTabs view holds one child per tab; the checks below expect only the selected one
     * to be visible.
     */
    private static ViewGroup tabs(ToolboxPage page) { return (ViewGroup) page.bottomTabs.getView(); }

    private static int top(View view) {
        int[] at = new int[2];
        // Window coordinates let positions in different parents be compared.
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    @Config(qualifiers = "w360dp-h840dp-xhdpi")
    public void iconsAndTabBarShowAndIconSelectsItsTab() {
        ToolboxPage page = start(ToolboxPage.class);
        assertEquals(View.VISIBLE, page.mainList.getView().getVisibility());
        assertEquals(View.VISIBLE, page.bottomBar.getView().getVisibility());
        // The title bar must be exactly 50 pixels narrower than the main layout.
        assertEquals(page.mainLayout.getView().getWidth() - 50, page.titleBar.getView().getWidth());
        // firstRow is the first row of the list inside tab 0.
        View list = page.mainList.getView(), firstRow = ((ViewGroup) ((ViewGroup) tabs(page).getChildAt(0)).getChildAt(0)).getChildAt(0);
        // The tab area must start at or below the bottom of the icon list.
        assertTrue(top(tabs(page)) >= top(list) + list.getHeight());
        // The first row must end within the window's height, so it is on screen.
        assertTrue(top(firstRow) + firstRow.getHeight() <= page.getWindow().getDecorView().getHeight());
        // The icons are visited from the last to the first, so each click after the first must
        // move the selection to a different tab.
        for (int i = 4; i >= 0; i--) {
            LogoPanel icon = row(page.mainList.getView(), i);
            click(icon.iconImage);
            // For icon i, tab i must be the only visible tab.
            for (int t = 0; t < 5; t++) assertEquals("icon " + i + ", tab " + t, t == i, tabs(page).getChildAt(t).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void everyMenuRowAndTheTitleOpenTheirPages() {
        ToolboxPage page = start(ToolboxPage.class);
        // Each entry holds a tab index, the label of the row's button, and the page that row must
        // open. The "SHA加密" row opens Md5Page.
        Object[][] menus = {
            {0, "获取网页源码", SourceFetchPage.class}, {0, "提取B站视频封面", BilibiliCoverPage.class}, {0, "提取QQ头像", QqAvatarPage.class},
            {0, "提取Q群头像", QqGroupAvatarPage.class}, {0, "简单POST请求工具", PostRequestActivity.class},
            {1, "MD5加密", Md5EncryptActivity.class}, {1, "RC4加密", Rc4Page.class}, {1, "base64编码", Base64Page.class}, {1, "SHA加密", Md5Page.class},
            {2, "文字转语音", TextToSpeechPage.class}, {2, "温度单位互转", TemperatureConvertPage.class}, {2, "汉字转拼音", PinyinConverterPage.class},
            {3, "强制QQ聊天", ForceQqChatPage.class}, {4, "设置", SettingsPage.class},
        };
        // next counts the rows already checked in each tab, so every tab's rows are taken in order
        // from row 0.
        int[] next = new int[5];
        for (Object[] m : menus) {
            int tab = (int) m[0];
            HintPanel row = row(((ViewGroup) tabs(page).getChildAt(tab)).getChildAt(0), next[tab]++);
            assertEquals(m[1], row.actionButton.getText());
            // Rows in tab 4 are tapped on their messagePanel rather than their action button.
            click(tab == 4 ? row.messagePanel : row.actionButton);
            // started() removes the intent it returns, so each check sees only the intent that
            // this click started.
            assertEquals(m[1].toString(), ((Class<?>) m[2]).getName(), started(page).getComponent().getClassName());
        }
        click(page.titleLabel);
        assertEquals(SettingsPage.class.getName(), started(page).getComponent().getClassName());
        // Starting the page must have created the channel with id "渠道ID".
        NotificationChannel channel = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getNotificationChannel("渠道ID");
        assertEquals("星瀚工具箱", channel.getName());
        assertEquals("星瀚工具箱运行中", channel.getDescription());
        assertTrue(channel.canShowBadge());
    }

    @Test
    public void noticeShowsUntilNotToShowAgainAndStartsAreCounted() throws Exception {
        useServerStandIn();
        List<String> notice = Files.readAllLines(Path.of("stubs/server/notice.txt"), StandardCharsets.UTF_8);
        start(ToolboxPage.class);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(notice.get(1), shadowOf(dialog).getTitle().toString());
        assertEquals(String.join("\n", notice.subList(2, notice.size())), shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("不再显示", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button must store nothing, so the notice shows again on the next start.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", PrefsUtil.getString("公告时间", ""));
        // Clearing the shadow dialogs makes the next await wait for a new dialog instead of
        // finding this one.
        ShadowAlertDialog.reset();
        start(ToolboxPage.class);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("不再提示(*'へ'*)", toast());
        assertEquals(notice.get(0), PrefsUtil.getString("公告时间", ""));
        ShadowAlertDialog.reset();
        start(ToolboxPage.class);
        // The missing dialog can only be checked after the background request has had time to
        // answer.
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + standInPort() + "/api/addAppStart").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("appId=YOUR_APP_ID".getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"count\":4"));
    }

    @Test
    public void aReplyWithoutResultShowsNothingAndANewNoticeShowsAgain() throws Exception {
        // A reply with no result field must show no dialog, even though the request succeeds.
        try (Local api = new Local("{\"code\":1}")) {
            System.setProperty("toolbox.hosts", "toolbox-api.example=" + api.url());
            start(ToolboxPage.class);
            settle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        // The stored time differs from the time in the reply, and that newer notice must still be
        // shown.
        PrefsUtil.putString("公告时间", "2026-12-01 09:00");
        try (Local api = new Local("{\"result\":{\"time\":\"2026-12-02 09:00\",\"title\":\"新公告\",\"content\":\"内容\"}}")) {
            System.setProperty("toolbox.hosts", "toolbox-api.example=" + api.url());
            start(ToolboxPage.class);
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("新公告", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
    }
}
