package com.qq.e.dl.i;

import android.graphics.Canvas;
import android.view.View;

import com.qq.e.dl.a_2;
import com.qq.e.dl.i.k.d_2;

import org.json.JSONObject;

/** A node of the layout tree: its view, layout data, state, bound data and parent. */
public abstract class h<T extends com.qq.e.dl.i.k.a_2> {

    protected final a_2 e;
    public com.qq.e.dl.i.i.b n_4 = new com.qq.e.dl.i.i.b();
    protected final com.qq.e.dl.i.b m = new com.qq.e.dl.i.b();
    protected h.b c = h.b.a;
    protected d_2 p;
    protected View v;
    protected String t;
    protected JSONObject j;

    public h(a_2 engine) {
        e = engine;
    }

    /** Takes on a new state. */
    public void a(h.b state) {
        c = state;
        if (v != null) {
            v.setPressed(state == h.b.b);
            v.setEnabled(state != h.b.c);
        }
    }

    /** Binds a text value. */
    public void a(String data) {
        t = data;
    }

    /** Binds the data object. */
    public void b(JSONObject data) {
        j = data;
    }

    /** Draws the node when it has something of its own to draw. */
    public void a(Canvas canvas) {
        if (n_4 != null && n_4.a()) {
            b(canvas);
        }
    }

    /** Draws the node's background. */
    public void b(Canvas canvas) {
        if (n_4 != null && n_4.a != 0) {
            canvas.drawColor(n_4.a);
        }
    }

    /** Called once the node's attributes are set. */
    public void r() {
    }

    public View l() {
        return v;
    }

    public com.qq.e.dl.i.b k() {
        return m;
    }

    /** Sets the group the node belongs to. */
    public void a(d_2 parent) {
        p = parent;
    }

    /** The states of a node. */
    public enum b {
        a, b, c
    }
}
