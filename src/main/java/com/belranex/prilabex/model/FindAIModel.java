package com.belranex.prilabex.model;

import java.io.Serializable;

/**
 * Body of the AI picture service's getImg: the task to look up.
 */
public class FindAIModel implements Serializable {
    private String taskId;

    public FindAIModel(String taskId) {
        this.taskId = taskId;
    }
}
