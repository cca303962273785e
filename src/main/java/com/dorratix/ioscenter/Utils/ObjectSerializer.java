/*
 * Turns a Serializable object into a string of letters and back. Java serialization produces the
 * bytes, encodeBytes spells them out, and decodeBytes restores them for ObjectInputStream. A null
 * object becomes the empty string, and an empty or null string comes back as null.
 */
package com.dorratix.ioscenter.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {

	public static String serialize(Serializable obj) throws IOException {
		if (obj == null) return "";
	    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	    ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(obj);
        objectOutputStream.close();
	    return encodeBytes(byteArrayOutputStream.toByteArray());		
	}
	
	public static Object deserialize(String str) throws IOException, ClassNotFoundException {
		if (str == null || str.length() == 0) return null;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decodeBytes(str));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
	    return objectInputStream.readObject();
	}
	
	public static String encodeBytes(byte[] bytes) {
		StringBuffer strBuf = new StringBuffer();

		for (int i = 0; i < bytes.length; i++) {
			// Each byte becomes two letters from 'a' to 'p', high nibble first: 0x3C gives "dm",
			// and -1 (0xFF) gives "pp".
			strBuf.append((char) (((bytes[i] >> 4) & 0xF) + 'a'));
		    strBuf.append((char) (((bytes[i]) & 0xF) + 'a'));
		}
		
		return strBuf.toString();
	}
	
	public static byte[] decodeBytes(String str) {
		byte[] bytes = new byte[str.length() / 2];
		// Expects the even-length text made by encodeBytes; with an odd length, charAt(i+1)
		// throws.
		for (int i = 0; i < str.length(); i+=2) {
			char c = str.charAt(i);
			bytes[i/2] = (byte) ((c - 'a') << 4);
			c = str.charAt(i+1);
			bytes[i/2] += (c - 'a');
		}
		return bytes;
	}
	
}
