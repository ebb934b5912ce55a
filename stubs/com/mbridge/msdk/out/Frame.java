// Stand-in for Mintegral's Frame (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

/** A group of native campaigns loaded as one frame; the stand-in never loads frames. */
public class Frame {
}
