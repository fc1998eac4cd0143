/*
 * Shows a side-indexed list of township names for the user to pick from, then posts the picked
 * entry on EventBus and closes. The names come from the launching intent's "param0" string list.
 * When that list is missing or empty, they come from the presenter's getUnitList request, whose
 * reply is parsed in getUnitSuccess. Both paths fill allUnitNames, build allUnits as UnitBean
 * wrappers from it, and call refreshData. refreshData hands the same list to the adapter, the
 * IndexBar and the SuspensionDecoration, so the rows, the side index and the floating headers
 * match.
 */
package com.briravio.wmlib.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IGetUnitView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.adapter.UnitAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.UnitBean;
import com.briravio.wmlib.presenter.GetUnitPresenter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SelectUnitActivity extends BaseActivity<GetUnitPresenter> implements IGetUnitView {
    private RecyclerView rvUnit;
    private IndexBar indexBar;
    private TextView tvSide;
    private LinearLayoutManager mManager;
    /**
     * Plain names from the intent or the server reply; allUnits is always built from this list,
     * one UnitBean per name.
     */
    private List<String> allUnitNames = new ArrayList<>();
    /**
     * The one list object given to the adapter and the decoration when they are built, and again
     * in refreshData; it is filled in place rather than replaced.
     */
    private List<UnitBean> allUnits = new ArrayList<>();
    private UnitAdapter mUnitAdapter;
    private SuspensionDecoration suspensionDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected GetUnitPresenter createPresenter() {
        return new GetUnitPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_unit;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("选择乡镇");
        // getStringArrayListExtra returns null when the extra is absent, so the check keeps addAll
        // from getting null.
        if (getIntent().getStringArrayListExtra("param0") != null){
            allUnitNames.addAll(getIntent().getStringArrayListExtra("param0"));
        }
        rvUnit = findViewById(R.id.rv_unit_list);
        indexBar = findViewById(R.id.indexBar);
        tvSide = findViewById(R.id.tvSideBarHint);
        mManager = new LinearLayoutManager(this);
        rvUnit.setLayoutManager(mManager);
        // The adapter and decoration start with the still-empty allUnits; rows appear only once
        // refreshData runs.
        mUnitAdapter = new UnitAdapter(this, allUnits);
        rvUnit.setAdapter(mUnitAdapter);
        suspensionDecoration = new SuspensionDecoration(this, allUnits);
        rvUnit.addItemDecoration(suspensionDecoration);
        //indexBar初始化
        indexBar.setmPressedShowTextView(tvSide)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // Must come after the adapter, decoration and index bar are set up, because the intent
        // path calls refreshData at once and that uses all three.
        initUnitData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Relies on mUnitAdapter having been created in initView.
        mUnitAdapter.setItemClickBack(new UnitAdapter.ItemClickBack() {
            @Override
            public void itemClick(int position) {
                // The UnitBean at the clicked row goes to whatever EventBus subscriber is
                // listening, and finish returns to the caller.
                EventBus.getDefault().post(allUnits.get(position));
                finish();
            }
        });
    }

    private void initUnitData(){
        // A non-empty intent list skips the network; a missing extra or one with zero names leads
        // to the request.
        if (!allUnitNames.isEmpty()){
            for (int i=0;i<allUnitNames.size();i++){
                allUnits.add(new UnitBean(allUnitNames.get(i)));
            }
            refreshData();
        }else {
            getUnits();
        }

    }

    /**
     * Resets the adapter data and redraws it, then gives the list to the index bar and redraws
     * that, then updates the header decoration.
     */
    private void refreshData(){
        mUnitAdapter.setDatas(allUnits);
        mUnitAdapter.notifyDataSetChanged();
        indexBar.setmSourceDatas(allUnits).invalidate();
        suspensionDecoration.setmDatas(allUnits);
    }

    private void getUnits() {
        // The loading dialog opened here is closed in both getUnitSuccess and getUnitFail.
        showLoadingDialog("");
        mPresenter.getUnitList();
    }

    @Override
    public void getUnitSuccess(String result) {
        dissMissDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optString gives an empty string for a missing key, so equals never sees null; any
            // status other than "ok" shows the failure toast.
            String status = jsonObject.optString("status");
            if (status.equals("ok")){
                // Walks content, then key "14", then "otherst". optJSONObject returns null for a
                // missing key, so a missing "content" or "14" throws on the next call and lands in
                // the catch below. Only a missing "otherst" array returns quietly, leaving the
                // list unchanged.
                JSONArray jsonArray = jsonObject.optJSONObject("content").optJSONObject("14").optJSONArray("otherst");
                if (jsonArray == null){
                    return;
                }
                // Each array element is appended as one name; for example ["A","B"] adds two names
                // to whatever allUnitNames already holds.
                for (int i=0;i<jsonArray.length();i++){
                    allUnitNames.add(jsonArray.getString(i));
                }
                // Cleared before rebuilding so allUnits matches allUnitNames one to one instead of
                // keeping earlier entries.
                allUnits.clear();
                for (int j=0;j<allUnitNames.size();j++){
                    allUnits.add(new UnitBean(allUnitNames.get(j)));
                }
                refreshData();
            }else {
                Log.i("register","获取乡镇失败 ");
                ToastUtils.showToast("获取乡镇失败");
            }
        } catch (Exception e) {
            Log.i("register","获取乡镇失败 ");
            ToastUtils.showToast("获取乡镇失败");
        }
    }

    @Override
    public void getUnitFail() {
        // Only closes the dialog; the list and the views keep what they had.
        dissMissDialog();
    }
}
