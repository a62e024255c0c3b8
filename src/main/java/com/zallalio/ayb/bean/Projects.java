/*
 * Serializable named group of Project items. The list is held as given and is null until set, so a
 * group without a list reads as null rather than empty.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务项目分组
 */
public class Projects implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private List<Project> projects;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Project> getProjects() {
        return projects;
    }

    public void setProjects(List<Project> projects) {
        this.projects = projects;
    }
}
