// Stand-in for Banner 1.4 (com.youth.banner, not served): the click listener the app implements.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
