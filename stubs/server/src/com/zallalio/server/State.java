// Stand-in for the app's server: everything it knows, kept in memory while it runs.
package com.zallalio.server;

import java.util.ArrayList;
import java.util.List;

public class State {

    // 已发布的安装包，按加入顺序
    private final List<Release> releases = new ArrayList<>();
    // 启动时发布的个数：reset 保留这些
    private int startReleases = 0;

    public synchronized void addRelease(Release release) {
        releases.add(release);
    }

    /** Marks the releases added so far as the ones the server started with. */
    public synchronized void started() {
        startReleases = releases.size();
    }

    /** Drops every release added after the start. */
    public synchronized void reset() {
        releases.subList(startReleases, releases.size()).clear();
    }

    public synchronized List<Release> releases() {
        return new ArrayList<>(releases);
    }

    /**
     * The release with the highest version code among those for this app and channel; of equal
     * codes the one added last. Null when none matches.
     */
    public synchronized Release latestRelease(String appId, String channel) {
        Release latest = null;
        for (Release release : releases) {
            if (release.matches(appId, channel)
                    && (latest == null || release.versionCode >= latest.versionCode)) {
                latest = release;
            }
        }
        return latest;
    }

    public synchronized Release releaseByFileName(String fileName) {
        for (Release release : releases) {
            if (release.fileName().equals(fileName)) {
                return release;
            }
        }
        return null;
    }
}
