// Stand-in for StickyDecoration's PowerGroupListener: names each row's group and builds the group's header view.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
