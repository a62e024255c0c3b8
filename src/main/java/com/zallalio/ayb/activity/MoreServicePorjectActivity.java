/*
 * Shows all service projects for the current city in an always-expanded list. A list cached in
 * preferences appears at once, then a request for the city's projects replaces it. The activity
 * itself is the click listener handed to the adapter, and item clicks open the tagged project.
 */
package com.zallalio.ayb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.ProjectAdapter;
import com.zallalio.ayb.bean.Project;
import com.zallalio.ayb.bean.Projects;
import com.zallalio.ayb.net.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import roboguice.inject.InjectView;

public class MoreServicePorjectActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.services_project)
    private ExpandableListView servicesListView;
    List<Projects> projects = new ArrayList<>();
    private ProjectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_service_activity);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setHeaderTitle("全部服务");
        // The list takes focus before its child views.
        servicesListView.setDescendantFocusability(ExpandableListView.FOCUS_BEFORE_DESCENDANTS);
        servicesListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                // Consuming group clicks keeps groups from collapsing, since showProjects expands
                // every group.
                return true;
            }

        });

        loadProjects();
    }


    private void checkProjects() {
        if (projects != null) {
            for (int i = 0; i < projects.size(); i++) {
            }
        }
    }

    private void loadProjects() {
        String projectesJson = PrefsHelper.getString(this, "all_cache_project");
        projects = JsonParser.parseProjects(projectesJson);
        // The cached list is shown only when it is non-empty. The network request is sent either
        // way, and on failure whatever the cache showed stays.
        if (projects != null && projects.size() > 0) {
            showProjects(projects);
        }
        final com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("city", App.getCity());
        HttpClient.get(this, "/projects", null, params, new ApiJsonResponseHandler(this) {

            @Override
            protected void onFailure() {
            }

            @Override
            protected void onSuccess(ApiResult result) {
                // optJSONArray yields null when the data lacks a projects array.
                JSONArray jArry = result.getData().optJSONArray("projects");
                projects = JsonParser.parseProjectArray(jArry);
                showProjects(projects);
            }

        });
    }

    private void showProjects(List<Projects> projectlists) {
        // A new adapter is built on every call, so the cached and fresh lists never mix.
        adapter = new ProjectAdapter(this, projectlists, this);
        servicesListView.setAdapter(adapter);
        // Expansion must follow setAdapter and cover each group, as groups start collapsed.
        for (int i = 0; i < projectlists.size(); i++) {
            servicesListView.expandGroup(i);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.servcice_project:
                // Reads the Project stored on the clicked view under the title id key.
                Project proj = (Project)v.getTag(R.id.servcice_project_title);
                ActionUtil.openProject(this, proj);
                break;

            default:
                break;
        }

    }
}
