/*
 * Screen showing a two-level ExpandableListView whose child rows are fetched on demand. initView
 * requests the top-level list through GetVillagePresenter, and getListSuccess replaces dataList
 * with the parsed "content" array. Clicking a group that has no children stores its index in
 * clickPPosition and requests that group's datalinks URL; getChildListSuccess attaches the result
 * to the stored group and expands it. Choosing a child posts a UnitBean on EventBus, returns the
 * same name and id as the activity result, and finishes.
 */
package com.briravio.wmlib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IAllVillageListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.VillageAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.TownListBean;
import com.briravio.wmlib.bean.UnitBean;
import com.briravio.wmlib.presenter.GetVillagePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有乡镇站点(展开)
 */

public class AllVillageActivity extends BaseActivity<GetVillagePresenter> implements IAllVillageListView
{


    @BindView(R2.id.listView)
    ExpandableListView listView;
    private VillageAdapter villageAdapter;
    /**
     * Replaced as a whole by getListSuccess and handed to the adapter through setData when it is
     * non-empty.
     */
    private List<TownListBean> dataList = new ArrayList<>();
    /**
     * Shared by both requests and cleared before each one, so top-level keys never leak into the
     * child request.
     */
    private Map<String, String> paramMap = new HashMap<>();
    /**
     * Index of the group whose children are being fetched; -1 until the first click on a group
     * that has no children.
     */
    private int clickPPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected GetVillagePresenter createPresenter()
    {
        return new GetVillagePresenter(this);
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_party_all_village;
    }

    @Override
    protected void initView()
    {
        super.initView();
        setTitleTxt("\u9009\u62e9\u4e61\u9547\u7ad9\u70b9");
        villageAdapter = new VillageAdapter(mContext, dataList);
        listView.setAdapter(villageAdapter);
        listView.setDividerHeight(0);
        bindLoadingView(R.id.ll);
        // The loading state stays until getListSuccess or getListFail switches it to content,
        // empty or error.
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent()
    {
        super.initEvent();
        // Retry from the error state repeats the whole top-level request.
        mLoading.setRetryListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mLoading.showLoading();
                loadData();
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {
                ImageView ivInit = v.findViewById(R.id.iv);
                ImageView iv_expand = v.findViewById(R.id.iv_expand);
                // isGroupExpanded still reports the state before the click here. A collapsed group
                // that is opening therefore gets icon_to_up and icon_ss.
                ivInit.setImageResource(!listView.isGroupExpanded(groupPosition) ? R.mipmap.icon_to_up : R.mipmap.icon_to_down);
                iv_expand.setImageResource(!listView.isGroupExpanded(groupPosition) ?
                        R.mipmap.icon_ss : R.mipmap.icon_expand_add);
                // Children are fetched only while the group has none; later clicks just toggle the
                // group that is already filled.
                if (dataList.get(groupPosition).getChildren() == null || dataList.get(groupPosition).getChildren().size() == 0)
                {
                    //加载子数据
                    clickPPosition = groupPosition;
                    getVillageChildList(dataList.get(groupPosition).getDatalinks());
                }
                // Returning false lets ExpandableListView expand or collapse the group itself. An
                // empty group shows no rows until getChildListSuccess fills it and calls
                // expandGroup.
                return false;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                UnitBean bean = new UnitBean(dataList.get(groupPosition).getChildren().get(childPosition).getTitle(),
                        dataList.get(groupPosition).getChildren().get(childPosition).getId());
                // The selection is delivered two ways: as an EventBus event, and as the activity
                // result with the name under "param1" and the id under "param2".
                EventBus.getDefault().post(bean);
                Intent intent = new Intent();
                intent.putExtra("param1", bean.getUnitName());
                intent.putExtra("param2", bean.getUnitId());
                setResult(RESULT_OK, intent);
                finish();
                return false;
            }
        });
    }

    /*
     * 加载数据
     * */
    @Override
    protected void loadData()
    {
        // Cleared first because getVillageChildList reuses the same map and empties it.
        paramMap.clear();
        paramMap.put("c", "data");
        paramMap.put("data", "huoqusuoyoudisuo");
        mPresenter.getList(paramMap);
    }

    /*
     * 加载子数据
     * */
    private void getVillageChildList(String url)
    {
        // The dialog is closed by both getChildListSuccess and getChildListFail.
        showLoadingDialog("");
        paramMap.clear();
        // The group's datalinks value serves as the request URL, with an empty parameter map.
        mPresenter.getList(url, paramMap);
    }

    @Override
    public void getListSuccess(String json)
    {
        // Content is shown before parsing so the empty or error state set below can override it.
        mLoading.showContent();
        try
        {
            JSONObject jsonObject = JSONObject.parseObject(json);
            dataList = JSONObject.parseArray(jsonObject.getString("content"), TownListBean.class);
            // A missing or empty "content" array shows the empty state and leaves the adapter
            // untouched.
            if (dataList == null || dataList.isEmpty())
            {
                mLoading.showEmpty();
            }
            else
            {
                villageAdapter.setData(dataList);
            }

        } catch (Exception e)
        {
            // Any parse failure, such as a null or malformed body, ends in the same error state as
            // a failed request.
            getListFail();
        }
    }

    @Override
    public void getListFail()
    {
        mLoading.showError();
    }

    @Override
    public void getChildListSuccess(String json)
    {
        dissMissDialog();
        try
        {
            JSONObject jsonObject = JSONObject.parseObject(json);
            // Only a "status" of "ok" attaches children. Any other status just closes the dialog,
            // and a missing status throws into the catch below, which shows a toast.
            if (jsonObject.getString("status").equals("ok"))
            {
                List<TownListBean.ChildrenBean> beanList = JSONObject.parseArray(jsonObject.getString("content"), TownListBean.ChildrenBean.class);
                // The children go to the group recorded at click time; the adapter is then
                // refreshed and the group expanded so the rows appear without a second click.
                dataList.get(clickPPosition).setChildren(beanList);
                villageAdapter.notifyDataSetChanged();
                listView.expandGroup(clickPPosition);
            }
        } catch (Exception e)
        {
            ToastUtils.showToast("\u89e3\u6790\u9519\u8bef");
            e.printStackTrace();
        }

    }

    @Override
    public void getChildListFail()
    {
        // Only the dialog is closed; the group stays childless, so clicking it again repeats the
        // request.
        dissMissDialog();
    }
}
