/*
 * Groups question and answer pairs under a scodeName string; each QuestionBean holds one question
 * and its answer as plain strings.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

/**
 * 常见问题
 */
public class CommonProblemEntity extends BaseBean {

    /**
     * Stored and returned as is; no lookup from a service code happens here.
     */
    private String scodeName;

    public String getScodeName() {
        return scodeName;
    }

    public void setScodeName(String scodeName) {
        this.scodeName = scodeName;
    }

    /**
     * The service's questions in display order; null when the server sends none.
     */
    private List<QuestionBean> questions;

    public List<QuestionBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionBean> questions) {
        this.questions = questions;
    }

    /**
     * One entry of the questions list; nothing in it links back to the parent entity.
     */
    public static class QuestionBean extends BaseBean {

        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
