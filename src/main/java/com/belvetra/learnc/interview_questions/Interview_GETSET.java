/*
 * Mutable holder for one interview question row: four String fields with a plain getter and setter
 * each and no validation or defaults, so a field reads null until its setter runs and keeps any
 * value as given, null or empty included.
 */
package com.belvetra.learnc.interview_questions;

/**
 * Holds one interview question row.
 */
public class Interview_GETSET {
    private String question;
    private String answer;
    private String category;
    private String difficulty;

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }
}
