/*
 * Stand-in for TakePhoto's CompressConfig: compression settings (the stand-in does not compress).
 */
package com.jph.takephoto.compress;

public class CompressConfig {
}
