/*
 * Keeps an ordered list of child nodes and fans operations out to them. State changes and canvas
 * drawing run on this node first and then on each child, while string and JSON data reach every
 * child before this node.
 */
package com.qq.e.dl.i.k;

import android.graphics.Canvas;
import android.view.ViewGroup;

import com.qq.e.dl.i.h;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class d_2<T extends a_2> extends h<T> {
  public final List<h> r = new ArrayList<h>();

  public d_2(com.qq.e.dl.a_2 dlEngine) {
    super(dlEngine);
  }

  @Override public void a(h.b newState) {
    super.a(newState);
    for (h child : r) {
      child.a(newState);
    }
  }

  /**
   * Null is ignored; otherwise the child is stored, given this container through child.a, then
   * passed to f_3.b.
   */
  public void a(h child) {
    if (child != null) {
      r.add(child);
      child.a(this);
      f_3.b(child);
    }
  }

  @Override public void a(String data) {
    for (h child : r) {
      child.a(data);
    }
    super.a(data);
  }

  @Override public void b(Canvas canvas) {
    super.b(canvas);
    for (h child : r) {
      child.a(canvas);
    }
  }

  @Override public void b(JSONObject data) {
    for (h child : r) {
      child.b(data);
    }
    super.b(data);
  }

  /**
   * Out-of-range indices, including negative ones, give null instead of throwing.
   */
  public h f(int index) {
    if (index < 0 || index >= r.size()) {
      return null;
    }
    return r.get(index);
  }

  public final int s() {
    return r.size();
  }

  @Override public void r() {
    super.r();
    com.qq.e.dl.i.i.b normalState = n_4;
    // ViewGroups skip their own onDraw by default; clearing willNotDraw lets the view from l()
    // draw when n_4 reports a() as true.
    if (normalState != null && normalState.a()) {
      if (l() != null) {
        l().setWillNotDraw(false);
      }
    }
  }

  public ViewGroup.LayoutParams a(com.qq.e.dl.i.b data) {
    return f_3.a(data);
  }
}
