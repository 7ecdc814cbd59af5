/*
 * Reply model for the add request in QumingFragment, passed to DetialActivity as a Serializable
 * extra. AddModel, Data and Info are all Serializable so the whole tree can be written. BaseModel
 * is not, so when the object is serialized its inherited status and msg are not written and come
 * back as 0 and null. Data is mostly strings, with several lists, a nested Info, a double zh, and
 * qr as a list of string lists.
 */
package com.velmefen.quanming.model;

import java.io.Serializable;
import java.util.List;

public class AddModel extends BaseModel implements Serializable {

    public Data data;

    public static class Data implements Serializable {

        public String ver;
        public String ygod;
        public String phone;
        public Info info;
        public String hy;
        public String qrzh;
        public String wcw;
        public String wqcfzs;
        public String mobile;
        public List<String> bazi;
        public String gmfg;
        public String cszt;
        public String zibei;
        public String xing;
        public List<String> wuxingt;
        public String gender;
        public String birthtime;
        public String jxs;
        public String birthmin;
        public String b_input;
        public String lucknum;
        public String rsgr;
        public List<String> nayin;
        public String bzwxgs;
        public String location;
        public String birthday;
        public String name;
        public double zh;
        public String birthm;
        public List<String> nongli;
        public String ylys;
        public String birthd;
        public List<List<String>> qr;
    }

    public static class Info implements Serializable {

        public String zibei;
        public String gender;
        public int sex;
        public String birthdayh;
        public String birthdaym;
        public String birthdayd;
        public String birthdayi;
        public String birthdayy;
        public String name;
        public List<String> ys;
    }
}
