package com.belranex.prilabex.model;

import java.io.Serializable;

/**
 * data of a txt2img reply: the id of the picture task.
 */
public class AIData implements Serializable {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}
