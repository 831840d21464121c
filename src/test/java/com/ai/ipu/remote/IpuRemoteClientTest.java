/*
 * Runs the client against a local SessionServer that holds only session s1 for alice, covering
 * plain and encrypted requests.
 */
package com.ai.ipu.remote;

import static com.ai.ipu.remote.IpuRemoteClient.*;
import static org.junit.Assert.*;

import com.ai.ipu.remote.stub.SessionServer;

import org.junit.BeforeClass;
import org.junit.Test;

public class IpuRemoteClientTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once for the whole class. The server takes its port and path from ipu_url in
		// ipu.remote.properties.
		SessionServer.main(new String[] {"s1=alice"});
	}

	@Test
	public void plainCheck() throws Exception {
		assertTrue(checkIpuSession("s1", "alice", false));
		assertFalse(checkIpuSession("s1", "bob", false));
	}

	@Test
	public void encryptedCheck() throws Exception {
		assertTrue(checkIpuSession("s1", "alice", true));
		// s2 is not held, so the encrypted check must report false.
		assertFalse(checkIpuSession("s2", "alice", true));
	}

	@Test
	public void remoteSession() throws Exception {
		assertEquals("alice", getRemoteIpuSession("s1", "alice", true).get("account"));
		// A wrong account gets an empty map back rather than an error.
		assertTrue(getRemoteIpuSession("s1", "bob", false).isEmpty());
	}
}
