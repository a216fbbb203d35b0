/*
 * Shows a web page in a WebView inside ShopActivity, with a looping loading animation over it
 * until the page is mostly loaded. Arguments come in through newInstance and are read in onCreate.
 * onCreateView builds the WebView and starts the animation. onActivityCreated runs after
 * onCreateView; it picks the url and title, loads the page and watches progress. A "url" argument
 * loads that page and keeps tapped links in the same view; without one a built-in shop home page
 * is loaded. The Up button finishes the host activity.
 */
package com.ralredor.lovebirds.ui.shop;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseFragment;

public class ShopWebFragment extends BaseFragment {

    private WebView webView;


    private Bundle bundle;
    private ImageView loadingImg;

    private AnimationDrawable loadingAnimation;
    private FrameLayout loadingLayout;

    public ShopWebFragment() {
        // Required empty public constructor
    }

    public static ShopWebFragment newInstance(Bundle bundle) {
        ShopWebFragment shopWebFragment = new ShopWebFragment();
        shopWebFragment.setArguments(bundle);
        return shopWebFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and used later by onActivityCreated; it is null when the fragment was
        // created without arguments.
        bundle = getArguments();
        setTitle("");
        // Keeps this fragment instance, and the bundle read above, across a configuration change
        // of the host activity.
        setRetainInstance(true);
        // Needed for onOptionsItemSelected to receive the Up (home) item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ShopActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The host is cast to ShopActivity here and below, so this fragment only works inside that
        // activity.
        String url;
        if (bundle != null && bundle.getString("url") != null) {
            url = bundle.getString("url");
            // Loading each clicked link into the same view and returning true keeps navigation
            // inside this fragment rather than handing it to another app.
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        } else {
            // Fallback page used when no url argument is given; its title comes from a string
            // resource, and no WebViewClient is set on this path.
            url = "http://www.shop-home.example/m/";
            ((ShopActivity) getActivity()).showTitle(R.string.page_title_shop);

        }

        // A title argument overrides the title chosen above, including when no url argument was
        // given.
        if (bundle != null) {
            String title = bundle.getString("title");
            if (title != null) {
                ((ShopActivity) getActivity()).showTitle(title);
            }
        }

        webView.loadUrl(url);
        // Progress runs from 0 to 100. At 80 the overlay hides and the animation stops, and at 98
        // the base class hideLoading runs. Both steps run again on every later update at or above
        // their threshold.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //内容加载到80%之后隐藏加载的View
                if (newProgress >= 80) {

                    loadingLayout.setVisibility(View.GONE);
                    if (loadingAnimation != null) {
                        loadingAnimation.stop();
                    }
                }
                if (newProgress >= 98) {
                    //内容加载完成后执行的操作
                    ShopWebFragment.this.hideLoading();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container but not attached, since the fragment manager adds the
        // returned view.
        View rootView = inflater.inflate(R.layout.shop_page, container, false);
        webView = (WebView) rootView.findViewById(R.id.shop_Web_view);

        webView.getSettings().setBuiltInZoomControls(true);//设置支持缩放
        webView.getSettings().setSupportZoom(true);//进行放大缩小
        webView.getSettings().setJavaScriptEnabled(true);// 设置支持javascript
        webView.getSettings().setUseWideViewPort(true);//使用宽视口
        webView.getSettings().setLoadWithOverviewMode(true);//以概览模式加载页面

        loadingImg = (ImageView) rootView.findViewById(R.id.loading_img);
        // The loading image's background must be an AnimationDrawable or this cast throws; it
        // starts right away and is stopped in the progress callback.
        loadingAnimation = (AnimationDrawable) loadingImg.getBackground();
        loadingAnimation.start();
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.loading);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Up finishes the whole host activity instead of popping the fragment; any other item
            // goes to the base class.
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
