/*
 * Builds three kinds of NiceDialog from fixed layouts: a text-input prompt, a bottom sheet with up
 * to three choices, and a yes/no confirmation. Each method fills the layout's views inside a
 * ViewConvertListener and wires click listeners that dismiss the dialog and call an optional
 * callback. It then shows the dialog through the activity's support FragmentManager. Every
 * callback is null-checked, so passing null gives a dialog that simply closes without reporting
 * anything.
 */
package com.briravio.wmlib.util;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

public class PopupWindowUtil {

    /**
     * Receives the trimmed text the user typed, and only when the confirm button is pressed.
     */
    public interface BtnClickBack {
        public void click(String content);
    }

    /**
     * titleInfo is shown above the input field. Because the text is trimmed, an entry of only
     * spaces arrives as an empty string.
     */
    public static void showInputBack(FragmentActivity context, String titleInfo, BtnClickBack callBack) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_edit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // These views are used without null checks, so each id must exist in
                        // pop_edit_layout.
                        TextView tvInfoTitle = holder.getView(R.id.tv_info_title);
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        TextView tvCancel = holder.getView(R.id.tv_cancel);

                        tvInfoTitle.setText(titleInfo);

                        final EditText etContent = holder.getView(R.id.et_content);
                        // The text is read at click time rather than when the dialog is built, so
                        // it holds whatever the user has typed by then.
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack != null) {
                                    // Here the callback runs before dismiss; the cancel button
                                    // dismisses without calling back at all.
                                    callBack.click(etContent.getText().toString().trim());
                                }
                                dialog.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setAnimStyle(R.style.dialog_animation_share)
                .show(context.getSupportFragmentManager());
    }

    /**
     * pos is 1-based: 1, 2 or 3 for the three rows; the cancel row never reaches it.
     */
    public interface PopSelectedCallback {
        public void itemClick(int pos);
    }

    /**
     * An empty item text hides its row. For example, passing "", "Edit", "Delete" hides row one
     * while the other two still report 2 and 3. The callback therefore gets the fixed row index,
     * not the position among visible rows.
     */
    public static void showSelectedPop(final FragmentActivity context,
                                       final String item1Txt,
                                       final String item2Txt,
                                       final String item3Txt,
                                       final PopSelectedCallback callBack) {
        // Unlike the other two dialogs, this one is anchored to the bottom of the screen and uses
        // the bottom animation style.
        NiceDialog.init()
                .setLayoutId(R.layout.pop_seleted_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        LinearLayout llItem1 = holder.getView(R.id.ll_item1);
                        TextView tvItem1 = holder.getView(R.id.tv_item1);
                        LinearLayout llItem2 = holder.getView(R.id.ll_item2);
                        TextView tvItem2 = holder.getView(R.id.tv_item2);
                        LinearLayout llItem3 = holder.getView(R.id.ll_item3);
                        TextView tvItem3 = holder.getView(R.id.tv_item3);
                        LinearLayout llCancel = holder.getView(R.id.ll_cancel);

                        // GONE rather than INVISIBLE, so hidden rows take no space in the sheet.
                        if (StringUtils.isEmpty(item1Txt)) {
                            llItem1.setVisibility(View.GONE);
                        }
                        if (StringUtils.isEmpty(item2Txt)) {
                            llItem2.setVisibility(View.GONE);
                        }
                        if (StringUtils.isEmpty(item3Txt)) {
                            llItem3.setVisibility(View.GONE);
                        }


                        // Text is set even on hidden rows, where it has no visible effect.
                        tvItem1.setText(item1Txt);
                        tvItem2.setText(item2Txt);
                        tvItem3.setText(item3Txt);

                        llItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismiss comes before the callback, the reverse of the input
                                // dialog, so the sheet is already closing when the callback runs.
                                dialog.dismiss();
                                if (callBack != null) {
                                    callBack.itemClick(1);
                                }
                            }
                        });

                        llItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (callBack != null) {
                                    callBack.itemClick(2);
                                }
                            }
                        });

                        llItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (callBack != null) {
                                    callBack.itemClick(3);
                                }
                            }
                        });

                        // Cancel only dismisses; the callback is not told about it.
                        llCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .setAnimStyle(R.style.bottom_anim_style)
                .show(context.getSupportFragmentManager());
    }

    /**
     * Reports which button closed the confirmation dialog; both methods fire after dismiss.
     */
    public interface SureBtnClick {
        public void cancelClick();

        public void sureClick();
    }

    /**
     * Passing empty labels makes the full overload keep the button texts defined in
     * party_confirm_dialog.
     */
    public static void showAgainSureDialog(final FragmentActivity context, final String info, final SureBtnClick click) {
        showAgainSureDialog(context, info, "", "", click);
    }

    /**
     * info becomes the title text. leftBtn and rightBtn replace the layout's button texts only
     * when they are non-empty.
     */
    public static void showAgainSureDialog(final FragmentActivity context, final String info, final String
            leftBtn, final String rightBtn, final SureBtnClick clickBack) {
        NiceDialog.init()
                .setLayoutId(R.layout.party_confirm_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvConfirmTitle = holder.getView(R.id.tv_confirm_title);
                        TextView tvCancel = holder.getView(R.id.tv_cancel);
                        TextView tvConfirm = holder.getView(R.id.tv_confirm);

                        tvConfirmTitle.setText(info);

                        // Without these checks an empty label would blank out the layout's default
                        // button text.
                        if (!StringUtils.isEmpty(leftBtn))
                            tvCancel.setText(leftBtn);
                        if (!StringUtils.isEmpty(rightBtn))
                            tvConfirm.setText(rightBtn);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismiss, then callback, so a handler that opens another dialog
                                // does so while this one is closing.
                                dialog.dismiss();
                                if (clickBack != null) {
                                    clickBack.cancelClick();
                                }
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (clickBack != null) {
                                    clickBack.sureClick();
                                }
                            }
                        });
                    }
                })
                .setAnimStyle(R.style.dialog_animation_share)
                .show(context.getSupportFragmentManager());
    }

}
