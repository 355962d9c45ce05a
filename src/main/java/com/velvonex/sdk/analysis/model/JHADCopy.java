/*
 * Level outcome with an id, a name and a result text, all set only in the constructor and written
 * under their field names.
 */
package com.velvonex.sdk.analysis.model;

/**
 * 关卡结果
 */
public class JHADCopy {
    private String copyId;
    private String copyName;
    private String result;

    public JHADCopy(String copyId, String copyName, String result) {
        this.copyId = copyId;
        this.copyName = copyName;
        this.result = result;
    }
}
