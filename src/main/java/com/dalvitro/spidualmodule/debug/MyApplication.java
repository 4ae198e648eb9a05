package com.dalvitro.spidualmodule.debug;

import com.dalvitro.baselibrary.base.RXBaseApplication;

/**
 * The module's application when it is built alone; the save folders and getInstance are
 * RXBaseApplication's.
 */
public class MyApplication extends RXBaseApplication {
}
