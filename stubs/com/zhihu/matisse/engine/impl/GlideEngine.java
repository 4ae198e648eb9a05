// Stand-in for Matisse's Glide image engine (not served): the album that Matisse's stand-in opens
// loads its pictures with its own Glide engine.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
