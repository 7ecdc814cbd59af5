// Stand-in for the AlphaTabsIndicator library: told which tab was tapped.
package com.yinglan.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}
