/*
 * Home tab built in code: a city label above a list of service groups that are always expanded.
 * initViews falls back to a default city, shows the projects cached under all_cache_project,
 * requests the setup for that city and registers with the host SubjectActivity for location
 * updates; onDestroyView unregisters. Every city change, whether from the picker's result or from
 * the switch dialog, stores the city in App, updates the label and reloads the setup. The setup
 * reply is not read here; on success the projects are read again from the same preference cache.
 */
package com.zallalio.ayb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.zallalio.ayb.activity.SubjectActivity;
import com.zallalio.ayb.activity.listener.LocationCallback;
import com.zallalio.ayb.adapter.ProjectAdapter;
import com.zallalio.ayb.bean.Project;
import com.zallalio.ayb.bean.Projects;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.util.JsonParser;
import com.baidu.location.BDLocation;

import java.util.List;

/**
 * 首页：当前城市和服务项目。先显示缓存的项目，再按城市拉取配置（城市列表、城市配置、服务项目）。
 * 定位到的城市与所选不同且已开通时，提示切换。
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, LocationCallback {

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
        // A zero height with weight 1 lets the list take all the space below the city label.
        layout.addView(projectList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The views are built in code with no injected fields, and assigning rootView makes
        // BaseFragment skip injection.
        rootView = layout;
        return layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // An empty or null city is replaced before anything reads it, so the first label and setup
        // request use the default.
        if (TextUtils.isEmpty(App.getCity())) {
            App.setCity(Constants.DEFAULT_CITY);
        }
        showCity();
        // Cached projects are shown at once, before the setup request returns.
        showProjects(JsonParser.parseProjects(PrefsHelper.getString(getActivity(), "all_cache_project")));
        loadSetup();
        ((SubjectActivity) getActivity()).addLocationListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((SubjectActivity) getActivity()).removeLocationListener(this);
    }

    @Override
    public void onLocation(final BDLocation location, boolean isSuccess) {
        // 定位失败或就在所选城市时不提示
        if (!isSuccess || !isAdded() || TextUtils.isEmpty(location.getCity()) || location.getCity().equals(App.getCity())) {
            return;
        }
        // Before a switch is offered, the city list is requested again; the located city is
        // offered only if it appears in the list returned by JsonParser.getCities.
        RequestParams params = new RequestParams();
        params.put("type", "city");
        HttpClient.get(getActivity(), "/setup", null, params, new ResponseHandler(getActivity()) {
            @Override
            public boolean onSuccess(String res) {
                // isAdded is checked again because the reply can arrive after the fragment is
                // detached.
                if (isAdded() && JsonParser.getCities(getActivity()).contains(location.getCity())) {
                    showSwitchCity(location.getCity());
                }
                return true;
            }
        });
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
        // A result with any other code, with no data or with an empty city extra changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // 选城市返回 7000
        if (resultCode == 7000 && data != null && !TextUtils.isEmpty(data.getStringExtra("city"))) {
            App.setCity(data.getStringExtra("city"));
            showCity();
            loadSetup();
        }
    }

    /*------------------------------内部逻辑------------------------------*/

    private void showSwitchCity(final String city) {
        new AlertDialog.Builder(getActivity()).setTitle("切换城市")
                .setMessage(String.format("当前定位城市为%s，是否切换？", city))
                .setPositiveButton("切换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting repeats the same city-change steps used when the picker
                        // returns.
                        App.setCity(city);
                        showCity();
                        loadSetup();
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void showCity() {
        cityView.setText(App.getCity() + " ▾");
    }

    /**
     * 拉取城市的配置，存到本地后刷新项目
     */
    private void loadSetup() {
        // One request asks for the city list, the config and the projects for the current city.
        RequestParams params = new RequestParams();
        params.put("type", "city,config,project");
        params.put("city", App.getCity());
        HttpClient.get(getActivity(), "/setup", null, params, new ResponseHandler(getActivity()) {
            @Override
            public boolean onSuccess(String res) {
                // The list is read again from the preference cache rather than parsed from res.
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
        // parseProjects must return a non-null list, because size() is called on it. Each group is
        // expanded here; since the group click listener returns true, tapping cannot collapse a
        // group.
        for (int i = 0; i < projects.size(); i++) {
            projectList.expandGroup(i);
        }
    }
}
