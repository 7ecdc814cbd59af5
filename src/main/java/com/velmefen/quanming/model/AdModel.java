/*
 * Four int fields and no methods; any field not set reads 0.
 */
package com.velmefen.quanming.model;

public class AdModel {

    public int huawei;
    public int shenhe;
    public int gdt_ad;
    public int csj_ad;
}
