/*
 * Holds a list of entries, each with a title, a smaller title, an icon string and talk text.
 * Unlike most classes here, it does not extend BaseBean. The list is null until setKefuwenti is
 * called, and the getter returns the stored reference, so edits made through it show through.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

public class SuggestAndFeedbackEntity {
    private List<KefuwentiBean> kefuwenti;

    public List<KefuwentiBean> getKefuwenti() {
        return kefuwenti;
    }

    public void setKefuwenti(List<KefuwentiBean> kefuwenti) {
        this.kefuwenti = kefuwenti;
    }

    public static class KefuwentiBean {
        private String title;
        private String smallTitle;
        private String icon;
        private String talkText;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSmallTitle() {
            return smallTitle;
        }

        public void setSmallTitle(String smallTitle) {
            this.smallTitle = smallTitle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTalkText() {
            return talkText;
        }

        public void setTalkText(String talkText) {
            this.talkText = talkText;
        }
    }
}
