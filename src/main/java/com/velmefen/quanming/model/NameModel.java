/*
 * Reply model for name lists: data carries a page string and a list of Fullnamearr entries, and
 * each entry may carry an Info with a score breakdown and a list of Ziyi. The nested classes are
 * Serializable but NameModel itself is not, so an entry or a Data can travel in a Bundle while the
 * outer reply cannot. SearchNameModel reuses Fullnamearr for a single result. Setters store and
 * getters hand back the same references, so a list returned by a getter is the live list inside
 * the object.
 */
package com.velmefen.quanming.model;

import java.io.Serializable;
import java.util.List;

public class NameModel extends BaseModel {

    /**
     * Left null when nothing assigns it, like every reference field in these models.
     */
    public Data data;

    /**
     * page is kept as a String, not a number, so any paging arithmetic must parse it first.
     */
    public static class Data implements Serializable {

        public String page;
        /**
         * Public and also wrapped by accessors, so direct field access and getFullnamearr reach
         * the same list.
         */
        public List<Fullnamearr> fullnamearr;

        public void setPage(String page) {
            this.page = page;
        }

        public String getPage() {
            return page;
        }

        public void setFullnamearr(List<Fullnamearr> fullnamearr) {
            this.fullnamearr = fullnamearr;
        }

        public List<Fullnamearr> getFullnamearr() {
            return fullnamearr;
        }
    }

    /**
     * Mixes two styles: isSave, name, ziyi, id and type are public fields, while xing, score, ming
     * and info are private and reachable only through their accessors. Its score is a String,
     * separate from the int score inside Info.
     */
    public static class Fullnamearr implements Serializable {

        /**
         * Plain field with no accessor; it starts false and nothing in this class sets it.
         */
        public boolean isSave;
        public List<String> name;
        public List<Ziyi> ziyi;
        private String xing;
        private String score;
        private String ming;
        private Info info;
        /**
         * id starts at 0 and type is explicitly initialized to 0; no method in this class touches
         * either.
         */
        public long id;
        public int type = 0;

        public void setXing(String xing) {
            this.xing = xing;
        }

        public String getXing() {
            return xing;
        }

        public void setMing(String ming) {
            this.ming = ming;
        }

        public String getMing() {
            return ming;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore() {
            return score;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public Info getInfo() {
            return info;
        }
    }

    /**
     * Holds a total score with its description and five numeric values, namesky, nameearth,
     * nameout, namepeople and total, each paired with a wh string. The first four also have jx, sl
     * and sldesc strings; total has only totaljx. All fields are private, so every read and write
     * goes through the accessors below.
     */
    public static class Info implements Serializable {

        /**
         * Unset int fields read as 0, so a missing score cannot be told apart from a real 0.
         */
        private int score;
        private String scoreDesc;
        /**
         * nameFT, namePY, namewuxinghz and scarr are string lists; nameBH and namewuxing are
         * Integer lists, so an element may be null and unboxing a null element throws.
         */
        private List<String> nameFT;
        private List<String> namePY;
        private List<Integer> nameBH;
        private List<Integer> namewuxing;
        private List<String> namewuxinghz;
        private int namesky;
        private int nameearth;
        private int nameout;
        private int namepeople;
        private int total;
        private String nameskywh;
        private String nameearthwh;
        private String nameoutwh;
        private String namepeoplewh;
        private String totalwh;
        private String nameskyjx;
        private String nameskysl;
        private String nameskysldesc;
        private String nameearthjx;
        private String nameearthsl;
        private String nameearthsldesc;
        private String nameoutjx;
        private String nameoutsl;
        private String nameoutsldesc;
        private String namepeoplejx;
        private String namepeoplesl;
        private String namepeoplesldesc;
        private String totaljx;
        private List<String> scarr;


        /**
         * Each list getter returns the stored list or null; no empty list is substituted when
         * nothing was set.
         */
        public void setNameFT(List<String> nameFT) {
            this.nameFT = nameFT;
        }

        public List<String> getNameFT() {
            return nameFT;
        }

        public void setNamePY(List<String> namePY) {
            this.namePY = namePY;
        }

        public List<String> getNamePY() {
            return namePY;
        }

        public void setNameBH(List<Integer> nameBH) {
            this.nameBH = nameBH;
        }

        public List<Integer> getNameBH() {
            return nameBH;
        }

        public void setNamewuxing(List<Integer> namewuxing) {
            this.namewuxing = namewuxing;
        }

        public List<Integer> getNamewuxing() {
            return namewuxing;
        }

        public void setNamewuxinghz(List<String> namewuxinghz) {
            this.namewuxinghz = namewuxinghz;
        }

        public List<String> getNamewuxinghz() {
            return namewuxinghz;
        }

        /**
         * The five numeric values are plain ints with no range checks; whatever the caller sets is
         * stored as is.
         */
        public void setNamesky(int namesky) {
            this.namesky = namesky;
        }

        public int getNamesky() {
            return namesky;
        }

        public void setNameearth(int nameearth) {
            this.nameearth = nameearth;
        }

        public int getNameearth() {
            return nameearth;
        }

        public void setNameout(int nameout) {
            this.nameout = nameout;
        }

        public int getNameout() {
            return nameout;
        }

        public void setNamepeople(int namepeople) {
            this.namepeople = namepeople;
        }

        public int getNamepeople() {
            return namepeople;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

        public void setNameskywh(String nameskywh) {
            this.nameskywh = nameskywh;
        }

        public String getNameskywh() {
            return nameskywh;
        }

        public void setNameearthwh(String nameearthwh) {
            this.nameearthwh = nameearthwh;
        }

        public String getNameearthwh() {
            return nameearthwh;
        }

        public void setNameoutwh(String nameoutwh) {
            this.nameoutwh = nameoutwh;
        }

        public String getNameoutwh() {
            return nameoutwh;
        }

        public void setNamepeoplewh(String namepeoplewh) {
            this.namepeoplewh = namepeoplewh;
        }

        public String getNamepeoplewh() {
            return namepeoplewh;
        }

        public void setTotalwh(String totalwh) {
            this.totalwh = totalwh;
        }

        public String getTotalwh() {
            return totalwh;
        }

        public void setNameskyjx(String nameskyjx) {
            this.nameskyjx = nameskyjx;
        }

        public String getNameskyjx() {
            return nameskyjx;
        }

        public void setNameskysl(String nameskysl) {
            this.nameskysl = nameskysl;
        }

        public String getNameskysl() {
            return nameskysl;
        }

        public void setNameskysldesc(String nameskysldesc) {
            this.nameskysldesc = nameskysldesc;
        }

        public String getNameskysldesc() {
            return nameskysldesc;
        }

        public void setNameearthjx(String nameearthjx) {
            this.nameearthjx = nameearthjx;
        }

        public String getNameearthjx() {
            return nameearthjx;
        }

        public void setNameearthsl(String nameearthsl) {
            this.nameearthsl = nameearthsl;
        }

        public String getNameearthsl() {
            return nameearthsl;
        }

        public void setNameearthsldesc(String nameearthsldesc) {
            this.nameearthsldesc = nameearthsldesc;
        }

        public String getNameearthsldesc() {
            return nameearthsldesc;
        }

        public void setNameoutjx(String nameoutjx) {
            this.nameoutjx = nameoutjx;
        }

        public String getNameoutjx() {
            return nameoutjx;
        }

        public void setNameoutsl(String nameoutsl) {
            this.nameoutsl = nameoutsl;
        }

        public String getNameoutsl() {
            return nameoutsl;
        }

        public void setNameoutsldesc(String nameoutsldesc) {
            this.nameoutsldesc = nameoutsldesc;
        }

        public String getNameoutsldesc() {
            return nameoutsldesc;
        }

        public void setNamepeoplejx(String namepeoplejx) {
            this.namepeoplejx = namepeoplejx;
        }

        public String getNamepeoplejx() {
            return namepeoplejx;
        }

        public void setNamepeoplesl(String namepeoplesl) {
            this.namepeoplesl = namepeoplesl;
        }

        public String getNamepeoplesl() {
            return namepeoplesl;
        }

        public void setNamepeoplesldesc(String namepeoplesldesc) {
            this.namepeoplesldesc = namepeoplesldesc;
        }

        public String getNamepeoplesldesc() {
            return namepeoplesldesc;
        }

        public void setScarr(List<String> scarr) {
            this.scarr = scarr;
        }

        public List<String> getScarr() {
            return scarr;
        }


        public void setScore(int score) {
            this.score = score;
        }

        public int getScore() {
            return score;
        }

        public void setScoreDesc(String scoreDesc) {
            this.scoreDesc = scoreDesc;
        }

        public String getScoreDesc() {
            return scoreDesc;
        }

        public void setTotaljx(String totaljx) {
            this.totaljx = totaljx;
        }

        public String getTotaljx() {
            return totaljx;
        }
    }

    /**
     * Public string fields only, strokes included, so a stroke count must be parsed before
     * comparing; same fields as WordModel.Data minus radicals and more.
     */
    public static class Ziyi implements Serializable {
        public String explanation;
        public String strokes;
        public String pinyin;
        public String word;
        public String oldword;
    }
}
