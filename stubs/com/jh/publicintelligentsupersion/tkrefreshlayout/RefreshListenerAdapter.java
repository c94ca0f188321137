/* Stand-in for the platform UI kit's refresh listener: overridable refresh and load-more callbacks. */
package com.jh.publicintelligentsupersion.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
