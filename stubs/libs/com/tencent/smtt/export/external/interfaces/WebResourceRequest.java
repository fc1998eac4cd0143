// Stand-in for the Tencent X5 SDK's WebResourceRequest: the request a load error belongs to.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();
}
