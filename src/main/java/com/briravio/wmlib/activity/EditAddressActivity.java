/*
 * Shows a form for a recipient's name, phone, region and street address and submits it through
 * UpdateInfoPresenter. The form is refilled from the cached user profile on every resume. The
 * three-level region picker is fed from an asset JSON file, which is parsed on a background thread
 * started in initView. The region field will not open the picker until the volatile options1Items
 * is assigned at the end of that parse. On save, the four fields are validated and one request map
 * is sent; the IUpdateView callbacks close the loading dialog, and on success the cached profile
 * is rewritten from the form, RESULT_OK is set and the screen finishes.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IUpdateView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.AddressListBean;
import com.briravio.wmlib.bean.JsonBean;
import com.briravio.wmlib.bean.NormalResponse;
import com.briravio.wmlib.bean.UserInfo;
import com.briravio.wmlib.presenter.UpdateInfoPresenter;
import com.briravio.wmlib.util.GetJsonDataUtil;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.PopupWindowUtil;
import com.briravio.wmlib.util.SPutil;
import com.briravio.wmlib.util.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Bound to UpdateInfoPresenter through createPresenter, and implements IUpdateView so the
 * presenter can report success, failure or a required login back to this screen.
 */
public class EditAddressActivity extends BaseActivity<UpdateInfoPresenter> implements IUpdateView {

    @BindView(R2.id.iv_delete_name)
    ImageView ivDeleteName;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.iv_delete_phone)
    ImageView ivDeletePhone;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.iv_delete_addres)
    ImageView ivDeleteAddress;
    @BindView(R2.id.et_area)
    EditText etArea;
    @BindView(R2.id.et_address)
    EditText etAddress;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_save)
    TextView tvSave;

    /**
     * Set on a background thread by initJsonData once the city and area lists are filled; the area
     * click handler treats a non-empty list as "parsing finished".
     */
    private volatile List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Second picker level: one list of city names per province, in the same order as
     * options1Items. It is filled by initJsonData before options1Items is assigned.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Third picker level, indexed [province][city], giving the area names of that city.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Cached profile loaded in onResume. When PartyUserUtil has no user it is null, and then
     * neither the form prefill nor the cache update in operateSuccess happens.
     */
    private UserInfo userInfo;

    /**
     * Address passed in the "param0" extra. It is non-null only when an address bean was supplied,
     * which is also the only case that gets the delete button and the only case where getId() can
     * be read by the delete and change requests.
     */
    private AddressListBean.AlladdressBean alladdressBean;


    /**
     * Starts the screen without expecting a result; passing a null addressBean opens it without
     * the delete button.
     */
    public static void actionStar(Context context, AddressListBean.AlladdressBean addressBean) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("param0", addressBean);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Same as actionStar but goes through ActivityUtils.startActivityForResult, so the caller
     * receives RESULT_OK for requestCode after a successful request.
     */
    public static void actionStarForResult (Context context, AddressListBean.AlladdressBean addressBean,int requestCode){
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("param0", addressBean);
        ActivityUtils.startActivityForResult(context,intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected UpdateInfoPresenter createPresenter() {
        return new UpdateInfoPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("编辑地址");
        // getSerializableExtra returns null when no bean was put under "param0", which leaves the
        // title bar without the delete label.
        alladdressBean = (AddressListBean.AlladdressBean) getIntent().getSerializableExtra("param0");
        if (alladdressBean != null) {
            //设置标题栏右侧显示删除按钮
            setTvRight("删除");
        }
        // Parsing starts after the views are bound, so the area click handler can already run
        // while the parse is in progress; that is why it checks options1Items.
        parseAddressJson();
    }


    //设置默认值
    private void setDefault() {
        // Only non-empty cached values overwrite a field, so a field with no cached value keeps
        // whatever text it already holds.
        if (userInfo != null) {
            if (!StringUtils.isEmpty(userInfo.getDirectionps())) {
                etName.setText(userInfo.getDirectionps());
            }
            if (!StringUtils.isEmpty(userInfo.getTel())) {
                etPhone.setText(userInfo.getTel());
            }
            if (!StringUtils.isEmpty(userInfo.getLocalized())) {
                etArea.setText(userInfo.getLocalized());
            }
            if (!StringUtils.isEmpty(userInfo.getAddress())) {
                etAddress.setText(userInfo.getAddress());
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is reloaded on every resume, not just once. Any non-empty cached value
        // therefore replaces text typed before the activity was paused.
        userInfo = PartyUserUtil.getUser();
        setDefault();
    }

    /**
     * 在子线程中解析地址数据
     */
    private void parseAddressJson() {
        // A plain thread with no cancellation: if the activity finishes early it still runs to the
        // end, writing only to this activity's list fields.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();
    }

    private void initJsonData() {
        // The whole asset is read as one string. It is expected to be an array of provinces, each
        // with a city list, and each city with an area list.
        String JsonData = new GetJsonDataUtil().getJson(this, "address.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        // Builds the parallel lists province by province. For example, province i with city A
        // (areas a1, a2) and city B (area b1) gives options2Items[i] = [A, B] and options3Items[i]
        // = [[a1, a2], [b1]].
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCitylist().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCitylist().get(c).getCityName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                for (int d = 0; d < jsonBean.get(i).getCitylist().get(c).getArealist().size(); d++) {//该城市对应地区所有数据
                    String AreaName = jsonBean.get(i).getCitylist().get(c).getArealist().get(d).getAreaName();

                    city_AreaList.add(AreaName);//添加该城市所有地区数据
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;
    }

    /**
     * Turns each object of the top-level JSON array into a JsonBean with Gson. Any exception is
     * caught and the beans parsed so far are returned, so missing or malformed data gives a short
     * or empty list, and an empty list keeps the picker unavailable.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object; the resulting
                // exception ends the loop through the catch below.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        // The address is deleted only when the dialog's confirm button is pressed; cancel does
        // nothing.
        PopupWindowUtil.showAgainSureDialog(this, "确定删除该地址信息？", new PopupWindowUtil.SureBtnClick() {
            @Override
            public void sureClick() {
                deleteAddress();
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Each of the three watchers keeps the latest text from onTextChanged in temp, then after
        // the change shows its clear icon only while the field is non-empty. Clearing a field
        // through its icon also passes through the watcher, which hides the icon again.
        etName.addTextChangedListener(new TextWatcher() {
            CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Android calls onTextChanged before afterTextChanged for the same edit, so temp
                // is already set when this runs.
                if (temp.length() > 0) {
                    ivDeleteName.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteName.setVisibility(View.GONE);
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0) {
                    ivDeletePhone.setVisibility(View.VISIBLE);
                } else {
                    ivDeletePhone.setVisibility(View.GONE);
                }
            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0) {
                    ivDeleteAddress.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteAddress.setVisibility(View.GONE);
                }
            }
        });

        ivDeleteName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setText("");
            }
        });

        ivDeletePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
            }
        });

        ivDeleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAddress.setText("");
            }
        });

        // The area field works as a button for the picker. An empty options1Items means parsing
        // has not finished or produced nothing, so a toast asks the user to try later instead of
        // opening it.
        etArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!options1Items.isEmpty()) {
                    SoftKeyboardUtils.hideSoftKeyboard(EditAddressActivity.this);
                    showPickerView();
                } else {
                    ToastUtils.showToast("正在解析地址数据，稍后再试");
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Fields are checked in the order name, phone format, area, address, and checking stops at
        // the first failure with its toast. Values are trimmed first, so input made only of spaces
        // counts as empty.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String area = etArea.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showToast("请输入收件人姓名");
                    return;
                } else if (!StringUtils.isPhone(phone)) {
                    ToastUtils.showToast("手机号码格式不正确");
                    return;
                } else if (StringUtils.isEmpty(area)) {
                    ToastUtils.showToast("请选择所在地区");
                    return;
                } else if (StringUtils.isEmpty(address)) {
                    ToastUtils.showToast("请输入详细地址");
                    return;
                } else {
                    // A form that passes every check is sent as the profile request built by
                    // updatePersonInfo.
                    updatePersonInfo(name, phone, area, address);
                }
            }
        });

    }

    //新建地址列表
    private void addNewAddress(String name, String phone, String area, String address) {
        // Request map for saving a new address. Keys c and f select the server operation, and
        // user_id is added only when a user is cached.
        showLoadingDialog("");
        Map<String, String> operateMap = new HashMap<>();
        operateMap.put("c", "orderapp");
        operateMap.put("f", "save_address");
        operateMap.put("fullname", name);
        operateMap.put("tel", phone);
        operateMap.put("localized", area);
        operateMap.put("address", address);
        if (PartyUserUtil.getUser() != null) {
            operateMap.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        mPresenter.operate(operateMap);
    }

    //修改地址列表
    private void updateAddress(String name, String phone, String area, String address) {
        // Same map as addNewAddress but with the change operation and the existing address's id,
        // so alladdressBean must be non-null here.
        showLoadingDialog("");
        Map<String, String> operateMap = new HashMap<>();
        operateMap.put("c", "orderapp");
        operateMap.put("f", "changeUser_address");
        operateMap.put("id", alladdressBean.getId());
        operateMap.put("fullname", name);
        operateMap.put("tel", phone);
        operateMap.put("localized", area);
        operateMap.put("address", address);
        if (PartyUserUtil.getUser() != null) {
            operateMap.put("user_id", PartyUserUtil.getUser().getUser_id());
        }

        mPresenter.operate(operateMap);
    }

    private void updatePersonInfo(String name, String phone, String area, String address) {
        showLoadingDialog("");
        // Profile request: the name goes under directionps, the same property setDefault reads
        // back, and phone, area and address use the same keys as the address requests.
        Map<String, String> operateMap = new HashMap<>();
        operateMap.put("c", "usercp");
        operateMap.put("f", "info");
        operateMap.put("directionps", name);
        operateMap.put("tel", phone);
        operateMap.put("localized", area);
        operateMap.put("address", address);
        if (PartyUserUtil.getUser() != null) {
            operateMap.put("user_id", PartyUserUtil.getUser().getUser_id());
        }

        mPresenter.operate(operateMap);
    }

    private void deleteAddress() {
        // Sends only the address id and user_id. It reads alladdressBean, which exists whenever
        // the delete label was set in initView.
        showLoadingDialog("");
        Map<String, String> operateMap = new HashMap<>();
        operateMap.put("c", "orderapp");
        operateMap.put("f", "deleteUser_address");
        operateMap.put("id", alladdressBean.getId());
        if (PartyUserUtil.getUser() != null) {
            operateMap.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        mPresenter.operate(operateMap);
    }

    private void showPickerView() {// 弹出选择器

        // The three selected indices are turned back into names and joined with no separator. For
        // example, selection (2, 0, 3) gives province 2's name, then its first city, then that
        // city's fourth area, as one string in the area field.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String area = "";
                // Each part falls back to an empty string when its level has no entries, so a
                // province without cities or a city without areas still yields a value.
                area = (options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "") +
                        (options2Items.size() > 0 && options2Items.get(options1).size() > 0
                                ? options2Items.get(options1).get(options2) : "") +
                        (options2Items.size() > 0 && options3Items.get(options1).size() > 0
                                && options3Items.get(options1).get(options2).size() > 0 ?
                                options3Items.get(options1).get(options2).get(options3) : "");
                etArea.setText(area);

            }
        })

                .setTitleText("地区选择")
                .setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(mContext.getResources().getColor(R.color.colorRed))
                .setSubmitColor(mContext.getResources().getColor(R.color.colorRed))
                .setTextColorCenter(mContext.getResources().getColor(R.color.black))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setBackgroundId(0x66000000)
                .build();

        // The lists are passed as linked levels, so the picker shows the cities of the selected
        // province and the areas of the selected city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    public void operateSuccess(String s) {
        // Every request sent through mPresenter.operate ends here, so the same steps follow a
        // profile save and a delete. The response content is toasted, and the current form values
        // are copied into the cached profile and stored through SPutil.
        dissMissDialog();
        NormalResponse normalResponse = JSONObject.parseObject(s, NormalResponse.class);
        ToastUtils.showToast(normalResponse.getContent());

        //刷新本地缓存
        if (userInfo != null) {
            userInfo.setDirectionps(etName.getText().toString().trim());
            userInfo.setTel(etPhone.getText().toString().trim());
            userInfo.setLocalized(etArea.getText().toString().trim());
            userInfo.setAddress(etAddress.getText().toString().trim());
            SPutil.getInstance().save(userInfo);
        }
        // Lets a caller that used actionStarForResult refresh after the change.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void operateFail() {
        // Only closes the loading dialog; the form keeps what was typed, so the user can press
        // save again.
        dissMissDialog();
    }

    @Override
    public void toLogin() {
        // Closes the dialog and opens the login screen, leaving this activity in the back stack.
        dissMissDialog();
        startActivity(new Intent(mContext, PartyLoginActivity.class));
    }
}
