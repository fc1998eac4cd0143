// Replacement for NiceDialog: the caller's hook that fills in and wires the inflated dialog views.
package com.shehuan.nicedialog;

public abstract class ViewConvertListener {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
