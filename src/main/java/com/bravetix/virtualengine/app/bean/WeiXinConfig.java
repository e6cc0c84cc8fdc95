/*
 * Serializable holder for six string settings, each read and written through a plain getter and
 * setter pair with no checks and no defaults. An instance is filled field by field by its callers,
 * and nothing here ties the fields to one another or checks their format.
 */
package com.bravetix.virtualengine.app.bean;

import java.io.Serializable;

/**
 * @description 微信信息
 */

public class WeiXinConfig implements Serializable {
    //微信版本号
    private String weiXinVersion;
    private String buttonOpenId;
    private String objectOpenId;
    //方法ID
    private String methodOpenId;
    //金额ID
    private String moneryId;
    private String nickNameId;

    /**
     * Leaves every field null, so each getter returns null until its setter has been called.
     */
    public WeiXinConfig(){

    }

    public String getButtonOpenId() {
        return buttonOpenId;
    }

    public String getMethodOpenId() {
        return methodOpenId;
    }

    public String getMoneryId() {
        return moneryId;
    }

    public String getNickNameId() {
        return nickNameId;
    }

    public String getObjectOpenId() {
        return objectOpenId;
    }

    public String getWeiXinVersion() {
        return weiXinVersion;
    }

    public void setButtonOpenId(String buttonOpenId) {
        this.buttonOpenId = buttonOpenId;
    }

    public void setMethodOpenId(String methodOpenId) {
        this.methodOpenId = methodOpenId;
    }

    public void setMoneryId(String moneryId) {
        this.moneryId = moneryId;
    }

    public void setNickNameId(String nickNameId) {
        this.nickNameId = nickNameId;
    }

    public void setObjectOpenId(String objectOpenId) {
        this.objectOpenId = objectOpenId;
    }

    public void setWeiXinVersion(String weiXinVersion) {
        this.weiXinVersion = weiXinVersion;
    }
}
