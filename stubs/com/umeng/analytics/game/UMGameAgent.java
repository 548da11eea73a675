// Stand-in for the outside analytics service's game agent.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Each method here only writes its arguments to logcat, while the real game agent records them as
 * analytics events for its service.
 */
public class UMGameAgent {
    public static Context context;

    public static void init(Context context) {
        UMGameAgent.context = context;
    }

    public static void pay(double money, double coin, int source) {
        Log.i("UMGameAgent", "pay " + money + " " + coin + " " + source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        Log.i("UMGameAgent", "pay " + money + " " + item + " " + number + " " + price + " " + source);
    }

    public static void bonus(double coin, int trigger) {
        Log.i("UMGameAgent", "bonus " + coin + " " + trigger);
    }

    public static void bonus(String item, int number, double price, int trigger) {
        Log.i("UMGameAgent", "bonus " + item + " " + number + " " + price + " " + trigger);
    }

    public static void buy(String item, int number, double price) {
        Log.i("UMGameAgent", "buy " + item + " " + number + " " + price);
    }

    public static void use(String item, int number, double price) {
        Log.i("UMGameAgent", "use " + item + " " + number + " " + price);
    }

    public static void startLevel(String level) {
        Log.i("UMGameAgent", "start level " + level);
    }

    public static void finishLevel(String level) {
        Log.i("UMGameAgent", "finish level " + level);
    }

    public static void failLevel(String level) {
        Log.i("UMGameAgent", "fail level " + level);
    }

    public static void setPlayerLevel(int level) {
        Log.i("UMGameAgent", "player level " + level);
    }
}
