/*
 * Command-line run: the arguments are sessionId, account and true or false for encryption, and
 * both client results are printed.
 */
package com.ai.ipu.remote;

public class Example {

	public static void main(String[] args) throws Exception {
		// Anything but "true", in any case, gives false.
		boolean encrypt = Boolean.parseBoolean(args[2]);
		System.out.println(IpuRemoteClient.checkIpuSession(args[0], args[1], encrypt));
		System.out.println(IpuRemoteClient.getRemoteIpuSession(args[0], args[1], encrypt));
	}
}
