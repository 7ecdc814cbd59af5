/*
 * Reply whose data wraps one NameModel.Fullnamearr entry instead of a list.
 */
package com.velmefen.quanming.model;

import java.io.Serializable;

public class SearchNameModel extends BaseModel {

    public Data data;

    public static class Data implements Serializable {
        public NameModel.Fullnamearr fullnamearr;
    }
}
