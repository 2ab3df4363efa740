/*
 * Shows a web page in a WebView, taking the URL from the LINK_DATA argument and the toolbar title
 * from the "title" argument.
 */
package com.welnetix.gallery.ui.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welnetix.gallery.R;
import com.welnetix.gallery.ui.BaseFragment;

/**
 * 网页信息页面: 打开 BaseFragment.openWebview 传来的链接
 */
public class WebviewInformationFragment extends BaseFragment {
    public static final String LINK_DATA = "link data";

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Without arguments, both the page and the title stay blank.
            return;
        }
        setTitleToolbarCenter(bundle.getString("title"));
        WebView webView = getView().findViewById(R.id.webview);
        // A plain WebViewClient keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bundle.getString(LINK_DATA));
    }

    @Override
    public void initData() {

    }
}
