package com.briravio.wmlib.bean;

/**
 * A plain reply: status ("ok" on success) and a message in content.
 */
public class NormalResponse {

    private String status;
    private String content;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
