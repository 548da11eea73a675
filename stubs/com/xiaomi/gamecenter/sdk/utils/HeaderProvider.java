// Stand-in for the report header provider handed to the data-reporting library.
package com.xiaomi.gamecenter.sdk.utils;

public class HeaderProvider {
}
