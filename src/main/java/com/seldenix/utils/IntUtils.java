/*
 * Packs an int into four big-endian bytes, most significant first, in either a new array or one
 * the caller passes in.
 */
package com.seldenix.utils;

/** 
* @ClassName: IntUtils 
* 整形转换
*/
public class IntUtils {
	public static byte[] getBytes(int opaque) {
		byte b[] = new byte[4];
		// The remainder of % 256 always matches the low 8 bits, so 258 gives {0, 0, 1, 2} and -1
		// gives four bytes of -1.
		b[3] = (byte) (opaque % 256);
		opaque = opaque >> 8;
		b[2] = (byte) (opaque % 256);
		opaque = opaque >> 8;
		b[1] = (byte) (opaque % 256);
		opaque = opaque >> 8;
		b[0] = (byte) (opaque % 256);
		return b;
    }
	
	public static byte[] getBytes(byte[] b,int opaque) {
		if (b.length==4) {
			b[3] = (byte) (opaque % 256);
			opaque = opaque >> 8;
			b[2] = (byte) (opaque % 256);
			opaque = opaque >> 8;
			b[1] = (byte) (opaque % 256);
			opaque = opaque >> 8;
			b[0] = (byte) (opaque % 256);
			return b;
		}else {
			// Any length other than four returns null and leaves the array untouched.
			return null;
		}
    }
	
}
