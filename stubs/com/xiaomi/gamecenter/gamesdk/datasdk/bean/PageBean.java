// Stand-in for the data-reporting library's PageBean data (type only).
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

public class PageBean {
}
