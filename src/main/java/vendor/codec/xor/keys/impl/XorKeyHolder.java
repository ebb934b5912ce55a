package vendor.codec.xor.keys.impl;

/**
 * Holder instance kept by the XOR string decoders (their static key-holder field); callers use no members of it.
 */
public final class XorKeyHolder {
}
