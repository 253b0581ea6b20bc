/*
 * Tests how WebViewActivity routes the links a page follows. Each test starts the activity on a
 * shop URL. tap() hands a link to the WebView's client and returns whatever activity that started,
 * so the assertions can check the target screen and the extras taken from the link's path or
 * query.
 */
package com.obbedor.onlineshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.obbedor.onlineshop.helper.MenuAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    WebViewActivity activity;

    @Before
    public void setUp() {
        // commit() stores the username at once, so it is in place before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("DataPref", Context.MODE_PRIVATE).edit()
                .putString("username", "toko").commit();
        Intent intent = new Intent().putExtra("url", "https://toko.situsbelanja.com/");
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    Intent tap(String url) {
        // The WebView is the only child of the content frame, because onCreate passes it to
        // setContentView.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // A dynamic proxy acts as the request: every call it gets answers with the parsed Uri,
        // which works because only getUrl is called on it.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        // Every link in these tests must be claimed (true), so the WebView never loads it as well.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request));
        // Null when the link started no activity, which the empty-id test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void productLinkOpensBarangActivity() {
        // From path p-42-sepatu-lari, the 42 after p- becomes the idbarang extra; the plain-http
        // shop URL routes the same way.
        Intent intent = tap("http://toko.situsbelanja.com/p-42-sepatu-lari");
        assertEquals(BarangActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("42", intent.getStringExtra("idbarang"));
    }

    @Test
    public void searchLinkOpensCariActivity() {
        Intent intent = tap("https://toko.situsbelanja.com/cari?q=tas");
        assertEquals(CariActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("tas", intent.getStringExtra("q"));
    }

    @Test
    public void goLinkViewsItsTarget() {
        // A go link with a to parameter becomes an ACTION_VIEW intent for that target, here the
        // wa.me URL.
        Intent intent = tap("https://appandro.id/go?to=https://wa.me/62811");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://wa.me/62811", intent.getDataString());
    }

    @Test
    public void linkWithEmptyIdOrQueryOpensNothing() {
        // p-- with no id, and q= with no text, are still claimed (tap asserts true) but start
        // nothing.
        assertNull(tap("http://toko.situsbelanja.com/p--sepatu"));
        assertNull(tap("http://toko.situsbelanja.com/cari?q="));
    }

    @Test
    public void pagesWithoutIdOpenInWebView() {
        // Shop paths with no id or query open in a new WebViewActivity instead of loading in
        // place.
        for (String page : new String[] {"/index", "/cart"}) {
            assertEquals(WebViewActivity.class.getName(), tap("http://toko.situsbelanja.com" + page).getComponent().getClassName());
        }
    }

    @Test
    public void linkNoAppOpensIsLeftToWebView() {
        // checkActivities(true) makes a start fail when no activity resolves the intent; setAction
        // must then return false, so the WebView handles whatsapp: itself.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(new MenuAction(activity).setAction(Uri.parse("whatsapp://send")));
    }

    @Test
    public void otherShopHostsOpenTheirScreens() {
        // Storing website tokoku.com makes that host route like a shop host, so /voucher on it
        // opens VoucherActivity; the olshp host turns k-7 into idkategori 7.
        RuntimeEnvironment.getApplication().getSharedPreferences("DataPref", Context.MODE_PRIVATE).edit()
                .putString("website", "tokoku.com").commit();
        assertEquals("7", tap("https://toko.olshp.com/k-7-tas").getStringExtra("idkategori"));
        assertEquals(VoucherActivity.class.getName(), tap("http://tokoku.com/voucher").getComponent().getClassName());
    }
}
