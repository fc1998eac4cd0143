// Stand-in for the Tencent X5 SDK's WebResourceError: the code and text of a load error.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
