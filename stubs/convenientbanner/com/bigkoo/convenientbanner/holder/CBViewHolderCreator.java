// Stand-in for the ConvenientBanner library (not served): makes the Holder for each banner page from the page layout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
