/*
 * Screen that checks a phone number with an SMS code through SMSSDK, then opens ResetPwdActivity.
 * initView registers an EventHandler. The get-code button starts a 60-second countdown and
 * requests a code with country code 86, and the confirm button submits the entered code. SMSSDK
 * reports both results through afterEvent, which posts every UI change with runOnUiThread.
 * onDestroy unregisters the handlers and cancels the countdown.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeVerlidateActivity extends BaseActivity
{

    @BindView(R2.id.ed_phone)
    EditText ed_phone;
    @BindView(R2.id.ed_code)
    EditText ed_code;
    @BindView(R2.id.btn_getCode)
    Button btn_getCode;
    @BindView(R2.id.tv_confirm)
    TextView tv_confirm;
    public static CodeVerlidateActivity mInstance;
    /**
     * The running countdown, kept so a successful check and onDestroy can cancel it; null until
     * the first code request.
     */
    private CountDownTimer timer;

    public static void actionStart(Context context)
    {
        Intent intent = new Intent(context, CodeVerlidateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_code_verlidate;
    }

    @Override
    protected void initView()
    {
        super.initView();
        setTitleTxt("\u5fd8\u8bb0\u5bc6\u7801");
        verlidate();
    }

    private void verlidate()
    {
        // Paired with unregisterAllEventHandler in onDestroy.
        SMSSDK.registerEventHandler(handler);
    }

    /**
     * event tells which request finished and result tells success from failure; any event other
     * than submit or get is ignored.
     */
    private EventHandler handler = new EventHandler()
    {
        @Override
        public void afterEvent(int event, int result, Object data)
        {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE)
            {//提交验证码
                if (result == SMSSDK.RESULT_COMPLETE)
                {
                    CodeVerlidateActivity.this.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ToastUtils.showToast("\u9a8c\u8bc1\u6210\u529f");
                            // The button is restored only when a countdown was started. The number
                            // passed on is read from the field at this moment.
                            if (timer!=null)
                            {
                                timer.cancel();
                                clickCode();
                            }
                            Intent intent=new Intent(mContext, ResetPwdActivity.class);
                            // ResetPwdActivity receives the number under the key "Phone_num".
                            intent.putExtra("Phone_num",ed_phone.getText().toString());
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the reset screen
                            // skips it.
                            finish();
                        }
                    });
                }
                else
                {
                    // On failure data is a Throwable whose message is expected to be JSON with a
                    // "detail" field; other messages print a stack trace and show a plain failure.
                    final Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    try
                    {
                        JSONObject object = new JSONObject(throwable.getMessage());
                        final String des = object.optString("detail");
                        if (!TextUtils.isEmpty(des))
                        {
                            CodeVerlidateActivity.this.runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    ToastUtils.showToast(des);
                                }
                            });
                            // The early return keeps the generic failure toast below from showing
                            // as well.
                            return;
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    CodeVerlidateActivity.this.runOnUiThread(() -> ToastUtils.showToast("\u9a8c\u8bc1\u5931\u8d25"));
                }
            }
            else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE)
            {//获取验证码
                if (result == SMSSDK.RESULT_COMPLETE)
                {
                    CodeVerlidateActivity.this.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ToastUtils.showToast("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
                        }
                    });
                }
                else
                {
                    // Same failure handling as the submit branch, ending with a different fallback
                    // message.
                    final Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    try
                    {
                        JSONObject object = new JSONObject(throwable.getMessage());
                        final String des = object.optString("detail");
                        if (!TextUtils.isEmpty(des))
                        {
                            CodeVerlidateActivity.this.runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    ToastUtils.showToast(des);
                                }
                            });
                            return;
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    CodeVerlidateActivity.this.runOnUiThread(() -> ToastUtils.showToast("\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25"));
                }
            }
        }
    };

    @Override
    protected void initEvent()
    {
        super.initEvent();
        btn_getCode.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The countdown starts only for a number that passes StringUtils.isPhone. It
                // starts before the request is sent, so the button stays disabled even if the
                // request fails.
                if (StringUtils.isPhone(ed_phone.getText().toString()))
                {
                    countDown();
                    SMSSDK.getVerificationCode("86", ed_phone.getText().toString());
                }
                else
                {
                    ToastUtils.showToast("\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e");
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both fields must be non-empty before submitting; the outcome arrives later in
                // afterEvent.
                if (StringUtils.isEmpty(ed_phone.getText().toString()))
                {
                    ToastUtils.showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
                    return;
                }
                if (StringUtils.isEmpty(ed_code.getText().toString()))
                {
                    ToastUtils.showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                    return;
                }
                SMSSDK.submitVerificationCode("86", ed_phone.getText().toString(), ed_code.getText().toString());
            }
        });
    }


    private void countDown()
    {
        // 60 seconds in 1-second ticks. The label shows whole seconds left by integer division, so
        // 45600 ms left shows 45.
        timer = new CountDownTimer(60000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                if (btn_getCode != null)
                {
                    // Every tick reapplies the disabled look; only clickCode enables the button
                    // again.
                    btn_getCode.setEnabled(false);
                    btn_getCode.setText(millisUntilFinished / 1000 + "s\u540e\u91cd\u65b0\u83b7\u53d6");
                    btn_getCode.setTextColor(Color.BLACK);
                    btn_getCode.setBackgroundResource(R.drawable.bg_white_red);
                }
            }

            @Override
            public void onFinish()
            {
                // Restores the button when the 60 seconds run out.
                clickCode();
            }
        };
        timer.start();
    }

    /**
     * Returns the button to its enabled look and label; called when the countdown ends or after a
     * successful check.
     */
    private void clickCode()
    {
        if (btn_getCode != null)
        {
            btn_getCode.setTextColor(Color.WHITE);
            btn_getCode.setEnabled(true);
            btn_getCode.setBackgroundResource(R.drawable.bg_red_round);
            btn_getCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregistering stops afterEvent from posting UI work to this destroyed activity.
        SMSSDK.unregisterAllEventHandler();
        if (timer != null)
        {
            // Cancelling keeps onTick and onFinish from touching the button after destroy.
            timer.cancel();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: all network work on this screen goes through SMSSDK.
        return null;
    }
}
