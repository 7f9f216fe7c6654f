/*
 * Exercises H5Activity, which shows server web pages in a WebView, under Robolectric. page() takes
 * the URL the web view last loaded and fetches it again with URL.openStream, so the tests check
 * the page text the WebView would render; url() returns that URL alone. The first test opens the
 * user agreement from phone login and a banner page from the main screen. The second opens the
 * assessment report page, shares it to WeChat and passes image URLs taken from the page to
 * showImages.
 */
package com.ixvarix.titaidashi.module.h5;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.login.PhoneLoginActivity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.newtrain.TrainReportActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J50: web pages from the server: agreements, a banner page, a report shared to WeChat whose pictures open in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    /** The page the screen's web view loaded, as the server serves it. */
    private static String page(H5Activity h5) {
        // The page is decoded as UTF-8, and an IOException is rethrown unchecked so tests need not
        // declare it.
        try (InputStream in = new URL(shadowOf((WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String url(H5Activity h5) {
        return shadowOf((WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void showsAnAgreementAndABannerPage() {
        PhoneLoginActivity login = JobSupport.start(PhoneLoginActivity.class);
        JobSupport.click(login, R.id.deal_tv);
        H5Activity terms = (H5Activity) JobSupport.next(login);
        assertEquals("用户协议", ((TextView) terms.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // The agreement screen hides the toolbar's right-side share icon.
        assertEquals(View.GONE, terms.findViewById(R.id.iv_toolbar_right).getVisibility());
        assertTrue(page(terms).contains("使用本应用即表示您同意本协议"));

        // Login comes only after the agreement check, because the agreement is reached from the
        // login screen before any session exists.
        JobSupport.login("13900000170", "170170");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        Banner<?, ?> banner = main.findViewById(R.id.header_banner);
        // Banner item 3 is selected without animation, then position 3 of the ViewPager2's inner
        // RecyclerView is acted on through JobSupport.item.
        banner.setCurrentItem(3, false);
        JobSupport.settle();
        JobSupport.item((RecyclerView) banner.getViewPager2().getChildAt(0), 3);
        H5Activity bannerPage = (H5Activity) JobSupport.next(main);
        assertTrue(url(bannerPage).endsWith("h5/member_agreement.html"));
        assertTrue(page(bannerPage).contains("会员服务协议"));
    }

    @Test
    public void sharesTheReportAndShowsItsPicturesInTheViewer() {
        JobSupport.login("13800000002", "654321");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 2);
        JobSupport.click(main, R.id.linear_pinggu);
        TrainReportActivity report = (TrainReportActivity) JobSupport.next(main);
        JobSupport.click(report, R.id.tv_toolbar_right);
        H5Activity h5 = (H5Activity) JobSupport.next(report);
        assertEquals("评估报告", ((TextView) h5.findViewById(R.id.tv_toolbar_title)).getText().toString());
        String html = page(h5);
        assertTrue(html.contains("体态年龄 32"));

        // The share icon starts WXEntryActivity with the send-message command type; 0 is only the
        // default when the extra is missing.
        JobSupport.click(h5, R.id.iv_toolbar_right);
        Intent wechat = shadowOf(h5).getNextStartedActivity();
        assertEquals("com.ixvarix.titaidashi.wxapi.WXEntryActivity", wechat.getComponent().getClassName());
        assertEquals(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, wechat.getIntExtra("_wxapi_command_type", 0));

        // Group 1 captures the whole urls array and group 2 its second entry, so var
        // urls=["a","b"] gives current "b" and preview position 1.
        Matcher urls = Pattern.compile("var urls=(\\[\"[^\"]*\",\"([^\"]*)\"])").matcher(html);
        assertTrue(urls.find());
        // The JSON mirrors what the page passes: the URL list and the current URL.
        h5.showImages("{\"urls\":" + urls.group(1) + ",\"current\":\"" + urls.group(2) + "\"}");
        JobSupport.settle();
        Intent viewer = shadowOf(h5).getNextStartedActivity();
        assertEquals(PictureSelectorTransparentActivity.class.getName(), viewer.getComponent().getClassName());
        // -1 is the default for an absent extra; 1 means the viewer opens at the second image.
        assertEquals(1, viewer.getIntExtra(PictureConfig.EXTRA_PREVIEW_CURRENT_POSITION, -1));
    }
}
