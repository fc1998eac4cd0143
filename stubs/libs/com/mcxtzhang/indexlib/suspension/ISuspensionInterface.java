// Replacement for SuspensionIndexBar's ISuspensionInterface: what SuspensionDecoration reads from each row.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    String getSuspensionTag();
}
