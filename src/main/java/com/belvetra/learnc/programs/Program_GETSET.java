/*
 * Mutable holder for one program row with six String fields, each exposed through a plain getter
 * and setter pair named after the field as it stands, underscores included. Nothing is checked or
 * defaulted: unset fields read as null, and each setter simply overwrites the previous value.
 */
package com.belvetra.learnc.programs;

/**
 * Holds one program row.
 */
public class Program_GETSET {
    private String title;
    private String description;
    /**
     * Its accessors keep the underscore (getAnswer_program, setAnswer_program), so callers must
     * use that exact spelling.
     */
    private String answer_program;
    private String output;
    private String sub_category;
    private String category;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAnswer_program() {
        return answer_program;
    }

    public void setAnswer_program(String answer_program) {
        this.answer_program = answer_program;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
