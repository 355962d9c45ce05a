/*
 * Process-wide registry of Project instances keyed by name. Adding a name twice replaces the
 * earlier Project.
 */
package com.velvonex.common.parse.project;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动时注册的 Project，按名称查找
 */
public class ProjectManager {
    private static final ProjectManager instance = new ProjectManager();
    private final Map<String, Project> projects = new HashMap<>();

    public static ProjectManager getInstance() {
        return instance;
    }

    public void addProject(String name, Project project) {
        projects.put(name, project);
    }

    public Project getProject(String name) {
        // Returns null for a name that was never added.
        return projects.get(name);
    }
}
