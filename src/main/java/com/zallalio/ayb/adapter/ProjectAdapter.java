package com.zallalio.ayb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Project;
import com.zallalio.ayb.bean.Projects;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目，按分组显示。项目的 id 为 servcice_project，项目放在 servcice_project_title tag 下，点击交给 listener
 */
public class ProjectAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<Projects> groups;
    private final View.OnClickListener listener;

    public ProjectAdapter(Context context, List<Projects> groups, View.OnClickListener listener) {
        this.context = context;
        this.groups = groups != null ? groups : new ArrayList<Projects>();
        this.listener = listener;
    }

    private List<Project> projectsOf(int groupPosition) {
        List<Project> projects = groups.get(groupPosition).getProjects();
        return projects != null ? projects : new ArrayList<Project>();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return projectsOf(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return projectsOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = new TextView(context);
        view.setPadding(30, 20, 30, 20);
        view.setText(MoneyUtils.nullToEmpty(groups.get(groupPosition).getName()));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        Project project = projectsOf(groupPosition).get(childPosition);
        TextView view = new TextView(context);
        view.setPadding(50, 25, 30, 25);
        view.setId(R.id.servcice_project);
        view.setTag(R.id.servcice_project_title, project);
        view.setOnClickListener(listener);
        view.setText(MoneyUtils.nullToEmpty(project.getName()) + "  " + MoneyUtils.nullToEmpty(project.getSubtitle()));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
