/*
 * Builds the toolbox home screen and sends taps on it to the individual tool pages. onInit only
 * creates the widget tree and lays it out. onLoaded then wires the title click and fires two HTTP
 * posts; the notice reply may raise a dialog. It also applies the background, adds five tab panels
 * to bottomTabs and installs an item factory on every list. Icons in mainList select a tab by
 * their row index, and each tab row opens a page chosen by its own index, so the label lists, the
 * tab order and the switch cases must stay aligned. The saved notice time is the only preference
 * this page writes.
 */
package com.pellano.Toolbox;

import java.util.ArrayList;

import org.json.JSONObject;

import collectionkit.helper.list.ListUtil;

import textkit.common.strings.StringUtil;

import dialogkit.support.popup.MessageDialog;
import dialogkit.support.popup.ToastUtil;
import uikit.core.widget.ChannelTable;

import uikit.core.widget.ViewUtil;
import uikit.core.widget.AnchorLayout;
import uikit.core.widget.Panel;
import uikit.core.widget.TabBar;
import uikit.core.widget.View;
import uikit.core.widget.ButtonView;
import uikit.core.widget.ImageView;
import uikit.core.widget.JsonUtil;
import uikit.core.widget.ListItem;
import uikit.core.widget.ListView;
import uikit.core.widget.HttpClient;
import uikit.core.widget.PrefsUtil;
import uikit.core.widget.ActivityUtil;
import uikit.core.widget.BasePage;

public class ToolboxPage extends BasePage {
    public AnchorLayout mainLayout;
    public Panel titleBar;
    public ButtonView titleLabel;
    public Panel contentPanel;
    public AnchorLayout listArea;
    public ListView mainList;
    public AnchorLayout footerArea;
    public ButtonView dividerLine;
    public AnchorLayout bottomBar;
    public TabBar bottomTabs;
    /**
     * Row labels for the first tab. A label's position is the index the mainMenu click switch
     * uses, so reordering or inserting here changes which page each row opens. The row count is
     * taken from this list's size.
     */
    public ArrayList<Object> mainMenuItems = ListUtil.asList(new String[]{"获取网页源码", "提取B站视频封面", "提取QQ头像", "提取Q群头像", "简单POST请求工具"});
    /**
     * Same position-to-page rule as mainMenuItems, for the crypto, text and QQ tabs. A label added
     * without a matching switch case still shows, but tapping it does nothing because the switch
     * falls to default.
     */
    public ArrayList<Object> cryptoMenuItems = ListUtil.asList(new String[]{"MD5加密", "RC4加密", "base64编码", "SHA加密"});
    public ArrayList<Object> textMenuItems = ListUtil.asList(new String[]{"文字转语音", "温度单位互转", "汉字转拼音"});
    public ArrayList<Object> qqMenuItems = ListUtil.asList(new String[]{"强制QQ聊天"});
    /**
     * Two separate clients, so that the notice callback is attached only to noticeHttp; no
     * callback is set on startHttp in this page, and its reply is not read.
     */
    public HttpClient noticeHttp = new HttpClient();
    public HttpClient startHttp = new HttpClient();
    /**
     * Drawable ids for the five icons. The icon factory uses menuIconN for row N, and N is also
     * the tab index that icon selects.
     */
    public int menuIcon0 = R.drawable.menu_icon_0;
    public int menuIcon1 = R.drawable.menu_icon_1;
    public int menuIcon2 = R.drawable.menu_icon_2;
    public int menuIcon3 = R.drawable.menu_icon_3;
    public int menuIcon4 = R.drawable.menu_icon_4;

    /**
     * Creates every widget and attaches each to its parent, but sets no data or listeners;
     * onLoaded adds those and dereferences these fields.
     */
    @Override
    public void onInit() {
        // 主布局与主面板
        setLayout(mainLayout = new AnchorLayout(this));
        // Every field assigned here is used again in onLoaded, so none may be left unassigned.
        titleBar = new Panel(this);
        titleLabel = new ButtonView(this);
        contentPanel = new Panel(this);
        listArea = new AnchorLayout(this);
        mainList = new ListView(this);
        footerArea = new AnchorLayout(this);
        dividerLine = new ButtonView(this);
        bottomBar = new AnchorLayout(this);
        bottomTabs = new TabBar(this);

        // 设置主布局
        mainLayout.setHeight(-1);
        mainLayout.setWidth(-1);
        mainLayout.setBackgroundColor(-1);
        mainLayout.setClipToBounds(true);

        // Parent chain: mainLayout holds titleBar (with titleLabel) and contentPanel. contentPanel
        // holds listArea (with mainList) and footerArea. footerArea holds dividerLine and
        // bottomBar, and bottomBar holds bottomTabs.
        mainLayout.addComponent(titleBar);
        titleBar.setHeight(50);
        titleBar.setWidth(-1);
        titleBar.setMaxHeight(75);

        // 设置 titleBar 的锚定约束
        mainLayout.anchorLeft(titleBar, 25);
        mainLayout.anchorRight(titleBar, 25);
        mainLayout.anchorTop(titleBar, 25);
        mainLayout.anchorBottom(titleBar, 25);

        // 设置 titleBar 的样式
        titleBar.setBackgroundColor(285212671);
        titleBar.setCornerRadius(100);

        // 添加标题标签到 titleBar
        titleBar.addComponent(titleLabel);
        titleLabel.setHeight(-1);
        titleLabel.setWidth(-1);
        titleLabel.setGravity(0);
        titleLabel.setPadding(20);
        titleLabel.setTextSize(16);
        titleLabel.setText("   星瀚工具箱");
        titleLabel.setFocusable(false);
        titleLabel.setSingleLine(true);
        titleLabel.setTextColor(-1);
        titleLabel.setBackgroundColor(369098751);
        titleLabel.setVisible(true);

        // contentPanel first receives the icon list area and then the footer, in that add order.
        mainLayout.addComponent(contentPanel);
        mainLayout.anchorAbove(contentPanel, 25);
        contentPanel.setMinWidth(45);
        contentPanel.setCornerRadius(30);
        contentPanel.setHeight(-1);
        contentPanel.setMaxHeight(500);
        contentPanel.addComponent(listArea);
        listArea.setMinSize(100);
        listArea.setWidth(-2);
        listArea.addComponent(mainList);
        mainList.setVisible(true);
        mainList.setScrollbarVisible(true);
        mainList.setSmoothScroll(false);
        mainList.setFocusableItems(false);
        mainList.setSelection(0);
        // The divider is inset 10 on the left and top and 70 on the right and bottom of
        // footerArea.
        contentPanel.addComponent(footerArea);
        footerArea.setHeight(-1);
        footerArea.setWidth(-2);
        footerArea.addComponent(dividerLine);
        dividerLine.setMinSize(1);
        dividerLine.setWidth(-1);
        dividerLine.setOffset(0);
        dividerLine.setBackgroundColor(-3618616);
        footerArea.anchorRight(dividerLine, 70);
        footerArea.anchorBottom(dividerLine, 70);
        footerArea.anchorLeft(dividerLine, 10);
        footerArea.anchorTop(dividerLine, 10);
        footerArea.addComponent(bottomBar);
        bottomBar.setHeight(-1);
        bottomBar.setWidth(-2);
        bottomBar.setVisible(true);
        // bottomTabs is left empty here. Its five tabs are added in onLoaded, and the icon clicks
        // rely on there being exactly that many.
        bottomBar.addComponent(bottomTabs);
    }

    @Override
    public void onLoaded() {
        // Tapping the title text opens the settings page through openSettings, the same page the
        // settings tab row opens.
        titleLabel.setClickable(true);
        titleLabel.setOnClickListener(new View.ClickListener() {
            @Override
        public void dispatch() {
                openSettings();
            }
        });

        ActivityUtil.setFullscreen(this, false);

        // 获取公告并显示提示框
        noticeHttp.postAsync("https://toolbox-api.example/api/getNotice", "appId=YOUR_APP_ID", null, 6000, "UTF-8");
        startHttp.postAsync("https://toolbox-api.example/api/addAppStart", "appId=YOUR_APP_ID", null, 6000, "UTF-8");
        noticeHttp.setCallback(new HttpClient.Callback() {
            @Override
            public void dispatch(String response, byte[] binaryResponse, String contentType) {
                    // Reads the "result" object from the parsed reply; the time, title and content
                    // fields shown in the dialog all come from it.
                    JSONObject result = JsonUtil.getObject(JsonUtil.parse(response), "result");
                    // Kept final so that the cancel listener can store it later, after this
                    // callback has returned.
                    final String time = JsonUtil.getString(result, "time");
                    // 仅当公告时间与已保存的不同才显示
                    if (StringUtil.isDifferent(PrefsUtil.getString("公告时间", ""), time)) {
                        MessageDialog dialog = new MessageDialog();
                        dialog.setTitle(JsonUtil.getString(result, "title"))
                                .setMessage(JsonUtil.getString(result, "content"))
                                .setPositiveButton("确定")
                                .setNegativeButton("不再显示")
                                .show();
                        // Only the negative button records the time. No listener is set for 确定
                        // here, so pressing it stores nothing and the same notice returns on the
                        // next launch.
                        dialog.setOnCancelButtonClickListener(new MessageDialog.OnCancelButtonClickListener() {
                            @Override
                            public boolean dispatch() {
                                PrefsUtil.putString("公告时间", time);
                                ToastUtil.show("不再提示(*'へ'*)", 2000);
                                return false;
                            }
                        });
                    }
                }
        });

        ActivityUtil.setFullscreen(this, false);

        // 设置状态栏颜色
        ActivityUtil.setStatusBarColor(this, SplashActivity.themeColor);

        // 设置渐变背景 - 使用 GradientBackgroundSetter

        // This runs in onLoaded, after onInit has created mainLayout. Called any earlier, it would
        // get a null layout.
        new GradientBackgroundSetter().applyGradientBackground(
            mainLayout,
            SplashActivity.gradientColors,
            GradientConstants.bottomToTop,
            GradientConstants.LINEAR_GRADIENT,
            -1,
            -1,
            0
        );

        // 标题文字设为白色
        titleLabel.setClickable(true);
        titleLabel.setTextColor(-1); // 设置为白色文字
            // 标签页与菜单列表
            ListPanel mainTab = new ListPanel(this);
            ListPanel cryptoTab = new ListPanel(this);
            ListPanel textTab = new ListPanel(this);
            ListPanel qqTab = new ListPanel(this);
            ListPanel settingsTab = new ListPanel(this);
            bottomTabs.addTab(mainTab);
            bottomTabs.addTab(cryptoTab);
            bottomTabs.addTab(textTab);
            bottomTabs.addTab(qqTab);
            bottomTabs.addTab(settingsTab);
            // 各标签页的菜单列表
            ListView mainMenu = mainTab.menuList;
            ListView cryptoMenu = cryptoTab.menuList;
            ListView textMenu = textTab.menuList;
            ListView qqMenu = qqTab.menuList;
            ListView settingsMenu = settingsTab.menuList;
            // Pale rounded background with radius 45 on the title bar, its label and the content
            // panel.
            applyPaleFrame(titleBar, 45);
            applyPaleFrame(titleLabel, 45);
            applyPaleFrame(contentPanel, 45);
            // 渠道表与通知设置
            ChannelTable channelTable = new ChannelTable(this);
            channelTable.setImportance(19);
            channelTable.addChannel("渠道ID", "渠道名", 1, null);
            channelTable.setName("星瀚工具箱");
            channelTable.setDescription("星瀚工具箱运行中");
            channelTable.setShowBadge(true);
            // 主面板条目
            mainList.setItems(5);
            mainMenu.setItems(ListUtil.count(mainMenuItems));
            cryptoMenu.setItems(ListUtil.count(cryptoMenuItems));
            textMenu.setItems(ListUtil.count(textMenuItems));
            qqMenu.setItems(ListUtil.count(qqMenuItems));
            settingsMenu.setItems(1);
            // 图标列表：点击切换到对应标签页
            mainList.setItemFactory(new ListView.ItemFactory() {
                @Override
                public ListItem dispatch(int iconIndex, ListItem convertView) {
                        // A fresh LogoPanel is built on every call, and convertView is not reused.
                        LogoPanel iconItem = new LogoPanel(ToolboxPage.this);
                        // Rows outside 0 to 4 fall to default and get no image set here.
                        switch (iconIndex) {
                        case 0 :
                            iconItem.iconImage.setImageResource(menuIcon0);
                            break;
                        case 1 :
                            iconItem.iconImage.setImageResource(menuIcon1);
                            break;
                        case 2 :
                            iconItem.iconImage.setImageResource(menuIcon2);
                            break;
                        case 3 :
                            iconItem.iconImage.setImageResource(menuIcon3);
                            break;
                        case 4 :
                            iconItem.iconImage.setImageResource(menuIcon4);
                            break;
                            default : break;
                        } ToolboxPage.this.styleItem(iconItem.iconImage, iconItem.iconPanel, 45);
                        iconItem.iconImage.setClickable(true);
                        iconItem.iconImage.setOnClickListener(new View.ClickListener() {
                                @Override
                                public void dispatch() {
                                        // The row index is reused as the tab index. Tapping icon 1
                                        // selects cryptoTab, and tapping icon 4 selects
                                        // settingsTab. The true argument is passed on to TabBar
                                        // unchanged.
                                        bottomTabs.selectTab(iconIndex, true);
                                    }
                            });
                        return iconItem;
                    }
            });
            // Main-tab rows: each is a HintPanel whose action button shows the label and opens
            // that row's tool page.
            mainMenu.setItemFactory(new ListView.ItemFactory() {
                @Override
                public ListItem dispatch(int idx, ListItem convertView) {
                        // Each call builds a new HintPanel and ignores convertView, so rows are
                        // rebuilt rather than reused.
                        HintPanel row = new HintPanel(ToolboxPage.this);
                        applyPaleFrame(row.messagePanel, 45);
                        applyPaleFrame(row.actionButton, 45);
                        row.actionButton.setClickable(true);
                        // The label comes from mainMenuItems at the same idx the click switch
                        // uses. For example, row 2 shows the third label and opens QqAvatarPage.
                        row.actionButton.setText((String)ListUtil.getItem(mainMenuItems, idx));
                        row.actionButton.setClickable(true);
                        row.actionButton.setOnClickListener(new View.ClickListener() {
                            @Override
                            public void dispatch()
								{
                                    // idx is captured from the factory call, so each row's
                                    // listener keeps its own index after the factory returns.
                                    switch (idx)
									{
                                        case 0 :
                                            ActivityUtil.newActivity(ToolboxPage.this, SourceFetchPage.class);
                                            break;
                                        case 1 :
                                            ActivityUtil.newActivity(ToolboxPage.this, BilibiliCoverPage.class);
                                            break;
                                        case 2 :
                                            ActivityUtil.newActivity(ToolboxPage.this, QqAvatarPage.class);
                                            break;
                                        case 3 :
                                            ActivityUtil.newActivity(ToolboxPage.this, QqGroupAvatarPage.class);
                                            break;
                                        case 4 :
                                            ActivityUtil.newActivity(ToolboxPage.this, PostRequestActivity.class);
                                            break;
                                        default :
                                            break;
                                    }
                                }
                        });
                        return row;
                    }
            });
            // Crypto-tab rows are built the same way as the main-tab rows, reading labels from
            // cryptoMenuItems.
            cryptoMenu.setItemFactory(new ListView.ItemFactory() {
                @Override
                public ListItem dispatch(int position, ListItem itemView)
					{
                        HintPanel row = new HintPanel(ToolboxPage.this);
                        applyPaleFrame(row.messagePanel, 45);
                        applyPaleFrame(row.actionButton, 45);
                        row.actionButton.setClickable(true);
                        row.actionButton.setText((String)ListUtil.getItem(cryptoMenuItems, position));
                        row.actionButton.setClickable(true);
                        row.actionButton.setOnClickListener(new View.ClickListener() {
                            @Override
                            public void dispatch()
								{
                                    // Labels and pages pair by position, as in the main tab.
                                    // Positions past 3 open nothing.
                                    switch (position)
									{
                                        case 0 :
                                            ActivityUtil.newActivity(ToolboxPage.this, Md5EncryptActivity.class);
                                            break;
                                        case 1 :
                                            ActivityUtil.newActivity(ToolboxPage.this, Rc4Page.class);
                                            break;
                                        case 2 :
                                            ActivityUtil.newActivity(ToolboxPage.this, Base64Page.class);
                                            break;
                                        case 3 :
                                            ActivityUtil.newActivity(ToolboxPage.this, Md5Page.class) ;
                                            break;
                                        default :
                                            break;
                                    }
                                }
                        });
                        return row;
                    }
            });
            // Text-tab rows use the same pattern, with labels from textMenuItems.
            textMenu.setItemFactory(new ListView.ItemFactory() {
                @Override
                public ListItem dispatch(int position, ListItem itemView)
					{
                        HintPanel row = new HintPanel(ToolboxPage.this);
                        applyPaleFrame(row.messagePanel, 45);
                        applyPaleFrame(row.actionButton, 45);
                        row.actionButton.setClickable(true);
                        row.actionButton.setText((String)ListUtil.getItem(textMenuItems, position));
                        row.actionButton.setClickable(true);
                        row.actionButton.setOnClickListener(new View.ClickListener() {
                            @Override
                            public void dispatch()
								{
                                    // Positions 0 to 2 each map to one page; any other position
                                    // falls to default.
                                    switch (position)
									{
                                        case 0 :
                                            ActivityUtil.newActivity(ToolboxPage.this, TextToSpeechPage.class);
                                            break;
                                        case 1 :
                                            ActivityUtil.newActivity(ToolboxPage.this, TemperatureConvertPage.class);
                                            break;
                                        case 2 :
                                            ActivityUtil.newActivity(ToolboxPage.this, PinyinConverterPage.class);
                                            break;
                                        default :
                                            break;
                                    }
                                }
                           
                        });
                        return row;
                    }
            });
            // The QQ tab has a single label, so only position 0 is built, and it opens
            // ForceQqChatPage.
            qqMenu.setItemFactory(new ListView.ItemFactory() {
                @Override
                public ListItem dispatch(int position, ListItem itemView) {
                        HintPanel row = new HintPanel(ToolboxPage.this);
                        applyPaleFrame(row.messagePanel, 45);
                        applyPaleFrame(row.actionButton, 45);
                        row.actionButton.setClickable(true);
                        row.actionButton.setText((String)ListUtil.getItem(qqMenuItems, position));
                        row.actionButton.setClickable(true);
                        row.actionButton.setOnClickListener(new View.ClickListener() {
                                @Override
                                public void dispatch() {
                                        switch (position) {
                                            case 0 :
                                                ActivityUtil.newActivity(ToolboxPage.this, ForceQqChatPage.class);
                                                break;
                                            default :
                                                break;
                                        }
                                    }
                            });
                        return row;
                    }
            });
            // The settings row differs from the others: it uses the dense frame on messagePanel
            // and takes clicks there instead of on the button.
            settingsMenu.setItemFactory(new ListView.ItemFactory() {
                @Override
                public ListItem dispatch(int settingsIndex, ListItem itemView) {
                        HintPanel row = new HintPanel(ToolboxPage.this);
                        applyDenseFrame(row.messagePanel, 45);
                        // The action button is disabled and only carries the 设置 caption. Taps are
                        // handled by the messagePanel listener below.
                        row.actionButton.setEnabled(false);
                        row.messagePanel.setClickable(true);
                        row.messagePanel.setVisible(true);
                        // Only index 0 gets a caption. This matches the single row set by
                        // settingsMenu.setItems(1).
                        switch (settingsIndex) {
                            case 0 :
                                row.actionButton.setText("设置");
                                break;
                            default :
                                break;
                        }
                        row.messagePanel.setClickable(true);
                        row.messagePanel.setOnClickListener(new View.ClickListener() {
                                @Override
                                public void dispatch() {
                                        switch (settingsIndex) {
                                            case 0 :
                                                ActivityUtil.newActivity(ToolboxPage.this, SettingsPage.class);
                                                break;
                                            default :
                                                break;
                                        }
                                    }
                            });
                        return row;
                    }
            });
        }
    
    /**
     * Opens SettingsPage as a new activity from this page; the title label's click calls it.
     */
    private void openSettings()
	{
        ActivityUtil.newActivity(ToolboxPage.this, SettingsPage.class);
    }
    
    /**
     * Icon-row styling: marks the image clickable and gives both the image and its panel the pale
     * rounded background at the given radius. The icon factory calls it with 45.
     */
    public final void styleItem(ImageView iconImage, Panel iconPanel, double radius)
	{
        iconImage.setClickable(true);
        applyPaleFrame(iconImage, radius);
        applyPaleFrame(iconPanel, radius);
    }
    
    // 四角等半径的圆角背景
    public final void applyPaleFrame(View view, double radius) {
        // Passes the same radius for all four corners together with the pale fill value used
        // across this page.
        ViewUtil.setRoundedBackground(view, 369098751, radius, radius, radius, radius);
    }
    
    /**
     * This is the same as applyPaleFrame but with a different fill colour. Only the settings row
     * uses it.
     */
    public final void applyDenseFrame(View view,  double radius)
	{
        // Same four-corner call as applyPaleFrame; only the fill value differs, so a view changes
        // style just by switching which method is called.
        ViewUtil.setRoundedBackground(view, 822083583, radius, radius, radius, radius);
    }
}
