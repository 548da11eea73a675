// Stand-in for the data-reporting library's ItemBean data (type only).
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

public class ItemBean {
}
