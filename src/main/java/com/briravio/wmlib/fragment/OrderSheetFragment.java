/*
 * Collects a volunteer-service order form (name, phone, unit, demand type, activity suggestion and
 * message), checks it and, once the user is logged in, submits it through OrderPresenter. Building
 * the view asks the presenter for a list; getFWListSuccess fills two parallel lists and builds a
 * two-level picker that writes "first-second" into etActivity. Tapping the unit field opens
 * AllVillageActivity, and a UnitBean posted on EventBus fills that field back, gated by
 * isEtUnitClick. Submitting disables the submit button and shows a loading dialog. commitSuccess,
 * commitFail and toLogin each dismiss the dialog and re-enable the button, and success also clears
 * the form.
 */
package com.briravio.wmlib.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.CustomView.SingleSelectorView;
import com.briravio.wmlib.Iview.IOrderView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.AllVillageActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.FWListBean;
import com.briravio.wmlib.bean.UnitBean;
import com.briravio.wmlib.presenter.OrderPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSheetFragment extends BaseFragment<OrderPresenter> implements IOrderView {
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_unit)
    EditText etUnit;
    @BindView(R2.id.et_activity)
    EditText etActivity;
    @BindView(R2.id.et_suggestion)
    EditText etSuggestion;
    @BindView(R2.id.et_liuyan)
    EditText etLiuYan;
    @BindView(R2.id.et_zhendi)
    EditText etZhendi;
    @BindView(R2.id.tv_sumit)
    TextView tvSumit;
    /**
     * Built over serviceTypes in initView; getConditionSuccess later appends to that list and
     * calls notifyBindArrayList, and a selection writes its value into etActivity.
     */
    private SingleSelectorView singleSelectorView;
    private List<String> serviceTypes = new ArrayList<>();
    private ArrayList<String> allUnits = new ArrayList<>();
    /**
     * Set when the unit field is tapped and cleared in onResume or after one UnitBean is applied.
     * A selection must therefore arrive before this fragment resumes, and backing out of the
     * picker screen leaves later events ignored.
     */
    private boolean isEtUnitClick = false;
    /**
     * Stays null until getFWListSuccess receives a non-empty list, so showPickerView ignores taps
     * until then.
     */
    private OptionsPickerView pvOptions;
    /**
     * Parallel to allFWTypeList: entry i there holds the otherst values of entry i here. For
     * example, beans with 3 and 2 values give second-column lists of sizes 3 and 2.
     */
    private List<FWListBean> fwListBeanList = new ArrayList<>();
    private List<ArrayList<String>> allFWTypeList = new ArrayList<>();
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_order_sheet_layout;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so a view rebuilt while the fragment
        // object stays alive still receives events.
        EventBus.getDefault().register(this);//订阅
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // ADJUST_PAN pans the window instead of resizing it, so the focused field stays visible
        // above the keyboard. This is set on the host activity's window, not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must exist before initEvent, which attaches its selection callback.
        singleSelectorView = new SingleSelectorView(mActivity, serviceTypes);
        initEvent();
        // The reply arrives in getFWListSuccess or getFWListFail, and only the success path builds
        // the picker.
        getFWList();
    }

    private void getConditionListData() {
        mPresenter.getCondition();
    }

    private void getFWList() {
        mPresenter.getFWList();
    }

    @Override
    public void onResume() {
        super.onResume();
        isEtUnitClick = false;
    }

    private void initEvent() {
        singleSelectorView.setSelectCallBack(new SingleSelectorView.selectorCallBack() {
            @Override
            public void selectCondition(String value, int pos) {
                etActivity.setText(value);
            }
        });
        etUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raised before launching so that updateUnit accepts the selection the other
                // screen sends back.
                isEtUnitClick = true;
                Intent intent = new Intent(mActivity, AllVillageActivity.class);
                startActivity(intent);
            }
        });
        etZhendi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
            }
        });
        etActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
                // The keyboard is hidden first so it doesn't cover the picker; nothing opens if
                // the picker hasn't been built yet.
                showPickerView();
            }
        });
        /**解决scrollview与EditText滑动冲突**/
        etSuggestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_suggestion) {
                    // Only when the text overflows the box does the parent stop intercepting, so a
                    // drag scrolls the box instead of the outer scroll view. Interception is
                    // handed back on ACTION_UP.
                    if (canVerticalScroll(etSuggestion)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the event to the EditText's own handling of cursor and
                // scrolling.
                return false;
            }
        });
        etLiuYan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_liuyan) {
                    if (canVerticalScroll(etLiuYan)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs before the login check. If not logged in, the login screen opens
                // and the form is kept, so the user has to tap submit again after logging in.
                if (!isInputEmpty()) {
                    if(PartyUserUtil.isLogined()){
                        sumit();
                    }else{
                        startActivity(new Intent(mActivity, PartyLoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Stops at the first failing field and shows a toast for that field only, in the order name,
     * phone, unit, type, suggestion, message. The phone is checked with StringUtils.isPhone, not
     * just for emptiness.
     */
    private boolean isInputEmpty() {
        if (StringUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showToast("请输入姓名");
            return true;
        } else if (!StringUtils.isPhone(etPhone.getText().toString().trim())) {
            ToastUtils.showToast("电话号码格式不正确");
            return true;
        } else if (StringUtils.isEmpty(etUnit.getText().toString().trim())) {
            ToastUtils.showToast("请选择乡镇区");
            return true;
        } else if (StringUtils.isEmpty(etActivity.getText().toString().trim())) {
            ToastUtils.showToast("请选择志愿服务需求类型");
            return true;
        } else if (StringUtils.isEmpty(etSuggestion.getText().toString().trim())) {
            ToastUtils.showToast("请输入活动建议");
            return true;
        } else if (StringUtils.isEmpty(etLiuYan.getText().toString().trim())) {
            ToastUtils.showToast("请输入点单留言");
            return true;
        } else {
            return false;
        }
    }

    private void sumit() {
        // Disabled so repeated taps can't send the order twice while it is pending. Every
        // presenter callback below re-enables it.
        tvSumit.setEnabled(false);
        showLoadingDialog("");
        // Each value is the trimmed field text under the key as written. user_id is added only
        // when a user object is present.
        Map<String, Object> map = new HashMap<>();
        map.put("title", etName.getText().toString().trim());
        map.put("telephones", etPhone.getText().toString().trim());
        map.put("battlwefiled", etUnit.getText().toString().trim());
        map.put("activitycontent", etActivity.getText().toString().trim());
        map.put("activitysuggestions", etSuggestion.getText().toString().trim());
        map.put("leaveword", etLiuYan.getText().toString().trim());
        if(PartyUserUtil.getUser()!=null){
            map.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        mPresenter.commitOrder(map);
    }

    /**
     * Called only after a successful commit; it empties the six fields that sumit reads.
     */
    private void clearData() {
        etName.setText("");
        etPhone.setText("");
        etUnit.setText("");
        etActivity.setText("");
        etSuggestion.setText("");
        etLiuYan.setText("");
    }

    @Override
    public void initData() {
        super.initData();
    }

    private boolean canVerticalScroll(EditText editText) {
        // A direction of -1 checks upward and 1 checks downward, so this is true whenever the text
        // is taller than the box.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    /**
     * 更新选择的单位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnit(UnitBean bean) {
        // The etUnit check skips events arriving after the view is gone. The flag makes only a
        // selection started from this field count, and clearing it applies at most one event per
        // tap.
        if (bean != null && etUnit != null && isEtUnitClick) {
            isEtUnitClick = false;
            // The unit name gets a fixed prefix and a space, e.g. a unit "X" shows as "安徽省 X".
            etUnit.setText("安徽省 " + bean.getUnitName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getConditionSuccess(String jsonStr) {
        // Expects status "ok" and a content object whose keys "14" and "15" each hold an "otherst"
        // array. "14" feeds allUnits and "15" feeds serviceTypes and the selector. A missing
        // status or key throws inside the try, and that error is only logged.
        try {
            JSONObject contentJson = JSONObject.parseObject(jsonStr);
            if (contentJson.getString("status").equals("ok")) {
                JSONObject jsonObject = contentJson.getJSONObject("content");
                //所属乡镇
                JSONArray allvillages = jsonObject.getJSONObject("14").getJSONArray("otherst");
                if (allvillages != null) {
                    for (int i = 0; i < allvillages.size(); i++) {
                        allUnits.add(allvillages.getString(i));
                    }
                }
                JSONArray battles = jsonObject.getJSONObject("15").getJSONArray("otherst");
                if (battles != null) {
                    for (int i = 0; i < battles.size(); i++) {
                        serviceTypes.add(battles.getString(i));
                    }
                    singleSelectorView.notifyBindArrayList(serviceTypes);
                }
            } else {
                Log.i("register", "获取乡镇失败 ");
            }
        } catch (Exception e) {
            Log.i("register", "获取乡镇失败 ");
        }
    }

    @Override
    public void getConditionFail() {

    }

    @Override
    public void commitSuccess() {
        dissMissDialog();
        tvSumit.setEnabled(true);
        ToastUtils.showToast("提交成功");
        clearData();
    }

    @Override
    public void commitFail() {
        dissMissDialog();
        tvSumit.setEnabled(true);
        ToastUtils.showToast("提交失败");
    }

    @Override
    public void toLogin() {
        dissMissDialog();
        tvSumit.setEnabled(true);
    }

    @Override
    public void getFWListSuccess(String jsonStr) {
        // The "content" string is parsed as a list of FWListBean. This parse is not wrapped in a
        // try, unlike getConditionSuccess.
        JSONObject contentJson = JSON.parseObject(jsonStr);
        List<FWListBean> list = JSON.parseArray(contentJson.getString("content"), FWListBean.class);
        if (list != null) {
            fwListBeanList.addAll(list);
        }
        if (!fwListBeanList.isEmpty()) {
            for (int index = 0; index <fwListBeanList.size() ; index++) {
                ArrayList<String> typeList = new ArrayList<>();
                // Copies each bean's otherst values into a new ArrayList, so allFWTypeList.get(i)
                // lines up with fwListBeanList.get(i) for the picker.
                typeList.addAll(fwListBeanList.get(index).getOtherst());
                allFWTypeList.add(typeList);
            }
            initPickerView();
        }
    }

    @Override
    public void getFWListFail() {

    }
    /**
     * Builds a two-level picker: the first column comes from fwListBeanList and the second from
     * the matching list in allFWTypeList. Choosing row 1 and sub-row 0 writes bean 1's picker
     * text, a dash, then that list's first value. If the chosen row's list is empty, only the dash
     * follows, as "A-".
     */
    private void initPickerView() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String aTypeText = "";
                if(fwListBeanList.size()>0)
                    aTypeText = fwListBeanList.get(options1).getPickerViewText();

                String bTxpeText = "";
                if(allFWTypeList.size()>0&&allFWTypeList.get(options1).size()>0)
                    bTxpeText = allFWTypeList.get(options1).get(options2);

                String showText = aTypeText + "-" + bTxpeText;
                etActivity.setText(showText);
            }
        })
                .setTitleText("服务类型选择")
                .setContentTextSize(mActivity.getResources().getDimensionPixelOffset(R.dimen.text_tab_size))//设置滚轮文字大小
                .setDividerColor(0xFFCCCCCC)//设置分割线的颜色
                .setBgColor(0xFFFFFFFF)
                .setTitleColor(0xFFCCCCCC)
                .setCancelColor(mActivity.getResources().getColor(R.color.themeRed))
                .setSubmitColor(mActivity.getResources().getColor(R.color.themeRed))
                .setTextColorCenter(mActivity.getResources().getColor(R.color.black))//设置选中项文字颜色
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        // The two lists must stay index-aligned, because the second column for row i is
        // allFWTypeList.get(i).
        pvOptions.setPicker(fwListBeanList, allFWTypeList);//二级选择器
    }

    private void showPickerView() {// 弹出选择器
        if(pvOptions!=null)
        pvOptions.show();
    }
}
