// Stand-in for the hot-fix loader's config and key-value provider interface.
package com.xiaomi.gamecenter.sdk.robust;

import java.util.HashMap;

public interface c_2 {
    String a();

    String b();

    HashMap<String, String> c();

    String d();

    void a(String name, String content);

    String b(String name);

    void a(String name);
}
