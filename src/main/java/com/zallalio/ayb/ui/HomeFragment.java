package com.zallalio.ayb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.activity.CityListSelectActivity;
import com.zallalio.ayb.activity.ResponseHandler;
import com.zallalio.ayb.adapter.ProjectAdapter;
import com.zallalio.ayb.bean.Project;
import com.zallalio.ayb.bean.Projects;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.util.JsonParser;

import java.util.List;

/**
 * 首页：当前城市和服务项目。先显示缓存的项目，再按城市拉取配置（城市列表、城市配置、服务项目）。
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private TextView cityView;
    private ExpandableListView projectList;
    private List<Projects> projects;

    /*------------------------------公用方法------------------------------*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        cityView = new TextView(getActivity());
        cityView.setPadding(30, 30, 30, 30);
        layout.addView(cityView);
        projectList = new ExpandableListView(getActivity());
        projectList.setGroupIndicator(null);
        layout.addView(projectList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        rootView = layout;
        return layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (TextUtils.isEmpty(App.getCity())) {
            App.setCity(Constants.DEFAULT_CITY);
        }
        showCity();
        showProjects(JsonParser.parseProjects(PrefsHelper.getString(getActivity(), "all_cache_project")));
        loadSetup();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        cityView.setOnClickListener(this);
        projectList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 分组一直展开
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == cityView) {
            startActivityForResult(new Intent(getActivity(), CityListSelectActivity.class), 0);
        } else if (v.getId() == R.id.servcice_project) {
            ActionUtil.openProject(getActivity(), (Project) v.getTag(R.id.servcice_project_title));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选城市返回 7000
        if (resultCode == 7000 && data != null && !TextUtils.isEmpty(data.getStringExtra("city"))) {
            App.setCity(data.getStringExtra("city"));
            showCity();
            loadSetup();
        }
    }

    /*------------------------------内部逻辑------------------------------*/

    private void showCity() {
        cityView.setText(App.getCity() + " ▾");
    }

    /**
     * 拉取城市的配置，存到本地后刷新项目
     */
    private void loadSetup() {
        RequestParams params = new RequestParams();
        params.put("type", "city,config,project");
        params.put("city", App.getCity());
        HttpClient.get(getActivity(), "/setup", null, params, new ResponseHandler(getActivity()) {
            @Override
            public boolean onSuccess(String res) {
                if (isAdded()) {
                    showProjects(JsonParser.parseProjects(PrefsHelper.getString(getActivity(), "all_cache_project")));
                }
                return true;
            }
        });
    }

    private void showProjects(List<Projects> projects) {
        this.projects = projects;
        projectList.setAdapter(new ProjectAdapter(getActivity(), projects, this));
        for (int i = 0; i < projects.size(); i++) {
            projectList.expandGroup(i);
        }
    }
}
