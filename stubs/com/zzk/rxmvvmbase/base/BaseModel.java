// Stand-in for the private MVVM library com.zzk.rxmvvmbase (see BaseApplication).
package com.zzk.rxmvvmbase.base;

/** Data layer of a ViewModel; the app's models add their own members. */
public class BaseModel {
}
