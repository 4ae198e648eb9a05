// Stand-in for com.tencent:mmkv (see MMKV.java).
package com.tencent.mmkv;

public interface MMKVContentChangeNotification {
    void onContentChangedByOuterProcess(String mmapID);
}
