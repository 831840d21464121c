package com.ai.ipu.remote;

public class Example {

	public static void main(String[] args) throws Exception {
		System.out.println(IpuRemoteClient.checkIpuSession(args[0], args[1], Boolean.parseBoolean(args[2])));
	}
}
