// Stand-in for the data-reporting library's EventBean data (type only).
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

public class EventBean {
}
