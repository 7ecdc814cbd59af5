/*
 * Reply model whose data holds seven strings, strokes among them; unlike NameModel, the outer
 * class is Serializable too.
 */
package com.velmefen.quanming.model;

import java.io.Serializable;

public class WordModel extends BaseModel implements Serializable {

    public Data data;

    public static class Data implements Serializable {

        public String word;
        public String strokes;
        public String pinyin;
        public String radicals;
        public String explanation;
        public String more;
        public String oldword;
    }
}
