/*
 * Drives two page screens under Robolectric. Each test starts a screen through its static startMe
 * from a caller activity and launches the intent that call recorded. It then checks the URL last
 * loaded into the web view and the title text. The plain page must load the given URL unchanged.
 * The document preview must load a preview service whose url parameter is the address as a single
 * Base64 value, with spaces removed and no line breaks. setUp resets the host process and takes a
 * fresh caller before each test.
 */
package com.eldatia.oa.module.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {

    /** The screen that opens the page (the profile tab's activity, a file list). */
    private Activity caller;

    @Before
    public void setUp() {
        TestHost.freshProcess();
        caller = TestHost.caller();
    }

    @Test
    public void webPageLoadsTheGivenUrlUnderItsTitle() {
        Html5Activity.startMe(caller, "隐私政策", OAInterfaceValues.PrivacyPolicy.PRIVACY_POLICY);
        Activity page = TestHost.launch(TestHost.nextStarted());

        WebView webView = page.findViewById(R.id.webview);
        assertEquals(OAInterfaceValues.PrivacyPolicy.PRIVACY_POLICY, shadowOf(webView).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void documentPreviewLoadsThePreviewServiceWithTheAddressInOneBase64Piece() {
        // The address contains a space and is long enough that its Base64 text exceeds one
        // 76-character line, the point at which Base64.DEFAULT inserts a newline, so both the
        // newline and the space cases are exercised.
        String document = "https://img.example/oafiles/2024/quarterly-report-of-the-sales-department final.docx";
        X5WebviewActivity.startMe(caller, "季度报告", document);
        Activity page = TestHost.launch(TestHost.nextStarted());

        String loaded = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        String prefix = "https://preview-host.example/preview/onlinePreview?url=";
        assertEquals(prefix, loaded.substring(0, prefix.length()));
        // Uri.decode undoes percent-escaping of the query value, leaving raw Base64; decoding that
        // must give the address with "department final" joined into "departmentfinal".
        String encoded = Uri.decode(loaded.substring(prefix.length()));
        assertFalse(encoded.contains("\n"));
        assertEquals(document.replace(" ", ""), new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("季度报告", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }
}
