package com.app.utils;

import com.app.url.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshUtil {

    /**
     * Ends a page load that failed. A failed refresh only ends; a failed load-more ends and steps
     * the page back, so the next load-more asks for the page that failed.
     *
     * @return the page to keep
     */
    public static int endFailedLoad(SmartRefreshLayout refresh, String loadType, int page) {
        if (Constants.NETWORK_REFRESH.equals(loadType)) {
            refresh.finishRefresh();
            return page;
        }
        refresh.finishLoadMore();
        return page - 1;
    }
}
