/*
 * Tests the settings and about pages through the rows their list adapters build. The settings list
 * nests one list per section, and each inner row 0 is the entry that is tapped. The tests check
 * the toast, stored preference or started activity that each tap gives. The preload toggle is
 * checked both on the row the test holds and on a freshly built row, so the stored value is proved
 * separately from the in-place update.
 */
package com.pellano.Toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import uikit.core.widget.PrefsUtil;

public class SettingsAndAboutTest extends PageTest {
    /**
     * The same hint follows the current-state line in the preload description, whether the setting
     * is on or off.
     */
    private static final String HINT = "在启动界面预先加载后面窗口以获得更流畅的体验，关闭后可能会小幅度提升启动速度，如遇启动加载过慢，可尝试关闭";

    @Test
    public void settingsSectionsShowTheirRowsAndEachRowDoesItsJob() {
        SettingsPage page = start(SettingsPage.class);
        String[] sections = {"外观", "启动", "其他"};
        String[] titles = {"设置背景颜色", "启动界面预加载", "关于应用"};
        SettingsRowPanel[] rows = new SettingsRowPanel[3];
        for (int i = 0; i < 3; i++) {
            // Each section row is a SettingsRowPanel whose toggle widget is itself a list; its row
            // 0 is a LabelPairPanel.
            rows[i] = row(page.menuList.getView(), i);
            assertEquals(sections[i], rows[i].sectionLabel.getText());
            LabelPairPanel entry = row(rows[i].toggle.getView(), 0);
            assertEquals(titles[i], entry.titleLabel.getText());
        }
        clickRow(rows[0].toggle.getView(), row(rows[0].toggle.getView(), 0), 0);
        // The background-colour entry only toasts, with no other effect.
        assertEquals("敬请期待(＞人＜;)", toast());

        LabelPairPanel preload = row(rows[1].toggle.getView(), 0);
        assertEquals("当前:开启\n" + HINT, preload.descriptionLabel.getText());
        clickRow(rows[1].toggle.getView(), preload, 0);
        // Reading with a default of true means a false result can only come from a stored false.
        assertFalse(PrefsUtil.getBoolean("启动界面预加载", true));
        assertEquals("更改成功！\n下次启动生效\u0295 \u1d54\u1d25\u1d54 \u0294", toast());
        // The tap rewrites the description of the panel it was given, without rebuilding the row.
        assertEquals("当前:关闭\n" + HINT, preload.descriptionLabel.getText());
        // A newly built row reads the stored value, so it must also show the setting as off.
        preload = row(rows[1].toggle.getView(), 0);
        assertEquals("当前:关闭\n" + HINT, preload.descriptionLabel.getText());
        clickRow(rows[1].toggle.getView(), preload, 0);
        // This time the default is false, so true must come from storage.
        assertTrue(PrefsUtil.getBoolean("启动界面预加载", false));
        assertEquals("当前:开启\n" + HINT, preload.descriptionLabel.getText());

        clickRow(rows[2].toggle.getView(), row(rows[2].toggle.getView(), 0), 0);
        // The about entry must start AboutPage.
        assertEquals(AboutPage.class.getName(), started(page).getComponent().getClassName());
    }

    @Test
    public void aboutRowsCheckUpdateShowTheDonatePopupAndJoinTheGroup() {
        AboutPage page = start(AboutPage.class);
        TitleBarPanel update = row(page.optionList.getView(), 0);
        // The title includes the current version, 1.0.
        assertEquals("检测更新(当前版本号:1.0)", update.titleLabel.getText());
        clickRow(page.optionList.getView(), update, 0);
        assertEquals("\u65e0\u9700\u66f4\u65b0~\u208d\u02c4\u00b7\u0348\u0f1d\u00b7\u0348\u02c4*\u208e\u25de \u0311\u0311", toast());

        clickRow(page.optionList.getView(), row(page.optionList.getView(), 1), 1);
        AlertDialog donate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(donate.isShowing());
        // The dialog's view is a ViewGroup whose first child is the donate picture; it must hold a
        // decoded bitmap.
        android.widget.ImageView picture = (android.widget.ImageView) ((ViewGroup) shadowOf(donate).getView()).getChildAt(0);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        // Tapping the picture itself, not a dialog button, gives the toast that follows.
        picture.performClick();
        assertEquals("\u611f\u8c22\u60a8\u7684\u8d5e\u52a9(\u02c3 \u2311 \u02c2\u0d03 )", toast());

        clickRow(page.optionList.getView(), row(page.optionList.getView(), 2), 2);
        Intent group = started(page);
        assertEquals(Intent.ACTION_VIEW, group.getAction());
        // The group entry opens an mqqapi card link that carries the group number as uin.
        assertEquals("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=123456789&card_type=group&source=qrcode", group.getDataString());
    }
}
