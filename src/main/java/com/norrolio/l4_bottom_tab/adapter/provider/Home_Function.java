package com.norrolio.l4_bottom_tab.adapter.provider;

/**
 * Description:  选择老师/选择课程两个功能入口
 */

public class Home_Function {
}
