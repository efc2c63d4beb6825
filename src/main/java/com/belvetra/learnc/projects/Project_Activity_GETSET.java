/*
 * Mutable holder for one project row with eight String fields, each read and written only through
 * its own getter and setter, whose names keep the fields' underscores. No setter validates or
 * converts its value, so every field starts null and holds exactly what was last set, empty
 * strings included.
 */
package com.belvetra.learnc.projects;

/**
 * Holds one project row. The picture field holds a file URL.
 */
public class Project_Activity_GETSET {
    /**
     * Stored as a plain String like the other fields; nothing here checks that the value is a URL
     * or that it can be fetched.
     */
    private String project_pic;
    private String program_title;
    private String description;
    private String domain;
    private String category;
    private String tool_used;
    private String how_to_setup;
    /**
     * Kept as given; no method here opens or checks it.
     */
    private String download_url;

    public String getProject_pic() {
        return project_pic;
    }

    public void setProject_pic(String project_pic) {
        this.project_pic = project_pic;
    }

    public String getProgram_title() {
        return program_title;
    }

    public void setProgram_title(String program_title) {
        this.program_title = program_title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTool_used() {
        return tool_used;
    }

    public void setTool_used(String tool_used) {
        this.tool_used = tool_used;
    }

    public String getHow_to_setup() {
        return how_to_setup;
    }

    public void setHow_to_setup(String how_to_setup) {
        this.how_to_setup = how_to_setup;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
