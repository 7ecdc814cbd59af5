/*
 * Common status code and message inherited by AddModel, NameModel, SearchNameModel and WordModel.
 */
package com.velmefen.quanming.model;

public class BaseModel {

    public int status;
    public String msg;
}
