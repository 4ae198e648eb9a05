package com.dalvitro.baselibrary.bean;

import java.util.List;

/**
 * The feedback page's questionnaire, read with Gson from the asset JSON: its questions, each a
 * choice (type 0, with options, "radio" for one answer, "needInput" with the option letter that
 * asks for extra text) or an essay (type 1).
 */
public class QuestionnaireBean {
    private List<QuestionsBean> questions;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean {
        private int type;
        private String title;
        private List<String> option;
        private boolean radio;
        private boolean needInput;
        private String needInputOption;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getOption() {
            return option;
        }

        public boolean isRadio() {
            return radio;
        }

        public boolean isNeedInput() {
            return needInput;
        }

        public String getNeedInputOption() {
            return needInputOption;
        }
    }
}
