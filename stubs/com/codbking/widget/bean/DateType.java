// Stand-in for the DatePickDialog library: which fields the dialog picks (date and time).
package com.codbking.widget.bean;

public enum DateType {
    TYPE_ALL
}
