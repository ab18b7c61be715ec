package app;

import javax.microedition.io.Connector;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends one text message and reports the result through one callback. If sentCallback.activate
 * throws, failureCallback also fires.
 */
public final class SmsSender implements Runnable {
	// Lookup table used to build the encoded message strings
	private static int[] constants;
	private final String address;
	private final String text;
	private final String suffix;
	private final ScreenItem sentCallback;
	private final ScreenItem failureCallback;

	static {
		Static.regClass(64);
		cinitclone();
	}

	SmsSender(String address, String text, String suffix, ScreenItem sentCallback, ScreenItem failureCallback) {
		this.address = address;
		this.text = text;
		this.suffix = suffix;
		this.sentCallback = sentCallback;
		this.failureCallback = failureCallback;
	}

	@Override
	public final void run() {
		try {
			// The same address string opens the connection and is set as the message destination.
			MessageConnection connection = (MessageConnection)Connector.open(this.address);
			TextMessage message;
			(message = (TextMessage)connection.newMessage(StringCipher.packChars(new byte[] {(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]}))).setAddress(this.address);
			message.setPayloadText(this.text);
			connection.send(message);
			System.out.println((new StringBuilder(StringCipher.packChars(new byte[] {(byte)constants[1], (byte)constants[13], (byte)constants[1], (byte)constants[14], (byte)constants[1], (byte)constants[13], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[17], (byte)constants[1], (byte)constants[20], (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[20], (byte)constants[1], (byte)constants[27], (byte)constants[1], (byte)constants[15]}))).append(this.text).append(StringCipher.packChars(new byte[] {(byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[27], (byte)constants[1], (byte)constants[15]})).append(this.suffix).toString());
			this.sentCallback.activate();
		} catch (Exception e) {
			this.failureCallback.activate();
		}
	}

	public static void cinitclone() {
		initConstants();
	}

	/**
	 * run reads these values by index to build its encoded strings, so changing any of them
	 * changes the message type and the log text.
	 */
	private static void initConstants() {
		constants = new int[32];
		constants[0] = 8;
		constants[1] = 0;
		constants[2] = 1;
		constants[3] = 116;
		constants[4] = 2;
		constants[5] = 3;
		constants[6] = 101;
		constants[7] = 4;
		constants[8] = 5;
		constants[9] = 120;
		constants[10] = 6;
		constants[11] = 7;
		constants[12] = 20;
		constants[13] = 83;
		constants[14] = 77;
		constants[15] = 32;
		constants[16] = 9;
		constants[17] = 100;
		constants[18] = 10;
		constants[19] = 11;
		constants[20] = 97;
		constants[21] = 12;
		constants[22] = 13;
		constants[23] = 14;
		constants[24] = 15;
		constants[25] = 16;
		constants[26] = 17;
		constants[27] = 58;
		constants[28] = 18;
		constants[29] = 19;
		constants[30] = 44;
		constants[31] = 111;
	}

	/**
	 * Once this runs, every later run hits a NullPointerException, which is caught and reported
	 * through failureCallback until cinitclone is called again.
	 */
	public static void clears() {
		constants = null;
	}
}
