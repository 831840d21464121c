/*
 * A Properties object filled once from a stream when it is built; load does not close the stream.
 */
package com.ai.ipu.remote.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil extends Properties {

	public PropertiesUtil(InputStream in) throws IOException {
		load(in);
	}
}
