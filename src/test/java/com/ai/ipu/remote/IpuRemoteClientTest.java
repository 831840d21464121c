package com.ai.ipu.remote;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ai.ipu.remote.stub.SessionServer;

import org.junit.BeforeClass;
import org.junit.Test;

public class IpuRemoteClientTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SessionServer.main(new String[] {"s1=alice"});
	}

	@Test
	public void plainCheck() throws Exception {
		assertTrue(IpuRemoteClient.checkIpuSession("s1", "alice", false));
		assertFalse(IpuRemoteClient.checkIpuSession("s1", "bob", false));
	}

	@Test
	public void encryptedCheck() throws Exception {
		assertTrue(IpuRemoteClient.checkIpuSession("s1", "alice", true));
		assertFalse(IpuRemoteClient.checkIpuSession("s2", "alice", true));
	}
}
