/*
 * Turns encoded data back into text. Byte arrays become characters two bytes at a time. Strings of
 * alphabet symbol pairs become bytes that are XORed with the key and decoded with a charset. Int
 * arrays become characters that are checked against a trailing sum. The static block registers the
 * class and then builds the key and alphabet, and every conversion reads the shared static
 * constants table, so initConstants must run before any conversion.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/*
 * Dekryptering af strenge. Alle metoder og variable er statiske.
 */
public class StringCipher {
	
	static 
	{
		Static.regClass(73);
		
		// initStrings calls initConstants itself, so the table exists before bytesToString reads
		// it.
		initStrings();
	}
	
	// Initialiser '_key_' og '_alphabet_'
	public static void initStrings()
	{	
		initConstants();
		
		// Only the odd indices of these byte arrays are filled and the even ones stay 0, so
		// bytesToString builds each char from one low byte; the 24 key bytes give a 12-char key
		// and the 32 alphabet bytes give a 16-symbol alphabet.
		byte[] keyBytes = new byte[constants[0]];
		keyBytes[constants[1]] = (byte)constants[2];
		keyBytes[constants[3]] = (byte)constants[4];
		keyBytes[constants[5]] = (byte)constants[6];
		keyBytes[constants[7]] = (byte)constants[8];
		keyBytes[constants[9]] = (byte)constants[10];
		keyBytes[constants[11]] = (byte)constants[12];
		keyBytes[constants[13]] = (byte)constants[10];
		keyBytes[constants[14]] = (byte)constants[15];
		keyBytes[constants[16]] = (byte)constants[17];
		keyBytes[constants[18]] = (byte)constants[10];
		keyBytes[constants[19]] = (byte)constants[20];
		keyBytes[constants[21]] = (byte)constants[4];
		_key_ = bytesToString(keyBytes);
		
		byte[] alphabetBytes = new byte[constants[22]];
		alphabetBytes[constants[1]] = (byte)constants[23];
		alphabetBytes[constants[3]] = (byte)constants[24];
		alphabetBytes[constants[5]] = (byte)constants[25];
		alphabetBytes[constants[7]] = (byte)constants[26];
		alphabetBytes[constants[9]] = (byte)constants[27];
		alphabetBytes[constants[11]] = (byte)constants[28];
		alphabetBytes[constants[13]] = (byte)constants[29];
		alphabetBytes[constants[14]] = (byte)constants[30];
		alphabetBytes[constants[16]] = (byte)constants[31];
		alphabetBytes[constants[18]] = (byte)constants[32];
		alphabetBytes[constants[19]] = (byte)constants[33];
		alphabetBytes[constants[21]] = (byte)constants[34];
		alphabetBytes[constants[35]] = (byte)constants[36];
		alphabetBytes[constants[37]] = (byte)constants[38];
		alphabetBytes[constants[39]] = (byte)constants[40];
		alphabetBytes[constants[41]] = (byte)constants[42];
		
		_alphabet_ = bytesToString(alphabetBytes);
	}
	
	/**
	 * These declarations have no initializers, so they leave alone the values that the earlier
	 * static block assigned; adding "= null" here would run after that block and erase them.
	 */
	private static String _key_, _alphabet_;
	private static int[] constants;
	
	static String decodeIntArray(int[] enciphered) {
		
		// len is both the plaintext length and the amount each value is shifted by. For example,
		// {99, 100, 199} gives len 2, the chars 97 and 98, and a sum of 199; 199 minus 199 is 0,
		// so the text is returned. A last element of 198 leaves 1 and yields null.
		int len = enciphered.length - constants[1]; // Sidste element er kontrolsummen
		int sumFirstLetters = constants[43];
		
		StringBuilder plain = new StringBuilder();
		
		for (int i = constants[43]; !isAtOrAfter(i, len); i++)
		{
			sumFirstLetters += enciphered[i];
			
			plain.append((char) (enciphered[i] - len));
		}
		
		// A one-element input makes len 0, so this % throws ArithmeticException. An empty array
		// fails before that, on enciphered[-1].
		if (isZero((sumFirstLetters - enciphered[len]) % len)) { // Check om der er et mismatch
			return String.valueOf(plain);
		} 
		else {
			return null;
		}
	}
	
	public static String bytesToString(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder();
		for(int i = constants[43]; !isAtOrAfter(i, bytes.length); i+=2)
		{
			// The high byte comes from bytes[i] and the low byte from bytes[i+1], each masked to
			// 0..255; an odd-length array throws when reading the final bytes[i+1].
			sb.append((char) ((bytes[i] & constants[44]) << constants[45] | (bytes[i + constants[1]] & constants[44])));
		}
		
		return String.valueOf(sb);
	}
	
	// The names the callers use for bytesToString and decrypt.
	public static String decode(byte[] bytes) { return bytesToString(bytes); }
	public static String packChars(byte[] bytes) { return bytesToString(bytes); }
	public static String packBytesToString(byte[] bytes) { return bytesToString(bytes); }
	public static String pairsToString(byte[] bytes) { return bytesToString(bytes); }
	public static String decode(String s) { return decrypt(s); }
	public static String decodeText(String s) { return decrypt(s); }
	
	public static String xorStrings(String s1, String s2)
	{
		StringBuilder sb = new StringBuilder();
		for(int i = constants[43]; !isAtOrAfter(i, s1.length()); i++)
		{
			// s2 repeats cyclically over s1; an empty s2 with a non-empty s1 divides by zero here.
			sb.append((char) (s1.charAt(i) ^ s2.charAt(i % s2.length())) );
		}
		
		return String.valueOf(sb);
	}
	
	// ---------------------------------------------- DECRYPTION ----------------------------------------------
	
	// Konverterer tegnpar fra '_alphabet_' til bytes, xor'er dem med '_key_' og dekoder resultatet som tekst
	public static String decrypt(String s) {
		
		// Each output byte uses two input chars: the first char's alphabet index fills the upper
		// four bits and the second's fills the lower four. write keeps only the low 8 bits, and an
		// odd-length s throws on charAt(i+1).
		ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / constants[46]);
		for (int i = constants[43]; !isAtOrAfter(i, s.length()); i += 2)
		{
			stream.write(_alphabet_.indexOf(s.charAt(i)) << constants[47] | _alphabet_.indexOf(s.charAt(i + constants[1])));
		}
		
		byte[] bytes = stream.toByteArray();
		int length = bytes.length;
		int keyLength = _key_.length();
		for (int i = constants[43]; !isAtOrAfter(i, length); i++)
		{
			// The key repeats every keyLength bytes, so with a 12-char key, byte 13 is XORed with
			// key char 1.
			bytes[i] ^= (byte) _key_.charAt(i % keyLength);
		}
		
		try {
			// The five-char charset name is built the same way as the key, through bytesToString.
			byte[] charsetBytes = new byte[constants[48]];
			charsetBytes[constants[1]] = (byte)constants[49];
			charsetBytes[constants[3]] = (byte)constants[50];
			charsetBytes[constants[5]] = (byte)constants[42];
			charsetBytes[constants[7]] = (byte)constants[51];
			charsetBytes[constants[9]] = (byte)constants[31];
			return new String(bytes, bytesToString(charsetBytes));
		} catch (UnsupportedEncodingException e) {
			// An unsupported charset yields an empty string rather than an exception.
			return "";
		}
	}
	
	private static void initConstants()
	{
		constants = new int[52];
		constants[0] = 24;
		constants[1] = 1;
		constants[2] = 107;
		constants[3] = 3;
		constants[4] = 104;
		constants[5] = 5;
		constants[6] = 111;
		constants[7] = 7;
		constants[8] = 103;
		constants[9] = 9;
		constants[10] = 97;
		constants[11] = 11;
		constants[12] = 108;
		constants[13] = 13;
		constants[14] = 15;
		constants[15] = 116;
		constants[16] = 17;
		constants[17] = 114;
		constants[18] = 19;
		constants[19] = 21;
		constants[20] = 110;
		constants[21] = 23;
		constants[22] = 32;
		constants[23] = 48;
		constants[24] = 49;
		constants[25] = 50;
		constants[26] = 51;
		constants[27] = 52;
		constants[28] = 53;
		constants[29] = 54;
		constants[30] = 55;
		constants[31] = 56;
		constants[32] = 57;
		constants[33] = 65;
		constants[34] = 66;
		constants[35] = 25;
		constants[36] = 67;
		constants[37] = 27;
		constants[38] = 68;
		constants[39] = 29;
		constants[40] = 69;
		constants[41] = 31;
		constants[42] = 70;
		constants[43] = 0;
		constants[44] = 0xFF;
		constants[45] = 8;
		constants[46] = 2;
		constants[47] = 4;
		constants[48] = 10;
		constants[49] = 85;
		constants[50] = 84;
		constants[51] = 45;
	}
	
	private static boolean isAtOrAfter(int currIndex, int value) {
		
		return currIndex >= value;
	}
	
	private static boolean isZero(int value) {
		
		return value == 0;
	}
	
	/**
	 * Once this runs, every conversion throws NullPointerException until initStrings is called
	 * again.
	 */
	public static void clears() {
		_key_ = null;
		_alphabet_ = null;
		constants = null;
	}
}
